package com.evvivan.u3d.plugins.google.gpgs;

/**
 * Sends game codes through the room of the plug-in's RoomManager, as frames headed by the code.
 */
class RealtimeManager {
  final ApiClientHolder client;

  RealtimeManager(ApiClientHolder client) {
    this.client = client;
  }

  void sendRealtimeCode(int code) {
    GamesPlugin.instance.roomManager.sendReliableToOthers(RoomManager.frame(String.valueOf(code), null));
  }

  void sendRealtimeData(int code, byte[] buffer, boolean reliable) {
    byte[] frame = RoomManager.frame(String.valueOf(code), buffer);
    if(reliable) {
      GamesPlugin.instance.roomManager.sendReliableToOthers(frame);
    } else {
      GamesPlugin.instance.roomManager.sendUnreliableToOthers(frame);
    }
  }

  void sendRealtimeMessage(int code, String id, byte[] buffer) {
    GamesPlugin.instance.roomManager.sendReliableTo(id, RoomManager.frame(String.valueOf(code), buffer));
  }
}
