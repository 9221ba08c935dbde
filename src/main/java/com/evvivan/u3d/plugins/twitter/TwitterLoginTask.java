/*
 * Logs in to Twitter on a background thread, passing the first two strings to the plugin, then
 * reports the outcome to the shared callback hub.
 */
package com.evvivan.u3d.plugins.twitter;

import android.os.AsyncTask;

class TwitterLoginTask extends AsyncTask<String, Void, String> {
	final TwitterManager plugin;
	TwitterLoginTask(TwitterManager plugin) {
		this.plugin=plugin;
	}
	
	@Override
	protected String doInBackground(String... data) {
		return plugin.twitterLogin(data[0],data[1]);
	} 
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result!=null) {
			// Only a case-insensitive "true" means success; any other text is forwarded as the
			// error.
			if (result.equalsIgnoreCase("true")) {
				TwitterCallbackHub.getInstance().onLoginSucceeded();
			} else {
				TwitterCallbackHub.getInstance().onLoginFailed(result);
			}
		} else {
			//unknown error
			TwitterCallbackHub.getInstance().onLoginFailed("Unknown error");
		}
	}
}
