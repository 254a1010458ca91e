/*
 * Encodes bytes 3 at a time into 4 alphabet characters, writing into an output array that the
 * caller must size exactly, as Base64.encode does. The flags, fixed in the constructor, choose
 * padding, line breaks, CR before LF, and the alphabet. A final group of 1 or 2 bytes gives 2 or 3
 * characters, followed by '=' fill when padding is on.
 */
package unnamed;

/**
 * Base64编码器（供Base64使用）：按标志决定是否补'='、是否每76个字符换行、换行是否用CRLF、是否用URL安全字母表。
 */
public class Base64Encoder {
	/** 每行的4字符组数：19组 = 76个字符 = 57个输入字节 */
	private static final int LINE_GROUPS = 19;
	private static final byte[] ENCODE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
	private static final byte[] ENCODE_WEBSAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();

	public byte[] output;
	public int outputLength;
	public final boolean doPadding;
	public final boolean doNewline;
	public final boolean doCr;
	private final byte[] alphabet;

	public Base64Encoder(int flags, byte[] output) {
		this.output = output;
		doPadding = (flags & Base64.NO_PADDING) == 0;
		doNewline = (flags & Base64.NO_WRAP) == 0;
		doCr = (flags & Base64.CRLF) != 0;
		alphabet = (flags & Base64.URL_SAFE) == 0 ? ENCODE : ENCODE_WEBSAFE;
	}

	/**
	 * 把input[offset, offset+len)编码写入output，写入的字节数记在outputLength。
	 */
	public boolean process(byte[] input, int offset, int len, boolean finish) {
		int op = 0;
		int groups = 0;
		int end = offset + len;
		for (int p = offset; p < end; p += 3) {
			int n = Math.min(3, end - p);
			// Missing bytes of the last group stay zero. Example: the single byte 0x41 gives v =
			// 0x410000, which yields the characters 'Q' and 'Q', then "==" when padding is on.
			int v = (input[p] & 0xff) << 16;
			if (n > 1)
				v |= (input[p + 1] & 0xff) << 8;
			if (n > 2)
				v |= input[p + 2] & 0xff;
			output[op++] = alphabet[(v >> 18) & 63];
			output[op++] = alphabet[(v >> 12) & 63];
			if (n > 1)
				output[op++] = alphabet[(v >> 6) & 63];
			else if (doPadding)
				output[op++] = '=';
			if (n > 2)
				output[op++] = alphabet[v & 63];
			else if (doPadding)
				output[op++] = '=';
			// 每满一行和最后一行之后换行
			if (doNewline && (++groups == LINE_GROUPS || p + 3 >= end)) {
				if (doCr)
					output[op++] = '\r';
				output[op++] = '\n';
				groups = 0;
			}
		}
		outputLength = op;
		return true;
	}
}
