/*
 * Sends a Twitter request built from parameters on a background thread through the plugin, then
 * reports the outcome through the callback hub's request handlers.
 */
package com.evvivan.u3d.plugins.twitter;

import android.os.AsyncTask;

class TwitterRequestTask extends AsyncTask<TwitterParams, Void, String> {
	final TwitterManager plugin;
	TwitterRequestTask(TwitterManager plugin) {
		this.plugin=plugin;
	}
	
	@Override
	protected String doInBackground(TwitterParams... data) {
		// Only the first parameter set is used; any extra ones passed to execute are ignored.
		return plugin.twitterRequest(data[0]);
	} 
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result!=null) {
			if (result.equalsIgnoreCase("true")) {
				TwitterCallbackHub.getInstance().onRequestSucceeded();
			} else {
				TwitterCallbackHub.getInstance().onRequestFailed(result);
			}
		} else {
			//unknown error
			TwitterCallbackHub.getInstance().onRequestFailed("Unknown error");
		}
	}
}
