/*
 * Drives the contact-card and schedule generation screens under Robolectric and checks the exact
 * payload each one hands to encoding. The static helpers do the shared work: next follows the last
 * started intent into a live activity, pick answers the screen's phone-book request with a person
 * id, and choose picks a contact and then one of the values offered in the dialog. The first test
 * saves two contacts, then walks from Main through the quick-action list and the kinds grid, and
 * reuses that grid for several screens. The schedule tests mostly set button text directly, which
 * skips the date and time pickers.
 */
package com.cyralio.icode.activities;

import static com.cyralio.barcode.EncodeActivityTest.assertRefused;
import static com.cyralio.barcode.EncodeActivityTest.clickEncode;
import static com.cyralio.barcode.EncodeActivityTest.shown;
import static com.cyralio.icode.activities.ContactsTestSupport.app;
import static com.cyralio.icode.activities.ContactsTestSupport.setUpDevice;
import static com.cyralio.icode.activities.GenerationFormsTest.start;
import static com.cyralio.icode.activities.GenerationFormsTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Contacts.People;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cyralio.icode.R;
import com.cyralio.icode.model.Contacts;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ContactLoader;

/** Contact card (MECARD) and schedule (VEVENT) screens, and a contact picked from the phone book. */
@RunWith(RobolectricTestRunner.class)
public class GenerationContactScheduleTest {

	/**
	 * Fails unless the activity the screen last started targets c. It then builds c with that same
	 * intent, so any extras carried by the navigation reach the new screen. getNextStartedActivity
	 * removes the intent from the queue, so each call must follow exactly one start.
	 */
	static <T extends Activity> T next(Activity from, Class<T> c) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	/** Clicks the screen's pick button; the contacts app hands back the person's legacy address. */
	static void pick(Activity a, int button, long person) {
		a.findViewById(button).performClick();
		// The screen must ask with ACTION_PICK on the legacy People URI and request code 0. The
		// reply is then delivered through receiveResult as if the contacts app had answered.
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(People.CONTENT_URI, pick.intent.getData());
		assertEquals(0, pick.requestCode);
		// The returned data is People.CONTENT_URI with the person id appended, so id 2 addresses
		// the second saved contact.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(People.CONTENT_URI, person)));
	}

	/** Picks the second contact, chooses item n of the values the screen offers, returns the field's text. */
	static String choose(Activity a, int button, int n, int field) {
		// Always picks person 2, so the dialog offers the second contact's values, and n selects
		// among them.
		pick(a, button, 2);
		// Reads the latest alert, so the pick must have opened its dialog before this line runs.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(n);
		return text(a, field);
	}

	@Test
	public void pickedContactsFillTheForms() throws Exception {
		setUpDevice();
		// Marks the app as already launched so Main opens in its ordinary state.
		app().setFirstLaunch(false);
		// Each row holds name, mobile, e-mail and landline, in the order the setters below use.
		// The loop further down relies on the rows being stored as person ids 1 and 2.
		String[][] people = { { "王小明", "13800001111", "wang@example.com", "01088886666" },
				{ "李四", "13700000002", "li@example.com", "01012345678" } };
		for (String[] p : people) {
			Contacts c = new Contacts();
			c.setContactName(p[0]);
			c.setContactPhoneNumber(p[1]);
			c.setContactEmail(p[2]);
			c.setContactTel(p[3]);
			ContactLoader.saveContact(c, app());
		}
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Quick action 1 opens MoreApplyActivity, list item 0 there opens the kinds grid, and grid
		// position 3 is the contact card.
		main.findViewById(R.id.button1_quickaction).performClick();
		MoreApplyActivity more = next(main, MoreApplyActivity.class);
		((ListView) more.findViewById(R.id.list3)).performItemClick(null, 0, 0);
		GenerationMainActivity kinds = next(more, GenerationMainActivity.class);
		GridView grid = kinds.findViewById(R.id.sp_generation_main_gridview);
		grid.performItemClick(null, 3, 3);
		GenerationContactActivity card = next(kinds, GenerationContactActivity.class);
		for (int i = 0; i < 2; i++) {
			String[] p = people[i];
			// Picking fills name, mobile and e-mail only. The landline never appears in the
			// MECARD, whose fields come out as N, TEL, EMAIL and close with ";;".
			pick(card, R.id.contact_select_bt, i + 1);
			assertArrayEquals(new String[] { p[0], p[1], p[2] }, new String[] { text(card, R.id.contact_name_et),
					text(card, R.id.contact_tel_et), text(card, R.id.contact_email_et) });
			assertEquals("MECARD:N:" + p[0] + ";TEL:" + p[1] + ";EMAIL:" + p[2] + ";;",
					shown(clickEncode(card, R.id.content_generation_bt))[0]);
		}

		// The same grid activity starts each screen: positions 4, 5 and 7 are e-mail, tel and SMS.
		// For the second contact, item 0 of the e-mail list is its address and item 1 of the
		// number list is its landline, so tel and SMS both receive the landline.
		grid.performItemClick(null, 4, 4);
		assertEquals("li@example.com", choose(next(kinds, GenerationEmailActivity.class), R.id.email_select_bt, 0, R.id.email_et));
		grid.performItemClick(null, 5, 5);
		assertEquals("01012345678", choose(next(kinds, GenerationTelActivity.class), R.id.tel_select_bt, 1, R.id.tel_et));
		grid.performItemClick(null, 7, 7);
		assertEquals("01012345678", choose(next(kinds, GenerationSMSActivity.class), R.id.sms_select_bt, 1, R.id.sms_tel_et));
	}

	@Test
	public void contact() throws Exception {
		GenerationContactActivity a = start(GenerationContactActivity.class);
		type(a, R.id.contact_name_et, "李, 明");
		type(a, R.id.contact_tel_et, "138 0000-1111");
		type(a, R.id.contact_email_et, "li@example.com");
		type(a, R.id.contact_address_et, "北京");
		type(a, R.id.contact_url_et, "http://li.example.com");
		// The comma in the name becomes a space, and the spaces and dash in the phone are dropped.
		// The card orders its fields N, TEL, URL, EMAIL, ADR, whatever order they were typed in.
		assertEquals("MECARD:N:李 明;TEL:13800001111;URL:http://li.example.com;EMAIL:li@example.com;ADR:北京;;",
				shown(clickEncode(a, R.id.content_generation_bt))[0]);
		// A name that is only a space counts as empty, so the screen refuses with its
		// name-required message.
		type(a, R.id.contact_name_et, " ");
		assertRefused(a, R.id.content_generation_bt, "请填写姓名");
	}

	@Test
	public void allDaySchedule() throws Exception {
		GenerationScheduleActivity a = start(GenerationScheduleActivity.class);
		// All-day is on by default, so the start-time button starts disabled.
		assertFalse(a.findViewById(R.id.schedule_starttime_bt).isEnabled());
		type(a, R.id.schedule_title_et, "周会");
		type(a, R.id.schedule_address_et, "3楼");
		a.findViewById(R.id.schedule_startdate_bt).performClick();
		// Goes through the real date picker once. DatePickerDialog months start at 0 for January,
		// and the looper must idle so the picker's set listener writes the zero-padded
		// year-month-day text before it is read.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2026, 0, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2026-01-05", ((Button) a.findViewById(R.id.schedule_startdate_bt)).getText().toString());
		((Button) a.findViewById(R.id.schedule_enddate_bt)).setText("2026-01-06");
		// All-day dates are written as plain yyyyMMdd, with CRLF line ends and LOCATION after
		// DTEND. The second element is a title prefix followed by the summary.
		assertArrayEquals(new String[] {
				"BEGIN:VEVENT\r\nSUMMARY:周会\r\nDTSTART:20260105\r\nDTEND:20260106\r\nLOCATION:3楼\r\nEND:VEVENT\r\n", "日程:周会" },
				shown(clickEncode(a, R.id.schedule_bt)));
		((Button) a.findViewById(R.id.schedule_enddate_bt)).setText("2026-01-04");
		assertRefused(a, R.id.schedule_bt, "开始日期必须不能大于结束日期");
	}

	@Test
	public void timedScheduleIsWrittenInUtc() {
		// Fixes the default zone to UTC+8 so the conversion to UTC is predictable. The finally
		// block restores the saved zone so later tests are not affected.
		TimeZone saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			GenerationScheduleActivity a = start(GenerationScheduleActivity.class);
			((CheckBox) a.findViewById(R.id.schedule_quantian_cb)).setChecked(false);
			assertTrue(a.findViewById(R.id.schedule_endtime_bt).isEnabled());
			type(a, R.id.schedule_title_et, "周会");
			((Button) a.findViewById(R.id.schedule_startdate_bt)).setText("2026-01-05");
			((Button) a.findViewById(R.id.schedule_enddate_bt)).setText("2026-01-05");
			((Button) a.findViewById(R.id.schedule_starttime_bt)).setText("10:00");
			((Button) a.findViewById(R.id.schedule_endtime_bt)).setText("11:30");
			// Local 10:00 and 11:30 in UTC+8 are written as 02:00 and 03:30 UTC with a Z suffix.
			// No address was entered, so no LOCATION line appears.
			assertEquals("BEGIN:VEVENT\r\nSUMMARY:周会\r\nDTSTART:20260105T020000Z\r\nDTEND:20260105T033000Z\r\nEND:VEVENT\r\n",
					clickEncode(a, R.id.schedule_bt).getStringExtra("ENCODE_DATA"));
			((Button) a.findViewById(R.id.schedule_endtime_bt)).setText("09:59");
			assertRefused(a, R.id.schedule_bt, "开始时间必须不能大于结束时间");
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
