/*
 * Creates a turn-based match by auto-matching. The config asks for minOpponents to maxOpponents
 * opponents in the given variant, CreateMatchCallback receives the result, and a wait dialog is
 * shown meanwhile.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;

class MatchActionTask implements Runnable {
  final TurnBasedManager manager;
  private final int      minOpponents;
  private final int      maxOpponents;
  private final int      variant;

  MatchActionTask(TurnBasedManager manager, int minOpponents, int maxOpponents, int variant) {
    this.manager      = manager;
    this.minOpponents = minOpponents;
    this.maxOpponents = maxOpponents;
    this.variant      = variant;
  }

  @Override
  public void run() {
    TurnBasedMatchConfig config = TurnBasedMatchConfig.builder()
      .setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(minOpponents, maxOpponents, 0L)).setVariant(variant).build();
    Games.TurnBasedMultiplayer.createMatch(manager.apiClient.getApiClient(), config).setResultCallback(new CreateMatchCallback(manager));
    // The text is the app's string resource of that name when one exists, else the English
    // fallback.
    PluginUtils.showWaitDialog(PluginUtils.getLocalizedString("com.evvivan.googlegpgs.createtbmwait", "Please wait while creating a turn-based match..."));
  }
}
