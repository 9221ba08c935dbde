package com.evvivan.u3d.plugins.google.gpgs;

/**
 * The user's choice in a dialog of PluginUtils.showDialog, with the dialog's key.
 */
interface InvitationDialogListener {
  void onAccept(String key);

  void onDecline(String key);

  void onNewInvitation(String key);
}
