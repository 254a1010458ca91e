/*
 * Opens the record database and defines its two tables and their column names, which BrowseHistory
 * uses to read and write rows. onCreate builds both tables, and the bookmark table gets an extra
 * history_id column. onUpgrade adds that column when the stored version is 1. Both methods swallow
 * SQL errors, so a failed statement leaves the schema as it was.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDatabaseHelper
  extends SQLiteOpenHelper
{
  public static final String BOOKMARK_TABLE = "shuqian";
  public static final String COLUMN_BROWSE_COUNT = "browsecount";
  public static final String COLUMN_DATE = "date";
  public static final String COLUMN_HISTORY_ID = "history_id";
  public static final String COLUMN_ID = "id";
  public static final String COLUMN_LAST_DATE = "lastdate";
  public static final String COLUMN_NAME = "name";
  public static final String COLUMN_URL = "url";
  public static final String DATABASE_NAME = "record.db";
  /**
   * When this is raised, SQLiteOpenHelper calls onUpgrade on an existing database, passing its
   * stored number as oldVersion.
   */
  private static final int DATABASE_VERSION = 2;
  public static final String HISTORY_TABLE = "history";
  
  /**
   * Each constructor chains down to the next, filling in the default file name, the current
   * version and a null cursor factory.
   */
  public RecordDatabaseHelper(Context paramContext) {
    this(paramContext, DATABASE_NAME,DATABASE_VERSION);
  }
  
  public RecordDatabaseHelper(Context paramContext,String paramString) {
  this(paramContext, paramString, DATABASE_VERSION);
}
  public RecordDatabaseHelper(Context paramContext,String paramString,int pVersion){
	this(paramContext, paramString, null, pVersion);
}
  public RecordDatabaseHelper(Context paramContext, String paramString,SQLiteDatabase.CursorFactory pCursorFactory,int pVersion) {
	super(paramContext, paramString, pCursorFactory, pVersion);
}

@Override
public void onCreate(SQLiteDatabase db) {
	  // The date columns hold millisecond strings written by BrowseHistory; SQLite does not
	  // enforce the declared varchar lengths.
	  String sql="create table "+BOOKMARK_TABLE+"(id integer primary key autoincrement, "+COLUMN_HISTORY_ID+" varchar(10), "+COLUMN_NAME+" varchar(20),"+COLUMN_URL+" varchar(2048),"+COLUMN_DATE+" date,"+COLUMN_LAST_DATE+" date,"+COLUMN_BROWSE_COUNT+" integer)";
	  
	  try{
	     db.execSQL(sql);
	     // The history table has no history_id column; its rows carry name, url, first date, last
	     // date and browse count.
	     db.execSQL("create table "+HISTORY_TABLE+"(id integer primary key autoincrement,"+COLUMN_NAME+" varchar(20),"+COLUMN_URL+" varchar(2048),"+COLUMN_DATE+" date,"+COLUMN_LAST_DATE+" date,"+COLUMN_BROWSE_COUNT+" integer)");
	  } catch (IllegalStateException e) {
			
		}catch (SQLException localSQLException) {}
}

@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	  // A database created at version 1 lacks history_id in the bookmark table, and this case adds
	  // it; any other old version gets no change.
	  switch(oldVersion){
	  case 1:
	    try{
	     db.execSQL("ALTER TABLE "+BOOKMARK_TABLE+" ADD "+COLUMN_HISTORY_ID+" varchar(10);");
	    }catch (IllegalStateException e) {
		}catch (SQLException localSQLException){
	      
	    }
	  }
	 
}

}
