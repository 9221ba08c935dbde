/*
 * Runs once sign-in has succeeded, while the client is connected. It registers the turn-based
 * manager's invitation listener with the games client and then refreshes the player's matches.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class SessionManager {
  final ApiClientHolder  client;
  final RoomManager      roomManager;
  final TurnBasedManager turnManager;

  SessionManager(ApiClientHolder client, RoomManager roomManager, TurnBasedManager turnManager) {
    this.client      = client;
    this.roomManager = roomManager;
    this.turnManager = turnManager;
  }

  void onSignInSucceeded() {
    Games.Invitations.registerInvitationListener(client.getApiClient(), turnManager.getInvitationListener());
    turnManager.refreshMatches();
  }
}
