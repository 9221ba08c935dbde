/*
 * Signs the plugin's client out when run; does nothing while plugin.client is null.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class SignOutTask implements Runnable {
  final GamesPlugin plugin;

  SignOutTask(GamesPlugin plugin) {
    this.plugin = plugin;
  }

  @Override
  public void run() {
    if(plugin.client != null) {
      plugin.client.signOut();
    }
  }
}
