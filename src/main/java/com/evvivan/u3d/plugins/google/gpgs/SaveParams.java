/*
 * Data, cover image and description for one save; each stays null until set.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.graphics.Bitmap;

class SaveParams {

    final SavedGameManager manager;
    byte[] data = null;
    Bitmap coverImage = null;
    String description = null;

    SaveParams(SavedGameManager manager) {

        this.manager = manager;
    }
}
