package com.google.android.gms.common.api;

/** Stand-in for Play services. */
public interface Result {
  Status getStatus();
}
