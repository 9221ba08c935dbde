/*
 * Handles the result of loading a turn-based match. It closes the wait dialog, reports failures as
 * request errors, and forwards the match state Base64-encoded as event "n2". Unlike match
 * creation, it does not store the loaded match on the manager.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class LoadMatchCallback implements ResultCallback<TurnBasedMultiplayer.InitiateMatchResult> {
  final TurnBasedManager manager;

  LoadMatchCallback(TurnBasedManager manager) {
    this.manager = manager;
  }

  @Override
  public void onResult(TurnBasedMultiplayer.InitiateMatchResult result) {
    PluginUtils.hideWaitDialog();
    if(result == null) {
      manager.reportRequestError("");
    } else {
      Status status = result.getStatus();
      if(status == null) {
        manager.reportRequestError("");
      } else if(!status.isSuccess()) {
        // Status code 6 becomes "GAMES_STATUS_CODE_6".
        manager.reportRequestError("GAMES_STATUS_CODE_" + status.getStatusCode());
      } else {
        TurnBasedMatch match = result.getMatch();
        // A missing match and a match without data both send an empty string, so this event alone
        // does not tell them apart.
        if(match == null || match.getData() == null) {
          manager.sendMatchData("");
        } else {
          manager.sendMatchData(Base64Encoder.encode(match.getData()));
        } 
      }
    }
  }

}
