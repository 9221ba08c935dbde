/*
 * Handles the result of submitting a turn. It closes the wait dialog and reports failures as turn
 * errors. On success it stores the updated match on the manager and signals Unity that the turn
 * was taken.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class TakeTurnCallback implements ResultCallback<TurnBasedMultiplayer.UpdateMatchResult> {
  final TurnBasedManager manager;

  TakeTurnCallback(TurnBasedManager manager) {
    this.manager = manager;
  }

  @Override
  public void onResult(TurnBasedMultiplayer.UpdateMatchResult result) { 
    PluginUtils.hideWaitDialog();
    if(result == null) {
      manager.reportTurnError("");
    } else {
      Status status = result.getStatus();
      if(status == null) {
        manager.reportTurnError("");
      } else if(!status.isSuccess()) {
        manager.reportTurnError("GAMES_STATUS_CODE_" + status.getStatusCode());
      } else {
        TurnBasedMatch match = result.getMatch();
        // A successful result with no match sends neither an error nor the "t2" event.
        if(match != null) {
          // Replacing the stored match makes isMyTurn and later TakeTurnTask checks use the
          // updated turn status.
          manager.match = match;
          manager.notifyTurnTaken();
        } 
      }
    }
  }
}
