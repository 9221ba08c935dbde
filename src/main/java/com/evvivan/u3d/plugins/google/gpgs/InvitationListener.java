/*
 * Receives multiplayer invitations. A new one is shown by an InvitationPopupTask on the UI thread.
 * A removed one closes the open dialog only if that dialog's key equals the removed invitation id.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.multiplayer.*;

class InvitationListener implements OnInvitationReceivedListener {
  final TurnBasedManager manager;

  InvitationListener(TurnBasedManager manager) {
    this.manager = manager;
  }

  @Override
  public void onInvitationReceived(Invitation invitation) {
    manager.activity.runOnUiThread(new InvitationPopupTask(this, invitation));
  }

  @Override
  public void onInvitationRemoved(String invitationId) {
    if(invitationId.equals(PluginUtils.dialogKey)) {
      PluginUtils.closeDialog();
    }
  }
}
