package com.google.android.gms.games.leaderboard;

import java.util.Map;

/** Stand-in for Play Games. */
public class LeaderboardScore {
  private final long rank;
  private final Map.Entry<String, Long> score;

  LeaderboardScore(long rank, Map.Entry<String, Long> score) {
    this.rank = rank;
    this.score = score;
  }

  public long getRank() { return rank; }
  public String getScoreHolderDisplayName() { return score.getKey(); }
  public long getRawScore() { return score.getValue(); }
}
