package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.*;
import com.google.android.gms.games.multiplayer.Invitation;

import java.util.*;

/**
 * Stand-in for Play Games real-time rooms: a room holds the invited players and one player for
 * each auto-match slot and connects at once; the messages sent are kept in sent.
 */
public class RealTimeMultiplayer {
  public interface ReliableMessageSentCallback {
    void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
  }

  public final ArrayList<RealTimeMessage> sent = new ArrayList<RealTimeMessage>();
  private Room room = null;
  private RoomConfig config = null;
  private int rooms = 0;

  public void create(GoogleApiClient client, RoomConfig config) {
    ArrayList<String> others = new ArrayList<String>(config.invitedPlayerIds);
    int autoMatched = config.autoMatchCriteria == null ? 0 : config.autoMatchCriteria.getInt("min_automatch_players");
    for (int i = 1; i <= autoMatched; i++) others.add("auto" + i);
    enter(client, config, others, false);
  }

  public void join(GoogleApiClient client, RoomConfig config) {
    Invitation invitation = Games.Invitations.pending.remove(config.invitationId);
    enter(client, config, invitation == null ? null : List.of(invitation.getInviter().getDisplayName()), true);
  }

  private void enter(GoogleApiClient client, RoomConfig config, List<String> others, boolean joined) {
    int status = !client.isConnected() ? GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED
        : others == null ? GamesStatusCodes.STATUS_MULTIPLAYER_ERROR_INVALID_OPERATION : GamesStatusCodes.STATUS_OK;
    Room entered = status == GamesStatusCodes.STATUS_OK ? new Room("room-" + (++rooms), config.variant, Games.participants(client, others)) : null;
    if (entered != null) {
      room = entered;
      this.config = config;
    }
    PendingResult.post(() -> {
      if (joined) config.updateListener.onJoinedRoom(status, entered);
      else config.updateListener.onRoomCreated(status, entered);
      if (entered != null) config.updateListener.onRoomConnected(status, entered);
    });
  }

  public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
    room = null;
    PendingResult.post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId));
  }

  public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
    return new Intent("com.google.android.gms.games.SELECT_OPPONENTS_REAL_TIME");
  }

  public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData, String roomId, String recipientParticipantId) {
    sent.add(new RealTimeMessage(recipientParticipantId, messageData, true));
    return sent.size();
  }

  public int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId, String recipientParticipantId) {
    sent.add(new RealTimeMessage(recipientParticipantId, messageData, false));
    return GamesStatusCodes.STATUS_OK;
  }

  public int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId, List<String> recipientParticipantIds) {
    for (String recipient : recipientParticipantIds) sendUnreliableMessage(client, messageData, roomId, recipient);
    return GamesStatusCodes.STATUS_OK;
  }

  public int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId) {
    List<String> others = room.getParticipantIds();
    others.remove(room.getParticipantId(client.account));
    return sendUnreliableMessage(client, messageData, roomId, others);
  }

  /** Another participant of the room sends this player a message. */
  public void receive(RealTimeMessage message) {
    PendingResult.post(() -> config.messageListener.onRealTimeMessageReceived(message));
  }
}
