/*
 * Performs a Twitter call on a background thread through the plugin, then reports the returned
 * string to the shared callback hub.
 */
package com.evvivan.u3d.plugins.twitter;

import android.os.AsyncTask;

class TwitterCallTask extends AsyncTask<TwitterRequest, Void, String> {
	final TwitterManager plugin;
	TwitterCallTask(TwitterManager plugin) {
		this.plugin=plugin;
	}
	
	@Override
	protected String doInBackground(TwitterRequest... data) {
		return plugin.twitterCall(data[0]);
	} 
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result!=null) {
			// Matched case-insensitively, so "TRUE" also succeeds; any other non-null string is
			// passed on as the failure message.
			if (result.equalsIgnoreCase("true")) {
				TwitterCallbackHub.getInstance().onCallSucceeded();
			} else {
				TwitterCallbackHub.getInstance().onCallFailed(result);
			}
		} else {
			//unknown error
			TwitterCallbackHub.getInstance().onCallFailed("Unknown error");
		}
	}
}
