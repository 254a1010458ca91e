/*
 * Runnable that applies a rotated bitmap to a CropImageView when it runs, passing along whether
 * the view's base should be reset.
 */
package unnamed;

import com.cyralio.browser.imageshear.CropImageView;

class RotateBitmapRunnable implements Runnable {
	
	final RotatedBitmap bitmap;
	final boolean resetBase;
	final CropImageView imageView;
	
	RotateBitmapRunnable(CropImageView imageView, RotatedBitmap bitmap, boolean resetBase) {
		this.imageView = imageView;
		this.bitmap = bitmap;
		this.resetBase = resetBase;
	}

	@Override
	public void run() {
		 imageView.setImageRotateBitmapResetBase(bitmap, resetBase);
	}
}
