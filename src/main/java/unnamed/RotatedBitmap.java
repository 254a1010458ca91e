package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Holds a bitmap together with a rotation in degrees.
 */
public class RotatedBitmap {
    public static final String TAG = "RotateBitmap";

    // The original bitmap.  Do not use if recycle() call has been made.  This will be null
    // if the image has been explicitly recycled.
    private Bitmap bitmap = null;

    // The degrees of rotation.
    private int rotation = 0;

    public RotatedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Reduced modulo 360, so 450 becomes 90; a negative value keeps its sign, so -450 becomes
        // -90.
        this.rotation = rotation % 360;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        // Stored as given, without the modulo 360 reduction the constructor applies.
        this.rotation = rotation;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    // Builds the matrix that rotates the bitmap and keeps it within the rotated bounds.
    public Matrix getMatrix() {

        // A nonzero rotation needs a non-null bitmap, or the size calls below throw.
        Matrix m = new Matrix();

        // Center the image first. We put the origin at the center of the image.
        if (rotation != 0) {
            // Integer division: a width of 101 gives -50.
            m.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            m.postRotate(rotation);
            // Puts the centre in the middle of the rotated bounds: a 200x100 bitmap at 90 degrees
            // is translated by (50, 100).
            m.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
        }
        return m;
    }

    // Whether the rotation is an odd multiple of 90 degrees, so width and height are swapped.
    public boolean isDimensionsSwapped() {

        // 90 and -90 give an odd quotient, so swapped; 180 is not; 45 gives 0, so not swapped.
        return (rotation / 90 % 2 != 0);
    }

    // Get the height of the visible rotated image.
    public int getRotatedHeight() {

        return isDimensionsSwapped() ? bitmap.getWidth() : bitmap.getHeight();
    }

    // Get the width of the visible rotated image.
    public int getRotatedWidth() {

        return isDimensionsSwapped() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public void recycle() {
        // Safe to call twice; the second call finds null and does nothing.
        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
