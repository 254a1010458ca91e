/*
 * Exercises the login screen and the server endpoint it posts to. Field checks stop before any
 * request. A good account opens the contact steward and keeps the user in the application. A wrong
 * password or a silent server leaves no user and re-enables the form. Each test builds a fresh
 * LoginActivity after setUpDevice. Results that arrive after the click are waited for through the
 * shared support helpers rather than read at once. The last case checks the same gate from Main,
 * before and after a login.
 */
package com.cyralio.icode.activities;

import static com.cyralio.icode.activities.ContactsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyralio.icode.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private LoginActivity login;

	@Before
	public void setUp() throws Exception {
		setUpDevice();
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void emptyFieldsAskForTheLabel() {
		// The account is checked before the password, and the alert for an empty field uses the
		// warning title. Submit stays enabled because no request was sent.
		submit(login, "", "x");
		ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("警告", alert.getTitle());
		assertEquals("请填写帐号", alert.getMessage());
		submit(login, "demo", "");
		assertEquals("请填写密码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(login.findViewById(R.id.submit).isEnabled());
	}

	@Test
	public void goodAccountOpensStewardAndKeepsLogin() throws Exception {
		submit(login, "13800000000", "123456");
		// Submit is disabled while the request runs. The check then waits until the screen
		// finishes.
		assertFalse(login.findViewById(R.id.submit).isEnabled());
		waitUntil(() -> login.isFinishing());
		assertEquals(ContactStewardActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// After success, the application holds user id 1001 and the typed account as the username.
		assertEquals(1001, app().getCurrentUser().getUserID());
		assertEquals("13800000000", app().getUserInfo().getUsername());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndClearsPassword() throws Exception {
		submit(login, "13800000000", "wrong");
		ShadowAlertDialog alert = waitForAlert(null);
		assertEquals("提示", alert.getTitle());
		assertEquals("用户名或密码错误", alert.getMessage());
		// A refused login empties only the password field, re-enables submit and sets no current
		// user.
		assertEquals("", ((EditText) login.findViewById(R.id.passwordInput)).getText().toString());
		assertTrue(login.findViewById(R.id.submit).isEnabled());
		assertNull(app().getCurrentUser());
	}

	@Test
	public void noAnswerIsACommunicationFailure() throws Exception {
		// Points the private handlerUrl at a local port the test expects no answer from. The
		// request therefore fails and the communication-failure message shows.
		ReflectionHelpers.setField(login, "handlerUrl", "http://127.0.0.1:9/Handler.aspx");
		submit(login, "13800000000", "123456");
		ShadowAlertDialog alert = waitForAlert(null);
		assertEquals("与服务器通讯失败", alert.getMessage());
		assertNull(app().getCurrentUser());
	}

	@Test
	public void radiosSwitchLabelAndLinksOpenPages() {
		RadioButton account = (RadioButton) login.findViewById(R.id.choice_Account);
		RadioButton mobile = (RadioButton) login.findViewById(R.id.choice_Mobile);
		// The two radios exclude each other, and each one sets its own text on the account label.
		account.setChecked(true);
		assertFalse(mobile.isChecked());
		assertEquals(login.getString(R.string.add_useraccount_tip),
				((TextView) login.findViewById(R.id.accountLabel)).getText().toString());
		mobile.setChecked(true);
		assertFalse(account.isChecked());
		assertEquals(login.getString(R.string.switch_useraccount_tip),
				((TextView) login.findViewById(R.id.accountLabel)).getText().toString());

		((Button) login.findViewById(R.id.codeButton)).performClick();
		assertEquals("http://t.service.example/Register.aspx",
				shadowOf(login).getNextStartedActivity().getDataString());
		login.findViewById(R.id.setPwLabel).performClick();
		assertEquals("http://t.service.example/GetEffCode.aspx",
				shadowOf(login).getNextStartedActivity().getDataString());
	}

	@Test
	public void bottomBarRecommendsBySmsAndImageButtonsSwitchScreens() {
		// The bottom bar's main layout sends an SMS intent with no recipient and the shared body
		// text.
		login.findViewById(R.id.MainMenuLayout).performClick();
		Intent sms = shadowOf(login).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertEquals(login.getString(R.string.share_sms_body), sms.getStringExtra("sms_body"));
		((ImageButton) login.findViewById(R.id.LogoRejisterImageButton)).performClick();
		assertEquals(FastlinkActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		((ImageButton) login.findViewById(R.id.LogoFeedbackImageButton)).performClick();
		assertEquals(Main.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	/** The login gate: Main's login arrow opens Login until a login succeeds, then the steward. */
	@Test
	public void gateOpensLoginUntilLoggedIn() throws Exception {
		// Before any login, the arrow opens Login, and a wrong password leaves it that way. After
		// logIn with a known account, a freshly built Main opens the steward instead. The login
		// state is therefore held outside Main.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.main_back_imagebtn).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		submit(login, "13800000000", "wrong");
		waitForAlert(null);
		main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.main_back_imagebtn).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		logIn("demo", "demo123");
		main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.main_back_imagebtn).performClick();
		assertEquals(ContactStewardActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
