package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/** Stand-in for Play Games. */
public class SnapshotMetadataChange {
  String description = null;
  Bitmap coverImage = null;

  public static final class Builder extends SnapshotMetadataChange {
    public Builder setDescription(String text) { description = text; return this; }
    public Builder setCoverImage(Bitmap image) { coverImage = image; return this; }
    public SnapshotMetadataChange build() { return this; }
  }
}
