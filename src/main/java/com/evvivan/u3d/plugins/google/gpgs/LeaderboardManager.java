/*
 * Submits scores and loads score tables. Scores given while signed out are kept per leaderboard,
 * only the highest for each, and refresh sends them all later. Loaded tables come back through
 * onResult, which formats them as text and sends them to the game as event d2.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.*;

import java.util.*;

class LeaderboardManager implements ResultCallback<Leaderboards.LoadScoresResult> {
  final ApiClientHolder client;
  private final HashMap<String, Long> pendingScores = new HashMap<>();

  LeaderboardManager(ApiClientHolder client) {
    this.client = client;
  }

  void submitScore(String leaderboardId, long score) {
    if(client.isSignedIn()) {
      Games.Leaderboards.submitScore(client.getApiClient(), leaderboardId, score);
    } else {
      // merge keeps the larger score: submitting 100 and then 80 to one board while signed out
      // leaves 100 pending.
      pendingScores.merge(leaderboardId, score, Math::max);
    }
  }

  void refresh() {
    for(Map.Entry<String, Long> score : pendingScores.entrySet()) {
      Games.Leaderboards.submitScore(client.getApiClient(), score.getKey(), score.getValue());
    }
    // Cleared after sending, so each pending score goes out once.
    pendingScores.clear();
  }

  void showLeaderboard(String leaderboardId) {
    // Both leaderboard views use request code 19772.
    client.activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(client.getApiClient(), leaderboardId), 19772);
  }

  void showLeaderboards() {
    client.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(client.getApiClient()), 19772);
  }

  void submitScoreFlag(String leaderboardId, boolean rank) {
    // Loads 25 entries, centred on the player when rank is true and from the top otherwise, over
    // all time, from the public collection.
    submitScoreDetail(leaderboardId, 25, rank ? 1 : 0, 2, false);
  }

  void submitScoreRange(String leaderboardId, int length, int rank) {
    // Time span 2 is all time.
    submitScoreDetail(leaderboardId, length, rank, 2, false);
  }

  void submitScoreDetail(String leaderboardId, int length, int rank, int span, boolean showLocal) {
    if(client.isSignedIn()) {
      // Collection 1 is the player's circles, 0 public.
      int collection = showLocal ? 1 : 0;
      // A nonzero rank asks for scores around the player and zero for the top scores; length is
      // the number of entries. Nothing loads while signed out, so no d2 event follows.
      PendingResult<Leaderboards.LoadScoresResult> scores = rank != 0
        ? Games.Leaderboards.loadPlayerCenteredScores(client.getApiClient(), leaderboardId, span, collection, length)
        : Games.Leaderboards.loadTopScores(client.getApiClient(), leaderboardId, span, collection, length);
      scores.setResultCallback(this);
    }
  }

  @Override
  public void onResult(Leaderboards.LoadScoresResult result) {
    StringBuilder lines = new StringBuilder();
    if(result.getStatus().isSuccess()) {
      for(LeaderboardScore score : result.getScores()) {
        // Each line is rank|name|raw score, with the name escaped so a | inside it can't split the
        // fields, e.g. 3|Ann\|B|1200. Lines are joined by newlines, and a failed load sends an
        // empty string.
        lines.append(lines.length() > 0 ? "\n" : "").append(PluginUtils.join("|", String.valueOf(score.getRank()),
          PluginUtils.escape(score.getScoreHolderDisplayName()), String.valueOf(score.getRawScore())));
      }
    }
    PluginUtils.sendEvent("d2", lines.toString());
  }
}
