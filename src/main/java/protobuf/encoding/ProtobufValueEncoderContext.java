/*
 * Single-use writer handed to value encoders: encodeValue sets field and ignoreDefault and clears
 * encoded before each call, and a or b then writes one string or boolean through the encoder for
 * that field. A second write in the same call throws W6.b_2.
 */
package protobuf.encoding;

import java.io.IOException;

public final class ProtobufValueEncoderContext implements W6.g_2 {

  public final ProtobufDataEncoder encoder;

  public boolean encoded = false;
  public W6.c_2 field;
  public boolean ignoreDefault = false;

  public ProtobufValueEncoderContext(
      ProtobufDataEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  public W6.g_2 a(String value) throws IOException {
    if (encoded) {
      throw new W6.b_2("Cannot encode a second value in the ValueEncoderContext");
    }
    encoded = true;
    encoder.encodeValue(field, value, ignoreDefault);
    return this;
  }

  @Override
  public W6.g_2 b(boolean value) throws IOException {
    if (encoded) {
      throw new W6.b_2("Cannot encode a second value in the ValueEncoderContext");
    }
    encoded = true;
    int intValue = value ? 1 : 0;
    encoder.encodeInt(field, intValue, ignoreDefault);
    return this;
  }

}
