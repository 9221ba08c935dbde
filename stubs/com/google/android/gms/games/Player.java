package com.google.android.gms.games;

import android.net.Uri;

/** Stand-in for Play Games. */
public class Player {
  private final String account;

  public Player(String account) { this.account = account; }
  public String getDisplayName() { return account; }
  public Uri getIconImageUri() { return Uri.parse("icon:" + account); }
}
