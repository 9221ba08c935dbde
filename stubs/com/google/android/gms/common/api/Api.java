package com.google.android.gms.common.api;

/** Stand-in for Play services. */
public final class Api<O> {
}
