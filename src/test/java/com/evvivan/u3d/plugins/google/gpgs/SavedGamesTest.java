package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class SavedGamesTest extends PluginTest {
  void choose(String name) {
    plugin.showSavedGames();
    idle();
    assertEquals(19773, nextRequestCode());
    result(19773, Activity.RESULT_OK, new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_METADATA, new SnapshotMetadata(name)));
  }

  @Test
  public void aChosenSavedGameIsLoaded() {
    signIn();
    choose("slot");
    plugin.saveSnapshot(null, new byte[] {1, 2}, "first");
    idle();
    choose("slot");
    assertEquals("slot", pref("q2"));
    assertEquals("AQI=", pref("r2"));

    result(19773, Activity.RESULT_OK, new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_NEW, true));
    assertTrue(pref("q2").startsWith("SNAPSHOT-"));
    assertEquals("", pref("r2"));

    plugin.disconnectClient();
    choose("other");
    assertEquals("GAMES_STATUS_CODE_2", pref("s2"));
  }

  @Test
  public void saveCommitsToTheOpenSavedGame() {
    signIn();
    plugin.saveSnapshot(null, new byte[] {1}, "none open");
    idle();
    assertEquals("SNAPSHOT_NOT_OPENED", pref("s2"));

    choose("slot");
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    plugin.saveSnapshot(png.toByteArray(), new byte[] {7}, "level 2");
    idle();
    assertEquals("", pref("r2"));
    SnapshotMetadata saved = Games.Snapshots.saved.get("slot").getMetadata();
    assertEquals("level 2", saved.description);
    assertNotNull(saved.coverImage);
    assertArrayEquals(new byte[] {7}, plugin.savedGames.openSnapshot("slot").data);
  }

  @Test
  public void aSaveWhileSignedOutRunsAfterSignIn() {
    signIn();
    choose("later");
    plugin.disconnectClient();
    plugin.saveSnapshot(null, new byte[] {3}, "offline");
    idle();
    assertTrue(plugin.isConnected());
    assertArrayEquals(new byte[] {3}, plugin.savedGames.openSnapshot("later").data);
  }

  @Test
  public void cleanupClosesTheLoadedSavedGame() {
    signIn();
    choose("open");
    plugin.onCleanup();
    idle();
    assertEquals(0, Games.Snapshots.open(plugin.client.getApiClient(), "open", false).await().getStatus().getStatusCode());
  }

  @Test
  public void openAndWriteErrors() {
    assertEquals("NOT_INITIALIZED", new SavedGameManager(new ApiClientHolder(activity)).openSnapshot("a").error);
    signIn();
    SavedGameManager saves = plugin.savedGames;
    assertEquals("INVALID_SAVED_GAME", saves.openSnapshot("").error);
    assertNull(saves.openSnapshot("twice").error);
    LoadResult conflict = saves.openSnapshot("twice");
    assertNull(conflict.error);
    assertNotNull(conflict.data);
    assertEquals("INVALID_SAVE_PARAMS", saves.writeSnapshot(null).error);
    assertEquals("EMPTY_GAME_DATA", saves.writeSnapshot(new SaveParams(saves)).error);
    plugin.disconnectClient();
    assertEquals("GAMES_STATUS_CODE_2", saves.openSnapshot("b").error);
  }
}
