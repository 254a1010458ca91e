package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Base64;
import java.util.Random;

import org.junit.Test;

public class Base642Test {

	@Test
	public void encodingFollowsTheFlags() {
		byte[] data = new byte[200];
		new Random(1).nextBytes(data);
		String plain = Base64.getEncoder().encodeToString(data);

		assertEquals(plain, Base642.encodeToString(data, Base642.NO_WRAP));
		// default: a line break after every 76 characters and after the last line
		assertEquals(Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(data) + "\n", Base642.encodeToString(data, 0));
		assertEquals(Base64.getMimeEncoder().encodeToString(data) + "\r\n", Base642.encodeToString(data, Base642.CRLF));
		assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(data),
				Base642.encodeToString(data, Base642.URL_SAFE | Base642.NO_PADDING | Base642.NO_WRAP));
	}

	@Test
	public void decodingReversesEachForm() {
		for (int len = 0; len < 60; len++) {
			byte[] data = new byte[len];
			new Random(len).nextBytes(data);
			assertArrayEquals(data, Base642.decode(Base642.encodeToString(data, 0), 0));
			assertArrayEquals(data, Base642.decode(Base642.encodeToString(data, Base642.URL_SAFE | Base642.NO_PADDING), Base642.URL_SAFE));
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void badInputIsRejected() {
		Base642.decode("ab*d", 0);
	}
}
