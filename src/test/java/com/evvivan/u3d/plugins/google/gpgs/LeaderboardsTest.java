package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.*;

import com.google.android.gms.games.Games;

import org.junit.Test;

public class LeaderboardsTest extends PluginTest {
  @Test
  public void scoresBeforeSignInWaitForIt() {
    plugin = GamesPlugin.getInstance();
    plugin.signIn("God", 0, true, true, true);
    idle();
    plugin.submitScore("early", 5);
    plugin.submitScore("early", 9);
    plugin.submitScore("early", 7);
    assertNull(Games.Leaderboards.boards.get("early"));
    addAccount();
    plugin.startSignIn();
    idle();
    assertEquals(9L, (long) Games.Leaderboards.boards.get("early").get("ann"));
    plugin.submitScore("early", 12);
    assertEquals(12L, (long) Games.Leaderboards.boards.get("early").get("ann"));
  }

  @Test
  public void loadedScoresReachUnity() {
    signIn();
    plugin.submitScore("b|1", 40);
    Games.Leaderboards.boards.get("b|1").put("bo|b", 50L);
    plugin.submitScoreDetail("b|1", 1, 0, 2, true);
    idle();
    assertEquals("1|bo\\|b|50", last("d2"));
    plugin.submitScoreRange("b|1", 1, 1);
    idle();
    assertEquals("2|ann|40", last("d2"));
    plugin.submitScoreFlag("b|1", false);
    idle();
    assertEquals("1|bo\\|b|50\n2|ann|40", last("d2"));
  }

  @Test
  public void leaderboardScreens() {
    signIn();
    plugin.showLeaderboard("b");
    assertEquals(19772, nextRequestCode());
    plugin.showLeaderboards();
    assertEquals(19772, nextRequestCode());
  }

  @Test
  public void achievementsReachPlayGames() {
    signIn();
    plugin.unlockAchievement("first");
    plugin.incrementAchievement("steps", 2);
    plugin.incrementAchievement("steps", 3);
    assertTrue(Games.Achievements.unlocked.contains("first"));
    assertEquals(5, (int) Games.Achievements.steps.get("steps"));
  }

  @Test
  public void showAchievementsSignsInFirst() {
    plugin = GamesPlugin.getInstance();
    plugin.signIn("God", 0, true, true, true);
    plugin.showAchievements();
    idle();
    assertEquals(19770, nextRequestCode());
    addAccount();
    result(19770, android.app.Activity.RESULT_OK, null);
    assertEquals(19771, nextRequestCode());
    plugin.setAchievementsVisible(false);
    assertFalse(plugin.achievements.showAchievementsOnSignIn);
  }
}
