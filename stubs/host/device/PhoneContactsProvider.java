/*
 * Serves the contacts URIs from an in-memory SQLite database through views that rename columns.
 * Unlike the device store, there is no aggregation, so each raw contact is a contact with the same
 * _id, and only the columns created here exist.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

/**
 * Stand-in for the device's contacts store (the phone book behind ContactsContract, authority
 * "com.android.contacts", and behind the legacy Contacts API, authority "contacts"), which
 * Robolectric does not have. It answers only the URIs the app uses: contacts, raw_contacts, data,
 * data/phones and data/emails, and the legacy people/#, people/#/phones and
 * people/#/contact_methods (e-mail and postal kinds), all from one in-memory SQLite table set in
 * which every raw contact is its own contact and a legacy person is a raw contact. Like the device
 * store, a name written as DISPLAY_NAME reads back as GIVEN_NAME and a FORMATTED_ADDRESS reads
 * back as STREET. Register it for both authorities with
 * Robolectric.setupContentProvider(PhoneContactsProvider.class,
 * ContactsContract.AUTHORITY + ";" + Contacts.AUTHORITY).
 */
public class PhoneContactsProvider extends ContentProvider {
	private static final int CONTACTS = 1;
	private static final int RAW_CONTACTS = 2;
	private static final int DATA = 3;
	private static final int PHONES = 4;
	private static final int EMAILS = 5;
	private static final int PEOPLE_ID = 6;
	private static final int PEOPLE_PHONES = 7;
	private static final int PEOPLE_CONTACT_METHODS = 8;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
		MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
		MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
		MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
		MATCHER.addURI(ContactsContract.AUTHORITY, "data/emails", EMAILS);
		MATCHER.addURI(Contacts.AUTHORITY, "people/#", PEOPLE_ID);
		MATCHER.addURI(Contacts.AUTHORITY, "people/#/phones", PEOPLE_PHONES);
		MATCHER.addURI(Contacts.AUTHORITY, "people/#/contact_methods", PEOPLE_CONTACT_METHODS);
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				StringBuilder cols = new StringBuilder();
				for (int i = 1; i <= 15; i++) {
					cols.append(", data").append(i);
				}
				db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " aggregation_mode INTEGER, display_name TEXT)");
				db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " raw_contact_id INTEGER, mimetype TEXT" + cols + ")");
				db.execSQL("CREATE VIEW view_contacts AS SELECT _id, display_name FROM raw_contacts");
				db.execSQL("CREATE VIEW view_data AS SELECT _id, raw_contact_id,"
						+ " raw_contact_id AS contact_id, mimetype" + cols + " FROM data");
				// The legacy API's columns, read from the same rows: a person is a raw contact,
				// a phone's number and a contact method's data are data1.
				db.execSQL("CREATE VIEW view_people AS SELECT _id, display_name AS name FROM raw_contacts");
				db.execSQL("CREATE VIEW view_phones AS SELECT _id, raw_contact_id AS person, mimetype,"
						+ " data1 AS number FROM data");
				db.execSQL("CREATE TABLE kinds (mimetype TEXT PRIMARY KEY, kind INTEGER)");
				ContentValues kind = new ContentValues();
				kind.put("mimetype", Email.CONTENT_ITEM_TYPE);
				kind.put("kind", Contacts.KIND_EMAIL);
				db.insert("kinds", null, kind);
				kind.put("mimetype", StructuredPostal.CONTENT_ITEM_TYPE);
				kind.put("kind", Contacts.KIND_POSTAL);
				db.insert("kinds", null, kind);
				db.execSQL("CREATE VIEW view_contact_methods AS SELECT data._id AS _id,"
						+ " raw_contact_id AS person, kind, data1 AS data FROM data JOIN kinds USING (mimetype)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		SQLiteDatabase db = helper.getReadableDatabase();
		switch (MATCHER.match(uri)) {
		case CONTACTS:
			return db.query("view_contacts", projection, selection, selectionArgs, null, null, sortOrder);
		case DATA:
			return db.query("view_data", projection, selection, selectionArgs, null, null, sortOrder);
		case PHONES:
			return queryKind(db, Phone.CONTENT_ITEM_TYPE, projection, selection, selectionArgs, sortOrder);
		case EMAILS:
			return queryKind(db, Email.CONTENT_ITEM_TYPE, projection, selection, selectionArgs, sortOrder);
		case PEOPLE_ID:
			return queryWhere(db, "view_people", "_id=?", new String[] { uri.getPathSegments().get(1) },
					projection, selection, selectionArgs, sortOrder);
		case PEOPLE_PHONES:
			return queryWhere(db, "view_phones", "person=? AND mimetype=?",
					new String[] { uri.getPathSegments().get(1), Phone.CONTENT_ITEM_TYPE },
					projection, selection, selectionArgs, sortOrder);
		case PEOPLE_CONTACT_METHODS:
			return queryWhere(db, "view_contact_methods", "person=?",
					new String[] { uri.getPathSegments().get(1) }, projection, selection, selectionArgs, sortOrder);
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	private Cursor queryKind(SQLiteDatabase db, String mimetype, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return queryWhere(db, "view_data", "mimetype=?", new String[] { mimetype }, projection, selection,
				selectionArgs, sortOrder);
	}

	/** Queries the table with its own clause and values, and the caller's selection ANDed on. */
	private Cursor queryWhere(SQLiteDatabase db, String table, String clause, String[] clauseArgs,
			String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String where = clause + (selection == null ? "" : " AND (" + selection + ")");
		int n = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[clauseArgs.length + n];
		System.arraycopy(clauseArgs, 0, args, 0, clauseArgs.length);
		for (int i = 0; i < n; i++) {
			args[clauseArgs.length + i] = selectionArgs[i];
		}
		return db.query(table, projection, where, args, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues row = new ContentValues(values);
		switch (MATCHER.match(uri)) {
		case RAW_CONTACTS:
			return ContentUris.withAppendedId(uri, db.insert("raw_contacts", null, row));
		case DATA:
			String mimetype = row.getAsString("mimetype");
			if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
				// A display name is copied to GIVEN_NAME only when no given or family name is set,
				// and name parts alone leave display_name null. The device store instead splits a
				// display name into parts and builds one from the parts.
				String display = row.getAsString(StructuredName.DISPLAY_NAME);
				if (display != null && !row.containsKey(StructuredName.GIVEN_NAME)
						&& !row.containsKey(StructuredName.FAMILY_NAME)) {
					row.put(StructuredName.GIVEN_NAME, display);
				}
				ContentValues name = new ContentValues();
				name.put("display_name", display);
				db.update("raw_contacts", name, "_id=?",
						new String[] { row.getAsString("raw_contact_id") });
			} else if (StructuredPostal.CONTENT_ITEM_TYPE.equals(mimetype)
					&& !row.containsKey(StructuredPostal.STREET)) {
				row.put(StructuredPostal.STREET, row.getAsString(StructuredPostal.FORMATTED_ADDRESS));
			}
			return ContentUris.withAppendedId(uri, db.insert("data", null, row));
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// update and delete throw here, whereas the device store carries them out.
		throw new UnsupportedOperationException("update is not used by the app");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("delete is not used by the app");
	}

	@Override
	public String getType(Uri uri) {
		// getType gives null for every URI, whereas the device store answers with its MIME types.
		return null;
	}
}
