package com.google.android.gms.games.snapshot;

/** Stand-in for Play Games. */
public class Snapshot {
  private final SnapshotMetadata metadata;
  byte[] data = new byte[0];
  boolean open = false;

  Snapshot(SnapshotMetadata metadata) { this.metadata = metadata; }
  public SnapshotMetadata getMetadata() { return metadata; }
  public byte[] readFully() { if (!open) throw new IllegalStateException(); return data; }
  public boolean writeBytes(byte[] content) { if (!open) throw new IllegalStateException(); data = content; return true; }
}
