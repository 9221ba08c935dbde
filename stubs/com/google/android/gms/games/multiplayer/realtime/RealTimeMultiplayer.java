package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.*;
import com.google.android.gms.games.multiplayer.Invitation;

import java.util.*;

/** Stand-in for real-time rooms: a room has the invited and auto-matched players and connects at once. */
public class RealTimeMultiplayer {
  public interface ReliableMessageSentCallback {
    void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
  }

  public final ArrayList<RealTimeMessage> sent = new ArrayList<>();
  private RoomConfig config = null;
  private int rooms = 0;

  public void create(GoogleApiClient client, RoomConfig config) {
    ArrayList<String> others = new ArrayList<>(config.invitedPlayerIds);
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
    Room room = status == GamesStatusCodes.STATUS_OK ? new Room("room-" + ++rooms, config.variant, Games.participants(client, others)) : null;
    this.config = config;
    PendingResult.post(() -> {
      if (joined) config.updateListener.onJoinedRoom(status, room);
      else config.updateListener.onRoomCreated(status, room);
      if (room != null) config.updateListener.onRoomConnected(status, room);
    });
  }

  public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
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
    return 0;
  }

  /** Another participant of the room sends this player a message. */
  public void receive(RealTimeMessage message) {
    PendingResult.post(() -> config.messageListener.onRealTimeMessageReceived(message));
  }
}
