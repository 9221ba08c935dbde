package com.google.android.gms.games.multiplayer;

/** Stand-in for an invitation listener. */
public interface OnInvitationReceivedListener {
  void onInvitationReceived(Invitation invitation);

  void onInvitationRemoved(String invitationId);
}
