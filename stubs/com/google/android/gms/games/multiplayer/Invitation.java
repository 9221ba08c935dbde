package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.data.ParcelableData;
import com.google.android.gms.games.Game;

/** Stand-in for Play Games. */
public class Invitation extends ParcelableData {
  private final String invitationId;
  private final Participant inviter;
  private final Game game;

  public Invitation(String invitationId, Participant inviter, Game game) {
    this.invitationId = invitationId;
    this.inviter = inviter;
    this.game = game;
  }

  public String getInvitationId() { return invitationId; }
  public Participant getInviter() { return inviter; }
  public Game getGame() { return game; }
}
