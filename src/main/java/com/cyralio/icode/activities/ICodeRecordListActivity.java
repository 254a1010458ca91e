/*
 * Manages saved bookmarks and browsing history in two tabs, both read from the SQLite tables
 * "shuqian" and "history" through RecordDatabaseHelper. Bookmarks are loaded newest first, turned
 * into maps and shown by a SimpleAdapter. History is split into a list of time-window groups for
 * an ExpandableListView. The static methods let outside listener and menu-handler classes reach
 * private state and actions. showBookmarkMenu records selectedIndex so that later rename and
 * delete calls can refuse the fixed bookmark at index 0. The database methods open and close their
 * own helper and database, and most turn a SQLiteException into a log line plus false, -1, or an
 * empty or partial result.
 */
package com.cyralio.icode.activities;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeTabBaseActivity;
import com.cyralio.icode.model.Bookmarks;
import com.cyralio.icode.model.History;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import unnamed.AppUtils;
import unnamed.BookmarkMenuHandler;
import unnamed.BookmarkSaveListener;
import unnamed.CheckBoxResetListener;
import unnamed.DateUtils;
import unnamed.HistoryListAdapter;
import unnamed.HistoryMenuHandler;
import unnamed.RecordDatabaseHelper;
import unnamed.RecordItemClickListener;
import unnamed.ShowSecondTabListener;
import unnamed.TabChangeTitleListener;

/**
 *<h2>书签记录管理类</h2>
 */
public class ICodeRecordListActivity extends ICodeTabBaseActivity {
    /**
     * Tab tags. The bookmark tab is added first, so it is tab index 0, which deleteItem relies on.
     */
    public static final String TAB_BOOKMARK = "tab1";
    public static final String TAB_HISTORY = "tab2";

    /**
     * Bookmarks ordered by lastdate descending. bookmarkData holds one map per entry in the same
     * order.
     */
    private Vector<Bookmarks> bookmarks;
    private List<List<History>> historyGroups;
    private ArrayList<HashMap<String,Object>> bookmarkData;
    private TabHost tabHost;
    private ListView bookmarkList;
    private TextView headerView;
    /**
     * Guards addHeaderView so the header is added only once, even though refreshBookmarks runs
     * many times.
     */
    private boolean needHeader = true;
    /**
     * The position passed to showBookmarkMenu. A value of 0 marks the fixed bookmark, which cannot
     * be renamed or deleted.
     */
    private int selectedIndex;
    
	private ExpandableListView historyList = null;
    private HistoryListAdapter historyAdapter = null;

    public final View.OnClickListener showSecondTabListener = new ShowSecondTabListener(this);

    /**
     * From here through getTabHostOf, each static method only returns a private field or forwards
     * to a private method, so helper classes outside this class can use them.
     */
    public static Vector getBookmarks(ICodeRecordListActivity activity) {
        return activity.bookmarks;
    }

    public static void openHistoryMenu(ICodeRecordListActivity activity, int groupPosition, int childPosition, String[] menuItems, CheckBox cb) {
        activity.showHistoryMenu(groupPosition, childPosition, menuItems, cb);
    }

    public static void openBookmarkMenu(ICodeRecordListActivity activity, int index, String[] menuItems) {
        activity.showBookmarkMenu(index, menuItems);
    }

    public static void removeBookmark(ICodeRecordListActivity activity, long id) {
        activity.deleteBookmark(id);
    }

    public static void requestBookmarkRename(ICodeRecordListActivity activity, ContentValues values) {
        activity.renameBookmark(values);
    }

    public static void openRenameDialog(ICodeRecordListActivity activity, ContentValues values, CheckBox cb) {
        activity.showRenameDialog(values, cb);
    }

    public static void removeItem(ICodeRecordListActivity activity, String id) {
        activity.deleteItem(id);
    }

    public static List getHistoryGroups(ICodeRecordListActivity activity) {
        return activity.historyGroups;
    }

    public static void clearAllHistory(ICodeRecordListActivity activity) {
        activity.clearHistory();
    }

    public static ArrayList<HashMap<String,Object>> getBookmarkData(ICodeRecordListActivity activity) {
        return activity.bookmarkData;
    }

    public static void reloadHistory(ICodeRecordListActivity activity) {
        activity.refreshHistory();
    }

    public static void reloadBookmarks(ICodeRecordListActivity activity) {
        activity.refreshBookmarks();
    }

    public static TabHost getTabHostOf(ICodeRecordListActivity activity) {
        return activity.tabHost;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.record_list);

        tabHost = getTabHost();
		bookmarkList = (ListView) findViewById(R.id.bookmarklist);
        historyList = (ExpandableListView) findViewById(R.id.historylist);

        tabHost.addTab(tabHost.newTabSpec(TAB_BOOKMARK).setIndicator(getString(R.string.bookmark_title),
            getResources().getDrawable(R.drawable.tab_bookmark_icon)).setContent(R.id.bookmarklist));
        tabHost.addTab(tabHost.newTabSpec(TAB_HISTORY).setIndicator(getString(R.string.history_title),
            getResources().getDrawable(R.drawable.tab_history_icon)).setContent(R.id.historylist));
        // Index 1 is the history tab, so the screen opens on history. The change listener is
        // attached afterwards, so it is not called for this first switch.
        tabHost.setCurrentTab(1);
        tabHost.setOnTabChangedListener(new TabChangeTitleListener(this));

        // 加载书签列表
        refreshBookmarks();
        // 加载历史记录
        refreshHistory();
    }
    
    /**
     * 刷新书签列表
     */
    private void refreshBookmarks(){
    	// Rows come newest first by last browse time. loadBookmarks returns an empty vector when
    	// the query throws.
    	bookmarks = loadBookmarks("shuqian");
        // Converting in the same order keeps each list row aligned with its entry in bookmarks.
        // The header view, once added, sits at list position 0 ahead of them.
        bookmarkData = toBookmarkMaps(bookmarks);
        SimpleAdapter simAdapt = new SimpleAdapter(
			this, 
			bookmarkData,
			R.layout.record_list_row,
			new String[] {"name"},
			new int[] {R.id.name}
		);
        
        // Reattached on every refresh. The listener receives this activity, not the data.
        bookmarkList.setOnItemClickListener(new RecordItemClickListener(this));
        // The header is added before setAdapter, which older Android versions require for
        // addHeaderView.
        if (needHeader){
            Spanned htmtitle = Html.fromHtml("<font color='0x044c76'><big>示例应用</big></font><br/> 固定书签");
            headerView = new TextView(this);
            headerView.setText(htmtitle);
            headerView.setBackgroundResource(R.drawable.record_list_header_bar_bg);
            bookmarkList.addHeaderView(headerView);
            needHeader = false;
        }
        bookmarkList.setAdapter(simAdapt);
    }
    
    /**
     * 刷新历史记录
     */
    private void refreshHistory(){
    	// historyGroups is replaced before a fresh adapter is created. The adapter is handed this
    	// activity and null, not the list itself, and notifyDataSetChanged then asks the view to
    	// redraw.
    	historyGroups = loadHistoryGroups();
    	historyAdapter = new HistoryListAdapter(this, null);
    	historyList.setAdapter(historyAdapter);
       	historyAdapter.notifyDataSetChanged();
    }
    
    /**
     * 清空历史纪录
     */
    private void clearHistory(){
        // Errors are swallowed here and refreshHistory still runs, so the list simply reloads
        // whatever rows remain.
        try{
            RecordDatabaseHelper dh = new RecordDatabaseHelper(this);
            SQLiteDatabase db = dh.getReadableDatabase();
            String sql = "DELETE FROM history;";
            db.execSQL(sql);
            db.close();
            dh.close();
        }catch (SQLException ex){
        }catch (IllegalStateException e){
        }
        refreshHistory();
    }

    /**
     * Keys are id, name, url, date, lastdate and browsecount. The adapter binds only name to a row
     * view.
     */
    private ArrayList<HashMap<String,Object>> toBookmarkMaps(Vector<Bookmarks> bookmarks) {
        ArrayList<HashMap<String,Object>> result = new ArrayList<HashMap<String,Object>>();

        for (int i = 0; i < bookmarks.size(); i++) {

            Bookmarks bookmark = bookmarks.get(i);

            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("id", bookmark.getId());
            map.put("name", bookmark.getName());
            map.put("url", bookmark.getUrl());
           bookmark.getLastBrowseDate();

            formatDate( bookmark.getLastBrowseDate());
            // formatDate turns a null date into an empty string instead of failing.
            map.put("date", formatDate(bookmark.getSaveDate()));
            map.put("lastdate", formatDate(bookmark.getLastBrowseDate()));
            map.put("browsecount",bookmark.getBrowseCount());
            result.add(map);
        }
        return result;
    }

    /**
     * 把历史记录转换成map集合
     * @param histories
     * @return ArrayList
     */
    private ArrayList<HashMap<String,Object>> toHistoryMaps(Vector<History> histories) {
        // Builds the same six keys as toBookmarkMaps, taken from History entries.
        ArrayList<HashMap<String,Object>> result = new ArrayList<HashMap<String,Object>>();

        for (int i = 0; i < histories.size(); i++) {

            History history = histories.get(i);

            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("id", history.getId());
            map.put("name", history.getName());
            map.put("url", history.getUrl());
            map.put("date", formatDate(history.getSaveDate()));
            map.put("lastdate", formatDate(history.getLastBrowseDate()));
            map.put("browsecount", history.getBrowseCount());
            result.add(map);
        }
        return result;
    }

    /**
     * A null date makes SimpleDateFormat.format throw NullPointerException, which is caught to
     * yield an empty string. Creating a new formatter on each call avoids sharing one
     * SimpleDateFormat instance.
     */
    public String formatDate(Date date){
		String dateStr = "";
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateStr = sdf.format(date);
		}catch (NullPointerException ne){
		}
		return dateStr;
	}
    
    /**
	 * 添加记录
	 * @param values
	 * @param table：shuqian 或 history
	 * @return true 	添加成功，false添加失败
	 */
	public boolean insertRecord(ContentValues values, String table){
		boolean flag = false;
		try {
			RecordDatabaseHelper dh = new RecordDatabaseHelper(this);
			SQLiteDatabase db = dh.getWritableDatabase();
			// insert returns the new row ID, or -1 on error, so only a positive ID counts as
			// success.
			long result = db.insert(table, null, values);
			if (result > 0) {
				flag = true;
			} else {
				flag = false;
			}
			db.close();
			dh.close();
		} catch (SQLiteException ex) {
			Log.d("e=", ex.toString());
		}
		return flag;
	}
    
    /**
	 * 更新记录
	 * @param id
	 * @param values
	 * @param table
	 * @return true 更新成功，false更新失败
	 */
	public boolean updateRecord(String id, ContentValues values, String table){
		boolean flag = false;
		try {
			RecordDatabaseHelper dh = new RecordDatabaseHelper(this);
			SQLiteDatabase db = dh.getWritableDatabase();
			// Matches on the id column with a bound argument. Returns true when at least one row
			// changed, and false when none matched or SQLite failed.
			int result = db.update(table, values, "id=?", new String[] { id });
			if (result > 0) {
				flag = true;
			} else {
				flag = false;
			}
			db.close();
			dh.close();
		} catch (SQLiteException ex) {
			Log.d("e=", ex.toString());
		}
		return flag;
	}
	
	/**
	 * 根据表名，获取其中所有记录
	 * @param table
	 * @return Vector 表的所有的信息
	 */
	public Vector<Bookmarks> loadBookmarks(String table){
		// Reads every column of the given table and passes the date and lastdate longs to new
		// Date, which treats them as millisecond times.
		Vector<Bookmarks> vector = new Vector<Bookmarks>();
		try{
			RecordDatabaseHelper dh = new RecordDatabaseHelper(this);
			SQLiteDatabase db = dh.getReadableDatabase();
			Cursor c = db.query(table,null,null,null,null, null,"lastdate DESC");
			
			while (c.moveToNext()) {
				Bookmarks bookmark = new Bookmarks();
				String _id = c.getString(c.getColumnIndex("id"));
				String name = c.getString(c.getColumnIndex("name"));
				String url = c.getString(c.getColumnIndex("url"));
				long date = c.getLong(c.getColumnIndex("date"));
				long lastbrowsedate = c.getLong(c.getColumnIndex("lastdate"));
				int browsecount=c.getInt(c.getColumnIndex("browsecount"));
				bookmark.setId(_id);
				bookmark.setName(name);
				bookmark.setUrl(url);
				Date ss=new Date(lastbrowsedate);
				long lastbrowse1=ss.getTime();
				bookmark.setSaveDate(new Date(date));
				bookmark.setLastBrowseDate(new Date(lastbrowsedate));
				bookmark.setBrowseCount(browsecount);
				vector.add(bookmark);
			}
			c.close();
			db.close();
			dh.close();
		}catch(SQLiteException ex){
			Log.d("e=",ex.toString());
			// Clearing discards any rows read before the failure, so callers get either all rows
			// or none.
			vector.clear();
		}
		return vector;
	}

	/**
	 * 根据表名和ID删除记录
	 * @param lastId
	 * @param table
	 * @return true 	删除成功，false删除失败
	 */
	public boolean deleteRecord(String lastId, String table){
		boolean flag = false;
		try {
			RecordDatabaseHelper dh = new RecordDatabaseHelper(this);
			SQLiteDatabase db = dh.getWritableDatabase();
			// True only when at least one row with this id was removed.
			int result = db.delete(table, "id=?", new String[] { lastId });
			if (result > 0) {
				flag = true;
			} else {
				flag = false;
			}
			db.close();
			dh.close();
		} catch (SQLiteException ex) {
			Log.d("e=", ex.toString());
		}
		return flag;	
	}
	
    /**
     * 根据表名，获取其中所有历史记录
     * @param table
     * @return Vector 表的所有的信息
     */
    public Vector<History> loadHistory(String table){
		// Reads rows the same way as loadBookmarks, but produces History entries.
		Vector<History> vector = new Vector<History>();
		try{
			RecordDatabaseHelper dh = new RecordDatabaseHelper(this);
			SQLiteDatabase db = dh.getReadableDatabase();
			Cursor c = db.query(table,null,null,null,null, null,"lastdate desc");
			while (c.moveToNext()) {
				History history = new History();
				String _id = c.getString(c.getColumnIndex("id"));
				String name = c.getString(c.getColumnIndex("name"));
				String url = c.getString(c.getColumnIndex("url"));
				long date = c.getLong(c.getColumnIndex("date"));
				long lastbrowsedate = c.getLong(c.getColumnIndex("lastdate"));
				int browsecount = c.getInt(c.getColumnIndex("browsecount"));
				history.setId(_id);
				history.setName(name);
				history.setUrl(url);
				history.setSaveDate(new Date(date));
				history.setLastBrowseDate(new Date(lastbrowsedate));
				history.setBrowseCount(browsecount);
				vector.add(history);
			}
			c.close();
			db.close();
			dh.close();
		} catch (SQLiteException ex) {
			Log.d("e=", ex.toString());
			vector.clear();
		}
		return vector;
    }
    
    public List<List<History>> loadHistoryGroups() {
		List<List<History>> list = new ArrayList<List<History>>();
		try {
			RecordDatabaseHelper dh = new RecordDatabaseHelper(this);
			SQLiteDatabase db = dh.getReadableDatabase();
			
			// Falls back to 5 groups when the "ImaHistorySize" preference is missing, and any
			// parse failure also keeps 5. A value of 0 or less skips the loop and gives an empty
			// list.
			int historyLimit = 5;
			try{
				historyLimit = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("ImaHistorySize", "5"));
			}catch(Exception e){
			}
			Log.d("historyLimit", "historyLimit=" + historyLimit);
			
			// Group i covers rows with lastdate after getStartDate(-i) and up to getEndDate(-i),
			// newest first. With a limit of 3, groups 0 and 1 are the windows at offsets 0 and -1.
			// Group 2 takes everything up to the end of offset -2.
			for (int i = 0; i < historyLimit; i++) {
				Date currentDate = DateUtils.getStartDate(-i);
				Date lastDate = DateUtils.getEndDate(-i);
				Log.d("currentDate", "currentDate=" + currentDate
						+ ";lastDate=" + lastDate);
				Cursor c = null;
				if (i == historyLimit-1) {
					// 最后一组不设下限，包含更早的所有记录
					Log.d("", ""+i+"=");
					c = db.query("history",
							new String[] { "id", "name", "url",
									"lastdate" },
							" lastdate <= " + lastDate.getTime(), null, null,
							null, "lastdate DESC");
				} else {
					c = db.query("history",
							new String[] { "id", "name", "url",
									"lastdate" },
							" lastdate <= " + lastDate.getTime()
							+ "  AND  lastdate > " + currentDate.getTime()
							+ " ", null, null, null, "lastdate DESC");
				}

				// Empty groups are still added, so on success the list has exactly historyLimit
				// entries and each group position matches its window offset.
				List<History> items = new ArrayList<History>();
				if (c.moveToFirst()) {
					do {
						long _id = c.getLong(c.getColumnIndex("id"));
						String name = c.getString(c
								.getColumnIndex("name"));
						String url = c.getString(c.getColumnIndex("url"));
						long lastdate = c.getLong(c
								.getColumnIndex("lastdate"));
						// Only id, name, url and lastdate are selected, so these History entries
						// carry no save date or browse count.
						History history = new History(_id + "", name, url,
								new Date(lastdate));
						items.add(history);
					} while (c.moveToNext());
				}
				list.add(items);
				c.close();
			}

			db.close();
			dh.close();

		} catch (SQLiteException ex) {
			// Unlike loadHistory, nothing is cleared on failure, so any groups built before the
			// error are returned.
			Log.d("e=", ex.toString());
		}
		return list;
	}

    /**
     * 查询历史记录是否存在
     * 如果存在，则返回该记录在书签表的ID，否则返回-1
     * @param history_id
     */
    public int getBookmarkId(int history_id){
    	// Looks up the first bookmark row whose history_id equals the argument. Returns that row's
    	// id, or -1 when nothing matches or the query fails.
    	int result = -1;
    	try{
        	RecordDatabaseHelper dh = new RecordDatabaseHelper(this);
        	SQLiteDatabase db = dh.getReadableDatabase();       
        	Cursor cur = db.query(true, "shuqian", null, "history_id='"+ history_id +"' " , null, null, null, null, null);
        	
        	if(cur.moveToFirst()){
        		int _id = cur.getInt(cur.getColumnIndex("id"));
        		result = _id;
        	}
        	cur.close();
			db.close();
			dh.close();
    	}catch(SQLiteException ex){
			Log.d("e=", ex.toString());
		}
    	return result;
    }


    private void showRenameDialog(ContentValues values, CheckBox cb){
    	// Delegates with this activity as the dialog context.
    	showRenameDialog(this, values, cb);
    }
    
    private void showRenameDialog(Context context, ContentValues values, CheckBox cb){
		String id = values.getAsString("id");
		String name = values.getAsString("name");
		
		LayoutInflater factory = LayoutInflater.from(ICodeRecordListActivity.this);
		View view = factory.inflate( R.layout.record_edit, null);
		EditText renameText = (EditText) view.findViewById(R.id.text);
		renameText.setText(name);
		
		AlertDialog.Builder ab = new AlertDialog.Builder(context);
		// The dialog is not cancelable, so it closes only through its two buttons. cb may be null
		// when this is called from renameBookmark.
		ab.setCancelable(false);
		ab.setTitle("重命名"); 
		ab.setView(view);
		// The save listener receives the edited text field together with the original id, name and
		// values.
		ab.setPositiveButton("确认", new BookmarkSaveListener(ICodeRecordListActivity.this, renameText, id, name, values, context, cb));
		ab.setNegativeButton("取消", new CheckBoxResetListener(ICodeRecordListActivity.this, cb));
		ab.show();
	}
    
    private void deleteItem(String id){
    	// Tab 0 is the bookmark tab, added first in onCreate. Any other tab is treated as history.
    	int currentTab = tabHost.getCurrentTab();
    	if(currentTab == 0){
    		// 删除书签
    		if(selectedIndex == 0){
    			// selectedIndex comes from the last showBookmarkMenu call, so this check depends
    			// on that menu having been opened for the same item.
    			showErrorDialog("提示", "固定书签不能删除");
    		}else if(deleteRecord(id, "shuqian")){
    			// A removed bookmark reloads both lists, while a removed history entry reloads
    			// only history.
    			refreshBookmarks();
    			refreshHistory();
				Toast.makeText(ICodeRecordListActivity.this, "删除书签成功",Toast.LENGTH_SHORT).show();
    		}else{
				Toast.makeText(ICodeRecordListActivity.this, "删除书签失败",Toast.LENGTH_SHORT).show();
    		}
    	}else{
    		// 删除历史
    		if(deleteRecord(id, "history")){
    			refreshHistory();
				Toast.makeText(ICodeRecordListActivity.this, "删除历史成功",Toast.LENGTH_SHORT).show();
    		}else{
				Toast.makeText(ICodeRecordListActivity.this, "删除历史失败",Toast.LENGTH_SHORT).show();
    		}
    	}
    	
    }
    
	private void showHistoryMenu(int groupPosition, int childPosition, String[] menuItems, CheckBox cb){
		showListDialog("菜单", menuItems, new HistoryMenuHandler(ICodeRecordListActivity.this, groupPosition, childPosition, cb));
	}
	
	private void showBookmarkMenu(int index, String[] menuItems){
		// Stored before the dialog opens so that renameBookmark and deleteItem can check it.
		selectedIndex = index;
		showListDialog("菜单", menuItems, new BookmarkMenuHandler(ICodeRecordListActivity.this, index));
	}
	
    private void renameBookmark(ContentValues values){
    	// Same fixed-bookmark guard as deleteItem. Otherwise the rename dialog opens with no
    	// checkbox.
    	if(selectedIndex == 0){
			showErrorDialog("提示", "固定书签不能重命名");
		}else{
	    	showRenameDialog(this, values, null);
		}
    }
    
    private void deleteBookmark(long id){
    	try { 
    		RecordDatabaseHelper dh = new RecordDatabaseHelper(this);
    		SQLiteDatabase db = dh.getWritableDatabase();
    		// The numeric id is placed in the where clause text. This method refreshes no list.
    		int result = db.delete("shuqian", "id=" + id, null);
    		if (result>0) {
    			Toast.makeText(ICodeRecordListActivity.this, "删除书签成功",Toast.LENGTH_SHORT).show();
    		}else{
    			// A negative id, such as the -1 that getBookmarkId returns for no match, fails
    			// without a toast.
    			if (id>=0) {
    				Toast.makeText(ICodeRecordListActivity.this, "删除书签失败",Toast.LENGTH_SHORT).show();
    			}
    		}
    		db.close();
    		dh.close();
    	} catch (SQLiteException ex) {
    		Log.d("e=", ex.toString());
    	}    	
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so default handling does not finish the activity and the
		// main screen is opened instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.openMainAction(this);        	
			return true;
		}
		return super.onKeyDown(keyCode, event);
    }
}
