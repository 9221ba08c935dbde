/*
 * A lazily created single instance forwards Twitter results to the Unity object named
 * TwitterManager. The callback name becomes the method, and the message is the error text, or an
 * empty string on success.
 */
package com.evvivan.u3d.plugins.twitter;

import com.unity3d.player.UnityPlayer;

class TwitterCallbackHub {
	private static TwitterCallbackHub instance = null;

	static TwitterCallbackHub getInstance() {
		if (instance == null) {
			instance = new TwitterCallbackHub();
		}
		return instance;
	}

	private void send(String method, String message) {
		UnityPlayer.UnitySendMessage("TwitterManager", method, message);
	}

	void onLoginSucceeded() {
		send("onLoginSucceeded", "");
	}

	void onLoginFailed(String error) {
		send("onLoginFailed", error);
	}

	void onCallSucceeded() {
		send("onCallSucceeded", "");
	}

	void onCallFailed(String error) {
		send("onCallFailed", error);
	}

	void onRequestSucceeded() {
		send("onRequestSucceeded", "");
	}

	void onRequestFailed(String error) {
		send("onRequestFailed", error);
	}
}
