/*
 * Checks the project's own Base64 class against java.util.Base64 for each flag, round-trips random
 * data in two forms, and expects a bad character to throw.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Test;

public class Base64Test {

	@Test
	public void encodingFollowsTheFlags() {
		byte[] data = new byte[200];
		// The fixed seed repeats the data on every run. 200 bytes give 268 characters, so default
		// wrapping makes three lines of 76 and a last line of 40.
		new Random(1).nextBytes(data);
		String plain = java.util.Base64.getEncoder().encodeToString(data);

		assertEquals(plain, Base64.encodeToString(data, Base64.NO_WRAP));
		// default: a line break after every 76 characters and after the last line
		assertEquals(java.util.Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(data) + "\n", Base64.encodeToString(data, 0));
		assertEquals(java.util.Base64.getMimeEncoder().encodeToString(data) + "\r\n", Base64.encodeToString(data, Base64.CRLF));
		assertEquals(java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(data),
				Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
	}

	@Test
	public void decodingReversesEachForm() {
		// Lengths 0 to 59 cover all remainders modulo 3, and hence every amount of padding.
		for (int len = 0; len < 60; len++) {
			byte[] data = new byte[len];
			new Random(len).nextBytes(data);
			assertArrayEquals(data, Base64.decode(Base64.encodeToString(data, 0), 0));
			// Decoding with URL_SAFE alone accepts the unpadded form.
			assertArrayEquals(data, Base64.decode(Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING), Base64.URL_SAFE));
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void badInputIsRejected() {
		Base64.decode("ab*d", 0);
	}
}
