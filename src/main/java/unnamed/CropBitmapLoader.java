/*
 * Runs off the UI thread: it loads the crop screen's bitmap and posts it to the activity's
 * handler. It then blocks on a latch passed to the posted runnable, and only after that runs the
 * activity's afterLoad step.
 */
package unnamed;

import android.graphics.Bitmap;

import com.cyralio.browser.imageshear.CropImageActivity;

import java.util.concurrent.CountDownLatch;

/**
 * 裁剪加载位图内线程
 *
 */
public class CropBitmapLoader implements Runnable {
    /**
     * 裁剪图片活动
     */
	final CropImageActivity activity;

    /**
     * 构造函数
     * @param activity  裁剪图片活动
     */
	public CropBitmapLoader(CropImageActivity activity) {
		this.activity = activity;
	}

    /**
     * 执行该线程
     */
	@Override
	public void run() {
		// With a count of one, afterLoad waits until the posted runnable releases the latch.
		CountDownLatch latch = new CountDownLatch(1);
        Bitmap b = CropImageActivity.loadBitmap(activity);
        // 交给裁剪图片活动的处理器执行，并等待其完成
        CropImageActivity.getHandler(activity).post(new CropUpdateRunnable(this,b,latch));
		try {
			latch.await();
		} catch (InterruptedException e) {
			// An interrupt while waiting is rethrown unchecked, so afterLoad is skipped.
			throw new RuntimeException(e);
		}
        activity.afterLoad.run();
	}
}
