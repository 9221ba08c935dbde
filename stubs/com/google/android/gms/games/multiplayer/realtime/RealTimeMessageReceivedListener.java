package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for the listener of messages that reach a room's player. */
public interface RealTimeMessageReceivedListener {
  void onRealTimeMessageReceived(RealTimeMessage message);
}
