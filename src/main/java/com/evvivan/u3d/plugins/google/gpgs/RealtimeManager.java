package com.evvivan.u3d.plugins.google.gpgs;

/**
 * Sends game codes through the room of the plug-in's RoomManager, each as a frame whose header is
 * the code.
 */
class RealtimeManager {
  final ApiClientHolder client;

  RealtimeManager(ApiClientHolder client) {
    this.client = client;
  }

  private RoomManager rooms() {
    return GamesPlugin.instance.roomManager;
  }

  void sendRealtimeCode(int code) {
    rooms().sendReliableToOthers(RoomManager.frame(String.valueOf(code), null));
  }

  void sendRealtimeData(int code, byte[] buffer, boolean reliable) {
    byte[] frame = RoomManager.frame(String.valueOf(code), buffer);
    if(reliable) {
      rooms().sendReliableToOthers(frame);
    } else {
      rooms().sendUnreliableToOthers(frame);
    }
  }

  void sendRealtimeMessage(int code, String id, byte[] buffer) {
    rooms().sendReliableTo(id, RoomManager.frame(String.valueOf(code), buffer));
  }
}
