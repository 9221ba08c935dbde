package com.evvivan.u3d.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.evvivan.u3d.plugins.google.gpgs.GamesPlugin;
import com.evvivan.u3d.plugins.twitter.TwitterManager;
import com.twitter.api.TwitterApiServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Does Unity's part: a game on a device with Play services, calling both plug-ins. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
  @Test
  public void play() throws Exception {
    TwitterApiServer.start("ann", "secret");
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    UnityPlayer.currentActivity = activity;
    PackageInfo services = new PackageInfo();
    services.packageName = "com.google.android.gms";
    shadowOf(activity.getPackageManager()).installPackage(services);

    GamesPlugin games = GamesPlugin.getInstance();
    games.signIn("GameManager", 0, true, true, true);
    games.startSignIn();
    shadowOf(Looper.getMainLooper()).idle();
    // No account yet: the game's activity forwards the sign-in screen's result.
    shadowOf(AccountManager.get(activity)).addAccount(new Account("ann@example.com", "com.google"));
    games.handleIntentResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, null);
    shadowOf(Looper.getMainLooper()).idle();
    games.submitScore("best", 120);
    games.submitScoreFlag("best", false);
    games.runMatchAction(1, 1, 1);
    shadowOf(Looper.getMainLooper()).idle();
    games.takeTurn("p_auto1", new byte[] {1});
    games.startRoomMatch(1, 1, 1);
    shadowOf(Looper.getMainLooper()).idle();
    games.sendRoomMessage("hello");

    TwitterManager twitter = TwitterManager.getInstance();
    twitter.login("ann", "secret");
    twitter.call("Playing now");
    twitter.request("bob");
    Thread.sleep(3000);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
