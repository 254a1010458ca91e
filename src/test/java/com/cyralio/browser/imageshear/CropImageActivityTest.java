/*
 * Checks that CropImageActivity loads a PNG from a file URI in the background and shows a progress
 * dialog only while it is in front and loading. When loading ends, the bitmap must keep its 40x30
 * size at scale 1.
 */
package com.cyralio.browser.imageshear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crop screen: the image the intent points at is loaded in the background and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

	@Test
	public void loadsTheIntentImage() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(file);
		// A blank bitmap is enough, since only the loaded dimensions and scale are checked.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		// Only create and start run here, so the loading dialog can be observed before the first
		// resume.
		ActivityController<CropImageActivity> c = Robolectric.buildActivity(CropImageActivity.class,
				new Intent(Intent.ACTION_EDIT, Uri.fromFile(file))).create().start();
		// While loading, the progress shows whenever the screen is in front and closes once loaded.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		c.resume().pause();
		assertFalse(dialog.isShowing());
		c.resume();
		assertTrue(dialog.isShowing());
		CropImageActivity a = c.visible().get();
		// Polls up to 500 times, idling the main looper and sleeping 10 ms each pass, giving the
		// background load about five seconds to post its result.
		for (int i = 0; i < 500 && dialog.isShowing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(40, CropImageActivity.getBitmap(a).getWidth());
		assertEquals(30, CropImageActivity.getBitmap(a).getHeight());
		// The scale is compared with a 0.001 tolerance.
		assertEquals(1.0f, CropImageActivity.getImageView(a).getScale(), 0.001f);
	}
}
