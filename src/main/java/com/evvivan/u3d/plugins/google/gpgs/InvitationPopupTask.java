/*
 * Shows the invitation dialog for one received invitation, but only when the turn manager allows
 * popups. Missing game and inviter names fall back to default text, and the message is filled in
 * from a localized template. The dialog is keyed by the invitation id, and InvitationChoiceHandler
 * handles its buttons.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

class InvitationPopupTask implements Runnable {
  final InvitationListener  listener;
  private final Invitation  invitation;

  InvitationPopupTask(InvitationListener listener, Invitation invitation) {
    this.listener   = listener;
    this.invitation = invitation;
  }

  @Override
  public void run() {
    // These start as empty strings, so a missing game or inviter leaves "" and skips the fallbacks
    // below. The fallbacks apply only when a present object returns a null display name.
    String   gameName    = "";
    String   inviterName = "";
    String   inviterId   = null;
    Game     game        = invitation.getGame();

    if(game != null) {
      gameName = game.getDisplayName(); 
    }

    Participant inviter = invitation.getInviter();
    if(inviter != null) {
      inviterName = inviter.getDisplayName();
      inviterId   = inviter.getParticipantId();
    }

    // With popups off, no dialog is shown and this task sends no response to the invitation.
    if(listener.manager.showInvitePopup) {
      if(gameName == null) {
        gameName = "the game";
      }

      if(inviterName == null) {
        inviterName = "Someone";
      }

      // Uses plain string replacement, so inviter "X" and game "Y" give "X wants to invite you to
      // play Y." with the default template.
      String message = PluginUtils.getLocalizedString("com.evvivan.googlegpgs.invitemessage", "$inviter wants to invite you to play $game.").replace("$inviter", inviterName).replace("$game", gameName);

      String acceptText = PluginUtils.getLocalizedString("com.evvivan.googlegpgs.accept", "Accept");
      String quitText   = PluginUtils.getLocalizedString("com.evvivan.googlegpgs.decline", "Decline");
      String title      = PluginUtils.getLocalizedString("com.evvivan.googlegpgs.newinvitation", "New Invitation");
      // No middle button text is passed. The accept and decline labels fill the other two buttons,
      // and the handler keeps the inviter id for its events.
      PluginUtils.showDialog(invitation.getInvitationId(), 1, acceptText, null, quitText, title, message, new InvitationChoiceHandler(this, inviterId, invitation));
    }
  } 
}
