/*
 * Keeps no bytes and only adds the number written to count, which lets an encoder measure a
 * message's size before writing it; bounds are still checked.
 */
package protobuf.encoding;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {

  public long count;

  @Override
  public void write(int b) {
    count++;
  }

  @Override
  public void write(byte[] b) {
    count += b.length;
  }

  @Override
  public void write(byte[] b, int off, int len) {
    if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
      throw new IndexOutOfBoundsException();
    }
    count += len;
  }
}
