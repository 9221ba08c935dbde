/*
 * Manages saved-game snapshots for the current Unity activity through one shared client holder.
 * The open, create and write methods block on each Games API call with await, so they hold the
 * calling thread until the service answers. The snapshot they open is kept in a field that a later
 * write commits and closes. Entry points called from the game post runnables on the activity's UI
 * thread, and a save held in pendingSave waits until refresh posts it again. Results come back as
 * objects carrying an error string, and small values are persisted through PluginStorage under
 * short keys.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.unity3d.player.UnityPlayer;

import java.math.BigInteger;
import java.util.Random;

class SavedGameManager {

    /**
     * While this is null, the saved-games UI and queued saves are skipped, and openSnapshot
     * reports NOT_INITIALIZED.
     */
    ApiClientHolder gamesClient = null;
    Activity activity = UnityPlayer.currentActivity;
    // Pending load/save operations.

    PendingLoad pendingLoad = null;
    /**
     * refresh posts this save again and then clears it; releasePending posts a discard runnable
     * while it is set.
     */
    SaveParams pendingSave = null;

    SnapshotMetadata metadata = null;

    // Current working snapshot.

    Snapshot snapshot = null;

    public SavedGameManager(ApiClientHolder gamesClient) {
        this.gamesClient = gamesClient;
    }


    /**
     * The checks run in order and only the first failing one sets the error; when every step
     * succeeds the error stays null.
     */
    SaveResult writeSnapshot(SaveParams saveParams) {

        SaveResult result = new SaveResult(this);

        if (snapshot == null) {
            result.error = "SNAPSHOT_NOT_OPENED";
        } else if (saveParams == null) {
            result.error = "INVALID_SAVE_PARAMS";
        } else if (saveParams.data == null) {
            result.error = "EMPTY_GAME_DATA";
        } else {
            try {

                snapshot.writeBytes(saveParams.data);
                SnapshotMetadataChange.Builder builder = new SnapshotMetadataChange.Builder();

                if (saveParams.coverImage != null)
                    builder.setCoverImage(saveParams.coverImage);

                // The description is added only when PluginStorage.isEmpty rejects it as
                // non-empty; otherwise the existing description is left unchanged.
                if (!PluginStorage.isEmpty(saveParams.description))
                    builder.setDescription(saveParams.description);

                // Blocks until the commit finishes. A non-OK status becomes an error built from
                // the code, so status 7 gives "GAMES_STATUS_CODE_7".
                int statusCode = Games.Snapshots.commitAndClose(
                        gamesClient.getApiClient(), snapshot, builder.build())
                    .await().getStatus().getStatusCode();
                if (statusCode != GamesStatusCodes.STATUS_OK)
                    result.error = "GAMES_STATUS_CODE_" + statusCode;

            } catch (Exception ex) {
                ex.printStackTrace();
                // The exception message becomes the error, or the exception's name without one.
                result.error = ex.getMessage() != null ? ex.getMessage() : ex.toString();
            }
        }

        return result;
    }

    /**
     * The true flag asks the service to create the snapshot when none exists under that name. On
     * success the opened snapshot becomes the current one and its bytes are returned.
     */
    final LoadResult openSnapshot(String savedGameName) {
        LoadResult result = new LoadResult(this);

        if (gamesClient == null || gamesClient.getApiClient() == null) {
            result.error = "NOT_INITIALIZED";
        } else if (PluginStorage.isEmpty(savedGameName)) {
            result.error = "INVALID_SAVED_GAME";
        } else {
            Snapshots.OpenSnapshotResult openResult =
                Games.Snapshots.open(
                        gamesClient.getApiClient(), savedGameName, true)
                    .await();

            if (openResult == null) {
                result.error = "SNAPSHOT_OPEN_FAILED";
            } else {
                int statusCode = openResult.getStatus().getStatusCode();
                if (statusCode == GamesStatusCodes.STATUS_OK) {
                    snapshot = openResult.getSnapshot();
                    result.data = snapshot.readFully();

                } else if (statusCode == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
                    // The conflict is settled by keeping the snapshot returned with the open
                    // result. The call blocks until the resolution finishes, and the snapshot it
                    // returns becomes current.
                    this.snapshot = Games.Snapshots.resolveConflict(
                            gamesClient.getApiClient(), openResult.getConflictId(), openResult.getSnapshot())
                        .await().getSnapshot();

                    result.data = this.snapshot.readFully();

                } else {
                    result.error = "GAMES_STATUS_CODE_" + statusCode;
                }
            }
        }

        return result;
    }

    final Boolean createSnapshot() {

        // The name comes from a random 281-bit number written in base 13, so each call opens a new
        // snapshot under a fresh name.
        String name = "SNAPSHOT-" + (new BigInteger(281, new Random())).toString(13);
        Snapshots.OpenSnapshotResult result =
            Games.Snapshots.open(
                    gamesClient.getApiClient(), name, true)
                .await();

        if (result == null) {
            return false;
        }

        int statusCode = result.getStatus().getStatusCode();
        if (statusCode != GamesStatusCodes.STATUS_OK) {
            return false;
        }

        // The new snapshot becomes current, so a later writeSnapshot commits into it.
        snapshot = result.getSnapshot();

        return true;
    }

    void showSavedGamesUi() {

        if (gamesClient != null)
            activity.runOnUiThread(new ShowSavedGamesRunnable(this));
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {

        activity.runOnUiThread(new ActivityResultRunnable(this, requestCode, data));
    }

    void storeSnapshotName(String name) {

        PluginStorage.store("q2", name);
    }

    void storeImageBytes(byte[] bytes) {

        // Null input is ignored; otherwise the bytes are stored as Base64 text.
        if (bytes != null)
            PluginStorage.store("p2", Base64Encoder.encode(bytes));
    }

    void queueSave(byte[] saveBuf, byte[] imageBuf, String description) {

        // A null save buffer makes the whole call a no-op.
        if (saveBuf != null) {
            SaveParams params = new SaveParams(this);

            params.data = saveBuf;

            if (imageBuf != null) {

                try {
                    // decodeByteArray returns null for bytes it cannot decode, and an exception is
                    // only logged, so in either case the save goes ahead without a cover image.
                    params.coverImage = BitmapFactory.decodeByteArray(imageBuf, 0, imageBuf.length);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            params.description = description;

            // With no client, the prepared params are dropped.
            if (gamesClient != null)
                activity.runOnUiThread(new QueueSaveRunnable(this, params));
        }
    }


    void refresh() {

        if (pendingSave != null) {
            activity.runOnUiThread(new QueueSaveRunnable(this, pendingSave));
            // Clearing after posting means one stored save is posted once only.
            pendingSave = null;
        }
    }

    void releasePending() {

        if (pendingLoad != null) {

            if (gamesClient != null && gamesClient.getApiClient() != null)
                activity.runOnUiThread(new CloseSnapshotRunnable(this));

            // pendingLoad is cleared even when no close runnable could be posted because the
            // client is missing.
            pendingLoad = null;
        }

        if (pendingSave != null && gamesClient != null && gamesClient.getApiClient() != null)
            activity.runOnUiThread(new DiscardSnapshotRunnable(this));
    }

    void storeDescription(String description) {

        PluginStorage.store("s2", description);
    }

    void clearSnapshotState() {

        // Stores an empty string under the key, replacing any earlier value.
        PluginStorage.store("r2", "");
    }
}
