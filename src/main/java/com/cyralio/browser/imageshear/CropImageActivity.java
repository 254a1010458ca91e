/*
 * Shows an image for cropping, starting with a 1x1 placeholder and loading the real image off the
 * main thread. onCreate sets the placeholder, shows a progress dialog and starts a thread running
 * ProgressFinishTask with CropBitmapLoader; the static accessors give those helpers the bitmap,
 * handler and view. loadBitmap reads the intent's data URI through the content resolver.
 */
package com.cyralio.browser.imageshear;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.cyralio.icode.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.CropBitmapLoader;
import unnamed.ProgressFinishTask;

/**
 * 裁剪图片：在工作线程中载入意图数据所指的图片，载入时显示进度对话框
 */
public class CropImageActivity extends MonitoredActivity {

	/** 图片载入并显示后在工作线程中执行 */
	public Runnable afterLoad = new Runnable() {
		// Does nothing unless the field is replaced with another Runnable.
		@Override
		public void run() {
		}
	};

	/**
	 * Created on the main thread, so work posted to it from the loader thread runs on the UI
	 * thread.
	 */
	private final Handler handler = new Handler();
	private CropImageView imageView;
	/** 载入前先显示一个占位图 */
	private Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.icode_browser_imageshear);
		imageView = (CropImageView) findViewById(R.id.crop_image);
		// true resets the zoom and pan, so the placeholder starts unscaled.
		imageView.setImageBitmapResetBase(bitmap, true);

		// The last argument false makes the dialog not cancelable, so the user waits until the
		// task closes it.
		ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.crop_loading), true, false);
		new Thread(new ProgressFinishTask(this, new CropBitmapLoader(this), dialog, handler)).start();
	}

	public static Bitmap getBitmap(CropImageActivity a) {
		return a.bitmap;
	}

	public static void setBitmap(CropImageActivity a, Bitmap bitmap) {
		a.bitmap = bitmap;
	}

	public static Handler getHandler(CropImageActivity a) {
		return a.handler;
	}

	public static CropImageView getImageView(CropImageActivity a) {
		return a.imageView;
	}

	/**
	 * 读入意图数据所指的图片，失败时为 null
	 */
	public static Bitmap loadBitmap(CropImageActivity a) {
		Uri uri = a.getIntent().getData();
		if (uri == null) {
			return null;
		}
		InputStream in = null;
		try {
			in = a.getContentResolver().openInputStream(uri);
			// decodeStream returns null for data it cannot decode, so callers get null both for a
			// missing URI and for an unreadable image.
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Log.w("CropImageActivity", "loadBitmap: " + e.getMessage());
			return null;
		} finally {
			// The stream is closed on every path; a failure while closing is ignored because
			// decoding is already over.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
