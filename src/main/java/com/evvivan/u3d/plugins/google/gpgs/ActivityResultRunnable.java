/*
 * Handles the result of the saved-games picker. A chosen snapshot is remembered and loaded by
 * name. A request for a new one starts a load with no name, which PendingLoad turns into creating
 * a snapshot.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.content.Intent;

import com.google.android.gms.games.snapshot.Snapshots;

class ActivityResultRunnable implements Runnable {

    final SavedGameManager manager;
    private final int requestCode;
    private final Intent data;

    ActivityResultRunnable(SavedGameManager manager, int requestCode, Intent data) {

        this.manager = manager;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public void run() {

        // 19773 is the request code ShowSavedGamesRunnable opens the picker with; other results
        // and a null intent are ignored.
        if (requestCode != 19773 || data == null)
            return;

        if (data.hasExtra(Snapshots.EXTRA_SNAPSHOT_METADATA)) {
            manager.metadata = data.getParcelableExtra(Snapshots.EXTRA_SNAPSHOT_METADATA);
            String name = manager.metadata.getUniqueName();
            manager.storeSnapshotName(name);
            // Each branch stores a fresh task in manager.pendingLoad, since an AsyncTask can be
            // executed only once.
            manager.pendingLoad = new PendingLoad(manager);
            manager.pendingLoad.execute(name);

        } else if (data.hasExtra(Snapshots.EXTRA_SNAPSHOT_NEW)) {
            manager.pendingLoad = new PendingLoad(manager);
            manager.pendingLoad.execute();
        }
    }
}
