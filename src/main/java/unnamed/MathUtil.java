package unnamed;

import android.graphics.Color;
import android.media.ExifInterface;

public final class MathUtil {

    public static final int NO_VALUE = -1;
    /**
     * Equal to Integer.MAX_VALUE.
     */
    public static final int LARGE_VALUE = Integer.MAX_VALUE;

    /**
     * Normalizes the given rotation degree into the range [0, 360).
     */
    public static float normalizeDegrees(float degrees) {
        // Results stay in [0, 360), e.g. -30 gives 330, 370 gives 10, 720 gives 0.
        if (degrees == 0f) return 0f;

        // The cast truncates toward zero, so negative input subtracts one more turn: -30 gives
        // quotient -1.
        int quotient = degrees < 0 ? (int) (degrees / 360f - 1f) : degrees > 360f ? (int) (degrees / 360f) : 0;
        degrees -= 360f * quotient;
        // Exact multiples such as -360 land on 360 and are folded to 0.
        if (degrees == 360f) degrees = 0f;
        return degrees;
    }

    /**
     * Computes the proper scaling factor to fit an image to a target view.
     */
    public static float fitScale(float iw, float ih, float vw, float vh, boolean fullScreen) {
        // Zero image size gives an infinite float scale, not an exception.
        float scaleX = vw / iw;
        float scaleY = vh / ih;
        // fullScreen takes the larger factor so the image covers the view; otherwise the smaller
        // one so it fits. Image 200x100 in view 400x400 gives 4 or 2.
        return fullScreen ? (scaleX > scaleY ? scaleX : scaleY) : (scaleX < scaleY ? scaleX : scaleY);
    }

    /**
     * Converts a float argb color into an int argb value.
     */
    public static int toArgb(float a, float r, float g, float b) {
        // Channels are expected in [0, 1]; the cast truncates, so 0.5 gives 127.
        int red = (int) (r * 255f);
        int green = (int) (g * 255f);
        int blue = (int) (b * 255f);
        int alpha = (int) (a * 255f);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Returns the output value clamped into the range [ {@code min}, {@code max}].
     */
    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Returns the output value clamped into the range [ {@code min}, {@code max}].
     */
    public static long clampLong(long value, long min, long max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Returns whether the input is power of two.
     */
    public static boolean isPowerOfTwo(int x) {
        // x & -x keeps only the lowest set bit; 0 also returns true.
        return (x & -x) == x;
    }

    /**
     * Smallest power of two not less than the given {@code value}. For example,
     * {@code nextPowerOfTwo(257)} and {@code nextPowerOfTwo(512)} both return 512.
     */
    public static int nextPowerOfTwo(int value) {
        // Subtracting one first keeps exact powers unchanged. The shifts copy the top set bit into
        // every lower bit: 257 gives 256, then 511, then 512. Input 0 returns 0.
        value -= 1;
        value |= value >>> 16;
        value |= value >>> 8;
        value |= value >>> 4;
        value |= value >>> 2;
        value |= value >>> 1;
        return value + 1;
    }

    public static int previousPowerOfTwo(int value) {
      if (isPowerOfTwo(value)) {
        return nextPowerOfTwo(value);
      }
      return nextPowerOfTwo(value) >>> 1;
    }

    /**
     * Converts an exif orientation tag to the rotation degree.
     */
    public static float exifOrientationToDegrees(int exifOrientation) {
        // Other tags, including the mirrored ones, give 0.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90f;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180f;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270f;
        } else {
            return 0f;
        }
    }

    /**
     * Converts a rotation degree to the exif orientation tag.
     */
    public static int rotationToExifOrientation(float rotation) {
        // Only exact 0, 90, 180 and 270 match; other values, including 360, give NORMAL.
        if (rotation == 0) {
            return ExifInterface.ORIENTATION_NORMAL;
        } else if (rotation == 90) {
            return ExifInterface.ORIENTATION_ROTATE_90;
        } else if (rotation == 180) {
            return ExifInterface.ORIENTATION_ROTATE_180;
        } else if (rotation == 270) {
            return ExifInterface.ORIENTATION_ROTATE_270;
        } else {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /**
     * Decodes a zigzag code: 0, 1, 2, 3, 4, ... map to 0, 1, -1, 2, -2, ...
     */
    public static int zigzagDecode(int z) {
        // Odd z gives a positive value, even z a negative one: 3 gives 2, 4 gives -2.
        return z == 0 ? 0 : ((z - 1)/2 + 1) * ((z - 1)%2 == 0 ? 1 : -1);
    }

}
