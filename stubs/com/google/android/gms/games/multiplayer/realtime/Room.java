package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/** Stand-in for a connected real-time room. */
public class Room {
  public static final int ROOM_STATUS_ACTIVE = 3;

  private final String roomId;
  private final int variant;
  private final ArrayList<Participant> participants;

  Room(String roomId, int variant, ArrayList<Participant> participants) {
    this.roomId = roomId;
    this.variant = variant;
    this.participants = participants;
  }

  public String getRoomId() {
    return roomId;
  }

  public String getCreatorId() {
    return participants.get(0).getParticipantId();
  }

  public String getDescription() {
    return "Room of " + participants.size() + " players";
  }

  public int getStatus() {
    return ROOM_STATUS_ACTIVE;
  }

  public int getVariant() {
    return variant;
  }

  public ArrayList<Participant> getParticipants() {
    return participants;
  }

  public ArrayList<String> getParticipantIds() {
    ArrayList<String> ids = new ArrayList<String>();
    for (Participant participant : participants) {
      ids.add(participant.getParticipantId());
    }
    return ids;
  }

  public String getParticipantId(String playerId) {
    for (Participant participant : participants) {
      if (participant.playerId.equals(playerId)) {
        return participant.getParticipantId();
      }
    }
    return null;
  }
}
