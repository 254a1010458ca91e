/*
 * Checks that Main reports a first install to the stub server only once. The "isFirstInstall"
 * preference ends up false, and the server holds exactly one installation record, whose decrypted
 * fields include the system name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyralio.icode.activities.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class ResultCheckTaskTest {

	@Before
	public void startServer() throws Exception {
		WebServiceStub.start();
		WebServiceStub.reload();
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@Test
	public void firstInstallIsReportedOnceEncrypted() throws Exception {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		Robolectric.buildActivity(Main.class).setup();
		// The key is absent before Main runs, so the wait ends once Main has written it.
		MainLooperWait.until(() -> prefs.contains("isFirstInstall"));

		assertFalse(prefs.getBoolean("isFirstInstall", true));
		// the server could decrypt what the app sent
		assertEquals(1, WebServiceStub.installations().size());
		assertEquals("Android", WebServiceStub.installations().get(0).get("systemname").getAsString());
	}
}
