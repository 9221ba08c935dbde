package com.evvivan.u3d.plugins.google.gpgs;

// Discards the open snapshot as CloseSnapshotRunnable does.
class DiscardSnapshotRunnable extends CloseSnapshotRunnable {

    /**
     * Passes the manager on and keeps the inherited run unchanged.
     */
    DiscardSnapshotRunnable(SavedGameManager manager) {

        super(manager);
    }
}
