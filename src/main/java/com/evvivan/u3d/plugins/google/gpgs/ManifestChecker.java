package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

/**
 * Reads the game's merged manifest through the current activity's PackageManager.
 */
class ManifestChecker {
  static boolean checkMetaData(String name, boolean log, String message) {
    Activity activity = UnityPlayer.currentActivity;
    try {
      Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
      if(metaData != null && metaData.containsKey(name)) {
        return true;
      }
    } catch(PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if(log) {
      Log.w("ManifestChecker", "meta-data " + name + " is missing: " + message);
    }
    return false;
  }

  static boolean checkPermission(String name, boolean log, String message) {
    Activity activity = UnityPlayer.currentActivity;
    try {
      String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
      if(requested != null && Arrays.asList(requested).contains(name)) {
        return true;
      }
    } catch(PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if(log) {
      Log.w("ManifestChecker", "permission " + name + " is missing: " + message);
    }
    return false;
  }
}
