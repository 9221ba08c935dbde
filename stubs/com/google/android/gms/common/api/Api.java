package com.google.android.gms.common.api;

/** Stand-in for a Play services API. */
public final class Api<O> {
}
