/*
 * Robolectric tests of the decode screen fed a bitmap instead of a camera frame. qr draws a
 * 200x200 QR code with ZXing, handOff wraps a bitmap for CaptureActivity, and text reads a
 * TextView. The tests cover the full path from the more-apps list through decoding, browser
 * launch, the history table and the record list. They also cover returning a result to a waiting
 * caller, an image with no code, and a bare SCAN intent with no image.
 */
package com.cyralio.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.ICodeRecordListActivity;
import com.cyralio.icode.activities.MoreApplyActivity;
import com.cyralio.icode.model.History;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.RecordDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	/**
	 * Each BitMatrix bit becomes one black or white pixel in row order, so module (3, 1) lands at
	 * index 1*200+3 = 203; the UTF-8 hint lets non-ASCII text survive encoding.
	 */
	static Bitmap qr(String text) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		int[] pixels = new int[200 * 200];
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				pixels[y * 200 + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
	}

	static Intent handOff(Bitmap bitmap) {
		// Targets CaptureActivity explicitly and carries the bitmap under "image_decode", the
		// extra these tests use to skip the camera.
		return new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("image_decode", bitmap);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void pickedImageIsDecodedRecordedAndListed() throws Exception {
		// More apps, row 1: pick and crop an image; the result is handed to CaptureActivity.
		MoreApplyActivity more = Robolectric.buildActivity(MoreApplyActivity.class).setup().get();
		((ListView) more.findViewById(R.id.list3)).performItemClick(null, 1, 1);
		// getNextStartedActivity pops the pick intent, so the following call returns the
		// CaptureActivity hand-off.
		shadowOf(more).receiveResult(shadowOf(more).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", qr("6901234567892")));
		Intent capture = shadowOf(more).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());

		// setup runs create, start and resume, so decoding, recording and the browser launch all
		// happen inside it.
		CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
		assertEquals("6901234567892", text(a, R.id.contents_text_view));
		assertEquals("QR_CODE", text(a, R.id.format_text_view));
		Intent browser = shadowOf(a).getNextStartedActivity();
		assertEquals("com.cyralio.browser.VIEW", browser.getAction());
		// Only the presence of the code parameter is checked, not the whole URL.
		assertTrue(browser.getDataString().contains("&code="));

		RecordDatabaseHelper helper = new RecordDatabaseHelper(a);
		Cursor c = helper.getReadableDatabase().rawQuery("select name, url from history", null);
		assertTrue(c.moveToFirst());
		assertEquals("6901234567892", c.getString(0));
		// The stored url must equal the launched browser URL exactly, tying the record to the
		// launch.
		assertEquals(browser.getDataString(), c.getString(1));
		c.close();
		helper.close();

		ICodeRecordListActivity records = Robolectric.buildActivity(ICodeRecordListActivity.class).setup().get();
		ExpandableListAdapter today = ((ExpandableListView) records.findViewById(R.id.historylist)).getExpandableListAdapter();
		// Child 0 of group 0 is expected to be the scan just decoded, since it is the only record.
		assertEquals("6901234567892", ((History) today.getChild(0, 0)).getName());
	}

	@Test
	public void waitingCallerGetsResultAndNothingIsRecorded() throws Exception {
		ActivityController<CaptureActivity> ctl = Robolectric.buildActivity(CaptureActivity.class, handOff(qr("hello 你好")));
		// The calling activity must be set before setup, because the choice between returning a
		// result and opening the browser is made during startup.
		shadowOf(ctl.get()).setCallingActivity(new ComponentName("com.cyralio.icode", "com.cyralio.icode.activities.InputCodeActivity"));
		CaptureActivity a = ctl.setup().get();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("hello 你好", shadowOf(a).getResultIntent().getStringExtra("SCAN_RESULT"));
		assertEquals("QR_CODE", shadowOf(a).getResultIntent().getStringExtra("SCAN_RESULT_FORMAT"));
		assertTrue(a.isFinishing());
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void imageWithoutCodeSaysSo() {
		// A plain white bitmap has no finder patterns, so decoding must fail.
		Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		blank.eraseColor(Color.WHITE);
		CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class, handOff(blank)).setup().get();
		assertEquals(a.getString(R.string.msg_no_code_found), text(a, R.id.contents_text_view));
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void scanWithoutImageIsCancelledWithStandInMessage() {
		Intent scan = new Intent("com.cyralio.barcode.SCAN");
		// Resolving first proves the manifest routes this action to CaptureActivity before the
		// screen is built.
		assertEquals(CaptureActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(scan, 0).activityInfo.name);
		CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		assertEquals(a.getString(R.string.msg_camera_unavailable), text(a, R.id.contents_text_view));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}
}
