package com.evvivan.u3d.plugins.google.gpgs;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A game's activity with Play services, calling the plug-in as Unity does. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest {
  Activity activity;
  GamesPlugin plugin;

  @Before
  public void startGame() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    UnityPlayer.currentActivity = activity;
    UnityPlayer.sent.clear();
    GamesPlugin.instance = null;
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    PackageInfo services = new PackageInfo();
    services.packageName = "com.google.android.gms";
    shadowOf(activity.getPackageManager()).installPackage(services);
  }

  void addAccount() {
    shadowOf(AccountManager.get(activity)).addAccount(new Account("ann", "com.google"));
  }

  /** signIn, then startSignIn with a Google account on the device. */
  void signIn() {
    addAccount();
    plugin = GamesPlugin.getInstance();
    plugin.signIn("God", 0, true, true, true);
    plugin.startSignIn();
    idle();
  }

  void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  void result(int requestCode, int resultCode, Intent data) {
    plugin.handleIntentResult(requestCode, resultCode, data);
    idle();
  }

  /** The last message Unity got on that method, or null. */
  static String last(String method) {
    for (int i = UnityPlayer.sent.size() - 1; i >= 0; i--) {
      if (UnityPlayer.sent.get(i)[1].equals(method)) return UnityPlayer.sent.get(i)[2];
    }
    return null;
  }

  int nextRequestCode() {
    return shadowOf(activity).getNextStartedActivityForResult().requestCode;
  }

  String pref(String key) {
    return activity.getSharedPreferences(activity.getPackageName() + ".v2.playerprefs", 0).getString(key, null);
  }
}
