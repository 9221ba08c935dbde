/*
 * Receives the player's loaded icon and writes the player's name and icon to storage for the game.
 * The name is stored under i2 on every call. The icon is stored as a Base64 PNG under k2 only when
 * the drawable is a BitmapDrawable, so otherwise any earlier k2 value stays.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.graphics.Bitmap;
import android.graphics.drawable.*;
import android.net.Uri;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Player;

import java.io.ByteArrayOutputStream;

class PlayerIconLoadTask implements ImageManager.OnImageLoadedListener {
  final GamesPlugin plugin;
  private final Player player;

  PlayerIconLoadTask(GamesPlugin plugin, Player player) {
    this.plugin = plugin;
    this.player = player;
  }

  @Override
  public void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable) {
    PluginStorage.store("i2", player.getDisplayName());
    if(drawable instanceof BitmapDrawable) {
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
      PluginStorage.store("k2", Base64Encoder.encode(png.toByteArray()));
    }
  }
}
