/*
 * Checks that GesturePattern reports a completed sequence. feed returns true on the call that
 * supplies the pattern's last code, and the static matches method keeps its progress between
 * calls.
 */
package unnamed;

import junit.framework.TestCase;

public class KonamiCodeTest extends TestCase {

	public void testKonamiSequence() {
		GesturePattern konami = GesturePattern.fromString("下上下上左右左");
		konami.feed(25);
		konami.feed(24);
		konami.feed(25);
		konami.feed(24);
		konami.feed(3);
		// The sixth code leaves the pattern one code short, so feed still returns false.
		assertEquals(false, konami.feed(4));
		assertEquals(true, konami.feed(3));
	}

	public void testKonamiWithNoise() {
		GesturePattern konami = GesturePattern.fromString("下上下上左右左");
		konami.feed(25);
		konami.feed(24);
		// A start that breaks off, followed by the whole sequence, still ends in a match.
		konami.feed(3);
		konami.feed(4);
		konami.feed(3);
		konami.feed(25);
		konami.feed(24);
		konami.feed(25);
		konami.feed(24);
		konami.feed(3);
		konami.feed(4);
		if (konami.feed(3)) {
			assertTrue(true);
		} else {
			assertTrue(false);
		}
	}

	public void testPartialSequence() {
		GesturePattern pattern = GesturePattern.fromString("上下左右");
		assertEquals(false, pattern.feed(24));
		assertEquals(false, pattern.feed(25));
		assertEquals(false, pattern.feed(3));
		assertEquals(true, pattern.feed(4));
	}

	public void testStaticCheck() {
		// The same code gives false here and true on the ninth call, so the result depends on the
		// earlier calls.
		assertEquals(false, GesturePattern.matches(24));
		assertEquals(false, GesturePattern.matches(25));
		assertEquals(false, GesturePattern.matches(24));
		assertEquals(false, GesturePattern.matches(25));
		assertEquals(false, GesturePattern.matches(24));
		assertEquals(false, GesturePattern.matches(25));
		assertEquals(false, GesturePattern.matches(24));
		assertEquals(false, GesturePattern.matches(24));
		assertEquals(true, GesturePattern.matches(25));
	}
}
