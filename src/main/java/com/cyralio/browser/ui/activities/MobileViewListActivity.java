/*
 * Lists the stored mobile-view URLs from BookmarkDatabase in a cursor-backed list, and adds new
 * ones through an options-menu dialog with a text field. The cursor and database stay open for the
 * life of the activity. After an insert, a confirmation dialog is shown, and refreshList swaps in
 * a fresh cursor so the list includes the new row.
 */
package com.cyralio.browser.ui.activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;

import com.cyralio.icode.R;

import unnamed.BookmarkDatabase;
import unnamed.DismissOnlyListener;
import unnamed.DismissThenRefreshListener;
import unnamed.MobileViewInputListener;

/**
 * 手机版网页列表：列表，菜单“添加”输入网址
 */
public class MobileViewListActivity extends ListActivity {

	private static final int MENU_ADD = Menu.FIRST;

	private BookmarkDatabase db;
	private Cursor cursor;
	private SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile_view_list_activity);
		setTitle(R.string.MobileViewListActivity_Title);
		db = new BookmarkDatabase(this);
		db.open();
		cursor = db.fetchMobileViewUrls();
		// Binds only the "url" column to the row's text view; SimpleCursorAdapter also expects the
		// cursor to have an "_id" column.
		adapter = new SimpleCursorAdapter(this, R.layout.mobile_view_list_row, cursor,
				new String[] { "url" }, new int[] { R.id.MobileViewListRow_Title });
		setListAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// The cursor is closed before the database that produced it.
		cursor.close();
		db.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_ADD, 0, R.string.mobileview_menu_add);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_ADD) {
			EditText input = new EditText(this);
			new AlertDialog.Builder(this).setTitle(R.string.mobileview_menu_add)
					.setMessage(R.string.MobileViewListActivity_AddMessage).setView(input)
					.setPositiveButton(android.R.string.ok, new MobileViewInputListener(this, input))
					.setNegativeButton(android.R.string.cancel, new DismissOnlyListener(this)).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 加入列表，确认后刷新列表
	 */
	public static void addMobileViewUrl(MobileViewListActivity a, String url) {
		// The row is written as soon as OK is pressed in the input dialog, before the confirmation
		// appears.
		a.db.insertInMobileViewUrls(url);
		new AlertDialog.Builder(a).setMessage(a.getString(R.string.list_added, url))
				.setPositiveButton(android.R.string.ok, new DismissThenRefreshListener(a)).show();
	}

	public static void refreshList(MobileViewListActivity a) {
		a.cursor = a.db.fetchMobileViewUrls();
		// changeCursor closes the previous cursor, so re-querying on every refresh does not leave
		// cursors open.
		a.adapter.changeCursor(a.cursor);
	}
}
