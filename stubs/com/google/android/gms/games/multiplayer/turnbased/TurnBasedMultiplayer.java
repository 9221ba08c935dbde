package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Answer;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for Play Games turn-based matches: a new match is active and on the creator's turn;
 * taking a turn stores the data and passes the turn.
 */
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
    private final List<TurnBasedMatch> myTurnMatches;

    LoadMatchesResponse(List<TurnBasedMatch> myTurnMatches) {
      this.myTurnMatches = myTurnMatches;
    }

    public List<TurnBasedMatch> getMyTurnMatches() {
      return myTurnMatches;
    }
  }

  public final HashMap<String, TurnBasedMatch> matches = new HashMap<String, TurnBasedMatch>();

  public PendingResult<InitiateMatchResult> createMatch(GoogleApiClient client, TurnBasedMatchConfig config) {
    ArrayList<Participant> players = new ArrayList<Participant>();
    for (String playerId : config.invitedPlayerIds) {
      players.add(new Participant("p_" + playerId, playerId, playerId));
    }
    return start(client, players, config.variant);
  }

  public PendingResult<InitiateMatchResult> acceptInvitation(GoogleApiClient client, String invitationId) {
    Invitation invitation = Games.Invitations.pending.remove(invitationId);
    if (invitation == null) {
      return new PendingResult<InitiateMatchResult>(new Answer(new Status(GamesStatusCodes.STATUS_MULTIPLAYER_ERROR_INVALID_OPERATION), null));
    }
    ArrayList<Participant> players = new ArrayList<Participant>();
    players.add(invitation.getInviter());
    return start(client, players, -1);
  }

  private PendingResult<InitiateMatchResult> start(GoogleApiClient client, ArrayList<Participant> others, int variant) {
    TurnBasedMatch match = null;
    if (client.isConnected()) {
      others.add(0, Games.me(client));
      match = new TurnBasedMatch(matches.size() + 1, variant, others);
      matches.put(match.getMatchId(), match);
    }
    return Answer.of(client, match);
  }

  public void declineInvitation(GoogleApiClient client, String invitationId) {
    Games.Invitations.pending.remove(invitationId);
  }

  public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient client, String matchId, byte[] matchData, String pendingParticipantId) {
    TurnBasedMatch match = matches.get(matchId);
    if (client.isConnected()) {
      match.data = matchData;
      match.turnStatus = TurnBasedMatch.MATCH_TURN_STATUS_THEIR_TURN;
    }
    return Answer.of(client, match);
  }

  public PendingResult<LoadMatchesResult> loadMatchesByStatus(GoogleApiClient client, int[] matchTurnStatuses) {
    List<TurnBasedMatch> myTurn = new ArrayList<TurnBasedMatch>();
    for (TurnBasedMatch match : matches.values()) {
      if (match.turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN) {
        myTurn.add(match);
      }
    }
    return Answer.of(client, new LoadMatchesResponse(myTurn));
  }

  public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
    return new Intent("com.google.android.gms.games.SELECT_OPPONENTS_TURN_BASED");
  }

  public Intent getInboxIntent(GoogleApiClient client) {
    return new Intent("com.google.android.gms.games.SHOW_MULTIPLAYER_INBOX");
  }
}
