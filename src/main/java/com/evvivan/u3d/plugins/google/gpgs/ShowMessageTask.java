/*
 * Shows the given message as a short toast over the plugin's activity.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.widget.Toast;

class ShowMessageTask implements Runnable {
  final GamesPlugin plugin;
  private final String message;

  ShowMessageTask(GamesPlugin plugin, String message) {
    this.plugin  = plugin;
    this.message = message;
  }

  @Override
  public void run() {
    Toast.makeText(plugin.activity, message, Toast.LENGTH_SHORT).show();
  }
}
