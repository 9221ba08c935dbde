package com.evvivan.u3d.plugins.google.gpgs;

import android.os.AsyncTask;

class SnapshotSaveTask extends AsyncTask {

    final SavedGameManager owner;

    SnapshotSaveTask(SavedGameManager manager) {

        owner = manager;
    }

    /**
     * Only the first element is written. Any further params are ignored.
     */
    protected SaveResult saveInBackground(SaveParams... params) {

        return owner.writeSnapshot(params[0]);
    }

    protected void handleResult(SaveResult result) {

        super.onPostExecute(result);

        if (result != null) {

            // Successfully written.

            if (result.error == null) {
                // On success the stored snapshot state is reset to an empty string.
                owner.clearSnapshotState();

                return;
            }

            // On failure the error is stored under the description key. A null result stores
            // nothing.
            owner.storeDescription(result.error);
        }
    }

    @Override
    protected void onPostExecute(Object result) {

        handleResult((SaveResult) result);
    }

    @Override
    protected Object doInBackground(Object... params) {

        // The cast assumes the task was started with SaveParams arguments.
        return saveInBackground((SaveParams[]) params);
    }
}
