/*
 * Writes string values into the shared-preferences file that the game reads back by key.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

// Unity's PlayerPrefs, which the game reads back by key.
class PluginStorage {
  static void store(String key, String value) {
    Activity activity = UnityPlayer.currentActivity;
    // apply updates the in-memory values at once and writes them to disk in the background.
    activity.getSharedPreferences(activity.getPackageName() + ".v2.playerprefs", Activity.MODE_PRIVATE).edit().putString(key, value).apply();
  }

  static boolean isEmpty(String s) {
    return PluginUtils.isNullOrEmpty(s);
  }
}
