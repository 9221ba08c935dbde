package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;

import com.google.android.gms.common.api.PendingResult;

/** Stand-in for Play services' image loader: a green square. */
public class ImageManager {
  public interface OnImageLoadedListener {
    void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
  }

  public static ImageManager create(Context context) { return new ImageManager(); }

  /**
   * The uri is ignored here; the library would load the image it names.
   */
  public void loadImage(OnImageLoadedListener listener, Uri uri) {
    Bitmap square = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
    square.eraseColor(Color.GREEN);
    PendingResult.post(() -> listener.onImageLoaded(uri, new BitmapDrawable(null, square), true));
  }
}
