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
	/** Runs the task and answers what the TwitterManager GameObject got from it. */
	static String reply(Runnable task) {
		UnityPlayer.sent.clear();
		task.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("TwitterManager", UnityPlayer.sent.get(0)[0]);
		return UnityPlayer.sent.get(0)[1] + " " + UnityPlayer.sent.get(0)[2];
	}

	@Test
	public void loginThenTweetAndFollow() throws Exception {
		TwitterApiServer server = TwitterApiServer.start("ann", "secret");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		TwitterManager twitter = TwitterManager.getInstance();
		assertTrue(reply(() -> twitter.call("too early")).startsWith("onCallFailed Authentication credentials are missing"));
		assertEquals("onLoginFailed Could not authenticate you.", reply(() -> twitter.login("ann", "wrong")));
		assertEquals("onLoginSucceeded ", reply(() -> twitter.login("ann", "secret")));
		assertEquals("onCallSucceeded ", reply(() -> twitter.call("Hello | world")));
		assertEquals("[Hello | world]", server.statuses.toString());
		assertEquals("onRequestSucceeded ", reply(() -> twitter.request("bob")));
		assertEquals("[bob]", server.follows.toString());
		assertEquals("onRequestFailed You can't follow yourself.", reply(() -> twitter.request("ann")));
	}
}
