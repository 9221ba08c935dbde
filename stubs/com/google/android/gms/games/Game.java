package com.google.android.gms.games;

/** Stand-in for a Play Games game. */
public class Game {
  private final String displayName;

  public Game(String displayName) { this.displayName = displayName; }
  public String getDisplayName() { return displayName; }
}
