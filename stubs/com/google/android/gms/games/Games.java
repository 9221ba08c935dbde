package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.leaderboard.*;
import com.google.android.gms.games.multiplayer.*;
import com.google.android.gms.games.multiplayer.realtime.*;
import com.google.android.gms.games.multiplayer.turnbased.*;
import com.google.android.gms.games.snapshot.*;

import java.util.*;

/** Stand-in for Play Games services, in memory; a client not connected gets status 2. */
public final class Games {
  public static final Api<GamesOptions> API = new Api<GamesOptions>();
  public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
  public static final Leaderboards Leaderboards = new Leaderboards();
  public static final Snapshots Snapshots = new Snapshots();
  public static final TurnBasedMultiplayer TurnBasedMultiplayer = new TurnBasedMultiplayer();
  public static int popupGravity;

  public static PendingResult<Status> signOut(GoogleApiClient client) { return new PendingResult<>(status(client)); }
  public static void setGravityForPopups(GoogleApiClient client, int gravity) { popupGravity = gravity; }

  public static Status status(GoogleApiClient client) {
    return new Status(client.isConnected() ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED);
  }

  /** The player and others, named by player id; a participant id is "p_" and the player id. */
  public static ArrayList<Participant> participants(GoogleApiClient client, List<String> others) {
    ArrayList<Participant> participants = new ArrayList<>();
    participants.add(new Participant("p_" + client.account, client.account));
    for (String id : others) participants.add(new Participant("p_" + id, id));
    return participants;
  }

  public static final class GamesOptions {
    public static GamesOptions builder() { return new GamesOptions(); }
    public GamesOptions setShowConnectingPopup(boolean showConnectingPopup, int gravity) { return this; }
    public GamesOptions build() { return this; }
  }

  public static final class Players {
    public static Player getCurrentPlayer(GoogleApiClient client) { return client.isConnected() ? new Player(client.account) : null; }
    public static String getCurrentPlayerId(GoogleApiClient client) { return client.account; }
  }

  public static final class Achievements {
    public static final HashSet<String> unlocked = new HashSet<>();
    public static final HashMap<String, Integer> steps = new HashMap<>();

    public static Intent getAchievementsIntent(GoogleApiClient client) { return new Intent("gms.games.VIEW_ACHIEVEMENTS"); }
    public static void unlock(GoogleApiClient client, String id) { unlocked.add(id); }
    /**
     * Steps add up without limit here; the library stops an incremental achievement at its total.
     */
    public static void increment(GoogleApiClient client, String id, int numSteps) { steps.merge(id, numSteps, Integer::sum); }
  }

  public static final class Invitations {
    public static final HashMap<String, Invitation> pending = new HashMap<>();
    private static OnInvitationReceivedListener listener = null;

    public static void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener l) { listener = l; }
    public static Intent getInvitationInboxIntent(GoogleApiClient client) { return new Intent("gms.games.SHOW_INVITATIONS"); }

    /**
     * A hook the library lacks; it posts to the last registered listener.
     */
    public static void receive(Invitation invitation) {
      pending.put(invitation.getInvitationId(), invitation);
      PendingResult.post(() -> listener.onInvitationReceived(invitation));
    }
  }

  /** Real-time rooms: a room has the invited and auto-matched players and connects at once. */
  public static final class RealTimeMultiplayer {
    public static final ArrayList<RealTimeMessage> sent = new ArrayList<>();
    private static RoomConfig config = null;
    private static int rooms = 0;

    /**
     * Unlike the library, no matchmaking happens: each requested auto-match slot becomes a player
     * named auto1, auto2 and so on.
     */
    public static void create(GoogleApiClient client, RoomConfig config) {
      ArrayList<String> others = new ArrayList<>(config.invitedPlayerIds);
      int autoMatched = config.autoMatchCriteria == null ? 0 : config.autoMatchCriteria.getInt("min_automatch_players");
      for (int i = 1; i <= autoMatched; i++) others.add("auto" + i);
      enter(client, config, others, false);
    }

    public static void join(GoogleApiClient client, RoomConfig config) {
      Invitation invitation = Invitations.pending.remove(config.invitationId);
      enter(client, config, invitation == null ? null : List.of(invitation.getInviter().getDisplayName()), true);
    }

    private static void enter(GoogleApiClient client, RoomConfig config, List<String> others, boolean joined) {
      // A disconnected client gives 2, and an invitation that is not pending gives 6004. The room
      // connects in the same posted task, without waiting for peers as the library does.
      int status = !client.isConnected() ? GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED
          : others == null ? GamesStatusCodes.STATUS_MULTIPLAYER_ERROR_INVALID_OPERATION : GamesStatusCodes.STATUS_OK;
      Room room = status == GamesStatusCodes.STATUS_OK ? new Room("room-" + ++rooms, config.variant, participants(client, others)) : null;
      RealTimeMultiplayer.config = config;
      PendingResult.post(() -> {
        if (joined) config.updateListener.onJoinedRoom(status, room);
        else config.updateListener.onRoomCreated(status, room);
        if (room != null) config.updateListener.onRoomConnected(status, room);
      });
    }

    public static void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
      PendingResult.post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId));
    }

    public static Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
      return new Intent("gms.games.SELECT_OPPONENTS_REAL_TIME");
    }

    /**
     * Messages are only recorded, never delivered; the recipient id fills the sender slot, and the
     * token is the list size.
     */
    public static int sendReliableMessage(GoogleApiClient client, Object sentCallback, byte[] messageData, String roomId, String recipientParticipantId) {
      sent.add(new RealTimeMessage(recipientParticipantId, messageData, true));
      return sent.size();
    }

    public static int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId, String recipientParticipantId) {
      sent.add(new RealTimeMessage(recipientParticipantId, messageData, false));
      return 0;
    }

    /**
     * Another hook the library lacks; it delivers to the last entered room's listener.
     */
    public static void receive(RealTimeMessage message) {
      PendingResult.post(() -> config.messageListener.onRealTimeMessageReceived(message));
    }
  }

  /** Results: a status and a value. */
  @SuppressWarnings("unchecked")
  public static class Answer implements TurnBasedMultiplayer.InitiateMatchResult, TurnBasedMultiplayer.UpdateMatchResult,
      TurnBasedMultiplayer.LoadMatchesResult, Snapshots.OpenSnapshotResult, Leaderboards.LoadScoresResult {
    private final Status status;
    private final Object value;

    public Answer(int statusCode, Object value) {
      this.status = new Status(statusCode);
      this.value = value;
    }

    public static <R extends Result> PendingResult<R> of(GoogleApiClient client, Object value) {
      Status status = status(client);
      return new PendingResult<>((R) new Answer(status.getStatusCode(), status.isSuccess() ? value : null));
    }

    @Override public Status getStatus() { return status; }
    @Override public TurnBasedMatch getMatch() { return (TurnBasedMatch) value; }
    @Override public TurnBasedMultiplayer.LoadMatchesResponse getMatches() { return (TurnBasedMultiplayer.LoadMatchesResponse) value; }
    @Override public Snapshot getSnapshot() { return (Snapshot) value; }
    /**
     * Here the conflict id is the snapshot's unique name.
     */
    @Override public String getConflictId() { return getSnapshot().getMetadata().getUniqueName(); }
    @Override public List<LeaderboardScore> getScores() { return (List<LeaderboardScore>) value; }
  }
}
