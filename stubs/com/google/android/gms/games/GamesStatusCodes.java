package com.google.android.gms.games;

/** Stand-in for Play Games. */
public final class GamesStatusCodes {
  public static final int STATUS_OK = 0, STATUS_CLIENT_RECONNECT_REQUIRED = 2,
      STATUS_SNAPSHOT_CONFLICT = 4004, STATUS_MULTIPLAYER_ERROR_INVALID_OPERATION = 6004;
}
