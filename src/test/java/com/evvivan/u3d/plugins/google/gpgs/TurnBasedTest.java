package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TurnBasedTest extends PluginTest {
  static Invitation invitation(String id) {
    return new Invitation(id, new Participant("p_bob", "bob"), new Game("Chess"));
  }

  @Test
  public void runTurnActionCreatesTheChosenMatch() {
    signIn();
    plugin.runTurnAction(1, 3, true);
    idle();
    assertEquals(19776, nextRequestCode());
    result(19776, Activity.RESULT_CANCELED, null);
    assertEquals("USER_CANCELLED", last("m2"));
    ArrayList<String> players = new ArrayList<String>();
    players.add("bob");
    result(19776, Activity.RESULT_OK, new Intent().putStringArrayListExtra("players", players));
    assertEquals("", last("l2"));
    assertEquals("p_ann:ann,p_bob:bob", PluginUtils.formatParticipants(plugin.turnManager.match.getParticipants()));
    assertTrue(plugin.isMyTurn());
  }

  @Test
  public void takeTurnPassesTheTurn() {
    signIn();
    plugin.takeTurn("p_bob", new byte[] {1});
    idle();
    assertEquals("MATCH_INACTIVE", last("u2"));
    plugin.runMatchAction(1, 1, 2);
    idle();
    assertEquals(2, plugin.turnManager.match.getVariant());
    plugin.takeTurn("", new byte[] {1});
    idle();
    assertEquals("INVALID_NEXT_PARTICIPANT", last("u2"));
    plugin.takeTurn("p_bob", new byte[0]);
    idle();
    assertEquals("INVALID_TURN_DATA", last("u2"));
    plugin.takeTurn("p_bob", new byte[] {1});
    idle();
    assertEquals("", last("t2"));
    assertFalse(plugin.isMyTurn());
    plugin.takeTurn("p_bob", new byte[] {2});
    idle();
    assertEquals("NOT_MY_TURN", last("u2"));
  }

  @Test
  public void loadMatchesOpensTheChosenMatchOrInvitation() {
    signIn();
    plugin.runMatchAction(1, 1, 1);
    idle();
    plugin.takeTurn("p_auto", new byte[] {5});
    idle();
    plugin.loadMatches();
    idle();
    assertEquals(19777, nextRequestCode());
    result(19777, Activity.RESULT_OK, new Intent().putExtra(Multiplayer.EXTRA_TURN_BASED_MATCH, plugin.turnManager.match));
    assertEquals(plugin.turnManager.match.getMatchId(), last("a2"));
    assertEquals("BQ==", last("n2"));

    Games.Invitations.pending.put("inv1", invitation("inv1"));
    result(19777, Activity.RESULT_OK, new Intent().putExtra(Multiplayer.EXTRA_INVITATION, invitation("inv1")));
    assertEquals("", last("n2"));
    result(19777, Activity.RESULT_OK, new Intent().putExtra(Multiplayer.EXTRA_INVITATION, invitation("inv1")));
    assertEquals("GAMES_STATUS_CODE_6004", last("o2"));
  }

  @Test
  public void signInReportsTheMatchesOnMyTurn() {
    signIn();
    plugin.runMatchAction(1, 1, 1);
    idle();
    UnityPlayer.sent.clear();
    plugin.connectClient();
    idle();
    String match = plugin.turnManager.match.getMatchId();
    assertTrue(UnityPlayer.sent.stream().anyMatch(m -> m[1].equals("w1") && m[2].startsWith(match + "|")));
  }

  @Test
  public void anInvitationAsksThePlayer() {
    signIn();
    Games.Invitations.receive(invitation("inv2"));
    idle();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("bob wants to invite you to play Chess.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("p_bob", last("v"));

    Games.Invitations.receive(invitation("inv3"));
    Games.Invitations.receive(invitation("inv4"));
    idle();
    assertEquals("p_bob", last("x1"));
    assertFalse(Games.Invitations.pending.containsKey("inv3"));
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(Games.Invitations.pending.containsKey("inv4"));
  }
}
