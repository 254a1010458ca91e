/*
 * Robolectric tests for the history tab: a visit is grouped under today, starring it creates a
 * bookmark with the visit's title and url, unstarring removes it, and clearing from the options
 * menu empties the history. The visit is seeded through BookmarkDatabase before the activity is
 * built, and bookmarks are read back through a fresh connection to see what the star wrote.
 * Clearing runs behind a progress dialog, so the test waits for it to close before counting rows.
 */
package com.cyralio.browser.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.cyralio.icode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.Callable;

import unnamed.BookmarkDatabase;
import unnamed.BookmarkEntry;

/**
 * History tab: today's visits, star -> bookmark (title and url in place), unstar, clear.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryListActivityTest {

	/**
	 * Opens its own connection each call, so every read sees the rows written by the activity so
	 * far.
	 */
	static List<BookmarkEntry> bookmarks() {
		BookmarkDatabase db = new BookmarkDatabase(RuntimeEnvironment.getApplication()).open();
		List<BookmarkEntry> list = db.loadBookmarks();
		db.close();
		return list;
	}

	@Test
	public void starBookmarksAVisitAndClearEmptiesHistory() throws Exception {
		BookmarkDatabase db = new BookmarkDatabase(RuntimeEnvironment.getApplication()).open();
		// Records one visit, which falls in today's group.
		db.updateHistory("Visited", "http://127.0.0.1/visited");
		db.close();

		final HistoryListActivity a = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
		ExpandableListAdapter adapter = a.getExpandableListAdapter();
		// The group label is "今天" (today) followed by the count of visits in it.
		assertEquals("今天 (1)", adapter.getGroup(0));
		// Builds the child row straight from the adapter, without a list view.
		View row = adapter.getChildView(0, 0, true, null, null);
		assertEquals("Visited", ((TextView) row.findViewById(R.id.record_browselist_title)).getText().toString());
		CheckBox star = (CheckBox) row.findViewById(R.id.record_list_checkbox);

		star.setChecked(true);
		assertEquals("Visited", bookmarks().get(0).getTitle());
		assertEquals("http://127.0.0.1/visited", bookmarks().get(0).getUrl());
		// A row built again must show the star already checked, being read from the stored
		// bookmarks.
		assertTrue(((CheckBox) adapter.getChildView(0, 0, true, null, null)
				.findViewById(R.id.record_list_checkbox)).isChecked());
		star.setChecked(false);
		assertEquals(0, bookmarks().size());

		// Menu.FIRST is the clear-history item; its confirmation dialog is accepted next.
		shadowOf(a).clickMenuItem(android.view.Menu.FIRST);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the confirmation's posted work, which starts the clear and shows the
		// progress dialog.
		shadowOf(Looper.getMainLooper()).idle();
		BookmarksListActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() { return !HistoryListActivity.getProgressDialog(a).isShowing(); }
		});
		// The same adapter now reports no children in today's group.
		assertEquals(0, adapter.getChildrenCount(0));
	}
}
