package com.google.android.gms.games;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.leaderboard.*;
import com.google.android.gms.games.multiplayer.turnbased.*;
import com.google.android.gms.games.snapshot.*;

import java.util.List;

/** Stand-in for Play Games results: a status and a value. */
@SuppressWarnings("unchecked")
public class Answer implements TurnBasedMultiplayer.InitiateMatchResult, TurnBasedMultiplayer.UpdateMatchResult,
    TurnBasedMultiplayer.LoadMatchesResult, Snapshots.OpenSnapshotResult, Leaderboards.LoadScoresResult {
  private final Status status;
  private final Object value;

  public Answer(int statusCode, Object value) {
    this.status = new Status(statusCode);
    this.value = value;
  }

  /** The value when the client is connected, else STATUS_CLIENT_RECONNECT_REQUIRED. */
  public static <R extends Result> PendingResult<R> of(GoogleApiClient client, Object value) {
    Status status = Games.status(client);
    return new PendingResult<>((R) new Answer(status.getStatusCode(), status.isSuccess() ? value : null));
  }

  @Override public Status getStatus() { return status; }
  @Override public TurnBasedMatch getMatch() { return (TurnBasedMatch) value; }
  @Override public TurnBasedMultiplayer.LoadMatchesResponse getMatches() { return (TurnBasedMultiplayer.LoadMatchesResponse) value; }
  @Override public Snapshot getSnapshot() { return (Snapshot) value; }
  @Override public String getConflictId() { return getSnapshot().getMetadata().getUniqueName(); }
  @Override public List<LeaderboardScore> getScores() { return (List<LeaderboardScore>) value; }
}
