/*
 * Records page visits in the history table of the record database, keeping one row per url for the
 * recent period and counting repeat visits to it. saveHistory does the work: it builds the row
 * values, asks findRecentVisit whether a matching recent row exists, then either updates that row
 * through updateRecord or adds a new one through insertRecord. openAndRecord and recordVisit are
 * entry points that pass the current time as the visit time. Each helper opens its own
 * RecordDatabaseHelper and closes the database before returning, so no connection is held between
 * calls.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.Date;

/**
 * 浏览历史记录<br>
 * PRODUCT_CODE 产品码<br>
 * BASE_URL 
 */
public class BrowseHistory {
	
	public static final String BASE_URL = "http://wap.example";
	public static final String PRODUCT_CODE="99031500";
	
	
	
	/**
	 * 根据url,name构造分享url<br>
	 * 将分享信息插入数据库，最近使用历史记录<br>
	 *  使用浏览器打开分享url
	 * @param activity
	 * @param name
	 * @param url
	 * @param useBrowser
	 */
	public static void openAndRecord(Activity activity, String name,
			String url, boolean useBrowser) {
		// The plain url goes into the name column and the share url into the url column, so repeat
		// visits are matched on the share url; the share url is then opened.
		String shareUrl = BarcodeHelper.buildShareUrl(name, url, useBrowser);
		BrowseHistory.saveHistory(activity, url, shareUrl, Long.toString((new Date()).getTime()));
		BrowserLauncher.openUrlInBrowser(activity, shareUrl);
	}
	/**
	 * 将访问地址插入历史数据库表<br>
	 * 
	 * @param context
	 * @param url
	 */
	public static void recordVisit(Context context, String url) {
		// A direct visit stores the same url as both name and url.
		saveHistory(context,url, url,Long.toString((new Date()).getTime()));
	}

	/**
	 * 保存历史记录<br>
	 * 如果已有访问记录，则更新<br>
	 * @param context
	 * @param name
	 * @param url
	 * @param dateValue 访问时间，为空时使用当前时间
	 */
	public static void saveHistory(Context context,String name, String url, String dateValue) {
		// Times are milliseconds since the epoch stored as strings; an empty dateValue falls back
		// to now, any other value is stored as given, and dateValue must not be null since equals
		// is called on it.
		String lastDate = "" + (new Date()).getTime();
		if (!dateValue.equals("")) {
			lastDate = dateValue;
		}
		ContentValues content = new ContentValues();
		content.put(RecordDatabaseHelper.COLUMN_NAME, name);
		content.put(RecordDatabaseHelper.COLUMN_URL, url);
		content.put(RecordDatabaseHelper.COLUMN_LAST_DATE, lastDate);
		// An empty result means no recent row for this url; a non-empty one carries that row's id
		// and browse count.
		ContentValues history = findRecentVisit(context,url);
		if (history.size() > 0) {
			// Example: a matching row with browse count 3 is rewritten with count 4, and its name,
			// url and last date are replaced while its first date column is left as it was.
			int browseCount = history.getAsInteger(RecordDatabaseHelper.COLUMN_BROWSE_COUNT)+1;
			content.put(RecordDatabaseHelper.COLUMN_BROWSE_COUNT, browseCount);
			long id = history.getAsLong(RecordDatabaseHelper.COLUMN_ID);
			updateRecord(context,""+id, content, RecordDatabaseHelper.HISTORY_TABLE);
		} else {
			// A new row gets the same value for its first and last visit dates, and its count
			// starts at 1.
			content.put(RecordDatabaseHelper.COLUMN_DATE, lastDate);
			content.put(RecordDatabaseHelper.COLUMN_BROWSE_COUNT, 1);
			insertRecord(context,content, RecordDatabaseHelper.HISTORY_TABLE);
			
		}

	}
	
	
	

	private static void insertRecord(Context mContext,ContentValues content, String table) {
		try {
			RecordDatabaseHelper dbHelper = new RecordDatabaseHelper(mContext);
		    SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.insert(table, null, content);
			
			db.close();
			dbHelper.close();
			System.out.println("----------insert----------");
		} catch (SQLiteException e) {
			Log.d("e=", e.toString());
		}

	}

	/**
	 * 数据库更新
	 * @param mContext
	 * @param id
	 * @param content
	 * @param table
	 * @return
	 */
	public static boolean updateRecord(Context mContext,String id,ContentValues content, String table){
		    boolean isSucess;
		    try {
				RecordDatabaseHelper dbHelper = new RecordDatabaseHelper(mContext);
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				// Returns true only when at least one row with this id changed; zero matching rows
				// or a SQLiteException both give false.
				int num= db.update(table, content, RecordDatabaseHelper.COLUMN_ID+"=?", new String[]{id});
			    if(num>0){
			    	isSucess= true;
			    }else{
			    	isSucess=false;
			    }
				db.close();
				dbHelper.close();
			} catch (SQLiteException e) {
				isSucess=false;
				Log.d("e=", e.toString());
			}
			return isSucess;
	}
	
	/**
	 * 从历史纪录数据表查询当天最近一次访问<br>
	 * 
	 * @param context 上下文参数
	 * @param url 访问地址
	 * @return
	 */
	public static ContentValues findRecentVisit(Context context,String url) {
		FileLogger log = new FileLogger(context);
		// The begin and end markers are logged on both the success path and the error path.
		log.appendLogExternal("begin History.fetchHistory", "1");
		ContentValues result = new ContentValues();
		try {
		    RecordDatabaseHelper dbHelper = new RecordDatabaseHelper(context);
		    SQLiteDatabase db = dbHelper.getReadableDatabase();
		    Date now = DateUtils.daysAgo(0);
		    // Only rows whose last date is later than DateUtils.daysAgo(0) match; that time is
		    // written into the selection as a number while the url is bound as an argument, and
		    // rows come newest first.
		    Cursor c = db.query(RecordDatabaseHelper.HISTORY_TABLE,
		    		new String[] {RecordDatabaseHelper.COLUMN_ID,RecordDatabaseHelper.COLUMN_BROWSE_COUNT}," "+RecordDatabaseHelper.COLUMN_LAST_DATE+" > "+now.getTime()+" AND  "+ RecordDatabaseHelper.COLUMN_URL+"=?",
		    				new String[] {String.valueOf(url)}, null, null, RecordDatabaseHelper.COLUMN_LAST_DATE+" DESC");
		    // Only the newest matching row is read; older rows for the same url are ignored.
		    if(c.moveToFirst()){
		    	long id=c.getLong(c.getColumnIndex(RecordDatabaseHelper.COLUMN_ID));
		    	int browseCount=c.getInt(c.getColumnIndex(RecordDatabaseHelper.COLUMN_BROWSE_COUNT));
		    	result.put(RecordDatabaseHelper.COLUMN_ID, id);
		    	result.put(RecordDatabaseHelper.COLUMN_BROWSE_COUNT, browseCount);
		    }
		    c.close();
		    db.close();
			dbHelper.close();
			log.appendLogExternal("end History.fetchHistory", "1");
		} catch (SQLiteException e) {
			Log.d("e=", e.toString());
			log.appendLogExternal("end History.fetchHistory", "1");

		}
		// Empty when nothing matches or the query fails, which saveHistory treats as a first
		// visit.
		return result;
	}
}
