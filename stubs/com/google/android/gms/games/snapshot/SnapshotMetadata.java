package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

import com.google.android.gms.common.data.ParcelableData;

/** Stand-in for Play Games. */
public class SnapshotMetadata extends ParcelableData {
  private final String uniqueName;
  public String description = null;
  public Bitmap coverImage = null;

  public SnapshotMetadata(String uniqueName) { this.uniqueName = uniqueName; }
  public String getUniqueName() { return uniqueName; }
}
