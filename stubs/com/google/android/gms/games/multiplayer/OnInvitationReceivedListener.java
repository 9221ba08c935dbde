package com.google.android.gms.games.multiplayer;

/** Stand-in for Play Games. */
public interface OnInvitationReceivedListener {
  void onInvitationReceived(Invitation invitation);

  void onInvitationRemoved(String invitationId);
}
