package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.data.ParcelableData;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/** Stand-in for Play Games. */
public class TurnBasedMatch extends ParcelableData {
  public static final int MATCH_STATUS_ACTIVE = 1, MATCH_TURN_STATUS_MY_TURN = 1, MATCH_TURN_STATUS_THEIR_TURN = 2;

  private final int matchNumber;
  private final long creationTimestamp = System.currentTimeMillis();
  private final int variant;
  private final ArrayList<Participant> participants;
  int turnStatus = MATCH_TURN_STATUS_MY_TURN;
  byte[] data = null;

  public TurnBasedMatch(int matchNumber, int variant, ArrayList<Participant> participants) {
    this.matchNumber = matchNumber;
    this.variant = variant;
    this.participants = participants;
  }

  public String getMatchId() { return "match-" + matchNumber; }
  public int getMatchNumber() { return matchNumber; }
  public String getCreatorId() { return participants.get(0).getParticipantId(); }
  public long getCreationTimestamp() { return creationTimestamp; }
  public String getDescription() { return "Match " + matchNumber; }
  /**
   * Always reports the match as active, unlike Play Games, where a finished or cancelled match
   * reports its own status.
   */
  public int getStatus() { return MATCH_STATUS_ACTIVE; }
  public int getTurnStatus() { return turnStatus; }
  public int getVariant() { return variant; }
  public ArrayList<Participant> getParticipants() { return participants; }
  public byte[] getData() { return data; }
}
