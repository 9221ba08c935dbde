package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/** Stand-in for saved game metadata to commit. */
public class SnapshotMetadataChange {
  String description = null;
  Bitmap coverImage = null;

  public static final class Builder extends SnapshotMetadataChange {
    public Builder setDescription(String text) { description = text; return this; }
    public Builder setCoverImage(Bitmap image) { coverImage = image; return this; }
    public SnapshotMetadataChange build() { return this; }
  }
}
