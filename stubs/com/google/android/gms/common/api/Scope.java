package com.google.android.gms.common.api;

/** Stand-in for an OAuth scope. */
public final class Scope {
  public Scope(String uri) { }
}
