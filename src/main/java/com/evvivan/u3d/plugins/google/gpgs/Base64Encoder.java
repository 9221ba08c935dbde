/*
 * Base64-encodes bytes as one line, since NO_WRAP keeps newlines out of the text.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.util.Base64;

class Base64Encoder {
  static String encode(byte[] bytes) {
    return Base64.encodeToString(bytes, Base64.NO_WRAP);
  }
}
