package com.evvivan.u3d.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.evvivan.u3d.plugins.google.gpgs.GamesPlugin;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Does Unity's part: a game on a device with Play services calls the Play Games plug-in. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
  @Test
  public void play() {
    Activity activity = UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
    PackageInfo services = new PackageInfo();
    services.packageName = "com.google.android.gms";
    shadowOf(activity.getPackageManager()).installPackage(services);
    GamesPlugin.getInstance().signIn("GameManager", 0, true, true, true);
    GamesPlugin.getInstance().startSignIn();
    shadowOf(Looper.getMainLooper()).idle();
    // The player signs in on the sign-in screen, whose result the game's activity hands on.
    shadowOf(AccountManager.get(activity)).addAccount(new Account("ann@example.com", "com.google"));
    GamesPlugin.getInstance().handleIntentResult(19770, Activity.RESULT_OK, null);
    shadowOf(Looper.getMainLooper()).idle();
    GamesPlugin.getInstance().submitScore("best", 120);
    GamesPlugin.getInstance().submitScoreFlag("best", false);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
