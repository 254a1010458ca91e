/*
 * Drives the shared add-url flow on two list screens. add opens the first menu item, types a url
 * into the input dialog and confirms. A second dialog must then be confirmed before the list shows
 * one entry. The test then checks that the white-list url reached BrowserRegistry's filters and
 * that the mobile-view url reached BookmarkDatabase.
 */
package com.cyralio.browser.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.BookmarkDatabase;
import unnamed.BrowserRegistry;

/**
 * White list and mobile-view list: add a url through the input dialog; confirming refreshes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBlockerWhiteListActivityTest {

	static void add(ListActivity a, String url) {
		// Both activities must answer Menu.FIRST with the input dialog for this helper to work.
		shadowOf(a).clickMenuItem(android.view.Menu.FIRST);
		// The dialog's view must be the EditText itself, not a layout containing it, or the cast
		// fails.
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText(url);
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The first confirmation alone leaves the list empty; the count reaches 1 only after the
		// second dialog's positive button.
		assertEquals(0, a.getListAdapter().getCount());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, a.getListAdapter().getCount());
	}

	@Test
	public void addsToWhiteListAndMobileViewList() {
		add(Robolectric.buildActivity(AdBlockerWhiteListActivity.class).setup().get(), "127.0.0.1");
		// Only the first filter is read, so this relies on the registry holding no other filter
		// before the add.
		assertEquals("127.0.0.1", BrowserRegistry.getInstance().getFilters(RuntimeEnvironment.getApplication()).iterator().next());

		add(Robolectric.buildActivity(MobileViewListActivity.class).setup().get(), "http://127.0.0.1/m");
		// A separate BookmarkDatabase reads the stored urls, showing the add reached storage and
		// not only the adapter.
		BookmarkDatabase db = new BookmarkDatabase(RuntimeEnvironment.getApplication()).open();
		assertEquals(1, db.fetchMobileViewUrls().getCount());
		db.close();
	}
}
