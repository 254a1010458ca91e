/*
 * Checks that starting LogoActivity makes the app fetch its match list and parameter from the stub
 * web service and store each as Gson JSON in the default preferences. With a wrong service key,
 * neither is stored. ServiceConfig's static fields are pointed at the stub before each test. The
 * key is put back after each test because wrongKeyStoresNothing overwrites it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cyralio.icode.activities.LogoActivity;
import com.cyralio.icode.model.MatchInfo;
import com.cyralio.icode.model.Parament;
import com.google.gson.Gson;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class OidBroadcastReceiverTest {
	private SharedPreferences prefs;

	@Before
	public void startServer() throws Exception {
		WebServiceStub.start();
		WebServiceStub.reload();
		ServiceConfig.WS_URL = WebServiceStub.WS_URL;
		ServiceConfig.WS_KEY = WebServiceStub.wsKey();
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@After
	public void restoreKey() {
		ServiceConfig.WS_KEY = WebServiceStub.wsKey();
	}

	@Test
	public void splashBroadcastStoresMatchListAndParament() throws Exception {
		Robolectric.buildActivity(LogoActivity.class).setup();
		// Both keys are awaited, as the two values may be stored at different moments.
		MainLooperWait.until(() -> prefs.contains("MatchInfo") && prefs.contains("Parament"));

		MatchInfo info = new Gson().fromJson(prefs.getString("MatchInfo", ""), MatchInfo.class);
		assertEquals(3, info.getMatchs().size());
		assertEquals("tel:", info.getMatchs().get(1).getMatch());
		assertEquals(2, info.getMatchs().get(1).getCmd());
		Parament parament = new Gson().fromJson(prefs.getString("Parament", ""), Parament.class);
		assertEquals("scaninterval", parament.getPara());
		assertEquals("30", parament.getValue());
	}

	@Test
	public void wrongKeyStoresNothing() throws Exception {
		ServiceConfig.WS_KEY = "wrong";
		// the server's SOAP fault becomes a null result
		assertNull(SoapRequests.invoke(ServiceConfig.WS_NAMESPACE, "GetParament",
				Collections.<String, Object>singletonMap("pwd", ServiceConfig.WS_KEY), ServiceConfig.WS_URL));

		// The direct call above showed that the key is refused. With no event to wait for, the
		// fetch then gets a fixed second and one idle before the keys are checked.
		Robolectric.buildActivity(LogoActivity.class).setup();
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs.contains("MatchInfo"));
		assertFalse(prefs.contains("Parament"));
	}
}
