package com.cyralio.icode.activities;

import static com.cyralio.icode.activities.ContactsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;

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
		ContactLoader.saveContact(lisi, app());
	}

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

		assertEquals(2, phoneBookSize());
		Vector<Contacts> phone = ContactLoader.loadContacts(app());
		Contacts zhang = phone.get(1);
		assertEquals("张三", zhang.getContactName());
		assertEquals("13900000001", zhang.getContactPhoneNumber());
		assertEquals("010-12345678", zhang.getContactTel());
		assertEquals("zhangsan@example.com", zhang.getContactEmail());
		assertEquals("北京市海淀区", zhang.getContactAddress());

		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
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
}
