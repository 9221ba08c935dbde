package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CoreTest extends PluginTest {
  @Test
  public void getInstanceChecksThePlatform() {
    GamesPlugin.getInstance();
    assertTrue(UnityPlayer.sent.isEmpty());

    GamesPlugin.instance = null;
    shadowOf(activity.getPackageManager()).removePackage("com.google.android.gms");
    GamesPlugin.getInstance();
    idle();
    assertEquals("GOOGLE_PLAY_SERVICES_UNAVAILABLE", last("c2"));
    assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

    GamesPlugin.instance = null;
    PackageInfo game = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
    game.requestedPermissions = new String[0];
    UnityPlayer.sent.clear();
    GamesPlugin.getInstance().signIn("God", 0, true, true, true);
    idle();
    assertEquals("MISSING_PLATFORM_CONFIG", last("c2"));
    assertNull(last("b2"));
  }

  @Test
  public void signInBuildsTheManagersAndTellsTheGodObject() {
    plugin = GamesPlugin.getInstance();
    plugin.signIn("God", 1, true, false, true);
    idle();
    assertArrayEquals(new String[] {"God", "b2", ""}, UnityPlayer.sent.get(0));
    assertNotNull(plugin.savedGames);
    assertFalse(plugin.isConnected());
  }

  @Test
  public void startSignInWithAnAccountLoadsThePlayer() {
    signIn();
    assertEquals("", last("a"));
    assertEquals("God", UnityPlayer.sent.get(UnityPlayer.sent.size() - 1)[0]);
    assertEquals("ann", pref("i2"));
    assertTrue(pref("k2").startsWith("iVBOR"));
    assertTrue(plugin.isConnected());
  }

  @Test
  public void startSignInWithoutAnAccountStartsTheSignInScreen() {
    plugin = GamesPlugin.getInstance();
    plugin.signIn("God", 0, true, true, true);
    plugin.connectClient();
    idle();
    assertEquals(19770, nextRequestCode());
    result(19770, Activity.RESULT_CANCELED, null);
    assertEquals("USER_CANCELLED", last("b"));

    plugin.startSignIn();
    idle();
    addAccount();
    result(nextRequestCode(), Activity.RESULT_OK, null);
    assertTrue(plugin.isConnected());
    assertEquals("", last("a"));
  }

  @Test
  public void signOutAndDisconnect() {
    signIn();
    plugin.disconnectClient();
    assertFalse(plugin.isConnected());
    plugin.signOut();
    idle();
    assertEquals("", last("c"));
  }

  @Test
  public void showMessageShowsAToast() {
    GamesPlugin.getInstance().showMessage("Hello");
    idle();
    assertEquals("Hello", ShadowToast.getTextOfLatestToast());
  }
}
