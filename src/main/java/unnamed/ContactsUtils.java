/*
 * Reads contacts from, and writes them to, the device address book through the
 * android.provider.Contacts content provider. readAllContacts walks every person and runs four
 * more queries for each one, covering two phone types, email and company. It builds a Contacts
 * model from them and keeps it only if the name is not blank and its hash has not been seen
 * before. saveContact goes the other way: it inserts the person first to get an id, then inserts
 * one linked row for each non-blank field. isBlank is the shared test in both directions.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.cyralio.icode.model.Contacts;

import java.util.HashMap;
import java.util.Vector;

/**
 * 联系人工具
 */
public class ContactsUtils {

	/**
	 * 从手机电子簿读取联系人<br>
	 * 包括： 联系人姓名,部门,电子邮件地址,座机,手机<br>
	 * 
	 * @param context
	 */
	public static Vector<Contacts> readAllContacts(Context context) {
		// Keys are the contact's hashCode as a string, so a later contact with the same hash is
		// dropped and only the first is kept.
		HashMap<String, String> duplicatedMap = new HashMap<String, String>();
		Vector<Contacts> contactsVector = new Vector<Contacts>();
		ContentResolver cr = context.getContentResolver();
		Cursor cur = cr.query(android.provider.Contacts.People.CONTENT_URI,
				null, null, null, null);
		// With no people the loop is skipped and an empty vector is returned.
		if (cur.getCount() > 0) {
			while (cur.moveToNext()) {
				Contacts contactsModel = new Contacts();
				String id = cur.getString(cur
						.getColumnIndex(android.provider.Contacts.People._ID));
				String name = cur.getString(cur
						.getColumnIndex(android.provider.Contacts.People.NAME));
				// 读取电话信息 start
				String phoneNumber = "";
				// Type 1 numbers fill phoneNumber and type 2 numbers fill tel; these are the
				// TYPE_HOME and TYPE_MOBILE values saveContact writes, so a saved contact reads
				// back into the same fields.
				Cursor phoneCur = cr.query(
						android.provider.Contacts.Phones.CONTENT_URI, null,
						android.provider.Contacts.Phones.PERSON_ID + " =? and "
								+ android.provider.Contacts.Phones.TYPE + "=1",
						new String[] { id }, null);
				// When several numbers match, each pass overwrites the last, so the final row
				// wins; no match leaves the empty string.
				while (phoneCur.moveToNext()) {
					phoneNumber = phoneCur
							.getString(phoneCur
									.getColumnIndex(android.provider.Contacts.Phones.NUMBER));
				}
				phoneCur.close();
				// 读取电话信息 end
				// 读取tel start
				String tel = "";
				Cursor telCur = cr.query(
						android.provider.Contacts.Phones.CONTENT_URI, null,
						android.provider.Contacts.Phones.PERSON_ID + " =? and "
								+ android.provider.Contacts.Phones.TYPE + "=2",
						new String[] { id },
						null);
				while (telCur.moveToNext()) {
					tel = telCur
							.getString(telCur
									.getColumnIndex(android.provider.Contacts.Phones.NUMBER));
				}
				telCur.close();
				// 读取tel end
				// 读取 email start
				String email = "";
				Cursor emailCur = cr
						.query(android.provider.Contacts.ContactMethods.CONTENT_EMAIL_URI,
								null, android.provider.Contacts.ContactMethods.PERSON_ID + " = ?",
								new String[] { id }, null);
				// The same last-row-wins rule applies to email addresses.
				while (emailCur.moveToNext()) {
					email = emailCur
							.getString(emailCur
									.getColumnIndex(android.provider.Contacts.ContactMethods.DATA));
				}
				emailCur.close();
				// 读取email end
				// 读取company start
				String company = "";
				Cursor companyCur = cr.query(
						android.provider.Contacts.Organizations.CONTENT_URI,
						null,
						android.provider.Contacts.Organizations.PERSON_ID
								+ " = ?", new String[] { id }, null);
				// Only the first organization row supplies the company.
				if(companyCur.moveToFirst()){
					company=companyCur.getString(companyCur.
							getColumnIndex(android.provider.Contacts.Organizations.COMPANY));
					
					companyCur.getString(companyCur.
							getColumnIndex(android.provider.Contacts.Organizations.TITLE));
				}
				companyCur.close();
				// 读取company end
				contactsModel.setContactName(name);
				contactsModel.setContactPhoneNumber(phoneNumber);
				contactsModel.setContactTel(tel);
				contactsModel.setContactEmail(email);
				contactsModel.setContactCompany(company);

				// The hash check runs before the blank check, and blank-named contacts are never
				// put in the map, so they cannot hide a later contact with the same hash.
				if (!duplicatedMap.containsKey("" + contactsModel.hashCode())) {
					if (!isBlank(name) ) {

						duplicatedMap.put("" + contactsModel.hashCode(), ""
								+ contactsModel.hashCode());
						contactsVector.add(contactsModel);

					}
				}
			}
		}

		cur.close();
		return contactsVector;
	}
	/**
	 * 将联系人对象保存到电子簿<br>
	 *  包括： 联系人姓名,部门,电子邮件地址,座机,手机<br>
	 * @param contactsModel
	 * @param context
	 */

	public static void saveContact(Contacts contactsModel, Context context) {
		// Every getter must return a non-null string because trim is called on all five; trimming
		// also means a whitespace-only field counts as blank, for example "  " trims to "" and is
		// skipped.
		String name = contactsModel.getContactName().trim();
		String phoneNumber = contactsModel.getContactPhoneNumber().trim();
		String tel = contactsModel.getContactTel().trim();
		String email = contactsModel.getContactEmail().trim();
		String company = contactsModel.getContactCompany().trim();

		if (!isBlank(name)) {
			ContentResolver resolver = context.getContentResolver();
			ContentValues values = new ContentValues();

			values.put("name", name);

			// 先插入name以得到联系人id
			Uri uri = resolver.insert(android.provider.Contacts.People.CONTENT_URI, values);
			// The id parsed from the returned uri links every following row to this person, which
			// is why the name is inserted first.
			long contactId = ContentUris.parseId(uri);
			if (!isBlank(phoneNumber)) {
				// values is reused for each insert, so clear() keeps keys from the previous row
				// out of the next one.
				values.clear();
				values.put(android.provider.Contacts.Phones.PERSON_ID, contactId);// 插入的ID!
				values.put(android.provider.Contacts.Phones.TYPE, android.provider.Contacts.Phones.TYPE_HOME);// 指定类型电话
				values.put(android.provider.Contacts.Phones.NUMBER, phoneNumber);// 电话号码
				resolver.insert(android.provider.Contacts.Phones.CONTENT_URI, values);
			}
			if (!isBlank(tel)) {
				values.clear();
				values.put(android.provider.Contacts.Phones.PERSON_ID, contactId);// 插入的ID!
				values.put(android.provider.Contacts.Phones.TYPE, android.provider.Contacts.Phones.TYPE_MOBILE);// 指定类型电话
				values.put(android.provider.Contacts.Phones.NUMBER, tel);// 电话号码
				resolver.insert(android.provider.Contacts.Phones.CONTENT_URI, values);
			}
			if (!isBlank(email)) {
				// 插入email address
				values.clear();
				values.put(android.provider.Contacts.ContactMethods.PERSON_ID, contactId); // 插入的ID!
				values.put(android.provider.Contacts.ContactMethods.KIND, android.provider.Contacts.KIND_EMAIL);// 指定类型 E-mail
				values.put(android.provider.Contacts.ContactMethods.TYPE,
						android.provider.Contacts.ContactMethods.TYPE_HOME);
				values.put(android.provider.Contacts.ContactMethods.DATA, email);
				resolver.insert(
						android.provider.Contacts.ContactMethods.CONTENT_URI,
						values);
				// 插入email address end
			}
			if (!isBlank(company)) {
				// 插入company
				values.clear();
				// 与联系人关联id
				values.put(android.provider.Contacts.Organizations.PERSON_ID,
						contactId);
				values.put(android.provider.Contacts.Organizations.TYPE, android.provider.Contacts.Organizations.TYPE_WORK);
				values.put(android.provider.Contacts.Organizations.COMPANY,
						company);
				resolver.insert(
						android.provider.Contacts.Organizations.CONTENT_URI,
						values);
				// 插入company end
			}
		}else{
			// A blank name writes nothing at all, even when the other fields are filled.
			Log.e("NAME", "The Name is not allow null!!");
		}

	}

	/**
	 * Only null and the empty string count as blank, so " " is not blank here; callers that want
	 * whitespace to count must trim first.
	 */
	public static boolean isBlank(String input) {
		if (input == null || input.equals("")) {
			return true;
		}
		return false;
	}

}
