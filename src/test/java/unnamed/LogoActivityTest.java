/*
 * Checks that the splash screen starts nothing during setup. Once the main looper clock has moved
 * 2800 ms, the intent it started must build a Main.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.Looper;

import com.cyralio.icode.activities.LogoActivity;
import com.cyralio.icode.activities.Main;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

	@Test
	public void splashRunsOutToMain() throws Exception {
		Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// Null here shows the next screen is started by a delayed post, not during setup.
		assertEquals(null, shadowOf(logo).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
		assertEquals(Main.class, AppStart.show(shadowOf(logo).getNextStartedActivity()).getClass());
	}
}
