/*
 * Animates a CropImageView zoom by reposting itself on the view's handler until the duration has
 * elapsed, zooming around a fixed center on each frame.
 */
package unnamed;

import com.cyralio.browser.imageshear.CropImageView;

class ZoomRunnable implements Runnable {
	
	final float centerX;
	final float startScale;
	final long startTime;
	final float duration;
	final float deltaScale;
	final float centerY;
	final CropImageView imageView;
	
	ZoomRunnable(CropImageView imageView, float duration, long startTime, float startScale, float deltaScale, float centerX, float centerY) {
		this.imageView = imageView;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.deltaScale = deltaScale;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public void run() {
		long now = System.currentTimeMillis();
        // Capping the elapsed time at duration makes the final frame land exactly on the end scale
        // and stops the reposting.
        float currentMs = Math.min(duration, now - startTime);
        // deltaScale is a rate per millisecond. Starting at scale 1 with deltaScale 0.002 over 500
        // ms, the scale is 1.5 after 250 ms and 2.0 on the last frame.
        float target = startScale + ( deltaScale * currentMs );
        imageView.zoomTo(target, centerX, centerY);
        if ( currentMs < duration ) {
        	imageView.mHandler.post( this );
        }
	}
}
