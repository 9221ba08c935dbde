package com.evvivan.u3d.plugins.twitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.twitter.api.TwitterApiServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TwitterManagerTest {
	static String reply(Runnable call) {
		UnityPlayer.sent.clear();
		call.run();
		shadowOf(Looper.getMainLooper()).idle();
		return String.join(" ", UnityPlayer.sent.get(0));
	}

	@Test
	public void loginThenTweetAndFollow() throws Exception {
		TwitterApiServer server = TwitterApiServer.start("ann", "secret");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		TwitterManager twitter = TwitterManager.getInstance();
		assertTrue(reply(() -> twitter.call("early")).startsWith("TwitterManager onCallFailed Authentication credentials are missing"));
		assertEquals("TwitterManager onLoginFailed Could not authenticate you.", reply(() -> twitter.login("ann", "wrong")));
		assertEquals("TwitterManager onLoginSucceeded ", reply(() -> twitter.login("ann", "secret")));
		assertEquals("TwitterManager onCallSucceeded ", reply(() -> twitter.call("Hello world")));
		assertEquals("TwitterManager onRequestSucceeded ", reply(() -> twitter.request("bob")));
		assertEquals("TwitterManager onRequestFailed You can't follow yourself.", reply(() -> twitter.request("ann")));
		assertEquals("[Hello world] [bob]", server.statuses + " " + server.follows);
	}
}
