package com.google.android.gms.common.api;

import android.os.*;

/** Stand-in for a Play services call; callbacks run on the main looper. */
public class PendingResult<R extends Result> {
  private final R result;

  public PendingResult(R result) { this.result = result; }
  /**
   * Never blocks, unlike Play services' await.
   */
  public R await() { return result; }
  public void setResultCallback(ResultCallback<? super R> callback) { post(() -> callback.onResult(result)); }
  public static void post(Runnable task) { new Handler(Looper.getMainLooper()).post(task); }
}
