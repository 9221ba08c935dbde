package com.google.android.gms.games.snapshot;

import android.content.Intent;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.*;

import java.util.HashMap;

/** Stand-in for saved games by name; opening an open one is a conflict; resolving it closes the given snapshot. */
public class Snapshots {
  public static final String EXTRA_SNAPSHOT_METADATA = "gms.games.SNAPSHOT_METADATA";
  public static final String EXTRA_SNAPSHOT_NEW = "gms.games.SNAPSHOT_NEW";
  public static final int DISPLAY_LIMIT_NONE = -1;

  public interface OpenSnapshotResult extends Result {
    Snapshot getSnapshot();
    String getConflictId();
  }

  public final HashMap<String, Snapshot> saved = new HashMap<>();

  public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound) {
    // createIfNotFound is ignored and a missing name is always created, unlike Play Games, which
    // fails when it is false.
    Snapshot snapshot = client.isConnected() ? saved.computeIfAbsent(fileName, name -> new Snapshot(new SnapshotMetadata(name))) : null;
    int code = snapshot == null ? GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED
        : snapshot.open ? GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT : GamesStatusCodes.STATUS_OK;
    if (code == GamesStatusCodes.STATUS_OK) snapshot.open = true;
    return new PendingResult<>(new Games.Answer(code, snapshot));
  }

  public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
    Snapshot resolved = new Snapshot(snapshot.getMetadata());
    resolved.data = snapshot.readFully();
    snapshot.open = false;
    resolved.open = true;
    saved.put(conflictId, resolved);
    return Games.Answer.of(client, resolved);
  }

  public PendingResult<Status> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
    // Fields the change left unset overwrite the metadata with null, unlike Play Games, which
    // leaves them unchanged.
    snapshot.getMetadata().description = change.description;
    snapshot.getMetadata().coverImage = change.coverImage;
    snapshot.open = false;
    return new PendingResult<>(Games.status(client));
  }

  public void discardAndClose(GoogleApiClient client, Snapshot snapshot) { snapshot.open = false; }

  public Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
    return new Intent("gms.games.SHOW_SELECT_SNAPSHOT");
  }
}
