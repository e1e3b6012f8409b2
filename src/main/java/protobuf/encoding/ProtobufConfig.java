/*
 * Object form of d_2 that holds a field tag, with annotationType reporting d_2; the encoder stores
 * one per field descriptor and getTag reads the tag back.
 */
package protobuf.encoding;

import Z6.c_2;
import Z6.d_2;

public final class ProtobufConfig implements d_2 {
  public final int tag;

  public ProtobufConfig(int tag) {
    this.tag = tag;
  }

  @Override
  public Class<d_2> annotationType() {
    return d_2.class;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof d_2)) {
      return false;
    }

    ProtobufConfig other = (ProtobufConfig) o;
    return tag == other.tag && c_2.DEFAULT.equals(c_2.DEFAULT);
  }

  @Override
  public int hashCode() {
    int result = 0;
    // Adds the tag mixed with a constant to a term from c_2.DEFAULT, so only the tag varies
    // between instances.
    result += 0xde0d66 ^ tag;
    result += c_2.DEFAULT.hashCode() ^ 0x79ad669e;
    return result;
  }

  @Override
  public String toString() {
    return "@com.google.firebase.encoders.proto.Protobuf("
        + "tag="
        + tag
        + "intEncoding="
        + c_2.DEFAULT
        + ")";
  }
}
