package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RoomsTest extends PluginTest {
  /** The frames sent since the room was entered, as recipient:reliable:header/payload. */
  static List<String> sent(int from) {
    List<String> frames = new ArrayList<String>();
    for (RealTimeMessage m : Games.RealTimeMultiplayer.sent.subList(from, Games.RealTimeMultiplayer.sent.size())) {
      frames.add(m.getSenderParticipantId() + ":" + m.isReliable() + ":" + new String(m.getMessageData()).replace('\0', '/'));
    }
    return frames;
  }

  @Test
  public void startRoomMatchConnectsARoom() {
    signIn();
    plugin.startRoomMatch(2, 2, 3);
    idle();
    assertEquals(plugin.getMatchValue("id"), last("e2"));
    assertEquals("p_ann", plugin.getMatchValue("creator"));
    assertEquals("3", plugin.getMatchValue("variant"));
    assertEquals("p_ann:ann,p_auto1:auto1,p_auto2:auto2", plugin.getMatchValue("participants"));
    plugin.connectClient();
    idle();
    assertEquals(last("e2"), last("f2"));
    assertEquals("", plugin.getMatchValue("id"));
    plugin.disconnectClient();
    plugin.startRoomMatch(1, 1, 1);
    idle();
    assertEquals("GAMES_STATUS_CODE_2", last("g2"));
  }

  @Test
  public void roomScreensCreateOrJoinTheChosenRoom() {
    signIn();
    plugin.handleRoomResult(1, 2, true);
    assertEquals(19774, nextRequestCode());
    ArrayList<String> players = new ArrayList<String>();
    players.add("cy");
    result(19774, Activity.RESULT_OK, new Intent().putStringArrayListExtra("players", players).putExtra("min_automatch_players", 1));
    assertEquals("p_ann:ann,p_cy:cy,p_auto1:auto1", plugin.getMatchValue("participants"));
    plugin.showRooms();
    assertEquals(19775, nextRequestCode());
    Invitation invitation = new Invitation("inv", new Participant("p_bob", "bob"), new Game("Chess"));
    Games.Invitations.pending.put("inv", invitation);
    result(19775, Activity.RESULT_OK, new Intent().putExtra(Multiplayer.EXTRA_INVITATION, invitation));
    assertEquals("p_ann:ann,p_bob:bob", plugin.getMatchValue("participants"));
  }

  @Test
  public void roomValues() {
    signIn();
    plugin.setRoomData("a=1|b=x=y");
    assertEquals("x=y", plugin.getRoomValue("b"));
    plugin.setRoomValue("a=2");
    assertEquals("2", plugin.getRoomValue("a"));
    plugin.setRoomData("c=3");
    assertEquals("", plugin.getRoomValue("a"));
  }

  @Test
  public void messagesAreFramesToTheRightParticipants() {
    signIn();
    plugin.startRoomMatch(2, 2, 1);
    idle();
    int from = Games.RealTimeMultiplayer.sent.size();
    plugin.sendRoomMessage("hi");
    plugin.sendRoomData("f", new byte[] {'d'});
    plugin.sendReliableRoomData("g", new byte[] {'e'});
    plugin.sendRoomDataTo("p_auto2", "h", new byte[] {'i'});
    plugin.sendRoomDataToAll("j", new String[] {"p_auto1"}, new byte[] {'k'});
    plugin.sendRealtimeCode(7);
    plugin.sendRealtimeData(8, new byte[] {'l'}, false);
    plugin.sendRealtimeMessage(9, "p_auto1", new byte[] {'m'});
    assertEquals(List.of("p_auto1:true:/hi", "p_auto2:true:/hi", "p_auto1:false:f/d", "p_auto2:false:f/d",
        "p_auto1:true:g/e", "p_auto2:true:g/e", "p_auto2:false:h/i", "p_auto1:false:j/k", "p_auto1:true:7/",
        "p_auto2:true:7/", "p_auto1:false:8/l", "p_auto2:false:8/l", "p_auto1:true:9/m"), sent(from));

    Games.RealTimeMultiplayer.receive(new RealTimeMessage("p_auto1", RoomManager.frame("x|y", new byte[] {1, 2}), true));
    idle();
    assertEquals("p_auto1|x\\|y|AQI=", last("h2"));
  }
}
