/*
 * Sends real-time messages framed with the decimal code as header: code 42 with bytes {7} gives
 * the frame '4','2',0,7. The sends go through the plugin's room manager, and a null recipient list
 * means all other participants.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import java.util.Arrays;

class RealtimeManager {
  final ApiClientHolder client;

  RealtimeManager(ApiClientHolder client) {
    this.client = client;
  }

  void sendRealtimeCode(int code) {
    // A header-only frame with no payload, sent reliably.
    GamesPlugin.instance.roomManager.send(null, RoomManager.frame(String.valueOf(code), null), true);
  }

  void sendRealtimeData(int code, byte[] buffer, boolean reliable) {
    GamesPlugin.instance.roomManager.send(null, RoomManager.frame(String.valueOf(code), buffer), reliable);
  }

  void sendRealtimeMessage(int code, String id, byte[] buffer) {
    GamesPlugin.instance.roomManager.send(Arrays.asList(id), RoomManager.frame(String.valueOf(code), buffer), true);
  }
}
