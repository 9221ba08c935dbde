/*
 * Validates a turn request on the UI thread and submits it to the Games API, reporting the first
 * failed check as a turn error. The checks run in order: next participant, turn data, an active
 * match, then whether it is this player's turn. Only when all pass is the wait dialog shown and
 * the asynchronous takeTurn issued with TakeTurnCallback.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

class TakeTurnTask implements Runnable {
  final TurnBasedManager  manager;
  private final String    nextParticipantId;
  private final byte[]    turnData;

  TakeTurnTask(TurnBasedManager manager, String nextParticipantId, byte[] turnData) {
    this.manager          = manager;
    this.nextParticipantId= nextParticipantId;
    this.turnData         = turnData;
  }

  @Override
  public void run() {
    // Argument checks come before the match checks, so bad arguments are reported even when no
    // match is stored.
    if(PluginUtils.isNullOrEmpty(this.nextParticipantId)) {
      manager.reportTurnError("INVALID_NEXT_PARTICIPANT");
    } else if(this.turnData == null || this.turnData.length == 0) {
      manager.reportTurnError("INVALID_TURN_DATA");
    } else if(manager.match == null || manager.match.getStatus() != TurnBasedMatch.MATCH_STATUS_ACTIVE) {
      manager.reportTurnError("MATCH_INACTIVE");
    } else if(manager.match.getTurnStatus() != TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN) {
      manager.reportTurnError("NOT_MY_TURN");
    } else {
      PluginUtils.showWaitDialog(PluginUtils.getLocalizedString("com.evvivan.googlegpgs.takingturnwait", "Please wait while taking the turn..."));
      // The participant id is trimmed before sending, so " p_2 " goes out as "p_2".
      Games.TurnBasedMultiplayer.takeTurn(
        manager.apiClient.getApiClient(),
        manager.match.getMatchId(),
        this.turnData,
        this.nextParticipantId.trim())
        .setResultCallback(new TakeTurnCallback(manager));
    }
  }
}
