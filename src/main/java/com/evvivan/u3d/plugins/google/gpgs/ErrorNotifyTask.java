/*
 * Shows the Play services error dialog for the stored result code over the plugin's activity, with
 * request code 0.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.GooglePlayServicesUtil;

class ErrorNotifyTask implements Runnable {
  final GamesPlugin plugin;
  private final int resultCode;

  ErrorNotifyTask(GamesPlugin plugin, int resultCode) {
    this.plugin     = plugin;
    this.resultCode = resultCode;
  }

  @Override
  public void run() {
    GooglePlayServicesUtil.getErrorDialog(resultCode, plugin.activity, 0).show();
  }
}
