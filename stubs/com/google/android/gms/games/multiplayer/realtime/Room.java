package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/** Stand-in for Play Games. */
public class Room {
  private final String roomId;
  private final int variant;
  private final ArrayList<Participant> participants;

  public Room(String roomId, int variant, ArrayList<Participant> participants) {
    this.roomId = roomId;
    this.variant = variant;
    this.participants = participants;
  }

  public String getRoomId() { return roomId; }
  public String getCreatorId() { return participants.get(0).getParticipantId(); }
  public String getDescription() { return "Room of " + participants.size() + " players"; }
  /**
   * Returns 3 whatever the room's state, unlike Play Games, where the status follows the room's
   * progress.
   */
  public int getStatus() { return 3; }
  public int getVariant() { return variant; }
  public ArrayList<Participant> getParticipants() { return participants; }
  public String getParticipantId(String playerId) { return "p_" + playerId; }

  public ArrayList<String> getParticipantIds() {
    ArrayList<String> ids = new ArrayList<>();
    for (Participant participant : participants) ids.add(participant.getParticipantId());
    return ids;
  }
}
