package com.google.android.gms.games.snapshot;

/** Stand-in for Play Games: committed data, and data written since opening. */
public class Snapshot {
  private final SnapshotMetadata metadata;
  byte[] committed = new byte[0];
  byte[] written = committed;
  boolean open = false;

  Snapshot(SnapshotMetadata metadata) { this.metadata = metadata; }
  public SnapshotMetadata getMetadata() { return metadata; }
  public byte[] readFully() { return written; }
  public boolean writeBytes(byte[] content) { written = content; return true; }
}
