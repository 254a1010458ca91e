/*
 * Tests the contact steward hub with READ_PHONE_STATE granted. Each button starts its own screen.
 * The feedback button opens the version-check URL with a type and platform query. The bottom-bar
 * recommend button and menu item 2 send the same SMS text. The hub also opens when the intent
 * carries an unrelated "contact" extra.
 */
package com.cyralio.icode.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MenuItem;

import com.cyralio.icode.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class ContactStewardActivityTest {
	private ContactStewardActivity steward;

	@Before
	public void setUp() {
		// The permission is granted before the activity is built, so its creation and the feedback
		// button both run with phone-state access.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		steward = Robolectric.buildActivity(ContactStewardActivity.class).setup().get();
	}

	/**
	 * Returns the started component's class name, or the data string for an implicit intent, so
	 * one helper covers both screens and URLs.
	 */
	private String clickAndGetTarget(int id) {
		steward.findViewById(id).performClick();
		Intent next = shadowOf(steward).getNextStartedActivity();
		return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
	}

	@Test
	public void buttonsOpenTheirScreens() {
		assertEquals(SyncActivity.class.getName(), clickAndGetTarget(R.id.firstBtn));
		assertEquals(ContactListActivity.class.getName(), clickAndGetTarget(R.id.twoBtn));
		assertEquals(FastlinkActivity.class.getName(), clickAndGetTarget(R.id.btn_msg));
		assertEquals(Main.class.getName(), clickAndGetTarget(R.id.Home_bt));
		assertTrue(clickAndGetTarget(R.id.buttomBarBtn05)
				.startsWith(steward.getString(R.string.version_check_url) + "?type=0&platm=Android"));
		assertEquals(AboutActive.class.getName(), clickAndGetTarget(R.id.buttomBarBtn03));
		// By the end of these clicks, the hub has called finish.
		assertTrue(steward.isFinishing());
	}

	@Test
	public void recommendBySmsFromBottomBarAndMenu() {
		steward.findViewById(R.id.buttomBarBtn01).performClick();
		Intent sms = shadowOf(steward).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(steward.getString(R.string.recommend_ima_message), sms.getStringExtra("sms_body"));

		RoboMenu menu = new RoboMenu(steward);
		steward.onCreateOptionsMenu(menu);
		// The menu has six items, each with an icon; the item with id 2 is the invite.
		assertEquals(6, menu.size());
		for (int i = 0; i < menu.size(); i++) {
			assertNotNull(menu.getItem(i).getIcon());
		}
		MenuItem invite = menu.findItem(2);
		steward.onOptionsItemSelected(invite);
		// Compares against the bottom bar's body, so both paths must send the same recommendation
		// text.
		assertEquals(sms.getStringExtra("sms_body"),
				shadowOf(steward).getNextStartedActivity().getStringExtra("sms_body"));
	}

	@Test
	public void opensWithExtrasThatDoNotSayWhereItCameFrom() {
		// Here "contact" holds a String, not a ContentValues, and the hub still lays out its
		// buttons.
		Intent other = new Intent().putExtra("contact", "张三");
		assertNotNull(Robolectric.buildActivity(ContactStewardActivity.class, other).setup().get().findViewById(R.id.firstBtn));
	}
}
