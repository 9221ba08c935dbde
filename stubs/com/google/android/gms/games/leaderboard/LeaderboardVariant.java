package com.google.android.gms.games.leaderboard;

/** Stand-in for Play Games. */
public final class LeaderboardVariant {
  public static final int TIME_SPAN_ALL_TIME = 2, COLLECTION_PUBLIC = 0, COLLECTION_SOCIAL = 1;
}
