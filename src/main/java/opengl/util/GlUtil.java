package opengl.util;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

public final class GlUtil {
  static {
    // The identity matrix is written into a fresh array that is then discarded, so this block
    // leaves no state behind.
    Matrix.setIdentityM(new float[16], 0);
  }


  /**
   * Checks for glError; logs it and throws if one occurred.
   */
  public static void checkGlError(String op) {
    int error = GLES20.glGetError();
    // Only one error flag is read per call, so any further queued errors stay pending for the next
    // check.
    if (error != GLES20.GL_NO_ERROR) {
      String msg = op + ": glError 0x" + Integer.toHexString(error);
      Log.e("Grafika", msg);
      throw new RuntimeException(msg);
    }
  }
}
