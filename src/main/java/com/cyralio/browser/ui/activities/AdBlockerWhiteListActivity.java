/*
 * Lists whitelist URLs from BookmarkDatabase and adds new ones through an input dialog. The
 * database opened in onCreate and the current cursor stay open for the activity's life and are
 * closed in onDestroy. The OK listener of the input dialog leads to addWhiteList, which inserts
 * the URL and shows a confirmation; refreshList swaps in a fresh cursor.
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

import unnamed.AdBlockerConfirmListener;
import unnamed.AdBlockerDismissListener;
import unnamed.AdBlockerInputListener;
import unnamed.BookmarkDatabase;

/**
 * 广告过滤白名单：列表，菜单“添加”输入网址
 */
public class AdBlockerWhiteListActivity extends ListActivity {

	private static final int MENU_ADD = Menu.FIRST;

	private BookmarkDatabase db;
	private Cursor cursor;
	private SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adblockerwhitelistactivity);
		setTitle(R.string.AdBlockerWhiteListActivity_Title);
		db = new BookmarkDatabase(this);
		db.open();
		cursor = db.fetchWhiteList();
		// Binds the url column of each row to the row's title view.
		adapter = new SimpleCursorAdapter(this, R.layout.adblockerwhitelistrow, cursor,
				new String[] { "url" }, new int[] { R.id.AdBlockerWhiteListRow_Title });
		setListAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// The cursor is closed before the database it reads from.
		cursor.close();
		db.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_ADD, 0, R.string.whitelist_menu_add);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_ADD) {
			EditText input = new EditText(this);
			new AlertDialog.Builder(this).setTitle(R.string.whitelist_menu_add)
					.setMessage(R.string.AdBlockerWhiteListActivity_AddMessage).setView(input)
					.setPositiveButton(android.R.string.ok, new AdBlockerInputListener(this, input))
					.setNegativeButton(android.R.string.cancel, new AdBlockerDismissListener(this)).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 加入白名单，确认后刷新列表
	 */
	public static void addWhiteList(AdBlockerWhiteListActivity a, String url) {
		// The row is inserted before the dialog appears, so any refresh made from the dialog
		// already sees it.
		a.db.insertInWhiteList(url);
		new AlertDialog.Builder(a).setMessage(a.getString(R.string.list_added, url))
				.setPositiveButton(android.R.string.ok, new AdBlockerConfirmListener(a)).show();
	}

	public static void refreshList(AdBlockerWhiteListActivity a) {
		a.cursor = a.db.fetchWhiteList();
		// changeCursor closes the previous cursor, so only the newest one stays open for onDestroy
		// to close.
		a.adapter.changeCursor(a.cursor);
	}
}
