/*
 * Callbacks from PluginUtils.showDialog, each given the key of the dialog concerned.
 */
package com.evvivan.u3d.plugins.google.gpgs;

interface InvitationDialogListener {
  void onAccept(String key);

  void onDecline(String key);

  void onNewInvitation(String key);
}
