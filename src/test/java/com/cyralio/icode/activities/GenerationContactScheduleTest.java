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

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import com.cyralio.icode.R;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Contact card (MECARD) and schedule (VEVENT) screens. */
@RunWith(RobolectricTestRunner.class)
public class GenerationContactScheduleTest {

	@Test
	public void contact() throws Exception {
		GenerationContactActivity a = start(GenerationContactActivity.class);
		a.findViewById(R.id.contact_select_bt).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(0, pick.requestCode);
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
