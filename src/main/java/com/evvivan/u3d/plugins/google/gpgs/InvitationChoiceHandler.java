/*
 * Handles the buttons of a turn-based invitation dialog. Accepting closes the dialog and sends the
 * inviter id to Unity. Declining, and the new-invitation callback, decline this invitation through
 * the Games API and report the inviter as declined.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;

class InvitationChoiceHandler implements InvitationDialogListener {
  final InvitationPopupTask task;
  private final String inviterId;
  private final Invitation invitation;

  InvitationChoiceHandler(InvitationPopupTask task, String inviterId, Invitation invitation) {
    this.task      = task;
    this.inviterId = inviterId;
    this.invitation= invitation;
  }

  @Override
  public void onAccept(String key) {
    PluginUtils.closeDialog();
    // sendInviteResult sends nothing when the id is null, which is the case when the invitation
    // had no inviter.
    task.listener.manager.sendInviteResult(this.inviterId);
  }

  @Override
  public void onDecline(String key) {
    try {
      // The decline call and the report share one try, so an exception from the API call skips the
      // "x1" event.
      Games.TurnBasedMultiplayer.declineInvitation(task.listener.manager.apiClient.getApiClient(), this.invitation.getInvitationId());
      task.listener.manager.reportDeclined(this.inviterId);
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onNewInvitation(String key) {
    // Handled the same way as onDecline.
    try {
      Games.TurnBasedMultiplayer.declineInvitation(task.listener.manager.apiClient.getApiClient(), this.invitation.getInvitationId());
      task.listener.manager.reportDeclined(this.inviterId);
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

}
