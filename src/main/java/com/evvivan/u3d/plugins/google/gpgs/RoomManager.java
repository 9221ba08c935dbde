/*
 * Runs real-time rooms: it creates one by auto-match or from the opponent-selection screen, joins
 * one from the invitation inbox, and sends and receives frames between participants. The room is
 * stored only when onRoomConnected succeeds, so any send before that, or after refresh, does
 * nothing. A separate key-value map holds room values set by the game. It sends the game e2 on
 * connect, f2 on leaving, g2 on any status other than OK, and h2 for each received message.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import com.google.android.gms.games.*;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.realtime.*;

import java.nio.charset.StandardCharsets;
import java.util.*;

// Every message is one frame: the header's UTF-8 bytes, a 0 byte, then the payload.
class RoomManager implements RoomUpdateListener, RealTimeMessageReceivedListener {
  ApiClientHolder apiClient = null;
  Room            room      = null;
  private final HashMap<String,String> values = new HashMap<>();
  private int popupMode = 0;

  RoomManager(ApiClientHolder apiClient, boolean allowAutoMatch, boolean allowInvites, int popupMode) {
    this.apiClient = apiClient;
    this.popupMode = popupMode;
  }

  void startRoomMatch(int minOpponents, int maxOpponents, int variant) {
    Games.RealTimeMultiplayer.create(apiClient.getApiClient(), RoomConfig.builder(this).setMessageReceivedListener(this)
      .setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(minOpponents, maxOpponents, 0L)).setVariant(variant).build());
  }

  void handleRoomResult(int minPlayers, int maxPlayers, boolean allowAutoMatch) {
    // The selection screen returns under request code 19774, handled in onActivityResult.
    apiClient.activity.startActivityForResult(Games.RealTimeMultiplayer.getSelectOpponentsIntent(apiClient.getApiClient(), minPlayers, maxPlayers, allowAutoMatch), 19774);
  }

  void showRooms() {
    // The invitation inbox returns under request code 19775, handled in onActivityResult.
    apiClient.activity.startActivityForResult(Games.Invitations.getInvitationInboxIntent(apiClient.getApiClient()), 19775);
  }

  void onActivityResult(int requestCode, int resultCode, Intent data) {
    // This runs for every activity result, so cancelled or empty results return here and other
    // request codes match neither branch.
    if(resultCode != Activity.RESULT_OK || data == null) {
      return;
    }
    if(requestCode == 19774) {
      int minAutoMatch = data.getIntExtra("min_automatch_players", 0);
      // Auto-match criteria are added only when the screen asked for at least one auto-matched
      // player.
      Games.RealTimeMultiplayer.create(apiClient.getApiClient(), RoomConfig.builder(this).setMessageReceivedListener(this)
        .addPlayersToInvite(data.getStringArrayListExtra("players"))
        .setAutoMatchCriteria(0 < minAutoMatch ? RoomConfig.createAutoMatchCriteria(minAutoMatch, data.getIntExtra("max_automatch_players", 0), 0L) : null)
        .build());
    } else if(requestCode == 19775) {
      Invitation invitation = data.getParcelableExtra("invitation");
      Games.RealTimeMultiplayer.join(apiClient.getApiClient(), RoomConfig.builder(this).setMessageReceivedListener(this)
        .setInvitationIdToAccept(invitation.getInvitationId()).build());
    }
  }

  void refresh() {
    if(room != null) {
      // Leaving is asynchronous; onLeftRoom then sends f2.
      Games.RealTimeMultiplayer.leave(apiClient.getApiClient(), this, room.getRoomId());
      room = null;
    }
    // Room values are cleared even when there is no room.
    values.clear();
  }

  void onSignInSucceeded() {
    // Mode 1 centres popups, mode 2 puts them at the bottom, and any other value puts them at the
    // top.
    Games.setGravityForPopups(apiClient.getApiClient(), popupMode == 1 ? Gravity.CENTER : popupMode == 2 ? Gravity.BOTTOM : Gravity.TOP);
  }

  void setRoomValue(String valuesPair) {
    int split = valuesPair.indexOf('=');
    // A pair with no = is ignored, and only the first = splits, so b=x=y stores b as x=y.
    if(split >= 0) {
      values.put(valuesPair.substring(0, split), valuesPair.substring(split + 1));
    }
  }

  void setRoomData(String data) {
    // Replaces all values: a=1|b=2 leaves exactly a and b.
    values.clear();
    for(String pair : data.split("\\|")) {
      setRoomValue(pair);
    }
  }

  String getRoomValue(String key) {
    String value = values.get(key);
    // Missing keys read as "".
    return value != null ? value : "";
  }

  String getMatchValue(String key) {
    // With no room, and for unknown keys, the result is "".
    if(room == null) return "";
    switch(key) {
      case "id":           return room.getRoomId();
      case "creator":      return room.getCreatorId() != null ? room.getCreatorId() : "";
      case "description":  return String.valueOf(room.getDescription());
      case "status":       return String.valueOf(room.getStatus());
      case "variant":      return String.valueOf(room.getVariant());
      case "participants": return PluginUtils.formatParticipants(room.getParticipants());
      default:             return "";
    }
  }

  static byte[] frame(String header, byte[] payload) {
    byte[] head  = header.getBytes(StandardCharsets.UTF_8);
    // copyOf pads with zeros, so the separator byte is already 0. Header "7" with payload {1,2}
    // gives {'7',0,1,2}, and a null payload gives just the header and the 0.
    byte[] frame = Arrays.copyOf(head, head.length + 1 + (payload != null ? payload.length : 0));
    if(payload != null) System.arraycopy(payload, 0, frame, head.length + 1, payload.length);
    return frame;
  }

  // To those participants, or to all the others when recipients is null.
  void send(List<String> recipients, byte[] frame, boolean reliable) {
    if(room == null) return;
    if(recipients == null) {
      // Null recipients become every participant except the local player.
      recipients = room.getParticipantIds();
      recipients.remove(room.getParticipantId(Games.Players.getCurrentPlayerId(apiClient.getApiClient())));
    }
    for(String id : recipients) {
      // Reliable sends pass a null callback, so no delivery report arrives.
      if(reliable) {
        Games.RealTimeMultiplayer.sendReliableMessage(apiClient.getApiClient(), null, frame, room.getRoomId(), id);
      } else {
        Games.RealTimeMultiplayer.sendUnreliableMessage(apiClient.getApiClient(), frame, room.getRoomId(), id);
      }
    }
  }

  void sendRoomMessage(String plainText) {
    // The empty header makes the frame start with the 0 byte.
    send(null, frame("", plainText.getBytes(StandardCharsets.UTF_8)), true);
  }

  void sendRoomData(String format, byte[] buffer) {
    send(null, frame(format, buffer), false);
  }

  void sendReliableRoomData(String format, byte[] buffer) {
    send(null, frame(format, buffer), true);
  }

  void sendRoomDataTo(String destId, String format, byte[] buffer) {
    send(Arrays.asList(destId), frame(format, buffer), false);
  }

  void sendRoomDataToAll(String format, String[] participantIds, byte[] buffer) {
    send(Arrays.asList(participantIds), frame(format, buffer), false);
  }

  @Override
  public void onRealTimeMessageReceived(RealTimeMessage message) {
    byte[] data = message.getMessageData();
    int end = 0;
    while(end < data.length && data[end] != 0) end++;
    byte[] payload = Arrays.copyOfRange(data, Math.min(end + 1, data.length), data.length);
    // h2 carries sender|header|payload, with sender and header escaped and the payload in Base64;
    // the frame {'7',0,1,2} from p_1 gives p_1|7|AQI=.
    PluginUtils.sendEvent("h2", PluginUtils.join("|", PluginUtils.escape(message.getSenderParticipantId()),
      PluginUtils.escape(new String(data, 0, end, StandardCharsets.UTF_8)), Base64Encoder.encode(payload)));
  }

  @Override
  public void onRoomCreated(int statusCode, Room room) {
    // Creating or joining a room only reports failures; the room itself is kept once it connects.
    reportStatus(statusCode);
  }

  @Override
  public void onJoinedRoom(int statusCode, Room room) {
    reportStatus(statusCode);
  }

  @Override
  public void onLeftRoom(int statusCode, String roomId) {
    PluginUtils.sendEvent("f2", roomId);
  }

  @Override
  public void onRoomConnected(int statusCode, Room room) {
    if(statusCode == GamesStatusCodes.STATUS_OK) {
      this.room = room;
      PluginUtils.sendEvent("e2", room.getRoomId());
    }
    // On success this sends only e2, since reportStatus is silent for OK.
    reportStatus(statusCode);
  }

  private void reportStatus(int statusCode) {
    if(statusCode != GamesStatusCodes.STATUS_OK) PluginUtils.sendEvent("g2", "GAMES_STATUS_CODE_" + statusCode);
  }
}
