package com.google.android.gms.games.multiplayer;

/** Stand-in for a player taking part in a match or room. */
public class Participant {
  private final String participantId;
  private final String displayName;
  /** The player that this participant is. */
  public final String playerId;

  public Participant(String participantId, String displayName, String playerId) {
    this.participantId = participantId;
    this.displayName = displayName;
    this.playerId = playerId;
  }

  public String getParticipantId() {
    return participantId;
  }

  public String getDisplayName() {
    return displayName;
  }
}
