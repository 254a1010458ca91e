/*
 * Single-method callback that receives a Bitmap once one is available.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmap(Bitmap bitmap);
}
