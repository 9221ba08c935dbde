/*
 * A lazily created single entry point for Unity's Twitter calls. login, call and request wrap
 * their arguments for a task's execute, while twitterLogin, twitterCall and twitterRequest do the
 * twitter4j work on one shared client. Each of those three returns "true" or an error text from
 * answer. Login swaps in a fresh client before fetching the token, so later tweets and follows use
 * whatever the latest login left.
 */
package com.evvivan.u3d.plugins.twitter;

import java.util.concurrent.Callable;

import twitter4j.*;

public class TwitterManager {
	private static TwitterManager instance = null;
	private Twitter twitter = new TwitterFactory().getInstance();

	public static TwitterManager getInstance() {
		if (instance == null) {
			instance = new TwitterManager();
		}
		return instance;
	}

	public void login(String user, String password) {
		new TwitterLoginTask(this).execute(user, password);
	}

	public void call(String status) {
		TwitterRequest request = new TwitterRequest();
		request.status = status;
		new TwitterCallTask(this).execute(request);
	}

	public void request(String screenName) {
		TwitterParams params = new TwitterParams();
		params.screenName = screenName;
		new TwitterRequestTask(this).execute(params);
	}

	String twitterLogin(String user, String password) {
		twitter = new TwitterFactory().getInstance();
		return answer(() -> twitter.getOAuthAccessToken(user, password));
	}

	String twitterCall(TwitterRequest request) {
		return answer(() -> twitter.updateStatus(request.status));
	}

	String twitterRequest(TwitterParams params) {
		return answer(() -> twitter.createFriendship(params.screenName));
	}

	// "true", or the server's own message, which twitter4j may keep in the cause of its exception.
	private static String answer(Callable<?> call) {
		try {
			call.call();
			return "true";
		} catch (Exception e) {
			// Walks the cause chain from the outer exception inward and takes the first
			// TwitterException that has an error message; otherwise it returns the outer
			// exception's message, which may be null.
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof TwitterException && ((TwitterException) t).getErrorMessage() != null) {
					return ((TwitterException) t).getErrorMessage();
				}
			}
			return e.getMessage();
		}
	}
}
