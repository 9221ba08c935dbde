package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.games.*;
import com.google.android.gms.games.multiplayer.*;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.snapshot.*;
import com.evvivan.u3d.plugins.twitter.TwitterManager;
import com.twitter.api.TwitterApiServer;
import com.unity3d.player.UnityPlayer;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
  /**
   * JUnit makes a new instance for each test, so every test gets a fresh activity.
   */
  Activity activity = Robolectric.setupActivity(Activity.class);
  GamesPlugin plugin;

  @Before
  public void startGame() {
    UnityPlayer.currentActivity = activity;
    // Earlier messages are forgotten, so sent.get(0) and last see only this test's sends.
    UnityPlayer.sent.clear();
    // Dropping the singleton makes getInstance build a new plugin that sees this test's package
    // setup.
    GamesPlugin.instance = null;
    // AsyncTask work runs at once on the calling thread instead of a background pool.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    // The availability check only looks for a package named com.google.android.gms, so installing
    // one lets getInstance pass it.
    PackageInfo services = new PackageInfo();
    services.packageName = "com.google.android.gms";
    shadowOf(activity.getPackageManager()).installPackage(services);
    plugin = GamesPlugin.getInstance();
    plugin.signIn("God", 0, true, true, true);
  }

  void signIn() {
    shadowOf(AccountManager.get(activity)).addAccount(new Account("ann", "com.google"));
    plugin.startSignIn();
    idle();
  }

  void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The game's activity hands on a result, cancelled when there is no data. */
  void result(int requestCode, Intent data) {
    plugin.handleIntentResult(requestCode, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    idle();
  }

  /**
   * Scans the whole list and keeps the last match, so it gives the most recent message for that
   * method, or null if there was none.
   */
  static String last(String method) {
    String message = null;
    for (String[] sent : UnityPlayer.sent) if (sent[1].equals(method)) message = sent[2];
    return message;
  }

  /**
   * Each call consumes one started activity; if none is waiting, reading requestCode throws a
   * NullPointerException.
   */
  int requestCode() {
    return shadowOf(activity).getNextStartedActivityForResult().requestCode;
  }

  /**
   * Reads from the package's .v2.playerprefs preferences file; a missing key gives null.
   */
  String pref(String key) {
    return activity.getSharedPreferences(activity.getPackageName() + ".v2.playerprefs", 0).getString(key, null);
  }

  /**
   * The invitation is also registered as pending, so a later join can find bob as the inviter.
   */
  static Invitation invitation(String id) {
    Invitation invitation = new Invitation(id, new Participant("p_bob", "bob"), new Game("Chess"));
    Games.Invitations.pending.put(id, invitation);
    return invitation;
  }

  @Test
  public void platformChecksAndSignIn() {
    // startGame's signIn has already sent this first message before any account exists.
    assertArrayEquals(new String[] {"God", "b2", ""}, UnityPlayer.sent.get(0));
    signIn();
    assertEquals("", last("a"));
    assertEquals("ann", pref("i2"));
    assertNotNull(pref("k2"));
    plugin.disconnectClient();
    assertFalse(plugin.isConnected());
    // After a disconnect, signOut still answers c with an empty message.
    plugin.signOut();
    assertEquals("", last("c"));
    GamesPlugin.instance = null;
    // With the services package gone, a fresh instance reports GOOGLE_PLAY_SERVICES_UNAVAILABLE
    // through c2 and shows an error dialog.
    shadowOf(activity.getPackageManager()).removePackage("com.google.android.gms");
    GamesPlugin.getInstance();
    assertEquals("GOOGLE_PLAY_SERVICES_UNAVAILABLE", last("c2"));
    assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    GamesPlugin.instance = null;
    // Emptying the app's requested permissions makes the next fresh instance send
    // MISSING_PLATFORM_CONFIG as its latest c2 message.
    shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).requestedPermissions = new String[0];
    GamesPlugin.getInstance();
    assertEquals("MISSING_PLATFORM_CONFIG", last("c2"));
  }

  @Test
  public void signInWithoutAnAccountStartsTheSignInScreen() {
    plugin.connectClient();
    idle();
    assertEquals(19770, requestCode());
    // A null intent becomes RESULT_CANCELED, reported through b as USER_CANCELLED.
    result(19770, null);
    assertEquals("USER_CANCELLED", last("b"));
    // Once an account exists, an OK result leaves the plugin connected.
    shadowOf(AccountManager.get(activity)).addAccount(new Account("ann", "com.google"));
    result(19770, new Intent());
    assertTrue(plugin.isConnected());
    plugin.showMessage("Hello");
    assertEquals("Hello", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void leaderboards() {
    plugin.submitScore("b", 40);
    plugin.submitScore("b", 30);
    signIn();
    // A pipe inside a name checks escaping: fields in d2 rows are split by |, and a literal pipe
    // is sent as a backslash and a pipe.
    Games.Leaderboards.boards.get("b").put("bo|b", 50L);
    // The board now holds bo|b at 50 and ann at 40; this call returns only the top row.
    plugin.submitScoreDetail("b", 1, 0, 2, true);
    idle();
    assertEquals("1|bo\\|b|50", last("d2"));
    // Only ann's row comes back, at rank 2 behind bo|b.
    plugin.submitScoreRange("b", 1, 1);
    idle();
    assertEquals("2|ann|40", last("d2"));
    // Both rows come back, highest first, joined by a newline.
    plugin.submitScoreFlag("b", false);
    idle();
    assertEquals("1|bo\\|b|50\n2|ann|40", last("d2"));
    // Both leaderboard screens use request code 19772.
    plugin.showLeaderboard("b");
    assertEquals(19772, requestCode());
    plugin.showLeaderboards();
    assertEquals(19772, requestCode());
  }

  @Test
  public void achievements() {
    // Before sign-in, asking for achievements opens the sign-in screen with 19770 instead.
    plugin.showAchievements();
    idle();
    assertEquals(19770, requestCode());
    signIn();
    // Code 19770 was consumed above, so the next start after sign-in is the deferred achievements
    // screen with 19771.
    assertEquals(19771, requestCode());
    plugin.disconnectClient();
    plugin.showAchievements();
    plugin.setAchievementsVisible(false);
    idle();
    // While disconnected, neither call starts an activity.
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
    plugin.unlockAchievement("first");
    plugin.incrementAchievement("steps", 2);
    assertTrue(Games.Achievements.unlocked.contains("first"));
    assertEquals(2, (int) Games.Achievements.steps.get("steps"));
  }

  /**
   * Opens the saved-games picker with 19773 and answers as if the player chose the snapshot with
   * the given name.
   */
  void choose(String name) {
    plugin.showSavedGames();
    assertEquals(19773, requestCode());
    result(19773, new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_METADATA, new SnapshotMetadata(name)));
  }

  @Test
  public void savedGames() {
    signIn();
    // With no snapshot open, the save fails and SNAPSHOT_NOT_OPENED lands in preference s2.
    plugin.saveSnapshot(null, new byte[] {1}, "none open");
    idle();
    assertEquals("SNAPSHOT_NOT_OPENED", pref("s2"));
    choose("slot");
    plugin.saveSnapshot(new byte[] {1}, new byte[] {1, 2}, "level 2");
    idle();
    assertEquals("", pref("r2"));
    SnapshotMetadata saved = Games.Snapshots.saved.get("slot").getMetadata();
    assertEquals("level 2", saved.description);
    assertNotNull(saved.coverImage);
    // Choosing slot again loads it: q2 holds the name and r2 the data in Base64, AQI= for the
    // bytes 1 and 2.
    choose("slot");
    assertEquals("slot", pref("q2"));
    assertEquals("AQI=", pref("r2"));
    plugin.disconnectClient();
    // Reading back while still disconnected gives the bytes of this last save, {3}.
    plugin.saveSnapshot(null, new byte[] {3}, "signed out");
    idle();
    assertArrayEquals(new byte[] {3}, plugin.savedGames.openSnapshot("slot").data);
    // Picking a new snapshot stores a generated name starting with SNAPSHOT- in q2.
    result(19773, new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_NEW, true));
    assertTrue(pref("q2").startsWith("SNAPSHOT-"));
    plugin.onCleanup();
    // After onCleanup, the snapshot named in q2 opens with status code 0.
    assertEquals(0, Games.Snapshots.open(plugin.client.getApiClient(), pref("q2"), false).await().getStatus().getStatusCode());
    plugin.disconnectClient();
    choose("other");
    assertEquals("GAMES_STATUS_CODE_2", pref("s2"));
  }

  @Test
  public void openAndWriteErrors() {
    SavedGameManager saves = plugin.savedGames;
    // Before sign-in, the error comes back in the result instead of being thrown.
    assertEquals("NOT_INITIALIZED", saves.openSnapshot("a").error);
    signIn();
    assertEquals("INVALID_SAVED_GAME", saves.openSnapshot("").error);
    // Opening the same name twice succeeds, and the second open returns data.
    assertNull(saves.openSnapshot("twice").error);
    assertNotNull(saves.openSnapshot("twice").data);
    SaveParams params = new SaveParams(saves);
    // A fresh SaveParams has no data.
    assertEquals("EMPTY_GAME_DATA", saves.writeSnapshot(params).error);
    params.data = new byte[] {1};
    plugin.disconnectClient();
    assertEquals("GAMES_STATUS_CODE_2", saves.writeSnapshot(params).error);
    assertEquals("java.lang.IllegalStateException", saves.writeSnapshot(params).error);
  }

  @Test
  public void turnBasedMatches() {
    signIn();
    // The opponent picker for a turn-based match uses request code 19776.
    plugin.runTurnAction(1, 3, true);
    assertEquals(19776, requestCode());
    result(19776, null);
    assertEquals("USER_CANCELLED", last("m2"));
    // Picking bob starts a match, answered through l2 with an empty message.
    result(19776, new Intent().putStringArrayListExtra("players", new ArrayList<>(List.of("bob"))));
    assertEquals("", last("l2"));
    // With the match cleared, takeTurn is refused before any data is checked.
    plugin.turnManager.match = null;
    plugin.takeTurn("p_bob", new byte[] {1});
    assertEquals("MATCH_INACTIVE", last("u2"));
    plugin.runMatchAction(1, 1, 2);
    idle();
    assertTrue(plugin.isMyTurn());
    // Input is checked once a match is active: first an empty next participant, then empty turn
    // data.
    plugin.takeTurn("", new byte[] {1});
    assertEquals("INVALID_NEXT_PARTICIPANT", last("u2"));
    plugin.takeTurn("p_bob", new byte[0]);
    assertEquals("INVALID_TURN_DATA", last("u2"));
    // A valid turn is reported through t2 and passes the turn to bob, so the next try gets
    // NOT_MY_TURN.
    plugin.takeTurn("p_bob", new byte[] {5});
    idle();
    assertEquals("", last("t2"));
    assertFalse(plugin.isMyTurn());
    plugin.takeTurn("p_bob", new byte[] {2});
    assertEquals("NOT_MY_TURN", last("u2"));
    plugin.loadMatches();
    assertEquals(19777, requestCode());
    // Choosing the current match in the inbox (19777) sends its id through a2 and its data through
    // n2. BQ== is the Base64 of the byte 5 from the last turn.
    result(19777, new Intent().putExtra("turn_based_match", plugin.turnManager.match));
    assertEquals(plugin.turnManager.match.getMatchId(), last("a2"));
    assertEquals("BQ==", last("n2"));
    result(19777, new Intent().putExtra("invitation", invitation("inv1")));
    assertEquals("", last("n2"));
    // A second pick of inv1, this time with no inviter or game, fails with GAMES_STATUS_CODE_6004.
    result(19777, new Intent().putExtra("invitation", new Invitation("inv1", null, null)));
    assertEquals("GAMES_STATUS_CODE_6004", last("o2"));
    plugin.connectClient();
    idle();
    String match = "match-" + Games.TurnBasedMultiplayer.matches.size() + "|";
    assertTrue(UnityPlayer.sent.stream().anyMatch(sent -> sent[1].equals("w1") && sent[2].startsWith(match)));
  }

  @Test
  public void anInvitationAsksThePlayer() {
    signIn();
    Games.Invitations.receive(invitation("inv2"));
    idle();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // The dialog names the inviter and the game from the invitation.
    assertEquals("bob wants to invite you to play Chess.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // Accepting sends the inviter's participant id through v.
    assertEquals("p_bob", last("v"));
    Games.Invitations.receive(invitation("inv3"));
    Games.Invitations.receive(invitation("inv4"));
    idle();
    // Once both invitations arrive and the looper idles, inv3 has already left the pending map.
    assertFalse(Games.Invitations.pending.containsKey("inv3"));
    // Declining the latest dialog removes inv4 and sends bob's id through x1.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(Games.Invitations.pending.containsKey("inv4"));
    assertEquals("p_bob", last("x1"));
  }

  @Test
  public void startRoomMatchConnectsARoom() {
    signIn();
    plugin.startRoomMatch(2, 2, 3);
    idle();
    // The room's id reaches Unity through e2, and getMatchValue reads the same id and variant
    // back.
    assertEquals(plugin.getMatchValue("id"), last("e2"));
    assertEquals("3", plugin.getMatchValue("variant"));
    plugin.connectClient();
    idle();
    // Reconnecting reports the same room id through f2.
    assertEquals(last("e2"), last("f2"));
    plugin.disconnectClient();
    plugin.startRoomMatch(1, 1, 1);
    idle();
    assertEquals("GAMES_STATUS_CODE_2", last("g2"));
  }

  @Test
  public void roomScreensCreateOrJoinTheChosenRoom() {
    signIn();
    plugin.handleRoomResult(1, 2, true);
    assertEquals(19774, requestCode());
    result(19774, new Intent().putStringArrayListExtra("players", new ArrayList<>(List.of("cy"))).putExtra("min_automatch_players", 1));
    assertEquals("p_ann:ann,p_cy:cy,p_auto1:auto1", plugin.getMatchValue("participants"));
    plugin.showRooms();
    assertEquals(19775, requestCode());
    // Joining from the rooms inbox (19775) makes a room of ann and the inviter, whose display name
    // serves as bob's player id.
    result(19775, new Intent().putExtra("invitation", invitation("inv")));
    assertEquals("p_ann:ann,p_bob:bob", plugin.getMatchValue("participants"));
  }

  @Test
  public void roomValues() {
    // Entries split on |, and only the first = splits key from value, so b holds x=y.
    plugin.setRoomData("a=1|b=x=y");
    assertEquals("x=y", plugin.getRoomValue("b"));
    plugin.setRoomValue("a=2");
    assertEquals("2", plugin.getRoomValue("a"));
    // setRoomData replaces the whole set, so a is gone and reads as an empty string, not null.
    plugin.setRoomData("c=3");
    assertEquals("", plugin.getRoomValue("a"));
  }

  @Test
  public void messagesAreFramesToTheRightParticipants() {
    signIn();
    // With one auto-matched player, the room's only other participant is p_auto1, the default
    // recipient below.
    plugin.startRoomMatch(1, 1, 1);
    idle();
    plugin.sendRoomMessage("hi");
    plugin.sendRoomData("f", new byte[] {'d'});
    plugin.sendReliableRoomData("g", new byte[] {'e'});
    plugin.sendRoomDataTo("p_x", "h", new byte[] {'i'});
    plugin.sendRoomDataToAll("j", new String[] {"p_y", "p_z"}, new byte[] {'k'});
    plugin.sendRealtimeCode(7);
    plugin.sendRealtimeData(8, new byte[] {'l'}, false);
    plugin.sendRealtimeMessage(9, "p_x", new byte[] {'m'});
    StringBuilder frames = new StringBuilder();
    for (RealTimeMessage m : Games.RealTimeMultiplayer.sent) {
      frames.append(m.getSenderParticipantId() + (m.isReliable() ? "!" : "?") + new String(m.getMessageData()).replace('\0', '/') + " ");
    }
    // endsWith is used because the static sent list still holds frames from earlier tests; sending
    // to all gives one frame per recipient.
    assertTrue(frames.toString().endsWith("p_auto1!/hi p_auto1?f/d p_auto1!g/e p_x?h/i p_y?j/k p_z?j/k p_auto1!7/ p_auto1?8/l p_x!9/m "));
    Games.RealTimeMultiplayer.receive(new RealTimeMessage("p_auto1", RoomManager.frame("x|y", new byte[] {1, 2}), true));
    idle();
    // An incoming frame reaches h2 as the sender, the escaped tag and the Base64 payload, here
    // AQI= for the bytes 1 and 2.
    assertEquals("p_auto1|x\\|y|AQI=", last("h2"));
  }

  /**
   * Clears earlier messages, runs the call and idles, then returns the first message's method and
   * text; that message must go to the TwitterManager object.
   */
  String reply(Runnable call) {
    UnityPlayer.sent.clear();
    call.run();
    idle();
    assertEquals("TwitterManager", UnityPlayer.sent.get(0)[0]);
    return UnityPlayer.sent.get(0)[1] + " " + UnityPlayer.sent.get(0)[2];
  }

  @Test
  public void twitterLoginThenTweetAndFollow() throws Exception {
    // The server accepts ann with password secret and records statuses and follows, which are
    // checked at the end.
    TwitterApiServer server = TwitterApiServer.start("ann", "secret");
    TwitterManager twitter = TwitterManager.getInstance();
    assertTrue(reply(() -> twitter.call("early")).startsWith("onCallFailed Authentication credentials are missing"));
    assertEquals("onLoginFailed Could not authenticate you.", reply(() -> twitter.login("ann", "wrong")));
    assertEquals("onLoginSucceeded ", reply(() -> twitter.login("ann", "secret")));
    assertEquals("onCallSucceeded ", reply(() -> twitter.call("Hello world")));
    assertEquals("onRequestSucceeded ", reply(() -> twitter.request("bob")));
    // The server's own refusal text comes back through answer.
    assertEquals("onRequestFailed You can't follow yourself.", reply(() -> twitter.request("ann")));
    // Only the successful tweet and follow were recorded.
    assertEquals("[Hello world] [bob]", server.statuses + " " + server.follows);
  }
}
