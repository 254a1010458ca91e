/*
 * Robolectric tests for BrowserActivity: resolving the VIEW intent, the url bar and its go, search
 * and Enter paths, key presses acting once, back, reload and stop, the toolbar, recording visits,
 * downloads, the popup menu leading to bookmarks, downloads and preferences, tab activities,
 * preference reset and database upgrades. Private parts of the activity are reached through its
 * static accessors, and the web view is inspected through its Robolectric shadow, which only
 * records what was loaded. Before each test the search url is set to a local address so search
 * results are plain comparable strings. Downloads are served by one-shot local servers so names
 * and sizes come from real HTTP responses.
 */
package com.cyralio.browser.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;
import com.cyralio.browser.ui.components.MyWebView;
import com.cyralio.icode.R;
import com.cyralio.icode.activities.FastlinkActivity;
import com.cyralio.icode.activities.MoreApplyActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import unnamed.BookmarkDatabase;
import unnamed.DownloadItem;
import unnamed.BrowserRegistry;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

	/**
	 * Nothing listens on this port; pages are never fetched, only recorded by the shadow web view.
	 */
	static final String PAGE = "http://127.0.0.1:8080/page";

	@Before
	public void localSearch() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("GeneralSearchUrl", "http://127.0.0.1:8080/s?q=%s").commit();
	}

	static BrowserActivity open(String url) {
		// Uses the browser's own VIEW action with the page url as data, which the activity loads
		// on create.
		Intent intent = new Intent("com.cyralio.browser.VIEW", Uri.parse(url));
		return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
	}

	/**
	 * The shadow exposes the last loaded url, the goBack and reload counts and the installed
	 * client and listeners.
	 */
	static ShadowWebView web(BrowserActivity a) {
		return shadowOf(BrowserActivity.getCurrentWebView(a));
	}

	/**
	 * Only fills the url field; nothing is submitted until go, search or Enter.
	 */
	static void type(BrowserActivity a, String text) {
		BrowserActivity.getUrlEditText(a).setText(text);
	}

	@Test
	public void viewIntentResolvesToBrowserAndLoadsItsUrl() {
		Intent intent = new Intent("com.cyralio.browser.VIEW", Uri.parse(PAGE));
		// Checks that the manifest maps the custom action to BrowserActivity.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertEquals(BrowserActivity.class.getName(), info.activityInfo.name);
		BrowserActivity a = open(PAGE);
		assertEquals(PAGE, web(a).getLastLoadedUrl());
		// The activity registers its web view in the shared BrowserRegistry.
		assertTrue(BrowserRegistry.getInstance().getWebViews().contains(BrowserActivity.getCurrentWebView(a)));
	}

	@Test
	public void goLoadsTypedUrlOrSearchAndEnterDoesTheSame() {
		BrowserActivity a = open(PAGE);
		type(a, "127.0.0.1:8080/b");
		a.findViewById(R.id.browser_go).performClick();
		assertEquals("http://127.0.0.1:8080/b", web(a).getLastLoadedUrl());
		type(a, "cats");
		// A plain word submitted with Enter is sent to the search url instead of loaded as an
		// address.
		BrowserActivity.getUrlEditText(a).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("http://127.0.0.1:8080/s?q=cats", web(a).getLastLoadedUrl());
		type(a, "dogs");
		// The search button uses the search template as well.
		a.findViewById(R.id.browser_search).performClick();
		assertEquals("http://127.0.0.1:8080/s?q=dogs", web(a).getLastLoadedUrl());
	}

	/** 按下再抬起只算一次：回车载入一次，菜单键打开的弹出菜单留着（抬起送到有焦点的弹出窗口） */
	@Test
	public void keyPressActsOnce() {
		BrowserActivity a = open(PAGE);
		type(a, "once");
		// A full press: only the down or the up may load, so exactly one statistics entry for this
		// url is logged.
		BrowserActivity.getUrlEditText(a).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		BrowserActivity.getUrlEditText(a).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		// 每次载入记一个统计事件
		assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.endsWith("/s?q=once")).count());

		// The menu key opens the popup menu; idling lets it finish showing before keys go to its
		// window.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		shadowOf(Looper.getMainLooper()).idle();
		View window = popup.getContentView().getRootView();
		// The up of the press that opened the menu reaches the focused popup and must not close
		// it.
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertTrue(popup.isShowing());
		// A second full press of the menu key closes the popup.
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertFalse(popup.isShowing());
	}

	@Test
	public void backReloadAndStopAct() {
		BrowserActivity a = open(PAGE);
		MyWebView view = BrowserActivity.getCurrentWebView(a);
		// Without canGoBack set, the back button would have no history to go back to.
		web(a).setCanGoBack(true);
		a.findViewById(R.id.browser_back).performClick();
		assertEquals(1, web(a).getGoBackInvocations());
		a.findViewById(R.id.browser_reload).performClick();
		assertEquals(1, web(a).getReloadInvocations());

		// 载入中按钮为停止：点击不导航
		web(a).getWebViewClient().onPageStarted(view, PAGE, null);
		// While a page loads the go button reads "停止" (stop); clicking it must not navigate to the
		// typed url.
		Button go = (Button) a.findViewById(R.id.browser_go);
		assertEquals("停止", go.getText().toString());
		type(a, "127.0.0.1:8080/other");
		go.performClick();
		assertEquals(PAGE, web(a).getLastLoadedUrl());
		// Once the page finishes the label returns to "前往" (go) and a click loads the typed
		// address again.
		web(a).getWebViewClient().onPageFinished(view, PAGE);
		assertEquals("前往", go.getText().toString());
		go.performClick();
		assertEquals("http://127.0.0.1:8080/other", web(a).getLastLoadedUrl());
	}

	@Test
	public void toolbarButtonShowsTheToolbar() {
		BrowserActivity a = open(PAGE);
		// Hides the toolbar so the fullscreen button's click is what makes it visible again.
		BrowserActivity.setToolbarVisible(a, false);
		a.findViewById(R.id.browser_fullscreen).performClick();
		assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.browser_toolbar).getVisibility());
	}

	@Test
	public void finishedPageGoesToHistoryAndSuggestions() {
		BrowserActivity a = open(PAGE);
		// A finished page is recorded, and querying suggestions by part of the address returns it.
		web(a).getWebViewClient().onPageFinished(BrowserActivity.getCurrentWebView(a), PAGE);
		Cursor c = BrowserActivity.getDatabase(a).querySuggestions("127.0.0.1");
		assertTrue(c.moveToFirst());
		assertEquals(PAGE, c.getString(c.getColumnIndex("URL_SUGGESTION_URL")));
		c.close();
	}

	@Test
	public void homeAndMoreAppsLeaveTheBrowser() {
		BrowserActivity a = open(PAGE);
		a.findViewById(R.id.browser_home).performClick();
		// Home opens FastlinkActivity.
		assertEquals(FastlinkActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// A fresh activity for the second check, since the started-activity queue is read per
		// activity.
		a = open(PAGE);
		a.findViewById(R.id.browser_more_apps).performClick();
		assertEquals(MoreApplyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// More apps opens MoreApplyActivity and finishes the browser.
		assertTrue(a.isFinishing());
	}

	/** 一次应答的服务器：用小写的头名（如 HTTP/2 的服务器）给出 content-disposition */
	static String serveNamedFile(String disposition) throws IOException {
		// Port 0 takes any free port, backlog 1, bound to the loopback address only.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			// try-with-resources closes both the server and the connection after one answer, so
			// the server serves exactly one request.
			try (ServerSocket ss = server; Socket s = ss.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				// Skips request lines up to the blank line ending the headers before answering.
				while (!in.readLine().isEmpty()) {
				}
				// A three-byte body whose length matches the content-length header; connection:
				// close ends the response.
				s.getOutputStream().write(("HTTP/1.1 200 OK\r\ncontent-disposition: " + disposition + "\r\n"
						+ "content-length: 3\r\nconnection: close\r\n\r\npdf").getBytes("UTF-8"));
			} catch (IOException e) {
			}
		}).start();
		// The path carries no file name, so any saved name other than "get?id=8" must come from
		// the disposition.
		return "http://127.0.0.1:" + server.getLocalPort() + "/get?id=8";
	}

	@Test
	public void downloadOfferedByPageAsksFirstAndKeepsTheSavedName() throws Exception {
		// The download list is shared, so clearing it makes this download index 0.
		BrowserRegistry.getInstance().getDownloadList().clear();
		BrowserActivity a = open(PAGE);
		String url = serveNamedFile("attachment; filename=\"report.pdf\"");
		// Fires the web view's download listener as a page would when it offers a file.
		web(a).getDownloadListener().onDownloadStart(url, "ua", "attachment; filename=report.pdf", "application/pdf", 3);
		// -1 is DialogInterface.BUTTON_POSITIVE; the browser asks before downloading, and this
		// button reads "下载" (download).
		Button download = ShadowAlertDialog.getLatestAlertDialog().getButton(-1);
		assertEquals("下载", download.getText().toString());
		download.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming opens DownloadsListActivity; its intent is used below to build that screen.
		Intent list = shadowOf(a).getNextStartedActivity();
		assertEquals(DownloadsListActivity.class.getName(), list.getComponent().getClassName());
		final DownloadItem item = BrowserRegistry.getInstance().getDownloadList().get(0);
		assertEquals(url, item.getUrl());
		DownloadsListActivity downloads = Robolectric.buildActivity(DownloadsListActivity.class, list).setup().get();
		BookmarksListActivityTest.waitUntil(() -> item.isDownloaded());
		ListView rows = downloads.getListView();
		// The status shows the name from the server's disposition header, not from the url.
		assertEquals("已下载：report.pdf", DownloadsListActivityTest.status(rows).getText().toString());
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		// Opening the finished row starts an activity whose data path is the saved file.
		File opened = new File(shadowOf(downloads).getNextStartedActivity().getData().getPath());
		assertEquals("report.pdf", opened.getName());
		assertEquals(3, opened.length());
	}

	@Test
	public void dispositionWithoutNameKeepsTheUrlName() throws Exception {
		// "inline" carries no filename, so the saved name falls back to the url's last segment
		// with its query: "get?id=8".
		final DownloadItem item = new DownloadItem(serveNamedFile("inline"));
		item.startDownload();
		BookmarksListActivityTest.waitUntil(() -> !item.isInProgress());
		assertEquals("get?id=8", item.getFile().getName());
		assertEquals(3, item.getFile().length());
	}

	/** 按菜单键，点网格菜单的第 item 项，返回启动的活动 */
	static Intent menu(BrowserActivity a, int item) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((GridView) popup.getContentView().findViewById(R.id.menu_grid_view)).performItemClick(null, item, item);
		// Picking an entry must also close the popup.
		assertFalse(popup.isShowing());
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void menuLeadsToBookmarkingBookmarksDownloadsAndPreferences() throws Exception {
		BrowserActivity a = open(PAGE);
		// Entry 0 opens EditBookmarkActivity filled with the current page's url; entries 1, 2 and
		// 3 open bookmarks/history, downloads and preferences.
		Intent add = menu(a, 0);
		EditBookmarkActivity edit = Robolectric.buildActivity(EditBookmarkActivity.class, add).setup().get();
		assertEquals(PAGE, ((EditText) edit.findViewById(R.id.EditBookmarkActivity_UrlValue)).getText().toString());
		assertEquals(BookmarksHistoryActivity.class.getName(), menu(a, 1).getComponent().getClassName());
		assertEquals(DownloadsListActivity.class.getName(), menu(a, 2).getComponent().getClassName());
		PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class, menu(a, 3)).setup().get();
		// Lets the preferences screen finish building its list before rows are counted.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = prefs.getListView();
		Class<?>[] screens = { AdBlockerWhiteListActivity.class, MobileViewListActivity.class, ChangelogActivity.class, AboutActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// The four screens are the last rows of the preferences list, counted back from the
			// end: with N rows, screen i sits at N - 4 + i.
			int position = list.getCount() - screens.length + i;
			list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
			Intent screen = shadowOf(prefs).getNextStartedActivity();
			assertEquals(screens[i].getName(), screen.getComponent().getClassName());
			// Builds each started screen from its intent to check that it comes up.
			Robolectric.buildActivity(screens[i].asSubclass(Activity.class), screen).setup();
		}
	}

	/** 选项卡里的活动：宿主的 TabHost 不启动它们，测试照系统的做法用选项卡的 intent 建立 */
	static <T extends Activity> ActivityController<T> tab(BookmarksHistoryActivity tabs, String tag, Class<T> type) {
		// Reads the intent stored in the tab's spec, since the TabHost does not start the
		// activity.
		Intent content = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		ActivityController<T> c = Robolectric.buildActivity(type, content).setup();
		// Sets the parent so the tab activity's getParent returns the host, as when the system
		// nests it.
		shadowOf(c.get()).setParent(tabs);
		return c;
	}

	@Test
	public void historyRowOpensItsPageInTheBrowser() {
		BrowserActivity a = open(PAGE);
		// Records a visit to /visited so the history tab has a row to pick.
		web(a).getWebViewClient().onPageFinished(BrowserActivity.getCurrentWebView(a), "http://127.0.0.1:8080/visited");
		Intent menu = menu(a, 1);
		BookmarksHistoryActivity tabs = Robolectric.buildActivity(BookmarksHistoryActivity.class, menu).setup().get();
		HistoryListActivity history = tab(tabs, "history", HistoryListActivity.class).get();
		// Position 1 is the first row under the first group header at position 0.
		history.getExpandableListView().performItemClick(null, 1, 0);
		assertTrue(history.isFinishing());
		// The picked url travels as the tab host's result; handing it back to the browser makes it
		// load that page.
		shadowOf(a).receiveResult(menu, shadowOf(tabs).getResultCode(), shadowOf(tabs).getResultIntent());
		assertEquals("http://127.0.0.1:8080/visited", web(a).getLastLoadedUrl());
	}

	@Test
	public void eachTabShowsTheCurrentRows() throws Exception {
		BrowserActivity a = open(PAGE);
		// Records the page as visited so the history tab has a row to star.
		web(a).getWebViewClient().onPageFinished(BrowserActivity.getCurrentWebView(a), PAGE);
		BookmarksHistoryActivity tabs = Robolectric.buildActivity(BookmarksHistoryActivity.class, menu(a, 1)).setup().get();
		ActivityController<BookmarksListActivity> bookmarks = tab(tabs, "bookmarks", BookmarksListActivity.class);
		BookmarksListActivityTest.waitUntil(() -> !BookmarksListActivity.getProgressDialog(bookmarks.get()).isShowing());
		// No bookmarks exist yet.
		assertEquals(0, bookmarks.get().getListView().getCount());
		// 切到历史页，加星
		bookmarks.pause();
		// Pausing the bookmarks tab first mirrors switching tabs; starring the visit adds a
		// bookmark.
		ActivityController<HistoryListActivity> history = tab(tabs, "history", HistoryListActivity.class);
		((CheckBox) history.get().getExpandableListAdapter().getChildView(0, 0, true, null, null)
				.findViewById(R.id.record_list_checkbox)).setChecked(true);
		// 切回书签页
		history.pause();
		// Resuming must reload the bookmarks list, which now holds the starred visit.
		bookmarks.resume();
		assertEquals(1, bookmarks.get().getListView().getCount());
		// 在书签页删除，再切到历史页：星已取消
		bookmarks.get().onItemLongClick(null, null, 0, bookmarks.get().getListAdapter().getItemId(0));
		// Item 1 of the long-press dialog deletes the bookmark.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		bookmarks.pause();
		// Resuming history must reload it, so the star is no longer checked.
		history.resume();
		assertFalse(((CheckBox) history.get().getExpandableListAdapter().getChildView(0, 0, true, null, null)
				.findViewById(R.id.record_list_checkbox)).isChecked());
	}

	@Test
	public void resetPreferencesKeepsTheAppsOwnKeys() {
		BrowserActivity a = open(PAGE);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		// "fastlink3" is kept by the reset; "BrowserEnableJavascript" is one of the keys the reset
		// removes.
		prefs.edit().putString("fastlink3", "a;b").putBoolean("BrowserEnableJavascript", false).commit();
		a.resetPreferences();
		assertEquals("a;b", prefs.getString("fastlink3", null));
		// Also removed is GeneralSearchUrl, which @Before wrote.
		assertTrue(!prefs.contains("BrowserEnableJavascript") && !prefs.contains("GeneralSearchUrl"));
	}

	@Test
	public void databaseOfVersionFiveGetsTheNewColumns() {
		// Builds by hand a database in the older schema under the name BookmarkDatabase opens.
		File path = RuntimeEnvironment.getApplication().getDatabasePath("ZIRCO");
		path.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		old.execSQL("CREATE TABLE BOOKMARKS (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT NOT NULL, creation_date DATE, count INTEGER NOT NULL DEFAULT 0, thumbnail BLOB);");
		old.execSQL("CREATE TABLE HISTORY (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT NOT NULL, last_visited_date DATE);");
		old.execSQL("CREATE TABLE ADBLOCK_WHITELIST (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL);");
		old.execSQL("CREATE TABLE MOBILE_VIEW_URL (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL);");
		// Marking it version 5 makes the next open run the upgrade path rather than create.
		old.setVersion(5);
		old.close();
		// Opening and closing BookmarkDatabase performs the upgrade.
		new BookmarkDatabase(RuntimeEnvironment.getApplication()).open().close();
		SQLiteDatabase upgraded = SQLiteDatabase.openOrCreateDatabase(path, null);
		// Throws if either the encrypt column or the OFTEN table was not created, failing the
		// test.
		upgraded.rawQuery("SELECT encrypt FROM HISTORY UNION SELECT encrypt FROM OFTEN", null).close();
		assertEquals(8, upgraded.getVersion());
		upgraded.close();
	}

	@Test
	public void databaseKeepsFourMostVisitedBookmarks() {
		BookmarkDatabase db = new BookmarkDatabase(RuntimeEnvironment.getApplication()).open();
		// Five bookmarks, b0 to b4, one more than the four the list keeps.
		for (int i = 0; i < 5; i++) {
			db.addBookmark("b" + i, "http://127.0.0.1:8080/" + i);
		}
		// findHistory finds b0's row by url; its first column is the id passed to updateVisit.
		Cursor c = db.findHistory(null, "http://127.0.0.1:8080/0");
		assertTrue(c.moveToFirst());
		db.updateVisit(c.getLong(0));
		c.close();
		// After one visit to b0, loading returns four bookmarks with b0 first.
		assertEquals(4, db.loadBookmarks().size());
		assertEquals("b0", db.loadBookmarks().get(0).getTitle());
		db.close();
	}
}
