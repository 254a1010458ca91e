/*
 * Each test builds a helper itself, using a bare Activity as its context where one is needed, and
 * checks the results directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Helpers no screen reaches yet: scores, powers of two, the deque, the private-file URI, the bare
 * menu dialog, the helper's thread and the GIF decoder.
 */
@RunWith(RobolectricTestRunner.class)
public class PlainHelpersTest {

	@Test
	public void countsAndSizes() {
		// A hit at the title's end scores 2, two hits filling the content score 1 each.
		assertEquals(4f, new TermMatcher("ab", "xab", "abab", 0).getScore(), 0f);
		// 5 rounds down to 4, not up to 8.
		assertEquals(4, MathUtil.previousPowerOfTwo(5));
		CircularArrayDeque<Integer> deque = new CircularArrayDeque<Integer>(10);
		// Eleven items overflow the initial capacity of 10, so the reads below check that growing
		// keeps insertion order.
		for (int i = 0; i < 11; i++)
			deque.addLast(i);
		assertEquals(11, deque.size());
		for (int i = 0; i < 11; i++)
			assertEquals(i, (int) deque.get(i));
	}

	@Test
	public void contextHelpers() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		InternalFileAccessor files = new InternalFileAccessor();
		files.openOutputStream(a, "x.apk").close();
		// toUri is given only the name and must resolve to the file just created in the activity's
		// files directory.
		assertEquals(new File(a.getFilesDir(), "x.apk").getPath(), files.toUri("x.apk").getPath());
		new MenuDialog(a).show();
		AppHelper helper = new AppHelper(a);
		helper.release();
		Thread thread = helper.getHandler().getLooper().getThread();
		// The 2 s limit on join turns a thread that never stops into a failure rather than a hang.
		thread.join(2000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void gifDecoder() {
		final byte[] gif = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, -1, -1, -1, 0, 0, 0,
				0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b };
		GifStateListener none = (ok, n) -> { };
		GifDecoder d = new GifDecoder(gif, none);
		// Asking for frames before the first is decoded gives none until there is one.
		assertNull(d.nextFrame());
		assertNull(d.nextFrame());
		// run is called on the test thread, so decoding ends before the next line. The second null
		// above shows that asking early changes nothing.
		d.run();
		assertNotNull(d.nextFrame().bitmap);
		// A stream may hand out fewer bytes per read than asked.
		d = new GifDecoder(new ByteArrayInputStream(gif) {
			// Hands out at most one byte per read, so the decoder must keep reading until it has
			// what it asked for.
			public synchronized int read(byte[] b, int off, int len) {
				return super.read(b, off, Math.min(len, 1));
			}
		}, none);
		d.run();
		assertEquals(1, d.getFrameCount());
		// A minimum code size of 13 cannot be decoded: the image is refused, nothing crashes.
		gif[29] = 13;
		d = new GifDecoder(gif, none);
		d.run();
		assertEquals(0, d.getFrameCount());
	}
}
