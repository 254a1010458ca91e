/*
 * Swaps a newly loaded bitmap into the crop screen's image view, recenters it at unit scale, then
 * releases the waiting thread through the latch.
 */
package unnamed;

import android.graphics.Bitmap;

import com.cyralio.browser.imageshear.CropImageActivity;

import java.util.concurrent.CountDownLatch;

class CropUpdateRunnable implements Runnable {
	final CropBitmapLoader host;
	final Bitmap bitmap;
	final CountDownLatch latch;

	CropUpdateRunnable(CropBitmapLoader cropBitmapLoader, Bitmap bitmap,
			CountDownLatch latch) {
		this.host = cropBitmapLoader;
		this.bitmap = bitmap;
		this.latch = latch;
	}

	public void run() {
		// The new bitmap is shown before the old one is recycled, so the view never draws a
		// recycled bitmap; null or unchanged bitmaps are skipped.
		if ((this.bitmap != CropImageActivity.getBitmap(this.host.activity))
				&& (this.bitmap != null)) {
			CropImageActivity.getImageView(this.host.activity).setImageBitmapResetBase(
					this.bitmap, true);
			CropImageActivity.getBitmap(this.host.activity).recycle();
			CropImageActivity.setBitmap(this.host.activity, this.bitmap);
		}
		if (CropImageActivity.getImageView(this.host.activity).getScale() == 1.0F) {
			CropImageActivity.getImageView(this.host.activity).center(true, true);
		}
		// Counted down on every path, so a waiting thread always resumes.
		this.latch.countDown();
	}
}
