/*
 * Drives the Main screen's buttons, bottom bar, options menu, gestures and keys, and checks the
 * intent or dialog each one produces. Every case builds a fresh Main with first launch turned off.
 * click and menu return the one activity that their action started. menu fills a RoboMenu through
 * the real onCreateOptionsMenu, so items can be found by their Menu.FIRST-based ids. The update
 * check starts WebServiceStub and polls for its dialog, because the answer does not arrive within
 * the click.
 */
package com.cyralio.icode.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.cyralio.barcode.PreferencesActivity;
import com.cyralio.icode.R;
import com.cyralio.icode.control.BMSApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import stubserver.WebServiceStub;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Turns first launch off before each test so Main opens in its ordinary state.
	 */
	@Before
	public void notFirstLaunch() {
		// 首次启动的初始化在 CoreScreensTest 中单独测试
		((BMSApplication) RuntimeEnvironment.getApplication()).setFirstLaunch(false);
	}

	static Main main() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/**
	 * Each call uses a new Main, so one test can check many buttons without earlier starts left in
	 * the queue.
	 */
	static Intent click(int id) {
		Main m = main();
		m.findViewById(id).performClick();
		return shadowOf(m).getNextStartedActivity();
	}

	static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/**
	 * Runs the real menu creation and then the selection. Ids are offsets from Menu.FIRST; for
	 * example, FIRST + 1 is the SMS item.
	 */
	static Intent menu(Main m, int id) {
		RoboMenu menu = new RoboMenu(m);
		m.onCreateOptionsMenu(menu);
		m.onOptionsItemSelected(menu.findItem(id));
		return shadowOf(m).getNextStartedActivity();
	}

	/**
	 * Polls up to 100 times at 50 ms, about five seconds, idling the looper each round so a posted
	 * dialog gets shown. On timeout it returns quietly and the caller's checks fail.
	 */
	static void awaitDialog() throws InterruptedException {
		for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void buttonsOpenTheirScreensAndCloseMain() {
		assertEquals(InputCodeActivity.class.getName(), target(click(R.id.firstButton)));
		assertEquals(MoreApplyActivity.class.getName(), target(click(R.id.button1_quickaction)));
		assertEquals(ICodeRecordListActivity.class.getName(), target(click(R.id.button2_quickaction)));
		assertEquals(AboutActive.class.getName(), target(click(R.id.button4_quickaction)));
		assertEquals(AboutActive.class.getName(), target(click(R.id.linearLayout6)));
		assertEquals(LoginActivity.class.getName(), target(click(R.id.main_back_imagebtn)));
		assertEquals(FastlinkActivity.class.getName(), target(click(R.id.button3_quickaction)));
		// Opening a screen also finishes Main.
		Main m = main();
		m.findViewById(R.id.firstButton).performClick();
		assertTrue(m.isFinishing());
	}

	@Test
	public void recommendBySmsFromBarAndMenu() {
		String body = RuntimeEnvironment.getApplication().getString(R.string.sendBodySms);
		// The bar item and menu item FIRST + 1 must produce the same SMS intent.
		for (Intent sms : new Intent[] { click(R.id.linearLayout2), menu(main(), Menu.FIRST + 1) }) {
			assertEquals(Intent.ACTION_SENDTO, sms.getAction());
			assertEquals("smsto:", sms.getDataString());
			assertEquals(body, sms.getStringExtra("sms_body"));
		}
	}

	@Test
	public void feedbackHomePageAndPromotionOpenTheBrowser() {
		Intent feedback = click(R.id.linearLayout4);
		assertEquals("com.cyralio.browser.VIEW", feedback.getAction());
		// The feedback link starts with the version-check URL followed by its type and platform
		// query.
		assertTrue(feedback.getDataString().startsWith(
				RuntimeEnvironment.getApplication().getString(R.string.version_check_url) + "?type=0&platm=Android"));
		assertEquals("http://wap.vendor.example", menu(main(), Menu.FIRST + 5).getDataString());

		// 默认推广：两项，按权重排序后第一项为"i码公交"
		Main m = main();
		ViewFlipper flipper = m.findViewById(R.id.promotion_flipper);
		// Both default promotions share a single flipper page, and only its first button is
		// clicked.
		assertEquals(1, flipper.getChildCount());
		Button first = flipper.getChildAt(0).findViewById(R.id.promotion_btn1);
		assertEquals("i码公交", first.getText().toString());
		first.performClick();
		assertEquals("http://3g.transit.example/", shadowOf(m).getNextStartedActivity().getDataString());
	}

	@Test
	public void updateCheckFromBarAndMenuAsksToUpgrade() throws Exception {
		WebServiceStub.start();
		for (int i = 0; i < 2; i++) {
			// Clears the latest dialog each round so awaitDialog waits for this round's dialog,
			// not the previous one.
			ShadowAlertDialog.reset();
			Main m = main();
			if (i == 0) {
				m.findViewById(R.id.linearLayout3).performClick();
			} else {
				menu(m, Menu.FIRST + 2);
			}
			awaitDialog();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals("升级", shadowOf(dialog).getTitle().toString());
		}
	}

	@Test
	public void settingsAboutAndExitFromMenu() {
		Intent settings = menu(main(), Menu.FIRST + 3);
		assertEquals(PreferencesActivity.class.getName(), target(settings));
		assertEquals(AboutActive.class.getName(), target(menu(main(), Menu.FIRST + 4)));
		menu(main(), Menu.FIRST + 6);
		// Exit from the menu asks for confirmation instead of quitting at once.
		assertEquals("您是否要退出？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void flingsGoToTheNeighbours() {
		Main m = main();
		// far lies beyond the dialog width, so a move from far + 10 down to 0 covers more than
		// that width.
		float far = AppUtils.getDialogWidth(m) + 10;
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, far + 10, 100, 0);
		MotionEvent left = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 100, 0);
		// A leftward fling at 1000 px/s over that distance opens Fastlink. Swapping the events and
		// the velocity sign opens Login.
		assertTrue(m.onFling(down, left, -1000, 0));
		assertEquals(FastlinkActivity.class.getName(), target(shadowOf(m).getNextStartedActivity()));
		m = main();
		assertTrue(m.onFling(left, down, 1000, 0));
		assertEquals(LoginActivity.class.getName(), target(shadowOf(m).getNextStartedActivity()));
		// 在按钮上向右滑动（SwipeTouchListener）同样到登录页
		m = main();
		android.view.View button = m.findViewById(R.id.firstButton);
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 100, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, far + 10, 100, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, far + 10, 100, 0));
		assertEquals(LoginActivity.class.getName(), target(shadowOf(m).getNextStartedActivity()));
		// handleTouch：按下后 400 毫秒内向左移动 200 像素以上到 Fastlink
		m = main();
		// Both events share time t, well inside the window. x goes from 400 to 50, a move of 350
		// px to the left.
		m.handleTouch(button, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
		m.handleTouch(button, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 100, 0));
		assertEquals(FastlinkActivity.class.getName(), target(shadowOf(m).getNextStartedActivity()));
		// 速度或距离不够时不切换
		m = main();
		// The only change from the first fling is a vertical velocity of 500. That alone makes
		// Main reject the fling, and nothing starts.
		assertFalse(m.onFling(down, left, -1000, 500));
		assertEquals(null, shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void extrasWithoutTheFastlinkKeyKeepTheDefaultTransition() {
		// An extra under a key other than the fastlink one leaves Main open.
		Main m = Robolectric.buildActivity(Main.class, new Intent().putExtra("other", "x")).setup().get();
		assertFalse(m.isFinishing());
	}

	@Test
	public void backShowsExitDialog() {
		Main m = main();
		// Back is consumed and shows the exit dialog. The negative button only dismisses it. The
		// positive button kills the process, which Robolectric records through ShadowProcess
		// instead of exiting.
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(m.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void volumeKeyPatternOpensScannerSettings() {
		Main m = main();
		// 24 and 25 are KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN. Only the seventh key of this
		// exact sequence starts the scanner settings, so the six keys before it start nothing.
		int[] keys = { 24, 25, 24, 25, 24, 24, 25 };
		for (int i = 0; i < keys.length; i++) {
			m.onKeyDown(keys[i], new KeyEvent(KeyEvent.ACTION_DOWN, keys[i]));
			if (i < keys.length - 1) {
				assertEquals(null, shadowOf(m).getNextStartedActivity());
			}
		}
		assertEquals(PreferencesActivity.class.getName(), target(shadowOf(m).getNextStartedActivity()));
	}
}
