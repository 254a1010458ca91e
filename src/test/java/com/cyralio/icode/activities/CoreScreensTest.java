/*
 * Covers the smaller screens in one class. The splash opens Main after a delay of between 2.7 and
 * 2.8 seconds. Main clears the first-launch flag and stores the version code. With login info set,
 * Main's back arrow leads to the steward. The About screen dials and opens the vendor site. The
 * more-apps rows generate a code, decode a picked photo or open a page. Typed barcodes are refused
 * when empty and otherwise looked up and saved to history. The deploy checkbox is remembered. Most
 * of these screens must answer the back key by starting the main action, which back checks.
 */
package com.cyralio.icode.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyralio.barcode.CaptureActivity;
import com.cyralio.icode.R;
import com.cyralio.icode.control.BMSApplication;
import com.cyralio.icode.model.LoginInfo;
import com.cyralio.icode.model.ServerLoginInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.WebServiceStub;
import unnamed.AppVersionUtil;
import unnamed.BarcodeHelper;
import unnamed.BrowseHistory;

@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {

	static BMSApplication app() {
		return (BMSApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * setup runs the activity through create, start and resume and makes it visible before
	 * returning it.
	 */
	static <T extends Activity> T open(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	/**
	 * The back key must be handled (onKeyDown returns true) and must start an intent with the
	 * action com.cyralio.icode.main.
	 */
	static void back(Activity a) {
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("com.cyralio.icode.main", shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void splashOpensMainAfterDelayAndMainInitsOncePerProcess() throws Exception {
		WebServiceStub.start();
		LogoActivity logo = open(LogoActivity.class);
		// Nothing has started at 2700 ms, but Main has started by 2800 ms, which places the splash
		// delay inside that 100 ms window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
		assertNull(shadowOf(logo).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent main = shadowOf(logo).getNextStartedActivity();
		assertEquals(Main.class.getName(), main.getComponent().getClassName());
		assertTrue(logo.isFinishing());

		// The flag is true before Main runs and false after it. Main also stores the version code
		// under LastVersionCode, so a later start can compare against it.
		assertTrue(app().isFirstLaunch());
		// Main is built from the intent the splash actually sent.
		Robolectric.buildActivity(Main.class, main).setup();
		assertFalse(app().isFirstLaunch());
		assertEquals(AppVersionUtil.getVersionCode(logo),
				PreferenceManager.getDefaultSharedPreferences(logo).getInt("LastVersionCode", -1));
	}

	@Test
	public void loginInAppSendsLeftArrowToSteward() {
		// Turning off first launch and setting empty login objects puts Main in the logged-in
		// state, which is the state this route to ContactStewardActivity needs.
		app().setFirstLaunch(false);
		app().setLoginInfo(new LoginInfo());
		app().setServerLoginInfo(new ServerLoginInfo());
		Main m = open(Main.class);
		m.findViewById(R.id.main_back_imagebtn).performClick();
		assertEquals(ContactStewardActivity.class.getName(),
				shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutShowsVersionOpensSiteAndDials() {
		AboutActive a = open(AboutActive.class);
		String title = ((TextView) a.findViewById(R.id.about_title_version)).getText().toString();
		// The title is the resource string, one space, then the app's version name.
		assertEquals(a.getString(R.string.about_title_version) + " " + BarcodeHelper.getAppVersionName(a), title);

		// The view named about_version dials about_phone. The view named about_back opens the site
		// and finishes the screen.
		a.findViewById(R.id.about_version).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + a.getString(R.string.about_phone), dial.getDataString());

		a.findViewById(R.id.about_back).performClick();
		Intent site = shadowOf(a).getNextStartedActivity();
		assertEquals("com.cyralio.browser.VIEW", site.getAction());
		assertEquals("http://wap.vendor.example", site.getDataString());
		assertTrue(a.isFinishing());

		// Uses a fresh instance, since the first one is already finishing.
		back(open(AboutActive.class));
	}

	@Test
	public void moreAppsRowsGenerateDecodeOrBrowse() {
		MoreApplyActivity a = open(MoreApplyActivity.class);
		ListView list = a.findViewById(R.id.list3);
		String[] items = a.getResources().getStringArray(R.array.hot_link_items);
		// The list has one row per entry of hot_link_items.
		assertEquals(items.length, list.getAdapter().getCount());

		list.performItemClick(null, 0, 0);
		assertEquals(GenerationMainActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// Row 1 starts a content picker for result with request code 1. Returning RESULT_OK with a
		// bitmap under "data" starts CaptureActivity carrying an image_decode extra.
		list.performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals(1, pick.requestCode);
		Bitmap photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		Intent decode = shadowOf(a).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), decode.getComponent().getClassName());
		assertTrue(decode.hasExtra("image_decode"));

		a = open(MoreApplyActivity.class);
		list = a.findViewById(R.id.list3);
		list.performItemClick(null, 2, 2);
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals("com.cyralio.browser.VIEW", page.getAction());
		// Each item is ";"-separated, and its third field is the URL opened; for example, row 2
		// opens items[2].split(";")[2].
		assertEquals(items[2].split(";")[2], page.getDataString());

		back(a);
	}

	@Test
	public void typedCodeIsRefusedWhenEmptyElseLookedUpAndRecorded() {
		InputCodeActivity a = open(InputCodeActivity.class);
		a.findViewById(R.id.submitButton).performClick();
		// An empty code starts nothing and shows a custom toast whose message view reads 请输入条码.
		assertNull(shadowOf(a).getNextStartedActivity());
		TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
		assertEquals("请输入条码", message.getText().toString());

		((EditText) a.findViewById(R.id.codeInput)).setText(" 6901234567892 ");
		a.findViewById(R.id.submitButton).performClick();
		String url = BarcodeHelper.buildShareUrl("", "6901234567892", false);
		Intent lookup = shadowOf(a).getNextStartedActivity();
		assertEquals("com.cyralio.browser.VIEW", lookup.getAction());
		assertEquals(url, lookup.getDataString());
		assertTrue(BrowseHistory.findRecentVisit(a, url).size() > 0);

		back(open(InputCodeActivity.class));
	}

	@Test
	public void deployAlertOpensAndRemembersCheckbox() {
		DeployAlertActivity a = open(DeployAlertActivity.class);
		CheckBox box = a.findViewById(R.id.checkbox);
		assertFalse(box.isChecked());
		box.performClick();
		// Clicking stores true under DeployAlert at once, and a new instance reads it back as
		// checked.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("DeployAlert", false));
		assertTrue(open(DeployAlertActivity.class).<CheckBox>findViewById(R.id.checkbox).isChecked());
	}
}
