/*
 * Shows bookmarks with thumbnails and lets the user open, edit, delete, import and export them.
 * onCreate opens the database, shows a progress dialog and creates a BookmarksLoader;
 * onBookmarksLoaded then builds the adapter. Until then the adapter is null and refreshList does
 * nothing, so an early onResume has no effect. Listener classes call back through the static
 * helpers, which read or replace the cursor, dialog and selected id held here.
 */
package com.cyralio.browser.ui.activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.cyralio.icode.R;

import unnamed.BookmarkDatabase;
import unnamed.BookmarkItemMenuListener;
import unnamed.BookmarkExporter;
import unnamed.BookmarkExportListener;
import unnamed.BookmarkPickListener;
import unnamed.BookmarkImportListener;
import unnamed.BookmarksLoader;
import unnamed.BookmarkImporter;
import unnamed.ThumbnailCursorAdapter;

/**
 * 书签列表：单击返回网址，长按编辑/删除，菜单添加、从系统浏览器导入、导出到系统浏览器
 */
public class BookmarksListActivity extends ListActivity implements AdapterView.OnItemLongClickListener {

	private static final int MENU_ADD = Menu.FIRST;
	private static final int MENU_IMPORT = Menu.FIRST + 1;
	private static final int MENU_EXPORT = Menu.FIRST + 2;

	private BookmarkDatabase db;
	private Cursor cursor;
	private ThumbnailCursorAdapter adapter;
	private ProgressDialog progressDialog;
	/** 长按选中的书签 */
	private long selectedId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarkslistactivity);

		db = new BookmarkDatabase(this);
		db.open();

		getListView().setOnItemClickListener(new BookmarkPickListener(this));
		getListView().setOnItemLongClickListener(this);

		// Kept in a field so getProgressDialog can hand it to the helpers working with this
		// activity.
		progressDialog = ProgressDialog.show(this, "", getString(R.string.bookmarks_loading));
		new BookmarksLoader(this);
	}

	/**
	 * 切换到本选项卡时重新读入，历史页加的书签随之显示
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshList(this);
	}

	@Override
	protected void onDestroy() {
		// The cursor is still null if the activity is destroyed before onBookmarksLoaded runs.
		if (cursor != null) {
			cursor.close();
		}
		db.close();
		super.onDestroy();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// id is the row id from the cursor adapter, the same key that getBookmarkById,
		// EditBookmarkActivity and deleteBookmark use.
		selectedId = id;
		new AlertDialog.Builder(this)
				.setTitle(db.getBookmarkById(id)[0])
				.setItems(new String[] { getString(R.string.bookmarks_menu_edit), getString(R.string.bookmarks_menu_delete) },
						new BookmarkItemMenuListener(this))
				.show();
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_ADD, 0, R.string.bookmarks_menu_add);
		menu.add(0, MENU_IMPORT, 0, R.string.bookmarks_menu_import);
		menu.add(0, MENU_EXPORT, 0, R.string.bookmarks_menu_export);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 导入来源和导出目标目前都只有系统浏览器（第0项）
		String[] sources = new String[] { getString(R.string.bookmarks_system_browser) };
		switch (item.getItemId()) {
		case MENU_ADD:
			// Add and edit both use request code 0; onActivityResult ignores the code and result
			// and simply reloads.
			startActivityForResult(new Intent(this, EditBookmarkActivity.class), 0);
			return true;
		case MENU_IMPORT:
			new AlertDialog.Builder(this).setTitle(R.string.bookmarks_menu_import)
					.setItems(sources, new BookmarkImportListener(this, sources)).show();
			return true;
		case MENU_EXPORT:
			new AlertDialog.Builder(this).setTitle(R.string.bookmarks_menu_export)
					.setItems(sources, new BookmarkExportListener(this, sources)).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads after every return, cancelled or not, so the list always reflects the database.
		refreshList(this);
	}

	/**
	 * 导出书签，folder 为 null 时导出到系统浏览器
	 */
	public static void exportBookmarks(BookmarksListActivity a, String folder) {
		a.progressDialog = ProgressDialog.show(a, "", a.getString(R.string.bookmarks_exporting));
		new BookmarkExporter(a, a);
	}

	/**
	 * 导入书签，source 为 null 时从系统浏览器导入
	 */
	public static void importBookmarks(BookmarksListActivity a, String source) {
		a.progressDialog = ProgressDialog.show(a, "", a.getString(R.string.bookmarks_importing));
		new BookmarkImporter(a, a);
	}

	/**
	 * 长按菜单：0 编辑，1 删除
	 */
	public static void onItemMenuChoice(BookmarksListActivity a, int which) {
		// Any choice other than 0 deletes, so the item order built in onItemLongClick must keep
		// edit first.
		if (which == 0) {
			Intent intent = new Intent(a, EditBookmarkActivity.class);
			intent.putExtra(EditBookmarkActivity.EXTRA_ID_BOOKMARK_ID, a.selectedId);
			a.startActivityForResult(intent, 0);
		} else {
			a.db.deleteBookmark(a.selectedId);
			refreshList(a);
		}
	}

	public static BookmarkDatabase getBookmarkList(BookmarksListActivity a) {
		return a.db;
	}

	public static BookmarkDatabase getBookmarksHelper(BookmarksListActivity a) {
		return a.db;
	}

	public static BookmarkDatabase getDbAdapter(BookmarksListActivity a) {
		return a.db;
	}

	/**
	 * 书签游标，列 title, url, thumbnail, _id
	 */
	public static Cursor getBookmarksCursor(BookmarksListActivity a) {
		return a.cursor;
	}

	public static ProgressDialog getProgressDialog(BookmarksListActivity a) {
		return a.progressDialog;
	}

	public static void onBookmarksLoaded(BookmarksListActivity a) {
		// Builds the adapter only now; from here on refreshList can swap cursors.
		a.cursor = a.db.fetchBookmarks();
		a.adapter = new ThumbnailCursorAdapter(a, R.layout.bookmarkrow, a.cursor,
				new String[] { "title", "url" }, new int[] { R.id.txTitle, R.id.BookmarkRow_Url });
		a.setListAdapter(a.adapter);
	}

	public static void refreshList(BookmarksListActivity a) {
		if (a.adapter == null) {
			return;
		}
		a.cursor = a.db.fetchBookmarks();
		// changeCursor closes the old cursor, so only the current one stays open.
		a.adapter.changeCursor(a.cursor);
	}
}
