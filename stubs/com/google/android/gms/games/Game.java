package com.google.android.gms.games;

/** Stand-in for Play Games. */
public class Game {
  private final String displayName;

  public Game(String displayName) { this.displayName = displayName; }
  public String getDisplayName() { return displayName; }
}
