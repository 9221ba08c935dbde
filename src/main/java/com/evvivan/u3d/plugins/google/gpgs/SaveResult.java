/*
 * Outcome of one save; error stays null unless set.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class SaveResult {

    final SavedGameManager manager;
    String error = null;

    SaveResult(SavedGameManager manager) {

        this.manager = manager;
    }
}
