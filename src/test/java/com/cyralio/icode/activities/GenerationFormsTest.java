/*
 * Drives each single-field generation screen twice. An accepted input must give the exact encoded
 * payload, and a rejected input must give the screen's refusal message. start builds and sets up
 * an activity, and type writes into an EditText; the contact and schedule tests reuse both
 * helpers. The url case also answers the app-picker request, checking that a returned market link
 * is encoded as given.
 */
package com.cyralio.icode.activities;

import static com.cyralio.barcode.EncodeActivityTest.assertRefused;
import static com.cyralio.barcode.EncodeActivityTest.clickEncode;
import static com.cyralio.barcode.EncodeActivityTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyralio.barcode.share.AppPickerActivity;
import com.cyralio.icode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** URL, text, e-mail, tel, Wi-Fi and SMS screens: good input gives a code, bad input its message. */
@RunWith(RobolectricTestRunner.class)
public class GenerationFormsTest {

	/**
	 * setup runs the activity through create, start, resume and visible, so its views exist and
	 * their listeners are attached before anything is clicked.
	 */
	static <T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void url() throws Exception {
		GenerationUrlActivity a = start(GenerationUrlActivity.class);
		a.findViewById(R.id.urlBarcodeButton).performClick();
		// The URL screen starts the app picker for a result with code 0. The reply carries the
		// link in its "url" extra, and that link is encoded unchanged.
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(AppPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals(0, pick.requestCode);
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("url", "market://search?q=pname:com.example.app"));
		assertEquals("market://search?q=pname:com.example.app", shown(clickEncode(a, R.id.urlQrButton))[0]);
		// Surrounding spaces are trimmed, and non-ASCII query text is kept as it is.
		type(a, R.id.urlInput, " http://www.example.com/a?b=中 ");
		assertEquals("http://www.example.com/a?b=中", shown(clickEncode(a, R.id.urlQrButton))[0]);
		type(a, R.id.urlInput, "example");
		assertRefused(a, R.id.urlQrButton, "网址无效");
	}

	@Test
	public void text() throws Exception {
		GenerationTextActivity a = start(GenerationTextActivity.class);
		type(a, R.id.encode_text_et, " 你好，world ");
		// The live display echoes the raw text, spaces included, while the encoded payload is
		// trimmed.
		assertEquals(" 你好，world ", ((TextView) a.findViewById(R.id.generation_barcode_show_num)).getText().toString());
		assertEquals("你好，world", shown(clickEncode(a, R.id.encode_text_bt))[0]);
		type(a, R.id.encode_text_et, "  ");
		assertRefused(a, R.id.encode_text_bt, "请填写文本");
	}

	@Test
	public void email() throws Exception {
		GenerationEmailActivity a = start(GenerationEmailActivity.class);
		type(a, R.id.email_et, "li.ming@example.com");
		// A valid address gets the mailto: prefix. An address whose domain has no dotted suffix is
		// refused.
		assertEquals("mailto:li.ming@example.com", shown(clickEncode(a, R.id.email_generation_bt))[0]);
		type(a, R.id.email_et, "li.ming@example");
		assertRefused(a, R.id.email_generation_bt, "邮箱无效");
	}

	@Test
	public void tel() throws Exception {
		GenerationTelActivity a = start(GenerationTelActivity.class);
		type(a, R.id.tel_et, "+86 (10) 8888-6666");
		// Spaces, parentheses and dashes are stripped while the plus sign is kept, so "+86 (10)
		// 8888-6666" becomes "+861088886666". A letter in the number makes the screen refuse it.
		assertEquals("tel:+861088886666", shown(clickEncode(a, R.id.tel_generation_bt))[0]);
		type(a, R.id.tel_et, "8888x");
		assertRefused(a, R.id.tel_generation_bt, "电话号码必须为数字");
	}

	@Test
	public void wifi() throws Exception {
		GenerationWifiActivity a = start(GenerationWifiActivity.class);
		type(a, R.id.ssidInput, "Cafe;1");
		type(a, R.id.passwordInput, "p:w");
		((Spinner) a.findViewById(R.id.encryptionSpinner)).setSelection(1);
		// Spinner selection 1 gives T:WPA. The semicolon in the SSID and the colon in the password
		// are backslash-escaped. The second element is a title prefix followed by the raw SSID.
		assertArrayEquals(new String[] { "WIFI:S:Cafe\\;1;T:WPA;P:p\\:w;;", "WIFI:Cafe;1" },
				shown(clickEncode(a, R.id.qrCard)));
		((Spinner) a.findViewById(R.id.encryptionSpinner)).setSelection(2);
		// Selection 2 writes T:nopass, and the P field stays in the payload.
		assertEquals("WIFI:S:Cafe\\;1;T:nopass;P:p\\:w;;", shown(clickEncode(a, R.id.qrCard))[0]);
		type(a, R.id.ssidInput, "");
		assertRefused(a, R.id.qrCard, "请填写SSID");
	}

	@Test
	public void sms() throws Exception {
		GenerationSMSActivity a = start(GenerationSMSActivity.class);
		type(a, R.id.sms_tel_et, "10086");
		type(a, R.id.sms_message_et, "查询余额");
		assertEquals("smsto:10086:查询余额", shown(clickEncode(a, R.id.sms_generation_bt))[0]);
		// 151 copies of one character, one over the 150 limit.
		type(a, R.id.sms_message_et, new String(new char[151]).replace('\0', '字'));
		assertRefused(a, R.id.sms_generation_bt, "短消息不能超过150个字");
	}
}
