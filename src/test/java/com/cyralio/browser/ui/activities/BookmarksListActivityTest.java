/*
 * Robolectric tests for the bookmarks screens: the bookmarks/history tab host, picking a bookmark
 * to return its url, adding, editing and cancelling, long-press delete, and import from and export
 * to the system browser's bookmarks. Bookmarks are seeded and read back through a BookmarkDatabase
 * opened on the test application, so each check sees what the activities actually wrote. The list
 * loads behind a progress dialog, so openList and waitUntil pump the main looper until that dialog
 * has closed before anything is asserted. SystemBookmarks is registered under the "browser"
 * authority only partway through the import test, so the first import runs with no provider at
 * all.
 */
package com.cyralio.browser.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.cyralio.icode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.BookmarkDatabase;
import unnamed.StorageDirs;

/**
 * Bookmarks screen: tabs, pick, add/edit/cancel, delete, import from and export to the system bookmarks.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarksListActivityTest {

	/** The system browser's bookmarks (content://browser/bookmarks) */
	public static class SystemBookmarks extends ContentProvider {
		/**
		 * Static and shared by every query and insert, so it outlives a single test; the import
		 * test clears it before each use to control exactly what the provider holds.
		 */
		static final List<String[]> rows = new ArrayList<String[]>();

		@Override public boolean onCreate() { return true; }
		/**
		 * Ignores the projection, selection and sort order: it always answers with the two columns
		 * title and url, holding every stored row in insertion order.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "title", "url" });
			for (String[] row : rows) c.addRow(row);
			return c;
		}
		/**
		 * Keeps only the title and url of the inserted values. The export check counts these rows
		 * to learn how many bookmarks were written.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) {
			rows.add(new String[] { values.getAsString("title"), values.getAsString("url") });
			return uri;
		}
		@Override public String getType(Uri uri) { return null; }
		/**
		 * Delete and update change nothing and report zero rows, so any code relying on them sees
		 * no effect.
		 */
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Polls up to 500 times, 10 ms apart, so it gives up after about five seconds. Each round
	 * idles the main looper so callbacks posted from background work can run. The condition is
	 * evaluated once more after the loop, and that assertTrue is what fails the test on timeout.
	 */
	static void waitUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}

	/**
	 * Opens and closes its own database connection, so the row is stored before any activity built
	 * afterwards reads the table. Returns the new bookmark's id.
	 */
	static long addBookmark(String title, String url) {
		BookmarkDatabase db = new BookmarkDatabase(RuntimeEnvironment.getApplication()).open();
		long id = db.addBookmark(title, url);
		db.close();
		return id;
	}

	/**
	 * Returns the stored row, which the tests read as title at index 0 and url at index 1, or null
	 * once the bookmark is gone.
	 */
	static String[] bookmark(long id) {
		BookmarkDatabase db = new BookmarkDatabase(RuntimeEnvironment.getApplication()).open();
		String[] b = db.getBookmarkById(id);
		db.close();
		return b;
	}

	/**
	 * setup drives the activity through create, start and resume. Waiting for the progress dialog
	 * to close ensures the background load has filled the adapter before callers count or click
	 * rows.
	 */
	static BookmarksListActivity openList() throws Exception {
		final BookmarksListActivity a = Robolectric.buildActivity(BookmarksListActivity.class).setup().get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() { return !BookmarksListActivity.getProgressDialog(a).isShowing(); }
		});
		return a;
	}

	@Test
	public void tabsSwitchTitleAndPickReturnsUrl() throws Exception {
		BookmarksHistoryActivity tabs = Robolectric.buildActivity(BookmarksHistoryActivity.class).setup().get();
		TabHost host = tabs.getTabHost();
		// The tab host opens on the bookmarks tab by default.
		assertEquals("bookmarks", host.getCurrentTabTag());
		host.setCurrentTabByTag("history");
		assertEquals("history", host.getCurrentTabTag());
		// The window title follows the selected tab; on the history tab it is the Chinese title
		// for history.
		assertEquals("历史记录", tabs.getTitle().toString());

		addBookmark("Page", "http://127.0.0.1/page");
		BookmarksListActivity a = openList();
		ListView list = a.getListView();
		// Forces the ListView to build its child views; without it getChildAt(0) would be null.
		shadowOf(list).populateItems();
		// Picking a row should set RESULT_OK, put the url in the EXTRA_ID_URL extra and finish the
		// activity.
		list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("http://127.0.0.1/page", shadowOf(a).getResultIntent().getStringExtra("EXTRA_ID_URL"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void editBookmarkAddsUpdatesAndCancels() {
		// Started with no bookmark id extra, the activity adds a new bookmark when OK is pressed.
		EditBookmarkActivity add = Robolectric.buildActivity(EditBookmarkActivity.class).setup().get();
		((EditText) add.findViewById(R.id.EditBookmarkActivity_TitleValue)).setText("New");
		((EditText) add.findViewById(R.id.EditBookmarkActivity_UrlValue)).setText("http://127.0.0.1/new");
		add.findViewById(R.id.EditBookmarkActivity_BtnOk).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		BookmarkDatabase db = new BookmarkDatabase(RuntimeEnvironment.getApplication()).open();
		// Relies on the new bookmark being the only row in the database, so the first loaded entry
		// is the one just added.
		long id = db.loadBookmarks().get(0).getId();
		db.close();
		assertEquals("http://127.0.0.1/new", bookmark(id)[1]);

		// Passing the bookmark id puts the activity in edit mode, with the fields filled from the
		// stored row.
		Intent intent = new Intent().putExtra(EditBookmarkActivity.EXTRA_ID_BOOKMARK_ID, id);
		EditBookmarkActivity edit = Robolectric.buildActivity(EditBookmarkActivity.class, intent).setup().get();
		EditText title = (EditText) edit.findViewById(R.id.EditBookmarkActivity_TitleValue);
		assertEquals("New", title.getText().toString());
		title.setText("Renamed");
		edit.findViewById(R.id.EditBookmarkActivity_BtnOk).performClick();
		assertEquals("Renamed", bookmark(id)[0]);

		// The same intent again; the typed title must be thrown away on cancel, leaving the stored
		// title "Renamed".
		EditBookmarkActivity cancel = Robolectric.buildActivity(EditBookmarkActivity.class, intent).setup().get();
		((EditText) cancel.findViewById(R.id.EditBookmarkActivity_TitleValue)).setText("Lost");
		cancel.findViewById(R.id.EditBookmarkActivity_BtnCancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
		assertEquals("Renamed", bookmark(id)[0]);
	}

	@Test
	public void longPressDeletesBookmark() throws Exception {
		long id = addBookmark("Gone", "http://127.0.0.1/gone");
		BookmarksListActivity a = openList();
		assertEquals(1, a.getListAdapter().getCount());
		// Long-pressing the first row opens an options dialog; the second item (index 1) is the
		// delete action.
		a.onItemLongClick(a.getListView(), null, 0, id);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertNull(bookmark(id));
		// The delete must reach both the database row and the list's adapter.
		assertEquals(0, a.getListAdapter().getCount());
	}

	@Test
	public void importsFromAndExportsToSystemBookmarks() throws Exception {
		addBookmark("Own", "http://127.0.0.1/own");
		final BookmarksListActivity a = openList();
		// Reused after each menu action: the import and export both show the progress dialog while
		// they run.
		Callable<Boolean> done = new Callable<Boolean>() {
			public Boolean call() { return !BookmarksListActivity.getProgressDialog(a).isShowing(); }
		};
		// no system bookmarks provider: nothing is imported and the dialog still closes
		shadowOf(a).clickMenuItem(Menu_IMPORT);
		// Item 0 of the dialog confirms the action.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitUntil(done);
		assertEquals(1, a.getListAdapter().getCount());

		Robolectric.setupContentProvider(SystemBookmarks.class, "browser");
		SystemBookmarks.rows.clear();
		SystemBookmarks.rows.add(new String[] { "System", "http://127.0.0.1/system" });
		shadowOf(a).clickMenuItem(Menu_IMPORT);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitUntil(done);
		// Two rows: the app's own bookmark plus the one imported from the provider.
		assertEquals(2, a.getListAdapter().getCount());

		// Emptied first so the row count after export is exactly what the export wrote: both of
		// the app's bookmarks.
		SystemBookmarks.rows.clear();
		shadowOf(a).clickMenuItem(Menu_EXPORT);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitUntil(done);
		assertEquals(2, SystemBookmarks.rows.size());
	}

	@Test
	public void exportFolderThatIsAFileListsNothing() throws Exception {
		// The app's folder on external storage, where the exports folder is looked up.
		File app = new File(Environment.getExternalStorageDirectory(), "fiwanBrowser");
		app.mkdirs();
		// A plain file occupies the exports folder's path, so listing it must yield an empty list
		// rather than fail.
		assertTrue(new File(app, "bookmarks-exports").createNewFile());
		assertEquals(0, StorageDirs.listBookmarkFiles().size());
	}

	/**
	 * Options-menu item ids the tests pass to clickMenuItem for import and export; Menu.FIRST is
	 * 1, so these are 2 and 3.
	 */
	static final int Menu_IMPORT = android.view.Menu.FIRST + 1;
	static final int Menu_EXPORT = android.view.Menu.FIRST + 2;
}
