/*
 * Shared helpers. They send events to the game, build the |-separated text those events carry, and
 * show one invitation dialog and one wait dialog at a time, held in static fields.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.*;

import com.google.android.gms.games.multiplayer.Participant;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

class PluginUtils {
  // The GameObject that receives the events, set by GamesPlugin.signIn.
  static String receiver = "GamesPlugin";
  /**
   * Key of the dialog last shown; InvitationListener compares it with the ids of removed
   * invitations.
   */
  static String dialogKey = null;
  private static AlertDialog dialog = null;
  private static InvitationDialogListener dialogListener = null;
  private static ProgressDialog waitDialog = null;

  static void sendEvent(String method, String message) {
    UnityPlayer.UnitySendMessage(receiver, method, message);
  }

  static String join(String separator, String... parts) {
    StringBuilder joined = new StringBuilder();
    for(int i = 0; i < parts.length; i++) {
      // A null part appears as "null", and no parts give "".
      joined.append(i > 0 ? separator : "").append(String.valueOf(parts[i]));
    }
    return joined.toString();
  }

  static String escape(String s) {
    // Backslashes are doubled before | is escaped; in the other order, the backslash added before
    // | would be doubled too. For example, a|b\ becomes a\|b\\.
    return s.replace("\\", "\\\\").replace("|", "\\|");
  }

  static String formatParticipants(ArrayList<Participant> participants) {
    String[] parts = new String[participants.size()];
    for(int i = 0; i < parts.length; i++) {
      // Each entry is id:name, and entries are joined with commas, e.g. p_1:Ann,p_2:Bo.
      parts[i] = participants.get(i).getParticipantId() + ":" + participants.get(i).getDisplayName();
    }
    return join(",", parts);
  }

  static boolean isNullOrEmpty(String s) {
    return s == null || s.length() == 0;
  }

  static String getLocalizedString(String key, String fallback) {
    Activity activity = UnityPlayer.currentActivity;
    int id = activity.getResources().getIdentifier(key, "string", activity.getPackageName());
    // getIdentifier returns 0 when the app has no string resource with that name.
    return id != 0 ? activity.getString(id) : fallback;
  }

  static void showWaitDialog(String text) {
    // Dismisses any earlier wait dialog, so at most one is held.
    hideWaitDialog();
    waitDialog = ProgressDialog.show(UnityPlayer.currentActivity, null, text, true);
  }

  static void hideWaitDialog() {
    if(waitDialog != null) {
      waitDialog.dismiss();
      waitDialog = null;
    }
  }

  static void showDialog(String key, int theme, String acceptText, String middleText, String quitText, String title, String message, InvitationDialogListener listener) {
    if(dialog != null && dialog.isShowing()) {
      // The listener of the replaced dialog is told, with its old key, before the new key is
      // stored.
      dialogListener.onNewInvitation(dialogKey);
      closeDialog();
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity, theme).setTitle(title).setMessage(message)
      .setPositiveButton(acceptText, (d, which) -> listener.onAccept(key))
      .setNegativeButton(quitText, (d, which) -> listener.onDecline(key));
    if(middleText != null) {
      // The neutral button has no listener, so it only closes the dialog.
      builder.setNeutralButton(middleText, null);
    }
    dialogKey      = key;
    dialogListener = listener;
    dialog         = builder.show();
  }

  static void closeDialog() {
    if(dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }
}
