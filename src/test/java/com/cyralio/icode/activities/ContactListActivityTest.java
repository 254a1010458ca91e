/*
 * Tests the contact list against the stub web service. Before each test, setUp logs in and uploads
 * a second contact for user 1001 through ContactsSync, so the server holds two contacts. It then
 * opens the list and waits until its progress dialog closes. The tests check the count label,
 * search filtering (a miss shows a message and restores every row, a blank query shows all), and
 * that tapping a row starts ContactMessageActivity with that contact's fields in a ContentValues
 * extra.
 */
package com.cyralio.icode.activities;

import static com.cyralio.icode.activities.ContactsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyralio.icode.R;
import com.cyralio.icode.model.Contacts;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.WebServiceStub;
import unnamed.ContactsSync;

@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {
	private ContactListActivity list;
	private ListView rows;

	@Before
	public void setUp() throws Exception {
		setUpDevice();
		// logIn returns only after the application holds a current user, so the list opens with
		// that user already set.
		logIn("13800000000", "123456");
		// a second contact for the user on the server, besides the seeded 张三
		Contacts lisi = new Contacts();
		lisi.setUserID(1001);
		lisi.setContactName("李四");
		Vector<Contacts> upload = new Vector<Contacts>();
		upload.add(lisi);
		ContactsSync sync = new ContactsSync();
		// Points the sync at the stub's Handler.aspx under its base URL, so the upload reaches the
		// same server the list downloads from.
		sync.setBaseUrl(WebServiceStub.BASE_URL + "Handler.aspx");
		sync.setContacts(upload);
		sync.sync();

		list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		ProgressDialog progress = ContactListActivity.getProgressDialog(list);
		// The download runs in the background. waitUntil pumps the main looper until the progress
		// dialog is dismissed, so the row counts are final before any test reads them.
		waitUntil(() -> !progress.isShowing());
		rows = (ListView) list.findViewById(R.id.contactlist);
	}

	private void search(String text) {
		((EditText) list.findViewById(R.id.searchInput)).setText(text);
		list.findViewById(R.id.searchbutton).performClick();
	}

	@Test
	public void downloadsAndCountsTheUsersContacts() {
		assertEquals("共有2个联系人", ((TextView) list.findViewById(R.id.layout_contactcount)).getText().toString());
		assertEquals(2, rows.getAdapter().getCount());
	}

	@Test
	public void searchFiltersAndNoHitShowsAllWithAMessage() {
		search("李");
		assertEquals(1, rows.getAdapter().getCount());
		// After a hit, the latest alert is still the progress dialog, which shows that no message
		// dialog opened.
		assertSame(ContactListActivity.getProgressDialog(list), ShadowAlertDialog.getLatestAlertDialog());
		search("王");
		assertEquals("查询无结果！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(2, rows.getAdapter().getCount());
		// A query of one space counts as blank and lists both contacts.
		search(" ");
		assertEquals(2, rows.getAdapter().getCount());
	}

	@Test
	public void tapOpensTheContactCard() {
		search("张");
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Intent card = shadowOf(list).getNextStartedActivity();
		assertEquals(ContactMessageActivity.class.getName(), card.getComponent().getClassName());
		ContentValues contact = card.getParcelableExtra("contact");
		// 张三 is the seeded contact. Its KEY_TEL, KEY_COMPANY and name come back in the extra under
		// the activity's key constants.
		assertEquals("张三", contact.getAsString(ContactListActivity.KEY_NAME));
		assertEquals("010-12345678", contact.getAsString(ContactListActivity.KEY_TEL));
		assertEquals("示例公司", contact.getAsString(ContactListActivity.KEY_COMPANY));
	}
}
