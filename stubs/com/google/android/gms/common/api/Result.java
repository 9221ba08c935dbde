package com.google.android.gms.common.api;

/** Stand-in for a Play services result. */
public interface Result {
  Status getStatus();
}
