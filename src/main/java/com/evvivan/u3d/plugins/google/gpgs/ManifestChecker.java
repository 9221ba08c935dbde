/*
 * Checks the app's own manifest: checkMetaData looks for an application meta-data key, and
 * checkPermission for a requested permission. Both return whether the entry was found. When log is
 * true they warn with the given message, but only if the entry is missing.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.content.pm.*;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

class ManifestChecker {
  static boolean checkMetaData(String name, boolean log, String message) {
    Bundle metaData = packageInfo(PackageManager.GET_META_DATA).applicationInfo.metaData;
    // An app with no meta-data block at all counts as missing the key.
    return report(metaData != null && metaData.containsKey(name), name, log, message);
  }

  static boolean checkPermission(String name, boolean log, String message) {
    String[] requested = packageInfo(PackageManager.GET_PERMISSIONS).requestedPermissions;
    // An app that requests no permissions gives a null array, which also counts as missing.
    return report(requested != null && Arrays.asList(requested).contains(name), name, log, message);
  }

  private static PackageInfo packageInfo(int flags) {
    try {
      return UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), flags);
    } catch(PackageManager.NameNotFoundException e) {
      // The game's own package is always installed.
      throw new IllegalStateException(e);
    }
  }

  private static boolean report(boolean found, String name, boolean log, String message) {
    if(!found && log) {
      Log.w("ManifestChecker", name + " is missing from the manifest: " + message);
    }
    return found;
  }
}
