/*
 * Static helpers reused by the generation screen tests, plus one test of the ENCODE screen.
 * clickEncode and assertRefused perform a click and check whether an ENCODE intent or a toast
 * followed, and toastText reads the custom toast's message view. shown runs EncodeActivity on an
 * intent, decodes its QR image back with ZXing, and returns the text together with the screen's
 * label.
 */
package com.cyralio.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyralio.icode.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The ENCODE screen, and the helpers the generation tests share. */
@RunWith(RobolectricTestRunner.class)
public class EncodeActivityTest {

	/** Clicks the view and returns the ENCODE intent that it started. */
	public static Intent clickEncode(Activity a, int id) {
		a.findViewById(id).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("com.cyralio.barcode.ENCODE", next.getAction());
		return next;
	}

	/** Clicks the view and expects the message and no started screen. */
	public static void assertRefused(Activity a, int id, String message) {
		// Clearing first discards intents started earlier, so a null below means this click
		// started nothing.
		shadowOf(a).clearNextStartedActivities();
		a.findViewById(id).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(message, toastText());
	}

	public static String toastText() {
		// Reads the message TextView inside the latest toast's view, which works only for toasts
		// built from a layout containing R.id.message.
		TextView message = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message);
		return message.getText().toString();
	}

	/** Runs the activity that answers the intent; returns the text decoded from its image, and its label. */
	public static String[] shown(Intent intent) throws Exception {
		// Checking resolution first confirms the manifest sends the intent to EncodeActivity, not
		// just that the class can run.
		assertEquals(EncodeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name);
		Activity a = Robolectric.buildActivity(EncodeActivity.class, intent).setup().get();
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image_view)).getDrawable()).getBitmap();
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		// getPixels with stride w fills one row after another, so pixel (x, y) sits at y*w+x.
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// Decoding the shown bitmap tests what a scanner would read rather than what was passed
		// in; an image without a readable code makes the reader throw.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
		return new String[] { text, ((TextView) a.findViewById(R.id.contents_text_view)).getText().toString() };
	}

	@Test
	public void emptyDataShowsNoCode() {
		Intent intent = new Intent("com.cyralio.barcode.ENCODE").putExtra("ENCODE_TYPE", "TEXT_TYPE").putExtra("ENCODE_DATA", "");
		Activity a = Robolectric.buildActivity(EncodeActivity.class, intent).setup().get();
		// With empty data the activity finishes during setup without inflating its layout, so the
		// image view is absent.
		assertTrue(a.isFinishing());
		assertNull(a.findViewById(R.id.image_view));
		assertEquals("无法生成二维码", ShadowToast.getTextOfLatestToast());
	}
}
