package com.google.android.gms.common.api;

/** Stand-in for Play services. */
public final class Status implements Result {
  private final int statusCode;

  public Status(int statusCode) { this.statusCode = statusCode; }
  public int getStatusCode() { return statusCode; }
  public boolean isSuccess() { return statusCode <= 0; }
  @Override public Status getStatus() { return this; }
}
