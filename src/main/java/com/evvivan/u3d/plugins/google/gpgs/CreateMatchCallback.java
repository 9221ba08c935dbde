/*
 * Receives the result of creating a turn-based match and closes the wait dialog. On failure it
 * reports an error through the manager. On success it stores the new match on the manager and
 * forwards the match state, Base64-encoded, as the created-match event.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class CreateMatchCallback implements ResultCallback<TurnBasedMultiplayer.InitiateMatchResult> {
  final TurnBasedManager manager;

  CreateMatchCallback(TurnBasedManager manager) {
    this.manager = manager;
  }

  @Override
  public void onResult(TurnBasedMultiplayer.InitiateMatchResult result) {
    // The dialog is hidden before any branch, so the dialog opened when the request was sent
    // closes on failure as well as on success.
    PluginUtils.hideWaitDialog();
    if(result == null) {
      manager.reportMatchError("");
    } else {
      Status status = result.getStatus();
      if(status == null) {
        manager.reportMatchError("");
      } else if(!status.isSuccess()) {
        // A null result or status reports an empty error string. A failed status reports its
        // numeric code, so code 7 becomes "GAMES_STATUS_CODE_7".
        manager.reportMatchError("GAMES_STATUS_CODE_" + status.getStatusCode());
      }else{
        // The match is stored before its data is read, so TakeTurnTask and isMyTurn work on this
        // match from now on.
        manager.match = result.getMatch();
        // Data is null for a fresh match with no state yet; the "l2" event then carries "".
        if(manager.match.getData() == null) {
          manager.sendCreatedMatchData("");
        } else {
          manager.sendCreatedMatchData(Base64Encoder.encode(manager.match.getData()));
        }
      } 
    }
  }
}
