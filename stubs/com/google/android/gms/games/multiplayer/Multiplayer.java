package com.google.android.gms.games.multiplayer;

/** Stand-in for the extras of Play Games' multiplayer screens' results. */
public final class Multiplayer {
  public static final String EXTRA_INVITATION = "invitation";
  public static final String EXTRA_TURN_BASED_MATCH = "turn_based_match";
}
