package com.evvivan.u3d.plugins.google.gpgs;

class LoadResult {

    final SavedGameManager manager;
    // Null on success, when data holds the snapshot's contents.
    String error = null;
    byte[] data = null;

    LoadResult(SavedGameManager manager) {

        this.manager = manager;
    }
}
