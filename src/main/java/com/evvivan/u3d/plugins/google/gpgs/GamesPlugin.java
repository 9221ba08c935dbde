/*
 * Lazily created singleton that the Unity side calls into. The constructor checks manifest
 * meta-data, the INTERNET permission and Play Services availability, and any failure marks the
 * plugin unavailable and reports a platform error. signIn posts an InitializeTask that builds the
 * API client holder and the feature managers; until it runs, those fields stay null and each
 * facade method does nothing. Sign-in callbacks arrive through SignInListener and fan out to
 * player loading and the managers, and results return to Unity as short event codes through
 * PluginUtils.sendEvent.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.unity3d.player.UnityPlayer;

public class GamesPlugin implements SignInListener {
  /**
   * Set on the first getInstance call and not cleared here. InitializeTask reads it directly to
   * register the sign-in listener.
   */
  static GamesPlugin instance = null;
  /**
   * Captured once at construction from Unity's current activity. Every later runOnUiThread post
   * and icon load uses this activity.
   */
  Activity           activity = UnityPlayer.currentActivity;
  /**
   * Cleared by any failed constructor check. signIn then returns at once, so none of the managers
   * are created.
   */
  private boolean   available = true;
  private boolean showPopup   = false;

  ApiClientHolder     client    = null;
  LeaderboardManager  leaderboards=null;
  AchievementManager  achievements=null;
  RoomManager         roomManager =null;
  TurnBasedManager    turnManager = null;
  RealtimeManager     realtimeManager = null;
  SessionManager      sessionManager = null;
  SavedGameManager    savedGames = null;

  private GamesPlugin() {
    // The checks run in order and stop at the first failure, so at most one platform error is
    // reported: meta-data first, then the permission, then the runtime availability check.
    if(!ManifestChecker.checkMetaData("com.google.android.gms.version", true, "GPGS won't work")) {
      available = false;
      reportPlatformError("MISSING_PLATFORM_CONFIG");
    } else if(!ManifestChecker.checkPermission("android.permission.INTERNET", true, "GPGS won't work")) {
      available = false;
      reportPlatformError("MISSING_PLATFORM_CONFIG");
    } else {
      int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
      if(resultCode != ConnectionResult.SUCCESS) {
        available = false;
        reportPlatformError("GOOGLE_PLAY_SERVICES_UNAVAILABLE");
        // The Play Services result code also goes to ErrorNotifyTask on the UI thread, after the
        // "c2" event has been sent.
        activity.runOnUiThread(new ErrorNotifyTask(this, resultCode));
      }
    }
  }

  public static GamesPlugin getInstance() {
    // Not synchronized. The first call runs the constructor, which may send events and post UI
    // work.
    if(instance == null) {
      instance = new GamesPlugin();
    }
    return instance;
  }

  void loadCurrentPlayer() {
    // Event "a" is sent before the player lookup, so it goes out even when there is no client or
    // no current player.
    PluginUtils.sendEvent("a", "");
    if(client != null && client.getApiClient() != null) {
      Player player = Games.Players.getCurrentPlayer(client.getApiClient());
      if(player != null) {
        loadPlayerIcon(player);
      }
    }
    // Each refresh is skipped while InitializeTask has not yet created that manager.
    if(leaderboards != null)  leaderboards.refresh();
    if(achievements != null)  achievements.refresh();
    if(roomManager  != null)  roomManager.refresh();
    if(savedGames   != null)  savedGames.refresh();
  }

  void loadPlayerIcon(Player player) {
    if(player != null) {
      // The icon loads asynchronously, and PlayerIconLoadTask receives the image when ImageManager
      // finishes.
      ImageManager.create(activity).loadImage(new PlayerIconLoadTask(this, player), player.getIconImageUri());
    }
  }

  void reportSignInFailure(String error) {
    PluginUtils.sendEvent("b", error);
  }

  /**
   * Does nothing when the constructor found a problem. Otherwise it records the Unity object that
   * receives events and builds the client and managers on the UI thread. popupMode picks the
   * connecting-popup gravity: 1 is center, 2 is bottom, and any other value is top.
   */
  public void signIn(String godObject, int popupMode, boolean allowInvites, boolean allowAutoMatch, boolean showPopup) {
    if(available) {
      PluginUtils.receiver = godObject;
      this.showPopup = showPopup;
      // The argument order differs from this method's parameters, because InitializeTask takes
      // allowAutoMatch before allowInvites.
      activity.runOnUiThread(new InitializeTask(this, popupMode, allowAutoMatch, allowInvites));
    }
  }

  public void startSignIn() {
    activity.runOnUiThread(new StartSignInTask(this));
  }

  public void signOut() {
    activity.runOnUiThread(new SignOutTask(this));
  }

  void reportSignOut() {
    PluginUtils.sendEvent("c", "");
  }

  void reportPlatformError(String error) {
    PluginUtils.sendEvent("c2", error);
  }

  void onInitialized() {
    PluginUtils.sendEvent("b2", "");
  }

  public void onStop() {
  }

  @Override
  public void onSignInFailed(String message) {
    reportSignInFailure(message);
  }

  @Override
  public void onSignInSucceeded() {
    // Player loading runs first, so event "a" and the manager refreshes come before the session
    // and room sign-in handlers.
    loadCurrentPlayer();
    if(sessionManager != null) sessionManager.onSignInSucceeded();
    if(roomManager != null)    roomManager.onSignInSucceeded();
  }

  public void handleIntentResult(int requestCode, int resultCode, Intent data) {
    // Activity results are not handled inline. They are wrapped in ActivityResultTask and posted
    // to the UI thread.
    activity.runOnUiThread(new ActivityResultTask(this, requestCode, resultCode, data));
  }

  public void onCleanup() {
    if(savedGames != null) {
      savedGames.releasePending();
    }
  }

  @Override
  public void onSignOutSucceeded() {
    reportSignOut();
  }

  public boolean isConnected() {
    // Returns false until signIn's InitializeTask has created the client.
    return this.client != null ? this.client.isConnected() : false;
  }

  public void submitScoreFlag(String leaderboardId, boolean rank) {
    if(leaderboards != null) {
      leaderboards.submitScoreFlag(leaderboardId, rank);
    }
  }

  public void submitScore(String leaderboardId, long score) {
    if(leaderboards != null) {
      leaderboards.submitScore(leaderboardId, score);
    }
  }
  
  public void submitScoreRange(String leaderboardId, int length, int rank) {
    if(leaderboards != null) {
      leaderboards.submitScoreRange(leaderboardId, length, rank);
    }
  }

  public void submitScoreDetail(String leaderboardId, int length, int rank, int span, boolean showLocal) {
    if(leaderboards != null) {
      leaderboards.submitScoreDetail(leaderboardId, length, rank, span, showLocal);
    }
  }

  public void showLeaderboard(String leaderboardId) {
    if(leaderboards != null) {
      leaderboards.showLeaderboard(leaderboardId);
    }
  }

  public void showLeaderboards() {
    if(leaderboards != null) {
      leaderboards.showLeaderboards();
    }
  }

  public void showAchievements() {
    if(achievements != null) {
      achievements.showAchievements();
    }
  }

  public void showSavedGames() {
    if(savedGames != null) {
      savedGames.showSavedGamesUi();
    }
  }

  public void showMessage(String message) {
    activity.runOnUiThread(new ShowMessageTask(this, message));
  }

  public void setAchievementsVisible(boolean visible) {
    if(achievements != null) {
      achievements.setAchievementsVisible(visible);
    }
  }

  public void unlockAchievement(String achievementId) {
    if(achievements != null) {
      achievements.unlockAchievement(achievementId);
    }
  }

  public void incrementAchievement(String achievementId, int stepTaken) {
    if(achievements != null) {
      achievements.incrementAchievement(achievementId, stepTaken);
    }
  }

  public void startRoomMatch(int minOpponents, int maxOpponents, int variant) {
    if(roomManager != null) {
      roomManager.startRoomMatch(minOpponents, maxOpponents, variant);
    }
  }

  public void setRoomData(String data) {
    if(roomManager != null) {
      roomManager.setRoomData(data);
    }
  }

  public void setRoomValue(String valuesPair) {
    if(roomManager != null) {
      roomManager.setRoomValue(valuesPair);
    }
  }

  /**
   * Forwards to TurnBasedManager.handleMatchFlag, which posts a MatchFlagTask only once the client
   * holder has an API client.
   */
  public void runTurnAction(int minPlayers, int maxPlayers, boolean allowAutoMatch) {
    if(this.turnManager != null) {
      this.turnManager.handleMatchFlag(minPlayers, maxPlayers, allowAutoMatch);
    }
  }

  public void runMatchAction(int minOpponents, int maxOpponents, int variant) {
    if(this.turnManager != null) {
      this.turnManager.runMatchAction(minOpponents, maxOpponents, variant);
    }
  }

  public void takeTurn(String nextParticipantId, byte[] data) {
    if(this.turnManager != null) {
      this.turnManager.takeTurn(nextParticipantId, data);
    }
  }

  public void loadMatches() {
    if(this.turnManager != null) {
      this.turnManager.loadMatches();
    }
  }

  public boolean isMyTurn() {
    // Reads the match currently stored on TurnBasedManager. It is false before signIn and while no
    // match is stored.
    return this.turnManager != null ? this.turnManager.isMyTurn() : false;
  }

  public void showRooms() {
    if(roomManager != null) {
      roomManager.showRooms();
    }
  }

  public void handleRoomResult(int minPlayers, int maxPlayers, boolean allowAutoMatch) {
    if(roomManager != null) {
      roomManager.handleRoomResult(minPlayers, maxPlayers, allowAutoMatch);
    }
  }

  public String getRoomValue(String key) {
    // Returns an empty string rather than null before the room manager exists.
    return roomManager != null ? roomManager.getRoomValue(key) : "";
  }
  
  public String getMatchValue(String key) {
    return roomManager != null ? roomManager.getMatchValue(key) : "";
  }

  public void sendRoomMessage(String plainText) {
    if(roomManager != null) {
      roomManager.sendRoomMessage(plainText);
    }
  }

  public void sendRoomDataTo(String destId, String format, byte[] buffer) {
    if(roomManager != null) {
      roomManager.sendRoomDataTo(destId, format, buffer);
    }
  }

  public void sendRoomData(String format, byte[] buffer) {
    if(roomManager != null) {
      roomManager.sendRoomData(format, buffer);
    }
  }

  public void sendReliableRoomData(String format, byte[] buffer) {
    if(roomManager != null) {
      roomManager.sendReliableRoomData(format, buffer);
    }
  }

  public void sendRoomDataToAll(String format, String[] participantIds, byte[] buffer) {
    if(roomManager != null) {
      roomManager.sendRoomDataToAll(format, participantIds, buffer);
    }
  }

  public void connectClient() {
    if(client != null) {
      // Connects with the activity captured at construction.
      client.connect(activity);
    }
  }

  public void disconnectClient() {
    if(client != null) {
      client.disconnect();
    }
  }
  
  public void sendRealtimeCode(int code) {
    if(realtimeManager != null) {
      realtimeManager.sendRealtimeCode(code);
    }
  }
  
  public void sendRealtimeData(int code, byte[] buffer, boolean reliable) {
    if(realtimeManager != null) {
      realtimeManager.sendRealtimeData(code, buffer, reliable);
    }
  }
  
  public void sendRealtimeMessage(int code, String id, byte[] buffer) {
    if(realtimeManager != null) {
      realtimeManager.sendRealtimeMessage(code, id, buffer);
    }
  }
  
  public void saveSnapshot(byte[] image, byte[] data, String description) {
    if(savedGames != null) {
      // queueSave takes data before image, the reverse of this method's parameter order.
      savedGames.queueSave(data, image, description);
    }
  }
}
