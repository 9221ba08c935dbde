/*
 * Loads the matches in which it is the player's turn. For each one it reports the match id, the
 * description and the match number as a string to the turn-based manager. A failed load reports
 * nothing.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.turnbased.*;

class RefreshMatchesTask implements Runnable, ResultCallback<TurnBasedMultiplayer.LoadMatchesResult> {
  final TurnBasedManager manager;

  RefreshMatchesTask(TurnBasedManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    // Only matches with my-turn status are requested.
    Games.TurnBasedMultiplayer.loadMatchesByStatus(manager.apiClient.getApiClient(), new int[] {TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN})
      .setResultCallback(this);
  }

  @Override
  public void onResult(TurnBasedMultiplayer.LoadMatchesResult result) {
    if(result.getStatus().isSuccess()) {
      for(TurnBasedMatch match : result.getMatches().getMyTurnMatches()) {
        manager.reportMatchInfo(match.getMatchId(), match.getDescription(), String.valueOf(match.getMatchNumber()));
      }
    }
  }
}
