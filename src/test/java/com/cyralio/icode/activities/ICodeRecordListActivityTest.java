/*
 * Exercises the record screen's two lists against its real SQLite database. One is the expandable
 * history list, grouped by day; the other is the favourites list, whose first row is a fixed
 * header. Rows are seeded through BrowseHistory.saveHistory or inserted straight into the shuqian
 * table. The activity is then built fresh so its adapters read them. The dialog helpers idle the
 * main looper before using the latest alert, and the assertions read counts and single values back
 * with DatabaseUtils. JUnit makes a new instance per test, so each test gets its own
 * RecordDatabaseHelper, which closeDb releases.
 */
package com.cyralio.icode.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.cyralio.barcode.PreferencesActivity;
import com.cyralio.icode.R;
import com.cyralio.icode.model.History;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BrowseHistory;
import unnamed.DateUtils;
import unnamed.RecordDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ICodeRecordListActivityTest {
	/**
	 * Milliseconds in one day, used to place rows whole days back.
	 */
	static final long DAY = 24L * 3600 * 1000;
	final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Taken once per instance, so all rows of one test share a single reference time.
	 */
	final long now = System.currentTimeMillis();

	ICodeRecordListActivity open() {
		return Robolectric.buildActivity(ICodeRecordListActivity.class).setup().get();
	}

	static ExpandableListAdapter history(ICodeRecordListActivity a) {
		return ((ExpandableListView) a.findViewById(R.id.historylist)).getExpandableListAdapter();
	}

	/**
	 * Builds a fresh child view from the adapter rather than finding one on screen. Clicks and
	 * checks therefore act on the listeners bound at that moment.
	 */
	static View row(ICodeRecordListActivity a, int group, int child) {
		return history(a).getChildView(group, child, false, null, (ExpandableListView) a.findViewById(R.id.historylist));
	}

	/**
	 * Position 0 is the fixed header, and stored favourites start at 1.
	 */
	static void clickFavourite(ICodeRecordListActivity a, int position) {
		((ListView) a.findViewById(R.id.bookmarklist)).performItemClick(null, position, 0);
	}

	/**
	 * Idles the main looper first, so a dialog posted by a click exists before it is fetched.
	 */
	static AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void choose(int item) {
		shadowOf(dialog()).clickOnItem(item);
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/**
	 * Types into the dialog's R.id.text field and presses the positive button. It then idles again
	 * so any toast or follow-up dialog is in place.
	 */
	static void confirmName(String name) {
		AlertDialog d = dialog();
		((EditText) d.findViewById(R.id.text)).setText(name);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	final RecordDatabaseHelper helper = new RecordDatabaseHelper(ctx);

	@After
	public void closeDb() {
		helper.close();
	}

	SQLiteDatabase db() {
		return helper.getWritableDatabase();
	}

	long count(String table) {
		return DatabaseUtils.queryNumEntries(db(), table);
	}

	String column(String sql) {
		return DatabaseUtils.stringForQuery(db(), sql, null);
	}

	/**
	 * Inserts directly with browse count 1 and date equal to lastdate. The rename case shows that
	 * the newer lastdate is listed first after the header.
	 */
	void favourite(String name, String url, long lastdate) {
		ContentValues v = new ContentValues();
		v.put("name", name);
		v.put("url", url);
		v.put("date", lastdate);
		v.put("lastdate", lastdate);
		v.put("browsecount", 1);
		db().insert("shuqian", null, v);
	}

	@Test
	public void historyIsGroupedByDayAsManyDaysAsThePreferenceSays() {
		// Three rows: one now, one a second after the start of yesterday, and one ten days back.
		BrowseHistory.saveHistory(ctx, "today", "http://mb.example/1", "" + now);
		BrowseHistory.saveHistory(ctx, "yesterday", "http://mb.example/2", "" + (DateUtils.getStartDate(-1).getTime() + 1000));
		BrowseHistory.saveHistory(ctx, "old", "http://mb.example/3", "" + (now - 10 * DAY));
		ExpandableListAdapter h = history(open());
		// By default there are five groups: today, yesterday, per-day groups, and a last group for
		// everything older. Each label carries its row count, which is zero when the group is
		// empty.
		assertEquals(5, h.getGroupCount());
		assertEquals("今天 (1)", h.getGroup(0));
		assertEquals("昨天 (1)", h.getGroup(1));
		assertEquals("2天前 (0)", h.getGroup(2));
		assertEquals("更早 (1)", h.getGroup(4));
		assertEquals("yesterday", ((History) h.getChild(1, 0)).getName());

		PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		((EditTextPreference) prefs.findPreference("ImaHistorySize")).setText("3");
		h = history(open());
		assertEquals(3, h.getGroupCount());
		assertEquals("old", ((History) h.getChild(2, 0)).getName());
	}

	@Test
	public void openingAHistoryRowCountsTheVisitAndOpensThePage() {
		BrowseHistory.saveHistory(ctx, "code", "http://mb.example/x", "" + (now - 1000));
		ICodeRecordListActivity a = open();
		// Item 0 of the row's menu opens the page. The visit raises browsecount on the existing
		// row from 1 to 2 instead of adding a row.
		row(a, 0, 0).performClick();
		choose(0);
		assertEquals(1, count("history"));
		assertEquals("2", column("select browsecount from history"));
		Intent page = shadowOf(a).getNextStartedActivity();
		// The page opens through the app's own browser action, and the record screen finishes.
		assertEquals("com.cyralio.browser.VIEW", page.getAction());
		assertEquals("http://mb.example/x", page.getDataString());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aVisitOnALaterDayStartsANewHistoryRow() {
		BrowseHistory.saveHistory(ctx, "code", "http://mb.example/x", "" + (DateUtils.daysAgo(1).getTime() + 1000));
		// The second save passes an empty time. It still lands as a separate row from the day-old
		// one, so neither row's count goes past 1.
		BrowseHistory.saveHistory(ctx, "code", "http://mb.example/x", "");
		assertEquals(2, count("history"));
		assertEquals("1", column("select max(browsecount) from history"));
	}

	@Test
	public void deleteOneHistoryRowThenClearAll() {
		BrowseHistory.saveHistory(ctx, "one", "http://mb.example/1", "" + (now - 1000));
		BrowseHistory.saveHistory(ctx, "two", "http://mb.example/2", "" + now);
		ICodeRecordListActivity a = open();
		// The newest row comes first, so item 1 deletes "two" and leaves "one". Item 2 then clears
		// every history row, and the open list empties without being rebuilt.
		row(a, 0, 0).performClick();
		choose(1);
		assertEquals("删除历史成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, history(a).getChildrenCount(0));
		assertEquals("one", column("select name from history"));
		row(a, 0, 0).performClick();
		choose(2);
		assertEquals(0, count("history"));
		assertEquals(0, history(a).getChildrenCount(0));
	}

	@Test
	public void starringAsksANameAndAddsAFavouriteUnstarringRemovesIt() {
		BrowseHistory.saveHistory(ctx, "code", "http://mb.example/x", "" + now);
		ICodeRecordListActivity a = open();
		((CheckBox) row(a, 0, 0).findViewById(R.id.bookmark_button_i)).setChecked(true);
		assertEquals("code", ((EditText) dialog().findViewById(R.id.text)).getText().toString());
		confirmName("我的码");
		assertEquals("添加书签成功", ShadowToast.getTextOfLatestToast());
		assertEquals("我的码", column("select name from shuqian"));
		assertEquals(column("select id from history"), column("select history_id from shuqian"));
		assertEquals(2, ((ListView) a.findViewById(R.id.bookmarklist)).getAdapter().getCount());

		// A freshly built row shows the star checked. Unchecking it deletes the favourite without
		// asking.
		CheckBox star = (CheckBox) row(a, 0, 0).findViewById(R.id.bookmark_button_i);
		assertTrue(star.isChecked());
		star.setChecked(false);
		assertEquals(0, count("shuqian"));
		assertEquals(1, ((ListView) a.findViewById(R.id.bookmarklist)).getAdapter().getCount());
	}

	@Test
	public void anUnreadableFavouriteTableLeavesOnlyTheHeader() {
		// With the table dropped, the list still builds and holds only its fixed header.
		db().execSQL("DROP TABLE shuqian");
		assertEquals(1, ((ListView) open().findViewById(R.id.bookmarklist)).getAdapter().getCount());
	}

	@Test
	public void historyEntriesOrderByName() {
		// History ordering compares names, so "a" sorts first despite its larger id. Because the
		// names differ, neither entry is dropped from the set.
		TreeSet<History> s = new TreeSet<History>(Arrays.asList(new History("1", "b", "u"), new History("2", "a", "u")));
		assertEquals(2, s.size());
		assertEquals("a", s.first().getName());
	}

	@Test
	public void openingAFavouriteCountsTheVisitTheHeaderOpensThePortal() {
		favourite("fav", "http://mb.example/f", now - DAY);
		ICodeRecordListActivity a = open();
		// Opening a stored favourite raises its browsecount to 2 and also writes a history row
		// under its name.
		clickFavourite(a, 1);
		choose(0);
		assertEquals("2", column("select browsecount from shuqian"));
		assertEquals("fav", column("select name from history"));
		assertEquals("http://mb.example/f", shadowOf(a).getNextStartedActivity().getDataString());

		a = open();
		// The header row always opens a fixed portal address.
		clickFavourite(a, 0);
		choose(0);
		assertEquals("http://wap.portal.example", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void deletingAFavouriteButNotTheHeader() {
		favourite("fav", "http://mb.example/f", now);
		ICodeRecordListActivity a = open();
		ICodeRecordListActivity.getTabHostOf(a).setCurrentTab(0);
		clickFavourite(a, 0);
		choose(1);
		// The header refuses deletion with a message dialog rather than a toast.
		assertEquals("固定书签不能删除", message());
		clickFavourite(a, 1);
		choose(1);
		assertEquals("删除书签成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("shuqian"));
	}

	@Test
	public void renamingRefusesTheHeaderAnEmptyAndADuplicateName() {
		favourite("a", "http://mb.example/a", now);
		favourite("b", "http://mb.example/b", now - DAY);
		ICodeRecordListActivity a = open();
		ICodeRecordListActivity.getTabHostOf(a).setCurrentTab(0);
		// Rename is menu item 2, and the header refuses it. For a stored favourite, an empty name
		// and a name already held by another favourite are both refused, and the stored name stays
		// as it was.
		clickFavourite(a, 0);
		choose(2);
		assertEquals("固定书签不能重命名", message());

		clickFavourite(a, 1);
		choose(2);
		confirmName("");
		assertEquals("名不能为空", message());
		clickFavourite(a, 1);
		choose(2);
		confirmName("b");
		assertEquals("您输入的书签已存在！", message());
		assertEquals("a", column("select name from shuqian where url='http://mb.example/a'"));

		clickFavourite(a, 1);
		choose(2);
		confirmName("c");
		assertEquals("修改书签成功", ShadowToast.getTextOfLatestToast());
		assertEquals("c", column("select name from shuqian where url='http://mb.example/a'"));
	}
}
