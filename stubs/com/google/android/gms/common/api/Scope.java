package com.google.android.gms.common.api;

/** Stand-in for an OAuth scope that a client asks for. */
public final class Scope {
  public Scope(String uri) { }
}
