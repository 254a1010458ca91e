/*
 * Robolectric tests for the browser preferences: clearing history, cookies and cache, a preference
 * change reaching the web view of an open browser, and a reset that removes the browser's keys
 * while keeping the app's own keys. Preference clicks call the preference's click listener
 * directly. clear checks that each clearing shows a progress dialog of its own and waits for it to
 * close. BrowserRegistry's list of web views decides whether clearing the cache has a browser to
 * act on.
 */
package com.cyralio.browser.ui.activities.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import com.cyralio.browser.ui.activities.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BookmarkDatabase;
import unnamed.BrowserRegistry;

/**
 * Browser preferences: clears with their progress dialogs, changes applied to the open web view,
 * reset of the browser's keys only.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

	static PreferencesActivity open() {
		return Robolectric.buildActivity(PreferencesActivity.class).setup().get();
	}

	/**
	 * Calls the click listener directly instead of going through the preference list's views.
	 */
	static void click(PreferencesActivity a, String key) {
		Preference p = a.findPreference(key);
		p.getOnPreferenceClickListener().onPreferenceClick(p);
	}

	/**
	 * Clicks the preference (and confirms), then waits until the progress dialog it showed is closed.
	 */
	static void clear(PreferencesActivity a, String key, boolean confirm) throws Exception {
		// Kept so the check below can tell that a new progress dialog was created for this click.
		ProgressDialog before = PreferencesActivity.getProgressDialog(a);
		click(a, key);
		if (confirm) {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		// Idling runs the confirmed action, which creates and shows the progress dialog.
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog shown = PreferencesActivity.getProgressDialog(a);
		assertNotSame(before, shown);
		// Polls up to 500 times, 10 ms apart, about five seconds in all, before the final
		// assertion decides.
		for (int i = 0; i < 500 && shown.isShowing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertFalse(shown.isShowing());
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void clearsHistoryCookiesAndCache() throws Exception {
		BookmarkDatabase db = new BookmarkDatabase(RuntimeEnvironment.getApplication()).open();
		db.updateHistory("Visited", "http://127.0.0.1/visited");
		db.close();
		CookieManager.getInstance().setCookie("http://127.0.0.1/", "k=v");
		// no browser open: the cache is cleared at once
		BrowserRegistry.getInstance().getWebViews().clear();
		PreferencesActivity a = open();

		// The history table must end up empty.
		clear(a, "PrivacyClearHistory", true);
		db = new BookmarkDatabase(RuntimeEnvironment.getApplication()).open();
		Cursor c = db.fetchHistory();
		assertEquals(0, c.getCount());
		c.close();
		db.close();

		// The cookie set above must be gone.
		clear(a, "PrivacyClearCookies", true);
		assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));

		// With no web view registered, the cache is cleared at once and only a toast ("缓存已清除",
		// cache cleared) appears.
		click(a, "PrivacyClearCache");
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changesReachOpenBrowserAndResetKeepsOtherKeys() throws Exception {
		Intent view = new Intent("com.cyralio.browser.VIEW", Uri.parse("http://127.0.0.1/"));
		// An open browser whose web view should receive preference changes.
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, view).setup().get();
		// An app key that the reset must keep.
		prefs().edit().putString("fastlink0", "首页;http://127.0.0.1/").commit();
		PreferencesActivity a = open();

		prefs().edit().putBoolean("BrowserEnableJavascript", false).commit();
		// Idling lets the change listener apply the new setting to the browser's web view.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(BrowserActivity.getCurrentWebView(browser).getSettings().getJavaScriptEnabled());

		// With a browser open, clearing the cache shows a progress dialog and needs no
		// confirmation.
		clear(a, "PrivacyClearCache", false);

		click(a, "ResetSettings");
		// Confirms the reset dialog; idling runs its work.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs().contains("BrowserEnableJavascript"));
		assertEquals("首页;http://127.0.0.1/", prefs().getString("fastlink0", null));
		// The removed key falls back to its default, and the web view again has JavaScript
		// enabled.
		assertTrue(BrowserActivity.getCurrentWebView(browser).getSettings().getJavaScriptEnabled());
	}
}
