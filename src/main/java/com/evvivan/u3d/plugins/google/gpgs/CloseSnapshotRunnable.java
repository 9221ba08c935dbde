/*
 * Discards any changes to the open snapshot and closes it; with no snapshot open it does nothing.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class CloseSnapshotRunnable implements Runnable {

    final SavedGameManager manager;

    CloseSnapshotRunnable(SavedGameManager manager) {

        this.manager = manager;
    }

    @Override
    public void run() {

        if (manager.snapshot != null)
            Games.Snapshots.discardAndClose(manager.gamesClient.getApiClient(), manager.snapshot);
    }
}
