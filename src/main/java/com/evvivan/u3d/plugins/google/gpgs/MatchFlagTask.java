/*
 * Opens the opponent-selection screen for a turn-based match with the given player range and
 * auto-match option, under request code 19776. The choice comes back through ActivityResultTask,
 * which passes it to TurnBasedManager.handleActivityResult.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class MatchFlagTask implements Runnable {
  final TurnBasedManager  manager;
  private final int       minPlayers;
  private final int       maxPlayers;
  private final boolean   allowAutoMatch;

  MatchFlagTask(TurnBasedManager manager, int minPlayers, int maxPlayers, boolean allowAutoMatch) {
    this.manager        = manager;
    this.minPlayers     = minPlayers;
    this.maxPlayers     = maxPlayers;
    this.allowAutoMatch = allowAutoMatch;
  }

  @Override
  public void run() {
    manager.activity.startActivityForResult(
      Games.TurnBasedMultiplayer.getSelectOpponentsIntent(manager.apiClient.getApiClient(), minPlayers, maxPlayers, allowAutoMatch),
      19776);
  }
}
