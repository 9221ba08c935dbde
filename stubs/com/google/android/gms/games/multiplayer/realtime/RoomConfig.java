package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

/** Stand-in for Play Games. */
public class RoomConfig {
  public final RoomUpdateListener updateListener;
  public RealTimeMessageReceivedListener messageListener = null;
  public Bundle autoMatchCriteria = null;
  public int variant = -1;
  public final ArrayList<String> invitedPlayerIds = new ArrayList<>();
  public String invitationId = null;

  private RoomConfig(RoomUpdateListener updateListener) { this.updateListener = updateListener; }
  public static RoomConfig builder(RoomUpdateListener listener) { return new RoomConfig(listener); }

  /**
   * Only the minimum is stored; the maximum and the exclusive bit mask are ignored, unlike Play
   * Games, which keeps all three.
   */
  public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
    Bundle criteria = new Bundle();
    criteria.putInt("min_automatch_players", minAutoMatchPlayers);
    return criteria;
  }

  public RoomConfig setMessageReceivedListener(RealTimeMessageReceivedListener l) { messageListener = l; return this; }
  public RoomConfig setAutoMatchCriteria(Bundle criteria) { autoMatchCriteria = criteria; return this; }
  public RoomConfig setVariant(int value) { variant = value; return this; }
  public RoomConfig addPlayersToInvite(ArrayList<String> playerIds) { invitedPlayerIds.addAll(playerIds); return this; }
  public RoomConfig setInvitationIdToAccept(String id) { invitationId = id; return this; }
  public RoomConfig build() { return this; }
}
