package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;

/** Stand-in for Play Games. */
public class TurnBasedMatchConfig {
  final ArrayList<String> invitedPlayerIds = new ArrayList<>();
  int variant = -1;

  public static TurnBasedMatchConfig builder() { return new TurnBasedMatchConfig(); }
  public TurnBasedMatchConfig addInvitedPlayers(ArrayList<String> playerIds) { invitedPlayerIds.addAll(playerIds); return this; }
  /**
   * Ignores the criteria, unlike Play Games, which adds auto-matched players from them.
   */
  public TurnBasedMatchConfig setAutoMatchCriteria(Bundle autoMatchCriteria) { return this; }
  public TurnBasedMatchConfig setVariant(int value) { variant = value; return this; }
  public TurnBasedMatchConfig build() { return this; }
}
