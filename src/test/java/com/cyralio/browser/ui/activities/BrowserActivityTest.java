package com.cyralio.browser.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;

import com.cyralio.browser.ui.components.MyWebView;
import com.cyralio.icode.R;
import com.cyralio.icode.activities.FastlinkActivity;
import com.cyralio.icode.activities.MoreApplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import unnamed.BookmarkDatabase;
import unnamed.FilterRules;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

	static final String PAGE = "http://127.0.0.1:8080/page";

	@Before
	public void localSearch() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("GeneralSearchUrl", "http://127.0.0.1:8080/s?q=%s").commit();
	}

	static BrowserActivity open(String url) {
		Intent intent = new Intent("com.cyralio.browser.VIEW", Uri.parse(url));
		return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
	}

	static ShadowWebView web(BrowserActivity a) {
		return shadowOf(BrowserActivity.getCurrentWebView(a));
	}

	static void type(BrowserActivity a, String text) {
		BrowserActivity.getUrlEditText(a).setText(text);
	}

	@Test
	public void viewIntentResolvesToBrowserAndLoadsItsUrl() {
		Intent intent = new Intent("com.cyralio.browser.VIEW", Uri.parse(PAGE));
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertEquals(BrowserActivity.class.getName(), info.activityInfo.name);
		BrowserActivity a = open(PAGE);
		assertEquals(PAGE, web(a).getLastLoadedUrl());
		assertTrue(FilterRules.getInstance().getWebViews().contains(BrowserActivity.getCurrentWebView(a)));
	}

	@Test
	public void goLoadsTypedUrlOrSearchAndEnterDoesTheSame() {
		BrowserActivity a = open(PAGE);
		type(a, "127.0.0.1:8080/b");
		a.findViewById(R.id.browser_go).performClick();
		assertEquals("http://127.0.0.1:8080/b", web(a).getLastLoadedUrl());
		type(a, "cats");
		BrowserActivity.getUrlEditText(a).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("http://127.0.0.1:8080/s?q=cats", web(a).getLastLoadedUrl());
		type(a, "dogs");
		a.findViewById(R.id.browser_search).performClick();
		assertEquals("http://127.0.0.1:8080/s?q=dogs", web(a).getLastLoadedUrl());
	}

	@Test
	public void backReloadAndStopAct() {
		BrowserActivity a = open(PAGE);
		MyWebView view = BrowserActivity.getCurrentWebView(a);
		web(a).setCanGoBack(true);
		a.findViewById(R.id.browser_back).performClick();
		assertEquals(1, web(a).getGoBackInvocations());
		a.findViewById(R.id.browser_reload).performClick();
		assertEquals(1, web(a).getReloadInvocations());

		// 载入中按钮为停止：点击不导航
		web(a).getWebViewClient().onPageStarted(view, PAGE, null);
		Button go = (Button) a.findViewById(R.id.browser_go);
		assertEquals("停止", go.getText().toString());
		type(a, "127.0.0.1:8080/other");
		go.performClick();
		assertEquals(PAGE, web(a).getLastLoadedUrl());
		web(a).getWebViewClient().onPageFinished(view, PAGE);
		assertEquals("前往", go.getText().toString());
		go.performClick();
		assertEquals("http://127.0.0.1:8080/other", web(a).getLastLoadedUrl());
	}

	@Test
	public void toolbarButtonShowsTheToolbar() {
		BrowserActivity a = open(PAGE);
		BrowserActivity.setToolbarVisible(a, false);
		a.findViewById(R.id.browser_fullscreen).performClick();
		assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.browser_toolbar).getVisibility());
	}

	@Test
	public void finishedPageGoesToHistoryAndSuggestions() {
		BrowserActivity a = open(PAGE);
		web(a).getWebViewClient().onPageFinished(BrowserActivity.getCurrentWebView(a), PAGE);
		Cursor c = BrowserActivity.getSuggestionProvider(a).querySuggestions("127.0.0.1");
		assertTrue(c.moveToFirst());
		assertEquals(PAGE, c.getString(c.getColumnIndex("URL_SUGGESTION_URL")));
		c.close();
	}

	@Test
	public void homeAndMoreAppsLeaveTheBrowser() {
		BrowserActivity a = open(PAGE);
		a.findViewById(R.id.browser_home).performClick();
		assertEquals(FastlinkActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a = open(PAGE);
		a.findViewById(R.id.browser_more_apps).performClick();
		assertEquals(MoreApplyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void downloadOfferedByPageAsksFirst() {
		FilterRules.getInstance().getDownloadList().clear();
		BrowserActivity a = open(PAGE);
		web(a).getDownloadListener().onDownloadStart("http://127.0.0.1:8080/f.apk", "ua", null, "application/octet-stream", 10);
		Button download = ShadowAlertDialog.getLatestAlertDialog().getButton(-1);
		assertEquals("下载", download.getText().toString());
		download.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DownloadsListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("http://127.0.0.1:8080/f.apk", FilterRules.getInstance().getDownloadList().get(0).getUrl());
	}

	@Test
	public void resetPreferencesKeepsTheAppsOwnKeys() {
		BrowserActivity a = open(PAGE);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		prefs.edit().putString("fastlink3", "a;b").putBoolean("BrowserEnableJavascript", false).commit();
		a.resetPreferences();
		assertEquals("a;b", prefs.getString("fastlink3", null));
		assertTrue(!prefs.contains("BrowserEnableJavascript") && !prefs.contains("GeneralSearchUrl"));
	}

	@Test
	public void databaseKeepsFourMostVisitedBookmarks() {
		BookmarkDatabase db = new BookmarkDatabase(RuntimeEnvironment.getApplication()).open();
		for (int i = 0; i < 5; i++) {
			db.addBookmark("b" + i, "http://127.0.0.1:8080/" + i);
		}
		Cursor c = db.findHistory(null, "http://127.0.0.1:8080/0");
		assertTrue(c.moveToFirst());
		db.updateVisit(c.getLong(0));
		c.close();
		assertEquals(4, db.loadBookmarks().size());
		assertEquals("b0", db.loadBookmarks().get(0).getTitle());
		db.close();
	}
}
