/*
 * Used by tests whose result arrives from another thread and is then posted to the main looper.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Test helper: lets background work (threads, AsyncTask, the stub server) finish while the paused
 * main looper runs what they post, until the condition holds (10 s at most).
 */
public class MainLooperWait {
	/**
	 * An already-true condition returns at once. Otherwise each round sleeps 25 ms and then idles,
	 * so 400 rounds make the 10 s limit, not counting idle time.
	 */
	public static void until(BooleanSupplier done) throws InterruptedException {
		boolean ok = done.getAsBoolean();
		for (int i = 0; i < 400 && !ok; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
			ok = done.getAsBoolean();
		}
		assertTrue("timed out waiting", ok);
	}
}
