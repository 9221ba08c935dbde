/*
 * Routes one activity result to the API client, the turn-based manager, saved games and the room
 * manager, in that order; the client and the room manager act only on their own request codes. It
 * then handles the turn-based inbox result itself, either taking over the chosen match or
 * accepting the chosen invitation.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

class ActivityResultTask implements Runnable {
  final GamesPlugin    plugin;
  private final int    requestCode;
  private final int    resultCode;
  private final Intent data;

  ActivityResultTask(GamesPlugin plugin, int requestCode, int resultCode, Intent data) {
    this.plugin      = plugin;
    this.requestCode = requestCode;
    this.resultCode  = resultCode;
    this.data        = data;
  }

  @Override
  public void run() {
    // With no client yet there is nothing to route to.
    if(plugin.client == null) return;
    plugin.client.onActivityResult(requestCode, resultCode);
    plugin.turnManager.handleActivityResult(requestCode, resultCode, data);
    plugin.savedGames.onActivityResult(requestCode, resultCode, data);
    plugin.roomManager.onActivityResult(requestCode, resultCode, data);
    // 19777 is the code LoadMatchesTask opens the inbox with.
    if(requestCode == 19777 && resultCode == Activity.RESULT_OK && data != null) {
      TurnBasedManager turnManager = plugin.turnManager;
      TurnBasedMatch   match       = data.getParcelableExtra("turn_based_match");
      Invitation       invitation  = data.getParcelableExtra("invitation");
      if(match != null) {
        turnManager.match = match;
        turnManager.reportMatchStart(match.getMatchId());
        // A match without data sends an empty string rather than Base64 of null.
        turnManager.sendMatchData(match.getData() == null ? "" : Base64Encoder.encode(match.getData()));
      } else if(invitation != null) {
        // Accepting is asynchronous; LoadMatchCallback receives the resulting match.
        Games.TurnBasedMultiplayer.acceptInvitation(plugin.client.getApiClient(), invitation.getInvitationId())
          .setResultCallback(new LoadMatchCallback(turnManager));
      }
    }
  }
}
