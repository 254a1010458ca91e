/*
 * Decodes Base64 bytes in one pass into a buffer the caller supplies and Base64.decode sizes. Each
 * valid character adds 6 bits to an accumulator, and every 4 characters flush 3 bytes. A final
 * partial group of 2 or 3 characters yields 1 or 2 bytes.
 */
package unnamed;

/**
 * Base64解码器（供Base64使用）：跳过空白和'='，URL_SAFE标志时用'-'和'_'代替'+'和'/'。
 */
public class Base64Decoder {
	public byte[] output;
	public int outputLength;
	private final boolean urlSafe;

	public Base64Decoder(int flags, byte[] output) {
		this.output = output;
		urlSafe = (flags & Base64.URL_SAFE) != 0;
	}

	private int valueOf(int c) {
		if (c >= 'A' && c <= 'Z')
			return c - 'A';
		if (c >= 'a' && c <= 'z')
			return c - 'a' + 26;
		if (c >= '0' && c <= '9')
			return c - '0' + 52;
		// With URL_SAFE the standard '+' and '/' get -1 here and are rejected.
		if (c == (urlSafe ? '-' : '+'))
			return 62;
		if (c == (urlSafe ? '_' : '/'))
			return 63;
		return -1;
	}

	/**
	 * 把input[offset, offset+len)解码写入output，解码的字节数记在outputLength。遇到非法字符返回false。
	 */
	public boolean process(byte[] input, int offset, int len, boolean finish) {
		int op = 0;
		int bits = 0;
		int count = 0;
		boolean padded = false;
		for (int p = offset; p < offset + len; p++) {
			int c = input[p] & 0xff;
			if (c == '\n' || c == '\r' || c == ' ' || c == '\t')
				continue;
			if (c == '=') {
				padded = true;
				continue;
			}
			int d = valueOf(c);
			// 补位之后不能再有数据
			if (d < 0 || padded)
				return false;
			bits = (bits << 6) | d;
			if (++count == 4) {
				output[op++] = (byte) (bits >> 16);
				output[op++] = (byte) (bits >> 8);
				output[op++] = (byte) bits;
				bits = 0;
				count = 0;
			}
		}
		// A lone leftover character carries only 6 bits, which is too few for a byte. Example:
		// "QUJ" leaves 18 bits, which give the bytes bits>>10 and bits>>2.
		if (count == 1)
			return false;
		if (count == 2)
			output[op++] = (byte) (bits >> 4);
		if (count == 3) {
			output[op++] = (byte) (bits >> 10);
			output[op++] = (byte) (bits >> 2);
		}
		outputLength = op;
		return true;
	}
}
