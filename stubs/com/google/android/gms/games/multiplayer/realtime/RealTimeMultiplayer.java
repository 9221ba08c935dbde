package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Games real-time rooms: a created room holds the invited players and one
 * player for each auto-match slot and connects at once; messages sent are kept in sent.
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
    ArrayList<Participant> players = new ArrayList<Participant>();
    for (String playerId : config.invitedPlayerIds) {
      players.add(new Participant("p_" + playerId, playerId, playerId));
    }
    int autoMatched = config.autoMatchCriteria == null ? 0 : config.autoMatchCriteria.getInt("min_automatch_players");
    for (int i = 1; i <= autoMatched; i++) {
      players.add(new Participant("p_auto" + i, "Player " + i, "auto" + i));
    }
    enter(client, config, players, false);
  }

  public void join(GoogleApiClient client, RoomConfig config) {
    Invitation invitation = Games.Invitations.pending.remove(config.invitationId);
    ArrayList<Participant> players = new ArrayList<Participant>();
    if (invitation != null) {
      players.add(invitation.getInviter());
    }
    enter(client, config, invitation == null ? null : players, true);
  }

  private void enter(GoogleApiClient client, final RoomConfig config, ArrayList<Participant> others, final boolean joined) {
    final int status = !client.isConnected() ? GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED
        : others == null ? GamesStatusCodes.STATUS_MULTIPLAYER_ERROR_INVALID_OPERATION : GamesStatusCodes.STATUS_OK;
    if (status == GamesStatusCodes.STATUS_OK) {
      others.add(0, Games.me(client));
      room = new Room("room-" + (++rooms), config.variant, others);
      this.config = config;
    }
    final Room entered = status == GamesStatusCodes.STATUS_OK ? room : null;
    PendingResult.post(() -> {
      if (joined) {
        config.updateListener.onJoinedRoom(status, entered);
      } else {
        config.updateListener.onRoomCreated(status, entered);
      }
      if (entered != null) {
        config.updateListener.onRoomConnected(status, entered);
      }
    });
  }

  public void leave(GoogleApiClient client, final RoomUpdateListener listener, final String roomId) {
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
    for (String recipient : recipientParticipantIds) {
      sendUnreliableMessage(client, messageData, roomId, recipient);
    }
    return GamesStatusCodes.STATUS_OK;
  }

  public int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId) {
    String me = room.getParticipantId(client.account);
    for (String recipient : room.getParticipantIds()) {
      if (!recipient.equals(me)) {
        sendUnreliableMessage(client, messageData, roomId, recipient);
      }
    }
    return GamesStatusCodes.STATUS_OK;
  }

  /** Another participant of the room sends this player a message. */
  public void receive(final RealTimeMessage message) {
    PendingResult.post(() -> config.messageListener.onRealTimeMessageReceived(message));
  }
}
