/*
 * Runnable that carries one bitmap and, when run, applies it to the crop activity through the
 * activity's static setter. This lets it be posted to another thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.cyralio.browser.imageshear.CropImageActivity;

public class CropBitmapSetter implements Runnable {
    /**
     * 裁剪活动
     */
	final CropImageActivity activity;
    /**
     * 位图
     */
	final Bitmap bitmap;

    /**
     * 构造函数
     * @param activity 裁剪活动
     * @param bitmap 图片
     */
	public CropBitmapSetter(CropImageActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

    /**
     * 执行线程
     */
	@Override
	public void run() {
		CropImageActivity.setBitmap(activity,bitmap);
	}
}
