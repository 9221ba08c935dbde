/*
 * Starts sign-in on the plugin's client when run; does nothing while plugin.client is null.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class StartSignInTask implements Runnable {
  final GamesPlugin plugin;

  StartSignInTask(GamesPlugin plugin) {
    this.plugin = plugin;
  }

  @Override
  public void run() {
    if(plugin.client != null) {
      plugin.client.signIn();
    }
  }
}
