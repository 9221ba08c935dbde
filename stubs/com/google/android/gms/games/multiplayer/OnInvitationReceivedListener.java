package com.google.android.gms.games.multiplayer;

/** Stand-in for the listener of invitations that reach the signed-in player. */
public interface OnInvitationReceivedListener {
  void onInvitationReceived(Invitation invitation);

  void onInvitationRemoved(String invitationId);
}
