package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

/** Stand-in for what a real-time room is created or joined with. */
public class RoomConfig {
  final RoomUpdateListener updateListener;
  RealTimeMessageReceivedListener messageListener = null;
  Bundle autoMatchCriteria = null;
  int variant = -1;
  final ArrayList<String> invitedPlayerIds = new ArrayList<String>();
  String invitationId = null;

  private RoomConfig(RoomUpdateListener updateListener) {
    this.updateListener = updateListener;
  }

  public static Builder builder(RoomUpdateListener listener) {
    return new Builder(listener);
  }

  public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
    Bundle criteria = new Bundle();
    criteria.putInt("min_automatch_players", minAutoMatchPlayers);
    criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
    criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
    return criteria;
  }

  public static final class Builder {
    private final RoomConfig config;

    private Builder(RoomUpdateListener listener) {
      config = new RoomConfig(listener);
    }

    public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
      config.messageListener = listener;
      return this;
    }

    public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
      config.autoMatchCriteria = autoMatchCriteria;
      return this;
    }

    public Builder setVariant(int variant) {
      config.variant = variant;
      return this;
    }

    public Builder addPlayersToInvite(ArrayList<String> playerIds) {
      config.invitedPlayerIds.addAll(playerIds);
      return this;
    }

    public Builder setInvitationIdToAccept(String invitationId) {
      config.invitationId = invitationId;
      return this;
    }

    public RoomConfig build() {
      return config;
    }
  }
}
