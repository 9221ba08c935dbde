/*
 * Owns the single GoogleApiClient and turns its connection callbacks into SignInListener calls.
 * Set the games options and the listener before the first signIn: the client is built once, on
 * first connect, with those options, and every outcome goes to the listener. When a failed
 * connection has a resolution, the resolution activity starts under request code 19770. Its result
 * comes back through onActivityResult, which reconnects on success and reports USER_CANCELLED
 * otherwise.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

class ApiClientHolder implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
  final Activity activity;
  private GoogleApiClient    apiClient    = null;
  private Games.GamesOptions gamesOptions = null;
  private SignInListener     listener     = null;

  ApiClientHolder(Activity activity) {
    this.activity = activity;
  }

  void setGamesOptions(Games.GamesOptions gamesOptions) {
    this.gamesOptions = gamesOptions;
  }

  void setSignInListener(SignInListener listener) {
    this.listener = listener;
  }

  GoogleApiClient getApiClient() {
    return apiClient;
  }

  boolean isConnected() {
    return apiClient != null && apiClient.isConnected();
  }

  boolean isSignedIn() {
    return isConnected();
  }

  void connect(Activity activity) {
    // Built on first use and then kept, so a later setGamesOptions or a different activity
    // argument has no effect.
    if(apiClient == null) {
      apiClient = new GoogleApiClient.Builder(activity, this, this).addApi(Games.API, gamesOptions).addScope(Games.SCOPE_GAMES).build();
    }
    apiClient.connect();
  }

  void disconnect() {
    if(apiClient != null) {
      apiClient.disconnect();
    }
  }

  void signIn() {
    connect(activity);
  }

  void signOut() {
    if(isConnected()) {
      Games.signOut(apiClient);
    }
    disconnect();
    // The listener hears of sign-out whether or not the client was connected.
    listener.onSignOutSucceeded();
  }

  void onActivityResult(int requestCode, int resultCode) {
    if(requestCode == 19770 && resultCode == Activity.RESULT_OK) {
      connect(activity);
    } else if(requestCode == 19770) {
      listener.onSignInFailed("USER_CANCELLED");
    }
  }

  @Override
  public void onConnected(Bundle connectionHint) {
    listener.onSignInSucceeded();
  }

  @Override
  public void onConnectionSuspended(int cause) {
    // Reconnects at once after a suspension.
    apiClient.connect();
  }

  @Override
  public void onConnectionFailed(ConnectionResult result) {
    try {
      if(result.hasResolution()) {
        result.startResolutionForResult(activity, 19770);
        return;
      }
    } catch(IntentSender.SendIntentException e) {
      e.printStackTrace();
    }
    // Reached when no resolution exists or starting it threw; the numeric error code is passed on
    // as its decimal string.
    listener.onSignInFailed(String.valueOf(result.getErrorCode()));
  }
}
