package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class DiscardSnapshotRunnable implements Runnable {

    final SavedGameManager manager;

    DiscardSnapshotRunnable(SavedGameManager manager) {

        this.manager = manager;
    }

    @Override
    public void run() {

        if (manager.snapshot != null)
            Games.Snapshots.discardAndClose(manager.gamesClient.getApiClient(), manager.snapshot);
    }
}
