/*
 * Drives SyncActivity through its opening prompt under Robolectric. setUp leaves one phone book
 * entry, and openAndAnswer builds the screen and clicks a prompt button. Each test then reads the
 * result alert, phoneBookSize or what ContactLoader.loadContacts returns. The last test writes
 * provider rows by hand to see how ContactLoader reads an unusual contact.
 */
package com.cyralio.icode.activities;

import static com.cyralio.icode.activities.ContactsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.cyralio.icode.model.Contacts;
import com.cyralio.icode.model.ServerLoginInfo;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ContactLoader;

@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {

	@Before
	public void setUp() throws Exception {
		setUpDevice();
		Contacts lisi = new Contacts();
		lisi.setContactName("李四");
		lisi.setContactTel("13700000002");
		// With this one entry in place, the expected sizes follow: 1 after the unknown-user
		// failure, and 2 after a sync that adds 张三.
		ContactLoader.saveContact(lisi, app());
	}

	/**
	 * The prompt is shown during setup, so the latest alert right after setup() is that prompt.
	 * The idle after the click runs what the click posted before the caller looks at the activity.
	 */
	private SyncActivity openAndAnswer(int button) {
		SyncActivity sync = Robolectric.buildActivity(SyncActivity.class).setup().get();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否同步电话本", shadowOf(ask).getMessage());
		ask.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return sync;
	}

	private int phoneBookSize() {
		Cursor c = app().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void yesUploadsPhoneContactsAndWritesBackMissingOnes() throws Exception {
		logIn("13800000000", "123456");
		SyncActivity sync = openAndAnswer(AlertDialog.BUTTON_POSITIVE);
		ShadowAlertDialog done = waitForAlert(SyncActivity.getProgressDialog(sync));
		assertEquals("提示", done.getTitle());
		// the server now holds its 张三 and the uploaded 李四
		assertEquals("同步完成，共2个联系人", done.getMessage());

		// The count is two, not three, because 李四 went to the server and is not written back a
		// second time.
		assertEquals(2, phoneBookSize());
		Vector<Contacts> phone = ContactLoader.loadContacts(app());
		// Index 1 is used because 李四, saved in setUp, is loaded first.
		Contacts zhang = phone.get(1);
		assertEquals("张三", zhang.getContactName());
		assertEquals("13900000001", zhang.getContactPhoneNumber());
		assertEquals("010-12345678", zhang.getContactTel());
		assertEquals("zhangsan@example.com", zhang.getContactEmail());
		assertEquals("北京市海淀区", zhang.getContactAddress());

		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Clicking the completion alert's negative button ends the screen with result code 4.
		assertEquals(4, shadowOf(sync).getResultCode());
		assertTrue(sync.isFinishing());
	}

	@Test
	public void noCloses() {
		assertTrue(openAndAnswer(AlertDialog.BUTTON_NEUTRAL).isFinishing());
	}

	@Test
	public void unknownUserGetsServerMessageAndNothingIsWritten() throws Exception {
		ServerLoginInfo gone = new ServerLoginInfo();
		gone.setUserID(4242);
		app().setServerLoginInfo(gone);
		SyncActivity sync = openAndAnswer(AlertDialog.BUTTON_POSITIVE);
		ShadowAlertDialog done = waitForAlert(SyncActivity.getProgressDialog(sync));
		assertEquals("用户不存在，请重新登录", done.getMessage());
		assertEquals(1, phoneBookSize());
	}

	@Test
	public void phoneContactWithPartOfANameAndOnlyAJobTitleIsRead() {
		// Writes the contact through the resolver instead of saveContact, so it has a title with
		// no company and a name with only family and middle parts.
		ContentResolver cr = app().getContentResolver();
		ContentValues row = new ContentValues();
		row.put(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_DISABLED);
		long id = ContentUris.parseId(cr.insert(RawContacts.CONTENT_URI, row));
		row.clear();
		row.put(Data.RAW_CONTACT_ID, id);
		row.put(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE);
		row.put(Organization.TITLE, "经理");
		cr.insert(Data.CONTENT_URI, row);
		// Reusing the values keeps RAW_CONTACT_ID and swaps MIMETYPE, so the name row joins the
		// same raw contact. TITLE is removed so no stray column goes with it.
		row.remove(Organization.TITLE);
		row.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		row.put(StructuredName.FAMILY_NAME, "王");
		row.put(StructuredName.MIDDLE_NAME, "小");
		cr.insert(Data.CONTENT_URI, row);
		Contacts wang = ContactLoader.loadContacts(app()).get(1);
		assertEquals("王,小", wang.getContactName());
		assertEquals("", wang.getContactCompany());
	}
}
