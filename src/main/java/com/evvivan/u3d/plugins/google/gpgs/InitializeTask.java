/*
 * Runs on the UI thread to create the API client holder and each feature manager. It applies the
 * chosen connecting-popup position to the Games options, registers the plugin singleton as sign-in
 * listener, and then reports initialization. An exception during setup is reported as a platform
 * error with its message, and managers already assigned stay in place.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.view.Gravity;

import com.google.android.gms.games.Games;

class InitializeTask implements Runnable  {
  final GamesPlugin    plugin;
  private final int     popupMode;
  private final boolean allowAutoMatch;
  private final boolean allowInvites;

  InitializeTask(GamesPlugin plugin, int popupMode, boolean allowAutoMatch, boolean allowInvites) {
    this.plugin       = plugin;
    this.popupMode    = popupMode;
    this.allowAutoMatch= allowAutoMatch;
    this.allowInvites = allowInvites;
  }

  @Override
  public void run() {
    // Created outside the try, so each signIn call replaces the client holder even if the setup
    // below throws.
    plugin.client = new ApiClientHolder(plugin.activity);
    try {
      int popupGravity = Gravity.TOP;
      // popupMode 1 gives CENTER and 2 gives BOTTOM. A popupMode of 0, or any other value, keeps
      // TOP.
      switch (popupMode) {
        case 1: popupGravity = Gravity.CENTER ; break;
        case 2: popupGravity = Gravity.BOTTOM ; break;
      }
      Games.GamesOptions gameOptions = Games.GamesOptions.builder().setShowConnectingPopup(true, popupGravity).build();
      plugin.client.setGamesOptions(gameOptions);
      plugin.client.setSignInListener(GamesPlugin.instance);
      plugin.leaderboards = new LeaderboardManager(plugin.client);
      plugin.achievements = new AchievementManager(plugin.client);
      plugin.roomManager  = new RoomManager(plugin.client, allowAutoMatch, allowInvites, popupMode);
      plugin.turnManager  = new TurnBasedManager(plugin.client, allowAutoMatch, allowInvites, popupMode);
      plugin.realtimeManager  = new RealtimeManager(plugin.client);
      // Built after the room and turn managers because it receives both of them.
      plugin.sessionManager = new SessionManager(plugin.client, plugin.roomManager, plugin.turnManager);
      plugin.savedGames = new SavedGameManager(plugin.client);
      // Reached only if every manager was constructed without throwing.
      plugin.onInitialized();
    } catch(Exception e) {
      plugin.reportPlatformError(e.getMessage());
      e.printStackTrace();
    }
  }
}
