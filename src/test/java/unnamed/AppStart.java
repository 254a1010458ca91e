/*
 * Starts the app as a user would and prints what each screen shows. show and print are shared with
 * other tests: show resolves an intent to its activity class and builds it, and print walks the
 * window's view tree.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyralio.icode.activities.LogoActivity;

import device.PhoneContactsProvider;
import stubserver.WebServiceStub;

/**
 * The start (README): the host, Robolectric, launches LogoActivity with the app's manifest and
 * resources, after starting the web service stand-in and giving the host the phone's contacts
 * store (stand-ins, see stubs/), lets the 2.8 s splash run out, then shows the screen the app started and prints its
 * visible texts. Run with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		WebServiceStub.start();
		// Both static fields are set before any activity is built, so requests made during startup
		// go to the stub server.
		ServiceConfig.WS_URL = WebServiceStub.WS_URL;
		ServiceConfig.WS_KEY = WebServiceStub.wsKey();
		// One provider serves both authorities, so the newer and the legacy contacts APIs see the
		// same rows.
		Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY + ";" + Contacts.AUTHORITY);
		Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		print(logo);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
		print(show(shadowOf(logo).getNextStartedActivity()));
	}

	/** Creates the activity an intent of the app resolves to, as the system would. */
	static Activity show(Intent intent) throws Exception {
		// resolveActivity returns null when no manifest entry matches, and this line then throws
		// NullPointerException.
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Skips a hidden view and its whole subtree, since isShown is false when the view or any
		// ancestor is not visible. TextView subclasses such as buttons are printed too.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
