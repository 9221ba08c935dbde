/*
 * Opens the turn-based match inbox under request code 19777; ActivityResultTask handles the
 * player's choice.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class LoadMatchesTask implements Runnable {
  final TurnBasedManager manager;

  LoadMatchesTask(TurnBasedManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.activity.startActivityForResult(Games.TurnBasedMultiplayer.getInboxIntent(manager.apiClient.getApiClient()), 19777);
  }
}
