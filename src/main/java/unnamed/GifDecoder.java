/*
 * Decodes a GIF from a stream or a byte array into a linked list of full-canvas ARGB_4444 bitmaps
 * with per-frame delays, running on its own thread. run() picks the source. decodeStream() reads
 * the header and global color table, then readContents() dispatches on block type. Each image
 * descriptor goes to readImage(), which LZW-decodes color indices, composes them over the previous
 * frame according to its disposal, appends a node and reports the frame count to the listener.
 * Values from a graphic control extension wait in fields until resetFrame() copies the frame's
 * geometry into the last* fields and clears them, and nextFrame() moves a cursor over the list.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public class GifDecoder extends Thread
{
  /**
   * Size of the LZW tables: codes are at most 12 bits wide, which gives at most 4096 entries.
   */
  private static final int MAX_STACK_SIZE = 4096;
  public static final int STATUS_OK = 0;
  public static final int STATUS_FORMAT_ERROR = 1;
  public static final int STATUS_OPEN_ERROR = 2;
  /**
   * Stored when the contents are read without a format error. isFinished() tests for this value,
   * and nextFrame() then wraps from the last frame to the first.
   */
  public static final int STATUS_FINISHED = -1;
  /**
   * Position, size, disposal, background and bitmap of the previous frame. resetFrame sets them
   * and setPixels reads them.
   */
  private int lastY;
  private int lastW;
  private int lastH;
  private Bitmap currentBitmap;
  private Bitmap lastBitmap;
  private int transparentIndex;
  /**
   * LZW dictionary: each code maps to a prefix code plus a final byte. pixelStack holds one
   * decoded string in reverse.
   */
  private short[] prefix;
  private byte[] suffix;
  private byte[] pixelStack;
  private byte[] pixels;
  /**
   * Head of the singly linked frame list, kept in decode order.
   */
  private BitmapNode headFrame;
  private int frameCount;
  public int width;
  public int height;
  /**
   * Holds one of the STATUS_ constants. It stays STATUS_OK while decoding is in progress.
   */
  private int status;
  private boolean globalColorTableFlag;
  private int globalColorTableSize;
  private int[] globalColorTable;
  private int[] localColorTable;
  private int[] activeColorTable;
  private int bgIndex;
  private int bgColor;
  private int lastBgColor;
  private int pixelAspect;
  private boolean localColorTableFlag;
  private boolean interlace;
  private int localColorTableSize;
  private int ix;
  private int iy;
  private int iw;
  private int ih;
  private int lastX;
  private int loopCount = 1;
  /**
   * Cursor used by nextFrame and reset by resetCurrent. It is set to the head when the first frame
   * is stored.
   */
  private BitmapNode currentFrame = null;
  private boolean started = false;
  /**
   * Holds the latest data sub-block. Its 256 bytes fit the largest value a length byte can give.
   */
  private byte[] block = new byte[256];
  private int blockSize = 0;
  /**
   * Disposal, transparency and delay come from the most recent graphic control extension and apply
   * to the next image.
   */
  private int dispose = 0;
  private int lastDispose = 0;
  private boolean transparency = false;
  private int delay = 0;
  private GifStateListener frameListener = null;
  private byte[] data = null;
  private InputStream inputStream;

  public GifDecoder(InputStream inputStream, GifStateListener frameListener)
  {
    this.inputStream = inputStream;
    this.frameListener = frameListener;
  }

  public GifDecoder(byte[] data, GifStateListener frameListener)
  {
    this.data = data;
    this.frameListener = frameListener;
  }

  // skips the remaining data blocks of the current extension
  private void skip()
  {
    // Reads and discards sub-blocks until the zero-length terminator or an error.
    do
    {
      readBlock();
    }
    while (blockSize > 0 && !hasError());
  }

  /**
   * Reads colorCount RGB triples into opaque ARGB entries. The table always has 256 slots, so any
   * 8-bit index is in bounds. Running out of data sets a format error and returns null.
   */
  private int[] readColorTable(int colorCount)
  {
    int byteCount = colorCount * 3;
    byte[] buffer = new byte[byteCount];
    int read;
    try
    {
      new DataInputStream(inputStream).readFully(buffer);
      read = byteCount;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      read = 0;
    }
    int[] table;
    if (read < byteCount)
    {
      status = STATUS_FORMAT_ERROR;
      table = null;
    }
    else
    {
      table = new int[256];
      int pos = 0;
      for (int i = 0; i < colorCount; i++)
      {
        int r = buffer[pos++] & 0xff;
        int g = buffer[pos++] & 0xff;
        int b = buffer[pos++] & 0xff;
        // Packs the color as 0xAARRGGBB with full alpha: r=0x12, g=0x34, b=0x56 gives 0xff123456.
        table[i] = r << 16 | 0xff000000 | g << 8 | b;
      }
    }
    return table;
  }

  // composes the current frame on top of the previous one according to its disposal method
  private void setPixels()
  {
    int line = 0;
    // The canvas starts as all-zero, transparent pixels and stays that way when no previous frame
    // is copied in.
    int[] dest = new int[width * height];
    if (lastDispose > 0)
    {
      if (lastDispose == 3)
      {
        // frameCount already includes the current frame, so disposal 3 restores the frame two
        // before it. With frameCount 4, n is 2 and frame index 1 is copied. For the first three
        // frames nothing is copied.
        int n = frameCount - 2;
        if (n > 0)
          lastBitmap = getFrameBitmap(n - 1);
        else
          lastBitmap = null;
      }
      if (lastBitmap != null)
      {
        lastBitmap.getPixels(dest, 0, width, 0, 0, width, height);
        if (lastDispose == 2)
        {
          // Disposal 2 clears the previous frame's rectangle to its background color, or to 0 when
          // the current frame has transparency. Rows past the bottom end the loop, and columns are
          // clipped at the right edge.
          int color = !transparency ? lastBgColor : 0;
          for (int i = 0; i < lastH; i++)
          {
            int clearRow = lastY + i;
            if (clearRow >= height)
              break;
            int n1 = clearRow * width + lastX;
            int n2 = clearRow * width + Math.min(lastX + lastW, width);
            for (; n1 < n2; n1++)
              dest[n1] = color;
          }
        }
      }
    }
    int inc = 8;
    int pass = 1;
    int i = 0;
    while (i < ih)
    {
      int nextLine;
      if (interlace)
      {
        if (line >= ih)
        {
          switch (++pass)
          {
            case 2:
              line = 4;
              break;
            case 3:
              line = 2;
              inc = 4;
              break;
            case 4:
              line = 1;
              inc = 2;
              break;
            default:
              break;
          }
        }
        nextLine = line + inc;
      }
      else
      {
        // Without interlacing, source row i lands on line i.
        nextLine = line;
        line = i;
      }
      int row = line + iy;
      if (row < height)
      {
        int rowStart = row * width;
        int dx = ix + rowStart;
        int dlim = iw + dx;
        // Clips the row at the canvas's right edge. sx starts at source row i in pixels.
        int end = width + rowStart < dlim ? rowStart + width : dlim;
        int sx = iw * i;
        while (dx < end)
        {
          int index = pixels[sx++] & 0xff;
          int color = activeColorTable[index];
          // Entries set to 0, as readImage does for the transparent index, leave the pixel
          // underneath showing.
          if (color != 0)
            dest[dx] = color;
          dx++;
        }
      }
      i++;
      line = nextLine;
    }
    currentBitmap = Bitmap.createBitmap(dest, width, height, Bitmap.Config.ARGB_4444);
  }

  private int readFromData()
  {
    // Wraps the array in a stream and drops the array reference, so decoding then proceeds as with
    // the stream constructor.
    inputStream = new ByteArrayInputStream(data);
    data = null;
    return decodeStream();
  }

  /**
   * Returns STATUS_OPEN_ERROR without a stream, STATUS_FORMAT_ERROR on bad data, and STATUS_FINISHED
   * otherwise. The listener gets a final call with -1 after the contents are read or when there is
   * no stream. A bad header returns without that call.
   */
  private int decodeStream()
  {
    init();
    if (inputStream != null)
    {
      readHeader();
      if (!hasError())
      {
        readContents();
        if (hasError())
        {
          status = STATUS_FORMAT_ERROR;
          frameListener.onDecodeStatus(false, -1);
        }
        else
        {
          status = STATUS_FINISHED;
          frameListener.onDecodeStatus(true, -1);
        }
      }
      // The stream is closed after any header result, including a bad header.
      try
      {
        inputStream.close();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      status = STATUS_OPEN_ERROR;
      frameListener.onDecodeStatus(false, -1);
    }
    return status;
  }

  // LZW decoding of the image data into color table indices
  private void decodeImageData()
  {
    // pixels, prefix, suffix and pixelStack are kept across frames. pixels is reallocated only
    // when a frame needs more than it holds.
    int pixelCount = iw * ih;
    if (pixels == null || pixels.length < pixelCount)
      pixels = new byte[pixelCount];
    if (prefix == null)
      prefix = new short[MAX_STACK_SIZE];
    if (suffix == null)
      suffix = new byte[MAX_STACK_SIZE];
    if (pixelStack == null)
      pixelStack = new byte[MAX_STACK_SIZE + 1];
    int dataSize = readByte();
    // Codes are at most 12 bits, so a minimum code size above 11 cannot be decoded.
    if (dataSize > 11)
    {
      status = STATUS_FORMAT_ERROR;
      return;
    }
    // For dataSize 8 this gives clear code 256, end code 257, first free code 258, and a starting
    // width of 9 bits with mask 511.
    int clearCode = 1 << dataSize;
    int endOfInformation = clearCode + 1;
    int available = clearCode + 2;
    int codeSize = dataSize + 1;
    int codeMask = (1 << codeSize) - 1;
    for (int code = 0; code < clearCode; code++)
    {
      prefix[code] = 0;
      suffix[code] = (byte) code;
    }
    int first = 0;
    int decoded = 0;
    int count = 0;
    int bits = 0;
    int oldCode = -1;
    int datum = 0;
    int outIndex = 0;
    int blockIndex = 0;
    int top = 0;
    while (decoded < pixelCount)
    {
      if (top == 0)
      {
        // Codes are packed least significant bit first. Bytes of the current sub-block are shifted
        // into datum until a whole code is available, and a missing sub-block ends decoding.
        if (bits < codeSize)
        {
          if (count == 0)
          {
            count = readBlock();
            if (count <= 0)
              break;
            blockIndex = 0;
          }
          datum += (block[blockIndex] & 0xff) << bits;
          bits += 8;
          blockIndex++;
          count--;
          continue;
        }
        int code = datum & codeMask;
        datum >>= codeSize;
        bits -= codeSize;
        // A code past the next free slot, or the end code, stops decoding. The pixels still owed
        // are filled with 0 after the loop.
        if (code > available || code == endOfInformation)
          break;
        if (code == clearCode)
        {
          codeSize = dataSize + 1;
          available = clearCode + 2;
          codeMask = (1 << codeSize) - 1;
          oldCode = -1;
          continue;
        }
        // The first code after a clear is output directly and adds no table entry.
        if (oldCode == -1)
        {
          pixelStack[top] = suffix[code];
          top++;
          first = code;
          oldCode = code;
          continue;
        }
        int current;
        // A code equal to the next free slot is not in the table yet. Its string is the previous
        // string followed by that string's first byte.
        if (code == available)
        {
          pixelStack[top] = (byte) first;
          top++;
          current = oldCode;
        }
        else
        {
          current = code;
        }
        // Walking the prefix chain pushes suffixes in reverse, and popping pixelStack below
        // restores the order.
        while (current > clearCode)
        {
          pixelStack[top] = suffix[current];
          current = prefix[current];
          top++;
        }
        first = suffix[current] & 0xff;
        // Once all 4096 slots are used, no entry can be added and decoding stops here.
        if (available >= MAX_STACK_SIZE)
          break;
        pixelStack[top++] = (byte) first;
        prefix[available] = (short) oldCode;
        suffix[available] = (byte) first;
        available++;
        // When available reaches the next power of two, codes grow by one bit. At 512 with mask
        // 511, the width becomes 10 and the mask 1023. Growth stops at 12 bits.
        if ((available & codeMask) == 0 && available < MAX_STACK_SIZE)
        {
          codeSize++;
          codeMask += available;
        }
        oldCode = code;
      }
      // Each pass of the loop emits one pixel from the stack, so a long string is written over
      // several passes without reading new codes.
      top--;
      pixels[outIndex] = pixelStack[top];
      decoded++;
      outIndex++;
    }
    for (; outIndex < pixelCount; outIndex++)
      pixels[outIndex] = 0;
  }

  private boolean hasError()
  {
    return status != STATUS_OK;
  }

  private void init()
  {
    status = STATUS_OK;
    frameCount = 0;
    headFrame = null;
    globalColorTable = null;
    localColorTable = null;
  }

  private int readByte()
  {
    int value = 0;
    try
    {
      // InputStream.read returns -1 at end of stream. That value is passed on, and readContents
      // treats it as an unknown block and sets a format error.
      value = inputStream.read();
    }
    catch (Exception e)
    {
      status = STATUS_FORMAT_ERROR;
    }
    return value;
  }

  private int readBlock()
  {
    // A sub-block is a length byte (0 to 255) followed by that many bytes, which are read into
    // block. Length 0 ends a sequence of sub-blocks, and a short read sets a format error.
    blockSize = readByte();
    int n = 0;
    if (blockSize > 0)
    {
      try
      {
        int read;
        for (; n < blockSize; n += read)
        {
          read = inputStream.read(block, n, blockSize - n);
          if (read == -1)
            break;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      if (n < blockSize)
        status = STATUS_FORMAT_ERROR;
    }
    return n;
  }

  private void readContents()
  {
    boolean done = false;
    while (!done && !hasError())
    {
      // 0x21 starts an extension, 0x2C an image descriptor, and 0x3B is the trailer that ends
      // decoding. Zero bytes are skipped. Anything else, including end of stream, is a format
      // error.
      switch (readByte())
      {
        case 0:
          continue;
        case 33:
          switch (readByte())
          {
            // 0xF9 is a graphic control extension. 0xFF is an application extension whose first
            // sub-block holds an 11-byte identifier. Other extensions are skipped one sub-block at
            // a time.
            case 249:
              readGraphicControlExt();
              continue;
            case 255:
            {
              readBlock();
              String app = "";
              for (int i = 0; i < 11; i++)
                app = app + (char) block[i];
              if (app.equals("NETSCAPE2.0"))
              {
                readNetscapeExt();
                continue;
              }
              skip();
              continue;
            }
            default:
              skip();
              continue;
          }
        case 44:
          readImage();
          continue;
        case 59:
          done = true;
          continue;
        default:
          status = STATUS_FORMAT_ERROR;
          continue;
      }
    }
  }

  private void readGraphicControlExt()
  {
    // Skips the block size byte. The packed byte holds the disposal method in bits 2 to 4 and the
    // transparency flag in bit 0.
    readByte();
    int packed = readByte();
    dispose = (packed & 0x1c) >> 2;
    // Disposal 0 is treated as 1, so lastDispose is above 0 after any frame that had this
    // extension.
    if (dispose == 0)
      dispose = 1;
    transparency = (packed & 1) != 0;
    // The delay is stored in hundredths of a second, so 7 becomes 70 ms.
    delay = readShort() * 10;
    transparentIndex = readByte() & 0xff;
    // Skips the block terminator.
    readByte();
  }

  private void readHeader()
  {
    String id = "";
    // Only the first three characters are checked, so any version after "GIF" is accepted.
    for (int i = 0; i < 6; i++)
      id = id + (char) readByte();
    if (!id.startsWith("GIF"))
    {
      status = STATUS_FORMAT_ERROR;
    }
    else
    {
      readLogicalScreenDescriptor();
      if (globalColorTableFlag && !hasError())
      {
        globalColorTable = readColorTable(globalColorTableSize);
        if (globalColorTable != null)
          bgColor = globalColorTable[bgIndex];
      }
    }
  }

  private void readImage()
  {
    ix = readShort();
    iy = readShort();
    iw = readShort();
    ih = readShort();
    int packed = readByte();
    localColorTableFlag = (packed & 0x80) != 0;
    interlace = (packed & 0x40) != 0;
    // The table holds 2 to the power (low three bits + 1) entries: bits 7 give 256 entries and
    // bits 0 give 2.
    localColorTableSize = 2 << (packed & 7);
    if (localColorTableFlag)
    {
      localColorTable = readColorTable(localColorTableSize);
      activeColorTable = localColorTable;
    }
    else
    {
      activeColorTable = globalColorTable;
      // With the global table, a background index equal to the transparent index makes the
      // background color 0.
      if (bgIndex == transparentIndex)
        bgColor = 0;
    }
    int savedColor;
    // The transparent entry is zeroed so that setPixels skips it, and it is restored once the
    // frame is stored.
    if (transparency && activeColorTable != null)
    {
      savedColor = activeColorTable[transparentIndex];
      activeColorTable[transparentIndex] = 0;
    }
    else
    {
      savedColor = 0;
    }
    if (activeColorTable == null)
      status = STATUS_FORMAT_ERROR;
    // Rejects a canvas with no area, and canvas or frame pixel counts that overflow int, before
    // any arrays are sized.
    if (width <= 0 || height <= 0
        || (long) width * height > Integer.MAX_VALUE
        || (long) iw * ih > Integer.MAX_VALUE)
      status = STATUS_FORMAT_ERROR;
    if (!hasError())
    {
      decodeImageData();
      // Skips sub-blocks left after the LZW data, up to the zero terminator.
      skip();
      if (!hasError())
      {
        frameCount++;
        currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        setPixels();
        if (headFrame == null)
        {
          headFrame = new BitmapNode(currentBitmap, delay);
          currentFrame = headFrame;
        }
        else
        {
          BitmapNode node;
          // Appends at the tail, walking the list from the head each time.
          for (node = headFrame; node.next != null; node = node.next)
          {
          }
          node.next = new BitmapNode(currentBitmap, delay);
        }
        if (transparency)
          activeColorTable[transparentIndex] = savedColor;
        // Moves this frame's geometry and disposal into the last* fields for the next setPixels,
        // and clears the per-frame extension values.
        resetFrame();
        frameListener.onDecodeStatus(true, frameCount);
      }
    }
  }

  private void readLogicalScreenDescriptor()
  {
    width = readShort();
    height = readShort();
    int packed = readByte();
    globalColorTableFlag = (packed & 0x80) != 0;
    globalColorTableSize = 2 << (packed & 7);
    // Masked to 0..255, so the index always falls inside the 256-slot table.
    bgIndex = readByte() & 0xff;
    pixelAspect = readByte();
  }

  private void readNetscapeExt()
  {
    do
    {
      readBlock();
      // Sub-block id 1 carries a little-endian loop count in bytes 1 and 2: bytes 5 and 0 give 5.
      if (block[0] == 1)
        loopCount = block[1] & 0xff | (block[2] & 0xff) << 8;
    }
    while (blockSize > 0 && !hasError());
  }

  private int readShort()
  {
    // Little-endian: bytes 0x10 then 0x01 give 272.
    return (readByte() & 0xff) | (readByte() & 0xff) << 8;
  }

  private void resetFrame()
  {
    lastDispose = dispose;
    lastX = ix;
    lastY = iy;
    lastW = iw;
    lastH = ih;
    lastBitmap = currentBitmap;
    lastBgColor = bgColor;
    dispose = 0;
    transparency = false;
    delay = 0;
    localColorTable = null;
  }

  /**
   * Returns -1 for an index outside 0..frameCount-1.
   */
  public int getDelay(int index)
  {
    int delay = -1;
    if ((index >= 0) && (index < this.frameCount))
    {
      BitmapNode node = getFrameNode(index);
      if (node != null)
        delay = node.delay;
    }
    return delay;
  }

  public void clear()
  {
    // Takes nodes off the head one at a time and drops each bitmap.
    for (BitmapNode node = headFrame; node != null; node = headFrame)
    {
      node.bitmap = null;
      headFrame = headFrame.next;
    }
    if (inputStream != null)
    {
      try
      {
        inputStream.close();
      }
      catch (Exception e)
      {
      }
      inputStream = null;
    }
    data = null;
  }

  public int getStatus()
  {
      return status;
  }

  public Bitmap getFrameBitmap(int index)
  {
    BitmapNode node = getFrameNode(index);
    return node == null ? null : node.bitmap;
  }

  public BitmapNode getFrameNode(int index)
  {
    BitmapNode node = headFrame;
    int i = 0;
    while (node != null)
    {
      if (i == index)
        return node;
      node = node.next;
      i++;
    }
    return null;
  }

  public boolean isFinished()
  {
      return status == STATUS_FINISHED;
  }

  public int[] getDelays()
  {
      BitmapNode bitmapNode = headFrame;
      // The array is sized by frameCount, and the loop stops early if the list is shorter.
      int[] delays = new int[frameCount];
      int i = 0;
      for (; bitmapNode != null && i < frameCount; bitmapNode = bitmapNode.next, i++)
      {
          delays[i] = bitmapNode.delay;
      }
      return delays;
  }

  public int getFrameCount()
  {
      return frameCount;
  }

  public Bitmap getFirstFrame()
  {
      return getFrameBitmap(0);
  }

  public int getLoopCount()
  {
      return loopCount;
  }

  public BitmapNode getCurrentFrame()
  {
      return currentFrame;
  }

  public void resetCurrent()
  {
      currentFrame = headFrame;
  }

  public BitmapNode nextFrame()
  {
    BitmapNode node;
    if (!started)
    {
      // Stays unstarted until there is a first frame to return.
      this.started = headFrame != null;
      node = headFrame;
    }
    else
    {
      // While decoding is still running (status OK), the cursor stops at the newest frame. Once
      // decoding is finished or has failed, it wraps to the head after the last frame.
      if (this.status == STATUS_OK)
      {
        if (this.currentFrame.next != null)
          this.currentFrame = this.currentFrame.next;
      }
      else
      {
        this.currentFrame = this.currentFrame.next;
        if (this.currentFrame == null)
          this.currentFrame = headFrame;
      }
      node = this.currentFrame;
    }
    return node;
  }

  @Override
  public void run()
  {
    // Decodes on this thread from whichever source the constructor supplied, so listener calls
    // arrive on this thread.
    if (this.inputStream != null)
      decodeStream();
    else if (this.data != null)
      readFromData();
  }
}
