/*
 * Runs on the UI thread after an activity result. For the player-selection request code, it turns
 * the returned intent into a turn-based match config and starts match creation with
 * CreateMatchCallback. It then shows a wait dialog, and it does nothing for any other request
 * code.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;

import java.util.ArrayList;

class CreateMatchTask implements Runnable {
  final TurnBasedManager manager;
  private final int requestCode;
  private final int resultCode;
  private final Intent data;

  CreateMatchTask(TurnBasedManager manager, int requestCode, int resultCode, Intent data) {
    this.manager = manager;
    this.requestCode = requestCode;
    this.resultCode  = resultCode;
    this.data        = data;
  }

  @Override
  public void run() {
    // request code of the player selection screen for a new turn-based match
    if(this.requestCode == 19776) {
      // Any result other than RESULT_OK is reported as a cancellation before the intent is read.
      if(this.resultCode != Activity.RESULT_OK) {
        manager.reportMatchError("USER_CANCELLED");
      } else if(this.data == null || this.data.getStringArrayListExtra("players") == null) {
        manager.reportMatchError("UNKOWN_ERROR");
      } else {
        ArrayList<String> invitees           = this.data.getStringArrayListExtra("players");
        int               minAutoMatch       = this.data.getIntExtra("min_automatch_players", 0);
        int               maxAutoMatch       = this.data.getIntExtra("max_automatch_players", 0);
        // Auto-match criteria are attached only when the minimum is positive. Missing extras
        // default both bounds to 0, which leaves a match of invitees only. For example, min 1 and
        // max 2 build criteria for one to two auto-matched opponents with a 0L exclusive bit mask.
        Bundle            autoMatchCriteria  = 0 < minAutoMatch ? RoomConfig.createAutoMatchCriteria(minAutoMatch, maxAutoMatch, 0L) : null;
        TurnBasedMatchConfig config = TurnBasedMatchConfig.builder()
            .addInvitedPlayers(invitees)
            .setAutoMatchCriteria(autoMatchCriteria)
            .build();
        Games.TurnBasedMultiplayer.createMatch(manager.apiClient.getApiClient(), config).setResultCallback(new CreateMatchCallback(manager));
        // The dialog is shown after the asynchronous request is issued, and CreateMatchCallback
        // hides it when the result arrives.
        PluginUtils.showWaitDialog(PluginUtils.getLocalizedString("com.evvivan.googlegpgs.createtbmwait", "Please wait while creating a turn-based match..."));
      } 
    }
  }
}
