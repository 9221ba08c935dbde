/*
 * Runs a snapshot write on a background thread, then back on the UI thread clears stored state on
 * success or stores the error text on failure.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.os.AsyncTask;

class SnapshotSaveTask extends AsyncTask<SaveParams, Void, SaveResult> {

    final SavedGameManager owner;

    SnapshotSaveTask(SavedGameManager manager) {

        owner = manager;
    }

    @Override
    protected SaveResult doInBackground(SaveParams... params) {

        // Only the first params element is written.
        return owner.writeSnapshot(params[0]);
    }

    @Override
    protected void onPostExecute(SaveResult result) {

        super.onPostExecute(result);

        if (result != null) {

            // Successfully written.

            if (result.error == null) {
                owner.clearSnapshotState();

                return;
            }

            owner.storeDescription(result.error);
        }
    }
}
