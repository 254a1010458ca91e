/*
 * Checks the promotions Main loads from the stub server at startup. A first launch fills the
 * flipper from the server's list and caches the reply as JSON under "Promotion", and an empty
 * server list removes a cached one. withdrawnPromotionsAreRemoved edits the stub's data in place,
 * so that data is reloaded after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.Main;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class PromotionTaskTest {
	private SharedPreferences prefs;

	@Before
	public void startServer() throws Exception {
		WebServiceStub.start();
		WebServiceStub.reload();
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@After
	public void restoreServerData() throws Exception {
		WebServiceStub.reload();
	}

	private static String firstPromotion(Main main) {
		ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.promotion_flipper);
		return ((Button) flipper.getChildAt(0).findViewById(R.id.promotion_btn1)).getText().toString();
	}

	@Test
	public void firstLaunchShowsTheServersPromotionsByWeight() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		MainLooperWait.until(() -> prefs.contains("Promotion"));

		ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.promotion_flipper);
		assertEquals(2, flipper.getChildCount());
		// The first page carries the promotion the server ranks first by weight.
		assertEquals("新品上架", firstPromotion(main));
		assertTrue(prefs.getString("Promotion", "").contains("会员专享"));
	}

	@Test
	public void withdrawnPromotionsAreRemoved() throws Exception {
		// commit writes synchronously, so this cached reply, as a previous launch would leave it,
		// is in place before Main starts.
		prefs.edit().putString("Promotion", "{\"result\":210,\"refreshinterval\":5000,\"promotioncontentinfo\":"
				+ "[{\"promotiontext\":\"旧推广\",\"promotionurl\":\"http://m.example.com/old\",\"weight\":1}]}").commit();
		// Adding under an existing name replaces the stub's list with an empty array in the live
		// settings object.
		WebServiceStub.promotion().add("promotioncontentinfo", new JsonArray());

		Main main = Robolectric.buildActivity(Main.class).setup().get();
		MainLooperWait.until(() -> !prefs.contains("Promotion"));
		// With the cache gone, the first button shows the app's own text instead of 旧推广.
		assertEquals("i码公交", firstPromotion(main));
	}
}
