/*
 * Sign-in outcomes from ApiClientHolder; a failure message is USER_CANCELLED or an error code.
 */
package com.evvivan.u3d.plugins.google.gpgs;

interface SignInListener {
  void onSignInFailed(String message);

  void onSignInSucceeded();

  void onSignOutSucceeded();
}
