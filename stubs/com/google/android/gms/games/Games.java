package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.*;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.*;

/** Stand-in for Play Games services, in memory; a client not connected gets STATUS_CLIENT_RECONNECT_REQUIRED. */
public final class Games {
  public static final Api<GamesOptions> API = new Api<GamesOptions>();
  public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
  public static final Leaderboards Leaderboards = new Leaderboards();
  public static final Snapshots Snapshots = new Snapshots();
  public static final TurnBasedMultiplayer TurnBasedMultiplayer = new TurnBasedMultiplayer();
  public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();

  public static PendingResult<Status> signOut(GoogleApiClient client) { return new PendingResult<>(status(client)); }
  public static void setGravityForPopups(GoogleApiClient client, int gravity) { }

  public static Status status(GoogleApiClient client) {
    return new Status(client.isConnected() ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED);
  }

  /** The player, then the others; a participant's id is "p_" and its player id, also its name. */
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

    public static Intent getAchievementsIntent(GoogleApiClient client) { return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"); }
    public static void unlock(GoogleApiClient client, String id) { unlocked.add(id); }
    public static void increment(GoogleApiClient client, String id, int numSteps) { steps.merge(id, numSteps, Integer::sum); }
  }

  public static final class Invitations {
    /** Invitations not yet accepted or declined, by id. */
    public static final HashMap<String, Invitation> pending = new HashMap<>();
    private static OnInvitationReceivedListener listener = null;

    public static void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener l) { listener = l; }
    public static Intent getInvitationInboxIntent(GoogleApiClient client) { return new Intent("com.google.android.gms.games.SHOW_INVITATIONS"); }

    /** Another player invites this one. */
    public static void receive(Invitation invitation) {
      pending.put(invitation.getInvitationId(), invitation);
      PendingResult.post(() -> listener.onInvitationReceived(invitation));
    }
  }
}
