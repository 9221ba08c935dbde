/*
 * Wraps the Games achievements API. showAchievements posts an AchievementsLauncher to the UI
 * thread, refresh performs a deferred show once, and unlock and increment reach the server only
 * while the client is signed in.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;

import com.google.android.gms.games.Games;
import com.unity3d.player.UnityPlayer;

class AchievementManager {
  final ApiClientHolder client;
  Activity activity = UnityPlayer.currentActivity;
  boolean showAchievementsOnSignIn = false;

  AchievementManager(ApiClientHolder client) {
    this.client = client;
  }

  void showAchievements() {
    activity.runOnUiThread(new AchievementsLauncher(this));
  }

  void refresh() {
    // The flag is cleared before showing, so each deferred request shows the list once.
    if(showAchievementsOnSignIn) {
      showAchievementsOnSignIn = false;
      showAchievements();
    }
  }

  void setAchievementsVisible(boolean visible) {
    if(visible) {
      showAchievements();
    } else {
      showAchievementsOnSignIn = false;
      // Closes whichever activity this activity started with request code 19771.
      activity.finishActivity(19771);
    }
  }

  void unlockAchievement(String achievementId) {
    // While signed out the unlock is dropped, not queued as LeaderboardManager queues scores.
    if(client.isSignedIn()) {
      Games.Achievements.unlock(client.getApiClient(), achievementId);
    }
  }

  void incrementAchievement(String achievementId, int steps) {
    if(client.isSignedIn()) {
      Games.Achievements.increment(client.getApiClient(), achievementId, steps);
    }
  }
}
