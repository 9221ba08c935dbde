package com.google.android.gms.common.api;

/** Stand-in for Play services. */
public final class Scope {
  public Scope(String uri) { }
}
