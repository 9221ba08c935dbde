/*
 * When signed in, saves at once through SnapshotSaveTask. Otherwise it parks the parameters in
 * pendingSave, replacing any earlier ones, and starts sign-in.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class QueueSaveRunnable implements Runnable {

    final SavedGameManager manager;
    private final SaveParams params;

    QueueSaveRunnable(SavedGameManager manager, SaveParams params) {

        this.manager = manager;
        this.params = params;
    }

    @Override
    public void run() {

        if (manager.gamesClient.isSignedIn()) {
            new SnapshotSaveTask(manager).execute(params);

        } else {
            manager.pendingSave = params;
            manager.gamesClient.signIn();
        }
    }
}
