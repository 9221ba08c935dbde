package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for a room message listener. */
public interface RealTimeMessageReceivedListener {
  void onRealTimeMessageReceived(RealTimeMessage message);
}
