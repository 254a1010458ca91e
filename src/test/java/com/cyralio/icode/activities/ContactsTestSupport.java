/*
 * Static helpers that the contact tests call in order. setUpDevice runs first, before anything
 * touches the server or the phone book. Then logIn drives LoginActivity and blocks until the
 * application holds a current user. waitUntil is the polling loop the other waits rely on: it
 * alternates idling the main looper with real sleeps, so posted UI work and background network
 * threads both make progress.
 */
package com.cyralio.icode.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.EditText;

import com.cyralio.icode.R;
import com.cyralio.icode.control.BMSApplication;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import device.PhoneContactsProvider;
import stubserver.WebServiceStub;

/** Shared steps of the contacts tests: the server and phone-book stand-ins, waiting, logging in. */
final class ContactsTestSupport {
	/**
	 * Private so the class is never instantiated; everything is static.
	 */
	private ContactsTestSupport() {
	}

	/** Starts the server stand-in with its seed data and registers the phone's contacts store. */
	static void setUpDevice() throws Exception {
		// start is called before reload, so the stub is running before its data is reset.
		WebServiceStub.start();
		WebServiceStub.reload();
		// One provider is registered under both authorities, joined with ";". Lookups through
		// ContactsContract and through the older Contacts API therefore reach the same store.
		Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY + ";" + Contacts.AUTHORITY);
	}

	static BMSApplication app() {
		return (BMSApplication) RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until cond holds, while background tasks talk to the server. */
	static void waitUntil(BooleanSupplier cond) throws InterruptedException {
		// Runs at most 500 rounds of 20 ms, about 10 seconds. After that the condition is checked
		// once more, and the test fails with "timed out" if it is still false.
		for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("timed out", cond.getAsBoolean());
	}

	/** Waits for an alert that is not the given (progress) dialog and returns it. */
	static ShadowAlertDialog waitForAlert(AlertDialog notThis) throws InterruptedException {
		// The progress dialog is also an AlertDialog, so it is excluded by identity. Requiring
		// isShowing keeps an earlier alert that was already dismissed from counting.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog() != notThis
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Types the account and password on the login screen and submits them. */
	static void submit(LoginActivity login, String account, String password) {
		((EditText) login.findViewById(R.id.accountInput)).setText(account);
		((EditText) login.findViewById(R.id.passwordInput)).setText(password);
		((Button) login.findViewById(R.id.submit)).performClick();
	}

	/** Logs in through the login screen against the server stand-in. */
	static LoginActivity logIn(String account, String password) throws InterruptedException {
		// Each call builds a fresh login screen, so earlier input does not carry over.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		submit(login, account, password);
		waitUntil(() -> app().getCurrentUser() != null);
		return login;
	}
}
