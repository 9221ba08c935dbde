/*
 * Only SIGN_IN_REQUIRED resolves here, unlike the library's resolution-intent check.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.*;

/** Stand-in for Play services. */
public class ConnectionResult {
  public static final int SUCCESS = 0, SERVICE_MISSING = 1, SIGN_IN_REQUIRED = 4;
  private final int errorCode;

  public ConnectionResult(int errorCode) { this.errorCode = errorCode; }
  public int getErrorCode() { return errorCode; }
  public boolean hasResolution() { return errorCode == SIGN_IN_REQUIRED; }

  public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    activity.startActivityForResult(new Intent("com.google.android.gms.SIGN_IN"), requestCode);
  }
}
