/*
 * Opens the saved-games picker with a localized title, allowing new saves and deletions and
 * showing all snapshots, under request code 19773, which ActivityResultRunnable handles.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshots;

class ShowSavedGamesRunnable implements Runnable {

    final SavedGameManager manager;

    ShowSavedGamesRunnable(SavedGameManager manager) {

        this.manager = manager;
    }

    @Override
    public void run() {

        String title = PluginUtils.getLocalizedString("com.evvivan.googlegpgs.savedgames", "Saved Games");
        manager.activity.startActivityForResult(
                Games.Snapshots.getSelectSnapshotIntent(manager.gamesClient.getApiClient(), title, true, true, Snapshots.DISPLAY_LIMIT_NONE),
                19773);
    }
}
