/*
 * Only installation is checked here; the library also checks version and state.
 */
package com.google.android.gms.common;

import android.app.*;
import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for Play services. */
public class GooglePlayServicesUtil {
  public static int isGooglePlayServicesAvailable(Context context) {
    try {
      context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
      return ConnectionResult.SUCCESS;
    } catch (PackageManager.NameNotFoundException e) {
      return ConnectionResult.SERVICE_MISSING;
    }
  }

  public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
    return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode).create();
  }
}
