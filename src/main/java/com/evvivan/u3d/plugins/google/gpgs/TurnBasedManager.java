/*
 * Holds turn-based multiplayer state: the API client holder, the current match and the
 * invitation-popup setting. Public operations check the client and post a task to the UI thread
 * instead of calling the Games API directly. Those tasks and their callbacks write the match back
 * here and call the report and send methods, each of which emits one event code to Unity through
 * PluginUtils.sendEvent.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

class TurnBasedManager {
  ApiClientHolder   apiClient   = null;
  Activity          activity    = UnityPlayer.currentActivity;
  /**
   * Written by CreateMatchCallback and TakeTurnCallback and read by TakeTurnTask and isMyTurn, so
   * a turn can be taken only after a match has been stored here.
   */
  TurnBasedMatch    match       = null;
  private HashMap<String,Room> rooms = new HashMap<String,Room>();
  /**
   * Built with this manager, so invitation tasks reach showInvitePopup and the report methods
   * through listener.manager.
   */
  private InvitationListener   invitationListener = new InvitationListener(this);
  /**
   * Read by InvitationPopupTask. When it is false, received invitations produce no dialog.
   */
  boolean showInvitePopup = false;
  private int     popupPlacement = 0;
  private boolean notifyOnTurn   = false;
  boolean         ready          = false;

  /**
   * InitializeTask passes its allowAutoMatch as showInvitePopup and its allowInvites as
   * notifyOnTurn.
   */
  public TurnBasedManager(ApiClientHolder apiClient, boolean showInvitePopup, boolean notifyOnTurn, int popupPlacement) {
    this.apiClient       = apiClient;
    this.showInvitePopup = showInvitePopup;
    this.notifyOnTurn    = notifyOnTurn;
    this.popupPlacement  = popupPlacement;
  }

  /**
   * Joins id, creator, timestamp, description, status, variant and participants with "|", escaping
   * the text fields. A null creator becomes an empty field, and a null match yields "".
   */
  private String describeMatch(TurnBasedMatch m) {
    return m == null ? "" : PluginUtils.join("|",
      PluginUtils.escape(String.valueOf(m.getMatchId())),
      m.getCreatorId() != null ? PluginUtils.escape(String.valueOf(m.getCreatorId())) : "",
      String.valueOf(m.getCreationTimestamp()),
      PluginUtils.escape(String.valueOf(m.getDescription())),
      String.valueOf(m.getStatus()),
      String.valueOf(m.getVariant()),
      PluginUtils.formatParticipants(m.getParticipants())
    );
  }

  void refreshMatches() {
    // Does nothing until the holder has an underlying API client.
    if(apiClient != null && apiClient.getApiClient() != null) {
      activity.runOnUiThread(new RefreshMatchesTask(this));
    }
  }

  void runMatchAction(int minOpponents, int maxOpponents, int variant) {
    if(apiClient != null && apiClient.getApiClient() != null) {
      activity.runOnUiThread(new MatchActionTask(this, minOpponents, maxOpponents, variant));
    }
  }

  void handleActivityResult(int requestCode, int resultCode, Intent data) {
    // Posted without a client check. CreateMatchTask then ignores any request code other than
    // player selection.
    activity.runOnUiThread(new CreateMatchTask(this, requestCode, resultCode, data));
  }

  void handleMatchFlag(int minPlayers, int maxPlayers, boolean allowAutoMatch) {
    if(apiClient != null && apiClient.getApiClient() != null) {
      activity.runOnUiThread(new MatchFlagTask(this, minPlayers, maxPlayers, allowAutoMatch));
    }
  }

  void sendCreatedMatchData(String base64EncodedState) {
    PluginUtils.sendEvent("l2", base64EncodedState);
  }

  void reportMatchInfo(String matchId, String title, String number) {
    if(matchId != null) {
      // Three fields joined with "|", giving for example "m1|Title|3". A null match id sends
      // nothing.
      PluginUtils.sendEvent("w1", PluginUtils.join("|", matchId, title, number));
    }
  }

  void takeTurn(String nextId, byte[] data) {
    if(apiClient != null && apiClient.getApiClient() != null) {
      activity.runOnUiThread(new TakeTurnTask(this, nextId, data));
    }
  }

  void loadMatches() {
    // Checks only the holder and not its inner client, unlike the other task starters here.
    if(apiClient != null) {
      activity.runOnUiThread(new LoadMatchesTask(this));
    }
  }

  void reportMatchError(String error) {
    PluginUtils.sendEvent("m2", error);
  }

  void sendMatchData(String base64EncodedState) {
    PluginUtils.sendEvent("n2", base64EncodedState);
  }

  boolean isMyTurn() {
    // Returns false while no match is stored.
    return match == null ? false : (match.getTurnStatus() == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN);
  }

  OnInvitationReceivedListener getInvitationListener() {
    return this.invitationListener; 
  }

  void reportRequestError(String error) {
    PluginUtils.sendEvent("o2", error);
  }

  void notifyTurnTaken() {
    PluginUtils.sendEvent("t2", "");
  }

  void sendInviteResult(String id) {
    // A null id, which comes from an invitation without an inviter, sends no event.
    if(id != null) {
      PluginUtils.sendEvent("v", id);
    }
  }

  void reportDeclined(String senderId) {
    if(senderId != null) {
      PluginUtils.sendEvent("x1", senderId);
    }
  }

  void reportMatchStart(String matchId) {
    if(matchId != null) {
      PluginUtils.sendEvent("a2", matchId); 
    }
  }

  void reportTurnError(String error) {
    PluginUtils.sendEvent("u2", error);
  }
}
