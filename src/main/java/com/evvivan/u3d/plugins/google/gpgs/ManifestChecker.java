package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

class ManifestChecker {
  static boolean checkMetaData(String name, boolean log, String message) {
    Activity activity = UnityPlayer.currentActivity;
    Bundle metaData = null;
    try {
      metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
    } catch(PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return report(metaData != null && metaData.containsKey(name), name, log, message);
  }

  static boolean checkPermission(String name, boolean log, String message) {
    Activity activity = UnityPlayer.currentActivity;
    String[] requested = null;
    try {
      requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
    } catch(PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return report(requested != null && Arrays.asList(requested).contains(name), name, log, message);
  }

  private static boolean report(boolean found, String name, boolean log, String message) {
    if(!found && log) {
      Log.w("ManifestChecker", name + " is missing from the manifest: " + message);
    }
    return found;
  }
}
