package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;

/** Stand-in for what a turn-based match is created with. */
public class TurnBasedMatchConfig {
  final ArrayList<String> invitedPlayerIds = new ArrayList<String>();
  Bundle autoMatchCriteria = null;
  int variant = -1;

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private final TurnBasedMatchConfig config = new TurnBasedMatchConfig();

    public Builder addInvitedPlayers(ArrayList<String> playerIds) {
      config.invitedPlayerIds.addAll(playerIds);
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

    public TurnBasedMatchConfig build() {
      return config;
    }
  }
}
