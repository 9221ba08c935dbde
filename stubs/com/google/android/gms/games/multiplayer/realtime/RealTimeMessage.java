package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for Play Games; in sent, the participant is the recipient. */
public class RealTimeMessage {
  private final String participantId;
  private final byte[] messageData;
  private final boolean reliable;

  public RealTimeMessage(String participantId, byte[] messageData, boolean reliable) {
    this.participantId = participantId;
    this.messageData = messageData;
    this.reliable = reliable;
  }

  public String getSenderParticipantId() { return participantId; }
  public byte[] getMessageData() { return messageData; }
  public boolean isReliable() { return reliable; }
}
