/*
 * Tests the quick-link screen, reached the same way a user reaches it, through Main's button.
 * Slots are views named fastlinkNFrame. Each slot's value lives in default preferences under
 * "fastlinkN" as "name;url". A third field is appended when the page's icon arrives, and a deleted
 * user slot holds the string "null". Slot 4 is filled from the bookmark database. The @Before
 * points the general search at a local URL and clears the first-launch flag, so Main skips its
 * first-launch path. Every test then goes through fastlink and reads the preferences to check what
 * was stored.
 */
package com.cyralio.icode.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyralio.browser.ui.activities.BookmarksHistoryActivity;
import com.cyralio.browser.ui.activities.BrowserActivity;
import com.cyralio.browser.ui.activities.DownloadsListActivity;
import com.cyralio.browser.ui.activities.EditBookmarkActivity;
import com.cyralio.browser.ui.components.MyWebView;
import com.cyralio.icode.R;
import com.cyralio.icode.control.BMSApplication;

import unnamed.AppUtils;
import unnamed.BookmarkDatabase;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FastlinkActivityTest {

	/**
	 * These are the shared default preferences the activities write their slots into; the asserts
	 * read them directly.
	 */
	SharedPreferences prefs;

	@Before
	public void localSearch() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit writes synchronously, so the value is in place before any activity reads it. The
		// %s is replaced by the query, so "cats" becomes /s?q=cats.
		prefs.edit().putString("GeneralSearchUrl", "http://127.0.0.1:8080/s?q=%s").commit();
		((BMSApplication) RuntimeEnvironment.getApplication()).setFirstLaunch(false);
	}

	/** Main 的右箭头进入快链页，与用户的路径相同（Main 先写入三个默认快链） */
	static FastlinkActivity fastlink() {
		Main m = Robolectric.buildActivity(Main.class).setup().get();
		m.findViewById(R.id.button3_quickaction).performClick();
		// The quick-link screen is built from the intent Main actually started, so it gets the
		// same extras a user's tap would give.
		FastlinkActivity a = Robolectric.buildActivity(FastlinkActivity.class, next(m)).setup().get();
		// Idling runs posted work before the caller reads the slots.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** 按住超过长按时间再抬起，与手指的操作相同 */
	static void longPress(View v) {
		// Both events share the same down time. The looper is idled for a second between them, so
		// the long-press callback fires before ACTION_UP arrives at t+1000.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View slot(FastlinkActivity a, int n) {
		// Finds the slot by resource name under the activity's root view; for example, n=3 looks
		// up fastlink3Frame.
		return FastlinkActivity.getRootView(a).findViewById(a.getResources().getIdentifier("fastlink" + n + "Frame", "id", a.getPackageName()));
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Clicks an item in the latest dialog and returns whichever dialog is latest afterwards. That
	 * is the edit dialog when the item opens one, otherwise the same menu.
	 */
	static AlertDialog pick(int item) {
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(item);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Fills linkName and linkUrl, presses the positive button, and idles so that saving and
	 * loading finish before the asserts.
	 */
	static void fill(AlertDialog dialog, String name, String url) {
		((EditText) dialog.findViewById(R.id.linkName)).setText(name);
		((EditText) dialog.findViewById(R.id.linkUrl)).setText(url);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** startFastlinkFromApply 给的附加数据里没有 loginToFastlink */
	@Test
	public void opensWithExtrasOfAnotherKey() {
		Main m = Robolectric.buildActivity(Main.class).setup().get();
		AppUtils.startFastlinkFromApply(m);
		FastlinkActivity a = Robolectric.buildActivity(FastlinkActivity.class, next(m)).setup().get();
		// Even with those extras, the search box is visible.
		assertTrue(a.findViewById(R.id.searchKey).isShown());
	}

	@Test
	public void searchBoxOpensTypedUrlOrSearchInBrowser() {
		FastlinkActivity a = fastlink();
		((EditText) a.findViewById(R.id.searchKey)).setText("127.0.0.1:8080/page");
		a.findViewById(R.id.btn_search).performClick();
		Intent intent = next(a);
		assertEquals("com.cyralio.browser.VIEW", intent.getAction());
		assertEquals("http://127.0.0.1:8080/page", intent.getDataString());
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
		assertEquals("http://127.0.0.1:8080/page", shadowOf(BrowserActivity.getCurrentWebView(browser)).getLastLoadedUrl());
		a = fastlink();
		((EditText) a.findViewById(R.id.searchKey)).setText("cats");
		a.findViewById(R.id.btn_search).performClick();
		assertEquals("http://127.0.0.1:8080/s?q=cats", next(a).getDataString());
	}

	@Test
	public void slotIsAddedOpenedEditedAndDeleted() {
		FastlinkActivity a = fastlink();
		String[] titles = { "i闻", "i码公交", "i码商信通" };
		// Slots 0 to 2 hold Main's defaults, each showing its title and a bitmap image.
		for (int i = 0; i < 3; i++) {
			View s = slot(a, i);
			assertEquals(titles[i], ((TextView) s.findViewById(a.getResources().getIdentifier("fastlink" + i + "Title", "id", a.getPackageName()))).getText().toString());
			assertTrue(((ImageView) s.findViewById(FastlinkActivity.getImageIds(a)[i])).getBackground() instanceof BitmapDrawable);
		}
		// 添加：空的第4个快链弹出编辑框，保存为 "名称;网址"，并载入网页取图标
		slot(a, 3).performClick();
		fill(ShadowAlertDialog.getLatestAlertDialog(), "本机", "127.0.0.1:8080/a");
		assertEquals("本机;127.0.0.1:8080/a", prefs.getString("fastlink3", null));
		MyWebView web = (MyWebView) FastlinkActivity.getWebViews(a).get(3);
		assertEquals("http://127.0.0.1:8080/a", shadowOf(web).getLastLoadedUrl());
		// Delivering an icon through the chrome client appends a third field to the stored value
		// after the url.
		shadowOf(web).getWebChromeClient().onReceivedIcon(web, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		assertTrue(prefs.getString("fastlink3", "").startsWith("本机;127.0.0.1:8080/a;iVBOR"));
		// 打开
		slot(a, 3).performClick();
		assertEquals("http://127.0.0.1:8080/a", next(a).getDataString());
		// 编辑：长按弹出的菜单留在仍在运行的快链页上，不再触发点击
		a = fastlink();
		longPress(slot(a, 3));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(null, next(a));
		assertFalse(a.isFinishing());
		// Menu item 1 edits the slot and overwrites its value with the new name and url.
		fill(pick(1), "改名", "127.0.0.1:8080/b");
		assertEquals("改名;127.0.0.1:8080/b", prefs.getString("fastlink3", null));
		// 删除
		longPress(slot(a, 3));
		// Menu item 2 deletes the slot: the value becomes the string "null" and the slot's title
		// is hidden.
		pick(2);
		assertEquals("null", prefs.getString("fastlink3", null));
		assertEquals(View.GONE, FastlinkActivity.getRootView(a).findViewById(R.id.fastlink3Title).getVisibility());
	}

	@Test
	public void bookmarkSlotShowsMostVisitedAndDeleteRemovesTheBookmark() {
		// The bookmark is added before the screen opens, so slot 4 picks it up and stores it as
		// "name;url".
		BookmarkDatabase db = new BookmarkDatabase(RuntimeEnvironment.getApplication()).open();
		db.addBookmark("书签一", "http://127.0.0.1:8080/bm");
		db.close();
		FastlinkActivity a = fastlink();
		assertEquals("书签一;http://127.0.0.1:8080/bm", prefs.getString("fastlink4", null));
		// For this slot, menu item 0 deletes the bookmark from the database and removes the
		// fastlink4 key entirely, rather than writing "null".
		slot(a, 4).performLongClick();
		pick(0);
		db.open();
		assertEquals(0, db.loadBookmarks().size());
		db.close();
		assertFalse(prefs.contains("fastlink4"));
	}

	@Test
	public void groupLinkOpensAndLongPressAddsItAsFastlink() {
		FastlinkActivity a = fastlink();
		ExpandableListAdapter adapter = ((ExpandableListView) a.findViewById(R.id.expandableList)).getExpandableListAdapter();
		// There are six groups, and the last has no children. Group 2's first child is a row of
		// link buttons whose first button is 百度.
		assertEquals(6, adapter.getGroupCount());
		assertEquals(0, adapter.getChildrenCount(5));
		ViewGroup links = (ViewGroup) adapter.getChildView(2, 0, true, null, null);
		Button first = (Button) ((ViewGroup) links.getChildAt(0)).getChildAt(0);
		assertEquals("百度", first.getText().toString());
		assertTrue(first.performLongClick());
		// Item 0 of the long-click menu adds the link as a quick link. It lands in fastlink3, the
		// slot after the three defaults.
		assertEquals("加为快链", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
		pick(0);
		assertEquals("百度;http://www.baidu.com/", prefs.getString("fastlink3", null));
		first.performClick();
		assertEquals("http://www.baidu.com/", next(a).getDataString());
	}

	@Test
	public void bottomBarAndTopButtons() {
		FastlinkActivity a = fastlink();
		a.findViewById(R.id.buttomBarBtn01).performClick();
		// Bookmarks open for result with request code 0. The next call to next drains the same
		// start from the plain queue, so the About check reads the right intent.
		ShadowActivity.IntentForResult bookmarks = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(BookmarksHistoryActivity.class.getName(), bookmarks.intent.getComponent().getClassName());
		assertEquals(0, bookmarks.requestCode);
		next(a);
		a.findViewById(R.id.buttomBarBtn03).performClick();
		assertEquals(AboutActive.class.getName(), next(a).getComponent().getClassName());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = a.getSystemService(TelephonyManager.class);
		// Gives the device and subscriber fake ids. The feedback URL must then have no line break
		// and no empty parameter value ("=&").
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setSubscriberId("460000000000001");
		a.findViewById(R.id.buttomBarBtn05).performClick();
		String feedback = next(a).getDataString();
		assertTrue(feedback, feedback.startsWith(a.getString(R.string.version_check_url)) && !feedback.contains("\n") && !feedback.contains("=&"));
		// Fresh screens are used for the Home and add buttons, each checked on its own.
		a = fastlink();
		a.findViewById(R.id.Home_bt).performClick();
		assertEquals(Main.class.getName(), next(a).getComponent().getClassName());
		a = fastlink();
		a.findViewById(R.id.btn_addcalash).performClick();
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void menuItemsOpenTheirScreensAndPickedBookmarkOpens() {
		FastlinkActivity a = fastlink();
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		// Menu ids 1, 2 and 3 open bookmarks, bookmark editing and downloads. Id 5 opens
		// primary_url, and id 6 shows a dialog whose positive button reads 退出.
		assertEquals("帮助", menu.findItem(5).getTitle().toString());
		assertNotNull(menu.findItem(1).getIcon());
		a.onOptionsItemSelected(menu.findItem(1));
		assertEquals(BookmarksHistoryActivity.class.getName(), next(a).getComponent().getClassName());
		a.onOptionsItemSelected(menu.findItem(2));
		assertEquals(EditBookmarkActivity.class.getName(), next(a).getComponent().getClassName());
		a.onOptionsItemSelected(menu.findItem(3));
		assertEquals(DownloadsListActivity.class.getName(), next(a).getComponent().getClassName());
		a.onOptionsItemSelected(menu.findItem(5));
		assertEquals(a.getString(R.string.primary_url), next(a).getDataString());
		a.onOptionsItemSelected(menu.findItem(6));
		assertEquals("退出", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// A result for request code 0 carrying EXTRA_ID_URL opens that URL, which completes the
		// path started by the bookmarks button.
		a.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("EXTRA_ID_URL", "http://127.0.0.1:8080/bm"));
		assertEquals("http://127.0.0.1:8080/bm", next(a).getDataString());
	}
}
