/*
 * Abstract byte reader with a public buffer and size. Subclasses supply readFully and skipBytes.
 */
package unnamed;

abstract class StreamReader {
    public byte[] buffer; // 缓冲池
    public int bufferSize; // 缓冲池大小

    public abstract boolean readFully(byte[] buffer, int offset, int length, boolean skipEOF);

    public abstract int skipBytes(int length);
}
