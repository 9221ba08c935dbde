/*
 * Loads a snapshot off the UI thread. With a name it opens that snapshot; without one it creates a
 * new snapshot, remembers its name and reads its bytes. onPostExecute, back on the UI thread,
 * stores the data as Base64 under key r2, or passes the error to the manager.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.os.AsyncTask;

class PendingLoad extends AsyncTask<String, Void, LoadResult> {

    final SavedGameManager manager;

    PendingLoad(SavedGameManager manager) {

        this.manager = manager;
    }

    @Override
    protected LoadResult doInBackground(String... names) {

        if (names.length > 0)
            return manager.openSnapshot(names[0]);

        LoadResult result = new LoadResult(manager);

        if (manager.createSnapshot()) {
            manager.storeSnapshotName(manager.snapshot.getMetadata().getUniqueName());
            result.data = manager.snapshot.readFully();
        } else {
            result.error = "SNAPSHOT_CREATE_FAILED";
        }

        return result;
    }

    @Override
    protected void onPostExecute(LoadResult result) {

        if (result.error != null)
            manager.storeDescription(result.error);
        else
            PluginStorage.store("r2", Base64Encoder.encode(result.data));
    }
}
