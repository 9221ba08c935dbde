package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/** Stand-in for the metadata committed with a saved game. */
public class SnapshotMetadataChange {
  String description = null;
  Bitmap coverImage = null;

  public static final class Builder {
    private final SnapshotMetadataChange change = new SnapshotMetadataChange();

    public Builder setDescription(String description) {
      change.description = description;
      return this;
    }

    public Builder setCoverImage(Bitmap coverImage) {
      change.coverImage = coverImage;
      return this;
    }

    public SnapshotMetadataChange build() {
      return change;
    }
  }
}
