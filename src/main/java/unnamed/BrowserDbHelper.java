/*
 * Creates and migrates the SQLite schema at version 8 for bookmarks, history, often-visited pages,
 * the ad-block whitelist and mobile-view URLs. onCreate builds every table in its newest form,
 * while onUpgrade runs only the steps that follow the stored version. Both set the owner's
 * tablesCreated flag: onCreate only after all five tables succeed, and onUpgrade only when it adds
 * the whitelist table.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class BrowserDbHelper extends SQLiteOpenHelper {
	private BookmarkDatabase owner;

	public BrowserDbHelper(Context context, BookmarkDatabase owner) {
		// The version passed here is what triggers onUpgrade, so raising it needs a matching case
		// for the version being left, placed after case 7 in the switch.
		super(context, "ZIRCO", null, 8);
		this.owner = owner;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		try {
			db.execSQL("CREATE TABLE BOOKMARKS (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT NOT NULL, creation_date DATE, count INTEGER NOT NULL DEFAULT 0, history_id TEXT, thumbnail BLOB);");
			db.execSQL("CREATE TABLE HISTORY (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT NOT NULL, encrypt TEXT, last_visited_date DATE);");
			db.execSQL("CREATE TABLE OFTEN (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT NOT NULL, encrypt TEXT, count INTEGER, last_visited_date DATE);");
			db.execSQL("CREATE TABLE ADBLOCK_WHITELIST ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "url TEXT NOT NULL);");
			db.execSQL("CREATE TABLE MOBILE_VIEW_URL ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "url TEXT NOT NULL);");
			// Reached only if all five CREATE statements succeeded.
			owner.tablesCreated = true;
		} catch (IllegalStateException ex) {
		} catch (SQLException ex) {
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("DbAdapter", "Upgrading database.");

		try {
			// The cases have no break, so each one falls through to the next. For example, a
			// database at version 5 creates OFTEN, adds history_id to BOOKMARKS and then adds both
			// encrypt columns, which ends at the version 8 layout.
			switch (oldVersion) {
			case 1: {
				db.execSQL("ALTER TABLE BOOKMARKS ADD thumbnail BLOB;");
			}
			case 2: {
				db.execSQL("ALTER TABLE BOOKMARKS ADD count INTEGER NOT NULL DEFAULT 0;");
			}
			case 3: {
				db.execSQL("CREATE TABLE ADBLOCK_WHITELIST ("
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ "url TEXT NOT NULL);");
				owner.tablesCreated = true;
			}
			case 4: {
				db.execSQL("CREATE TABLE MOBILE_VIEW_URL ("
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ "url TEXT NOT NULL);");
			}
			case 5: {
				// case 7 adds encrypt, as it does to an OFTEN table of version 6 or 7
				db.execSQL("CREATE TABLE OFTEN (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT NOT NULL, count INTEGER, last_visited_date DATE);");
				
			}
			case 6: {
				db.execSQL("ALTER TABLE BOOKMARKS ADD history_id TEXT;");
				
			}
			case 7: {
				db.execSQL("ALTER TABLE OFTEN ADD encrypt TEXT;");
				db.execSQL("ALTER TABLE HISTORY ADD encrypt TEXT;");
			}
			}
		} catch (IllegalStateException ex) {
			// A failed step is thrown on, so the upgrade is rolled back and the version stays.
			throw ex;
		} catch (SQLException ex) {
			throw ex;
		}
	}
}
