package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.Games;

import java.util.*;

/** Stand-in for leaderboards: each player's best score, highest first. */
public class Leaderboards {
  public interface LoadScoresResult extends Result {
    List<LeaderboardScore> getScores();
  }

  public final HashMap<String, HashMap<String, Long>> boards = new HashMap<>();

  public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
    // Keeps each player's highest score; the library follows the board's own sort order, which may
    // favour lower scores.
    boards.computeIfAbsent(leaderboardId, id -> new HashMap<>()).merge(client.account, score, Math::max);
  }

  /**
   * span and collection are ignored here.
   */
  public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span, int collection, int maxResults) {
    return Games.Answer.of(client, ranked(leaderboardId, null, maxResults));
  }

  public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId, int span, int collection, int maxResults) {
    return Games.Answer.of(client, ranked(leaderboardId, client.account, maxResults));
  }

  public Intent getLeaderboardIntent(GoogleApiClient client, String id) { return new Intent("gms.games.VIEW_LEADERBOARD"); }

  public Intent getAllLeaderboardsIntent(GoogleApiClient client) { return new Intent("gms.games.VIEW_LEADERBOARDS"); }

  // At most max scores, from the top or with the centre player in the middle.
  private List<LeaderboardScore> ranked(String leaderboardId, String centre, int max) {
    List<Map.Entry<String, Long>> all = new ArrayList<>(boards.get(leaderboardId).entrySet());
    all.sort(Map.Entry.comparingByValue(Comparator.reverseOrder()));
    int first = centre == null ? 0 : Math.max(0, all.indexOf(Map.entry(centre, boards.get(leaderboardId).get(centre))) - max / 2);
    List<LeaderboardScore> scores = new ArrayList<>();
    for (int i = first; i < all.size() && scores.size() < max; i++) {
      scores.add(new LeaderboardScore(i + 1, all.get(i)));
    }
    return scores;
  }
}
