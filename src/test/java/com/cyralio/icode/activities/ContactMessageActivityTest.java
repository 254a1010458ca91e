/*
 * Tests the contact card, which is opened with a ContentValues extra under "contact". setUp gives
 * KEY_TEL two numbers separated by a space, plus one fixed-line number, an email, an empty address
 * and a company. The card lists one row per number, one for the email and one for the company: 5
 * rows. The tests cover the row labels, dial and SMS icons only on the 11-digit mobile, calling
 * and texting from a tapped row, sharing chosen items by SMS, and an empty card when no extra is
 * given.
 */
package com.cyralio.icode.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyralio.icode.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactMessageActivityTest {
	private ContactMessageActivity card;
	private ListView rows;

	@Before
	public void setUp() {
		ContentValues contact = new ContentValues();
		contact.put(ContactListActivity.KEY_NAME, "张三");
		// The space splits this value into two 手机 rows: 13900000001 and 1234567.
		contact.put(ContactListActivity.KEY_TEL, "13900000001 1234567");
		contact.put(ContactListActivity.KEY_PHONE_NUMBER, "010-12345678");
		contact.put(ContactListActivity.KEY_EMAIL, "zs@example.com");
		// The empty address produces no row, which is why the count is 5 and not 6.
		contact.put(ContactListActivity.KEY_ADDRESS, "");
		contact.put(ContactListActivity.KEY_COMPANY, "示例公司");
		Intent intent = new Intent().putExtra("contact", contact);
		card = Robolectric.buildActivity(ContactMessageActivity.class, intent).setup().get();
		rows = (ListView) card.findViewById(R.id.layout_contactmessagemessagelist);
	}

	/**
	 * Inflates a fresh view for position i, so the asserts read the adapter's data directly.
	 */
	private View row(int i) {
		return rows.getAdapter().getView(i, null, rows);
	}

	@Test
	public void showsARowPerNumberMailAndCompany() {
		assertEquals("张三", ((TextView) card.findViewById(R.id.layout_contacttitle)).getText().toString());
		assertEquals(5, rows.getAdapter().getCount());
		String[] labels = { "手机", "手机", "住宅电话", "邮箱", "公司" };
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], ((TextView) row(i).findViewById(R.id.contactname)).getText().toString());
		}
		// Row 1 holds the second part of KEY_TEL, 1234567. It has 7 digits, so it gets no icons.
		assertEquals("1234567", ((TextView) row(1).findViewById(R.id.contacttext)).getText().toString());
		// only the 11-digit number gets the dial and SMS icons
		assertNotNull(((android.widget.ImageView) row(0).findViewById(R.id.contactLineImg)).getDrawable());
		assertNull(((android.widget.ImageView) row(1).findViewById(R.id.contactLineImg)).getDrawable());
	}

	@Test
	public void tappedRowDialsAndTexts() {
		View row = row(0);
		// The row is clicked as an item first, as a user would do, and then its icons. Both the
		// call intent and the SMS intent carry the first mobile number.
		rows.performItemClick(row, 0, 0);
		row.findViewById(R.id.contactLineImg).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:13900000001", dial.getDataString());
		row.findViewById(R.id.contactEmsImg).performClick();
		Intent sms = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900000001", sms.getDataString());
	}

	@Test
	public void shareCardSendsChosenItemsBySms() {
		card.findViewById(R.id.sharebutton).performClick();
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("转发名片", shadowOf(choose).getTitle());
		// Items 0 and 3 are the first 手机 and the 邮箱, as the expected body shows. The body starts
		// with a name line, followed by a label line and a value line for each checked item.
		choose.getListView().performItemClick(null, 0, 0);
		choose.getListView().performItemClick(null, 3, 3);
		choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the work posted by the positive button start the SMS activity before the
		// test reads it.
		shadowOf(Looper.getMainLooper()).idle();
		Intent sms = shadowOf(card).getNextStartedActivity();
		// smsto: has no recipient; the card travels in the sms_body extra.
		assertEquals("smsto:", sms.getDataString());
		assertEquals("姓名：张三\n手机:\n13900000001\n邮箱:\nzs@example.com\n", sms.getStringExtra("sms_body"));
	}

	@Test
	public void opensEmptyWithoutAContact() {
		// Without a contact extra, the title is empty and the list has no rows.
		ContactMessageActivity empty = Robolectric.buildActivity(ContactMessageActivity.class).setup().get();
		assertEquals("", ((TextView) empty.findViewById(R.id.layout_contacttitle)).getText().toString());
		assertEquals(0, ((ListView) empty.findViewById(R.id.layout_contactmessagemessagelist)).getAdapter().getCount());
	}
}
