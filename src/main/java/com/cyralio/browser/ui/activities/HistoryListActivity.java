/*
 * Shows browsing history grouped by how many days ago each page was visited, and lets a checkbox
 * turn a history entry into a bookmark or remove that bookmark. loadHistory rebuilds three
 * structures together: the five day groups, the list of history ids that are already bookmarked,
 * and the history-id to bookmark-id map. addCheckedHistory and removeCheckedHistory keep those
 * last two in step with the database. showHistory reloads everything and redraws the list; it runs
 * on every resume and after clearing, so changes made elsewhere appear.
 */
package com.cyralio.browser.ui.activities;

import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.cyralio.icode.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BookmarkDatabase;
import unnamed.HistoryClearDialogListener;
import unnamed.HistoryExpandableAdapter;
import unnamed.HistoryItem;
import unnamed.HistoryClearThread;

/**
 * 浏览历史：按天分组（0 今天，1 昨天，2、3 几天前，4 更早）。勾选一条即加为书签，取消则删除该书签。
 */
public class HistoryListActivity extends ExpandableListActivity {

	private static final int MENU_CLEAR = Menu.FIRST;

	private BookmarkDatabase db;
	private HistoryExpandableAdapter adapter;
	private ProgressDialog progressDialog;
	/**
	 * Always holds exactly five lists after loadHistory, indexed by the day group.
	 */
	private List<List<HistoryItem>> historyGroups = new ArrayList<List<HistoryItem>>();
	/** 已加为书签的历史记录id */
	private List<Long> historyStore = new ArrayList<Long>();
	/** 历史记录id -> 书签id */
	private Map<Long, Long> bookmarkIds = new HashMap<Long, Long>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = new BookmarkDatabase(this);
		db.open();
		adapter = new HistoryExpandableAdapter(this, new HistoryClearDialogListener(this));
		loadHistory();
		setListAdapter(adapter);
		// Must follow setListAdapter, because the list view needs the adapter's groups before a
		// group can be expanded.
		getExpandableListView().expandGroup(0);
	}

	/**
	 * 切换到本选项卡时重新读入，书签页的改动随之显示
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showHistory(this);
	}

	/**
	 * 点一条历史记录：像书签一样，网址经结果（EXTRA_ID_URL）返回给调用者
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent intent = new Intent().putExtra("EXTRA_ID_URL", historyGroups.get(groupPosition).get(childPosition).getUrl());
		(getParent() == null ? this : getParent()).setResult(RESULT_OK, intent);
		finish();
		return true;
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_CLEAR, 0, R.string.history_menu_clear);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_CLEAR) {
			new AlertDialog.Builder(this).setTitle(R.string.history_menu_clear)
					.setMessage(R.string.history_clear_confirm)
					.setPositiveButton(android.R.string.ok, new HistoryClearDialogListener(this))
					.setNegativeButton(android.R.string.cancel, null).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 从数据库读入历史记录并按天分组，同时找出已加为书签（网址相同）的记录
	 */
	private void loadHistory() {
		// Clears all three structures first, so loading twice never adds duplicate items.
		historyGroups.clear();
		for (int i = 0; i < 5; i++) {
			historyGroups.add(new ArrayList<HistoryItem>());
		}
		historyStore.clear();
		bookmarkIds.clear();

		Map<String, Long> bookmarkUrls = new HashMap<String, Long>();
		Cursor c = db.fetchBookmarks();
		while (c.moveToNext()) {
			// Maps each bookmark URL to its id; when two bookmarks share a URL, the last row read
			// wins.
			bookmarkUrls.put(c.getString(c.getColumnIndex("url")), c.getLong(c.getColumnIndex("_id")));
		}
		c.close();

		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		// One day in milliseconds; DST days of 23 or 25 hours are still counted as 24 hours.
		long dayMs = 24L * 60 * 60 * 1000;

		c = db.fetchHistory();
		while (c.moveToNext()) {
			HistoryItem item = new HistoryItem(c.getLong(c.getColumnIndex("_id")),
					c.getString(c.getColumnIndex("title")), c.getString(c.getColumnIndex("url")));
			long visited = c.getLong(c.getColumnIndex("last_visited_date"));
			// 今天为0，昨天为1……，4及以上归入“更早”
			int group = visited >= today.getTimeInMillis() ? 0
					: (int) Math.min(4, (today.getTimeInMillis() - visited) / dayMs + 1);
			historyGroups.get(group).add(item);
			// A history row counts as bookmarked only when its URL matches a bookmark exactly.
			Long bookmarkId = bookmarkUrls.get(item.getUrl());
			if (bookmarkId != null) {
				historyStore.add(item.getId());
				bookmarkIds.put(item.getId(), bookmarkId);
			}
		}
		c.close();
	}

	/**
	 * 该历史记录对应的书签id，没有时为 -1
	 */
	public long findById(long historyId) {
		Long bookmarkId = bookmarkIds.get(historyId);
		return bookmarkId == null ? -1 : bookmarkId;
	}

	public static LayoutInflater getInflater(HistoryListActivity a) {
		return a.getLayoutInflater();
	}

	public static List<List<HistoryItem>> getHistoryGroups(HistoryListActivity a) {
		return a.historyGroups;
	}

	public static List<Long> getHistoryStore(HistoryListActivity a) {
		return a.historyStore;
	}

	public static HistoryListActivity getCheckedHistory(HistoryListActivity a) {
		return a;
	}

	/**
	 * 把一条历史记录加为书签
	 */
	public static void addCheckedHistory(HistoryListActivity a, String url, String title, long historyId) {
		// Inserts a new bookmark row and records its id, so a later removeCheckedHistory can
		// delete it.
		long bookmarkId = a.db.addBookmark(title, url);
		a.historyStore.add(historyId);
		a.bookmarkIds.put(historyId, bookmarkId);
	}

	/**
	 * 删除历史记录对应的书签
	 */
	public static void removeCheckedHistory(HistoryListActivity a, long bookmarkId) {
		if (bookmarkId == -1) {
			return;
		}
		a.db.deleteBookmark(bookmarkId);
		// 网址相同的历史记录都不再是书签
		for (Map.Entry<Long, Long> entry : new ArrayList<Map.Entry<Long, Long>>(a.bookmarkIds.entrySet())) {
			if (entry.getValue() == bookmarkId) {
				a.bookmarkIds.remove(entry.getKey());
				// entry.getKey() is a Long, so this calls remove(Object) and drops the id by
				// value, not by index.
				a.historyStore.remove(entry.getKey());
			}
		}
	}

	/**
	 * 显示进度对话框，在工作线程中清除历史记录，结束后重新显示
	 */
	public static void clearHistory(HistoryListActivity a) {
		// The field is set before the thread starts, so getProgressDialog returns this dialog
		// while the clear runs.
		a.progressDialog = ProgressDialog.show(a, "", a.getString(R.string.history_clearing));
		new HistoryClearThread(a);
	}

	public static BookmarkDatabase getDbAdapter(HistoryListActivity a) {
		return a.db;
	}

	public static ProgressDialog getProgressDialog(HistoryListActivity a) {
		return a.progressDialog;
	}

	public static void showHistory(HistoryListActivity a) {
		a.loadHistory();
		a.adapter.notifyDataSetChanged();
	}
}
