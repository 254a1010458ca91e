/*
 * Static Base64 entry points that size an output buffer and hand the work to Base64Encoder or
 * Base64Decoder. The flag constants are bit masks that can be ORed, and DEFAULT gives padded
 * output broken into lines with LF. Encoding computes the exact output length up front. Decoding
 * allocates an upper bound and copies into a shorter array when the decoder reports fewer bytes. A
 * decoder failure becomes IllegalArgumentException.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class Base64
{
  public static final int CRLF = 4;
  public static final int DEFAULT = 0;
  public static final int NO_CLOSE = 16;
  public static final int NO_PADDING = 1;
  public static final int NO_WRAP = 2;
  public static final int URL_SAFE = 8;

  /**
   * The private constructor means the class is used only through its static methods.
   */
  private Base64()
  {
  }

  public static byte[] decode(String str, int flags)
  {
    // The string is turned into bytes with the platform default charset before decoding.
    return decode(str.getBytes(), flags);
  }

  public static byte[] decode(byte[] input, int flags)
  {
    return decode(input, 0, input.length, flags);
  }

  public static byte[] decode(byte[] input, int offset, int len, int flags)
  {
    // Three quarters of the input length is an upper bound on the decoded size. The result is
    // trimmed when fewer bytes come out.
    Base64Decoder decoder = new Base64Decoder(flags, new byte[3 * len / 4]);
    if (!decoder.process(input, offset, len, true))
      throw new IllegalArgumentException("bad base-64");
    // When the bound was exact, the buffer is returned as is and no copy is made. Example: 8
    // characters allocate 6 bytes and decode to 6, while "QQ==" allocates 3 but decodes to 1, so a
    // 1-byte copy is made.
    if (decoder.outputLength == decoder.output.length)
      return decoder.output;
    byte[] result = new byte[decoder.outputLength];
    System.arraycopy(decoder.output, 0, result, 0, decoder.outputLength);
    return result;
  }

  public static String encodeToString(byte[] input, int flags)
  {
    try
    {
      String str = new String(encode(input, flags), "US-ASCII");
      return str;
    }
    catch (UnsupportedEncodingException e)
    {
      // Every Java platform must support US-ASCII, so this cannot be reached.
      throw new AssertionError(e);
    }
  }

  public static String encodeToString(byte[] input, int offset, int len, int flags)
  {
    try
    {
      String str = new String(encode(input, offset, len, flags), "US-ASCII");
      return str;
    }
    catch (UnsupportedEncodingException e)
    {
      throw new AssertionError(e);
    }
  }

  public static byte[] encode(byte[] input, int flags)
  {
    return encode(input, 0, input.length, flags);
  }

  public static byte[] encode(byte[] input, int offset, int len, int flags)
  {
    Base64Encoder encoder = new Base64Encoder(flags, null);
    // Each full 3-byte group gives 4 characters. A remainder adds a padded group of 4, or 2 or 3
    // characters without padding. Example: 10 bytes give 12 + 4 = 16 padded, or 12 + 2 = 14
    // unpadded.
    int outputLen = 4 * (len / 3);
    // Padding is on unless NO_PADDING is set, as the encoder's constructor reads the flags.
    if (encoder.doPadding)
    {
      if (len % 3 > 0)
        outputLen += 4;
    }
    else
      switch (len % 3)
      {
      case 0:
      default:
        break;
      case 1:
        outputLen += 2;
        break;
      case 2:
        outputLen += 3;
      }
    // one line break (CR LF or LF) per started line of 57 input bytes
    if ((encoder.doNewline) && (len > 0))
      outputLen += ((len - 1) / 57 + 1) * (encoder.doCr ? 2 : 1);
    encoder.output = new byte[outputLen];
    encoder.process(input, offset, len, true);
    // The encoder writes into this preallocated array, so the computed size must match exactly.
    assert (encoder.outputLength == outputLen);
    return encoder.output;
  }
}
