package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Intent;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.*;
import com.google.android.gms.games.multiplayer.Invitation;

import java.util.*;

/** Stand-in for turn-based matches: a new one is on its creator's turn; a turn stores the data and passes on. */
public class TurnBasedMultiplayer {
  public interface InitiateMatchResult extends Result {
    TurnBasedMatch getMatch();
  }

  public interface UpdateMatchResult extends Result {
    TurnBasedMatch getMatch();
  }

  public interface LoadMatchesResult extends Result {
    LoadMatchesResponse getMatches();
  }

  public static final class LoadMatchesResponse {
    private final List<TurnBasedMatch> myTurnMatches = new ArrayList<>();

    public List<TurnBasedMatch> getMyTurnMatches() { return myTurnMatches; }
  }

  public final HashMap<String, TurnBasedMatch> matches = new HashMap<>();

  public PendingResult<InitiateMatchResult> createMatch(GoogleApiClient client, TurnBasedMatchConfig config) {
    return start(client, config.invitedPlayerIds, config.variant);
  }

  public PendingResult<InitiateMatchResult> acceptInvitation(GoogleApiClient client, String invitationId) {
    Invitation invitation = Games.Invitations.pending.remove(invitationId);
    if (invitation == null) {
      return new PendingResult<>(new Games.Answer(GamesStatusCodes.STATUS_MULTIPLAYER_ERROR_INVALID_OPERATION, null));
    }
    return start(client, List.of(invitation.getInviter().getDisplayName()), -1);
  }

  private PendingResult<InitiateMatchResult> start(GoogleApiClient client, List<String> others, int variant) {
    TurnBasedMatch match = null;
    if (client.isConnected()) {
      match = new TurnBasedMatch(matches.size() + 1, variant, Games.participants(client, others));
      matches.put(match.getMatchId(), match);
    }
    return Games.Answer.of(client, match);
  }

  public void declineInvitation(GoogleApiClient client, String invitationId) { Games.Invitations.pending.remove(invitationId); }

  /**
   * pendingParticipantId is ignored and the turn always becomes their turn, unlike Play Games,
   * which passes the turn to that participant.
   */
  public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient client, String matchId, byte[] matchData, String pendingParticipantId) {
    TurnBasedMatch match = matches.get(matchId);
    if (client.isConnected()) {
      match.data = matchData;
      match.turnStatus = TurnBasedMatch.MATCH_TURN_STATUS_THEIR_TURN;
    }
    return Games.Answer.of(client, match);
  }

  /**
   * The requested turn statuses are ignored and only my-turn matches are listed, unlike Play
   * Games, which loads the statuses asked for.
   */
  public PendingResult<LoadMatchesResult> loadMatchesByStatus(GoogleApiClient client, int[] matchTurnStatuses) {
    LoadMatchesResponse response = new LoadMatchesResponse();
    for (TurnBasedMatch match : matches.values()) {
      if (match.turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN) response.myTurnMatches.add(match);
    }
    return Games.Answer.of(client, response);
  }

  public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
    return new Intent("gms.games.SELECT_OPPONENTS_TURN_BASED");
  }

  public Intent getInboxIntent(GoogleApiClient client) { return new Intent("gms.games.SHOW_MULTIPLAYER_INBOX"); }
}
