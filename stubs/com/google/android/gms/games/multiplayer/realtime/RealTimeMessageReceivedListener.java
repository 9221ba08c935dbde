package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for Play Games. */
public interface RealTimeMessageReceivedListener {
  void onRealTimeMessageReceived(RealTimeMessage message);
}
