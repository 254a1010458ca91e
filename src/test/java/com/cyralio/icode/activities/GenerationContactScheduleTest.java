package com.cyralio.icode.activities;

import static com.cyralio.barcode.EncodeActivityTest.assertRefused;
import static com.cyralio.barcode.EncodeActivityTest.clickEncode;
import static com.cyralio.barcode.EncodeActivityTest.shown;
import static com.cyralio.icode.activities.GenerationFormsTest.start;
import static com.cyralio.icode.activities.GenerationFormsTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyralio.icode.R;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Contact card (MECARD) and schedule (VEVENT) screens, and a contact picked from the phone book. */
@RunWith(RobolectricTestRunner.class)
public class GenerationContactScheduleTest {

	static final Uri PERSON = Uri.parse("content://contacts/people/1");

	/** The phone's legacy people store, holding one contact with two numbers. */
	public static class People extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c;
			if (uri.getPath().endsWith("/phones")) {
				c = new MatrixCursor(new String[] { "_id", "number" });
				c.addRow(new Object[] { 1, "138 0000 1111" });
				c.addRow(new Object[] { 2, "010-8888" });
			} else if (uri.getPath().endsWith("/contact_methods")) {
				c = new MatrixCursor(new String[] { "_id", "kind", "data" });
				c.addRow(new Object[] { 1, 1, "wang@example.com" });
			} else {
				c = new MatrixCursor(new String[] { "name" });
				c.addRow(new Object[] { "王小明" });
			}
			return c;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void setUpPeople() {
		Robolectric.setupContentProvider(People.class, "contacts");
	}

	@Test
	public void contact() throws Exception {
		GenerationContactActivity a = start(GenerationContactActivity.class);
		a.findViewById(R.id.contact_select_bt).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(0, pick.requestCode);
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PERSON));
		assertEquals("王小明", ((EditText) a.findViewById(R.id.contact_name_et)).getText().toString());
		assertEquals("138 0000 1111", ((EditText) a.findViewById(R.id.contact_tel_et)).getText().toString());
		assertEquals("wang@example.com", ((EditText) a.findViewById(R.id.contact_email_et)).getText().toString());
		type(a, R.id.contact_name_et, "李, 明");
		type(a, R.id.contact_tel_et, "138 0000-1111");
		type(a, R.id.contact_email_et, "li@example.com");
		type(a, R.id.contact_address_et, "北京");
		type(a, R.id.contact_url_et, "http://li.example.com");
		assertEquals("MECARD:N:李 明;TEL:13800001111;URL:http://li.example.com;EMAIL:li@example.com;ADR:北京;;",
				shown(clickEncode(a, R.id.content_generation_bt))[0]);
		type(a, R.id.contact_name_et, " ");
		assertRefused(a, R.id.content_generation_bt, "请填写姓名");
	}

	@Test
	public void smsPickedContactOffersItsNumbers() {
		GenerationSMSActivity a = start(GenerationSMSActivity.class);
		a.findViewById(R.id.sms_select_bt).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PERSON));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("010-8888", ((EditText) a.findViewById(R.id.sms_tel_et)).getText().toString());
	}

	@Test
	public void allDaySchedule() throws Exception {
		GenerationScheduleActivity a = start(GenerationScheduleActivity.class);
		assertFalse(a.findViewById(R.id.schedule_starttime_bt).isEnabled());
		type(a, R.id.schedule_title_et, "周会");
		type(a, R.id.schedule_address_et, "3楼");
		a.findViewById(R.id.schedule_startdate_bt).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2026, 0, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2026-01-05", ((Button) a.findViewById(R.id.schedule_startdate_bt)).getText().toString());
		((Button) a.findViewById(R.id.schedule_enddate_bt)).setText("2026-01-06");
		assertArrayEquals(new String[] {
				"BEGIN:VEVENT\r\nSUMMARY:周会\r\nDTSTART:20260105\r\nDTEND:20260106\r\nLOCATION:3楼\r\nEND:VEVENT\r\n", "日程:周会" },
				shown(clickEncode(a, R.id.schedule_bt)));
		((Button) a.findViewById(R.id.schedule_enddate_bt)).setText("2026-01-04");
		assertRefused(a, R.id.schedule_bt, "开始日期必须不能大于结束日期");
	}

	@Test
	public void timedScheduleIsWrittenInUtc() {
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
			assertEquals("BEGIN:VEVENT\r\nSUMMARY:周会\r\nDTSTART:20260105T020000Z\r\nDTEND:20260105T033000Z\r\nEND:VEVENT\r\n",
					clickEncode(a, R.id.schedule_bt).getStringExtra("ENCODE_DATA"));
			((Button) a.findViewById(R.id.schedule_endtime_bt)).setText("09:59");
			assertRefused(a, R.id.schedule_bt, "开始时间必须不能大于结束时间");
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
