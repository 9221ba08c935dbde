/*
 * With several Google accounts, connect picks the first; with none, it always fails with
 * SIGN_IN_REQUIRED.
 */
package com.google.android.gms.common.api;

import android.accounts.*;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/** Stand-in for Play services' client: it signs in with the device's Google account. */
public class GoogleApiClient {
  public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);
    void onConnectionSuspended(int cause);
  }

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  public static final class Builder extends GoogleApiClient {
    public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
      super(context, callbacks, listener);
    }

    /**
     * addApi and addScope ignore their arguments, and build returns this same object.
     */
    public <O> Builder addApi(Api<O> api, O options) { return this; }
    public Builder addScope(Scope scope) { return this; }
    public GoogleApiClient build() { return this; }
  }

  private final Context context;
  private final ConnectionCallbacks callbacks;
  private final OnConnectionFailedListener listener;
  /** The signed-in account, null while not connected. */
  public String account = null;

  private GoogleApiClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
    this.context = context;
    this.callbacks = callbacks;
    this.listener = listener;
  }

  public void connect() {
    PendingResult.post(() -> {
      Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
      if (accounts.length > 0) {
        account = accounts[0].name;
        callbacks.onConnected(null);
      } else {
        listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
      }
    });
  }

  public void disconnect() { account = null; }
  public boolean isConnected() { return account != null; }
}
