/*
 * Result of one snapshot load; PendingLoad sets either error or data.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class LoadResult {

    final SavedGameManager manager;
    String error = null;
    byte[] data = null;

    LoadResult(SavedGameManager manager) {

        this.manager = manager;
    }
}
