/*
 * Writes objects to out in the protobuf wire format, where each field starts with a varint key
 * made of the tag shifted left by three plus a wire type. The f, c, e, d and g methods each write
 * one field. encodeValue dispatches on the value's type, then tries registered object encoders,
 * value encoders and enums, and finally falls back to fallbackEncoder. Nested messages go through
 * encodeNested, which temporarily swaps out for a ByteCountingStream. Because out is shared
 * mutable state, one encoder must not be used from two threads at once.
 */
package protobuf.encoding;

import Z6.d_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufDataEncoder implements W6.e_2 {

  public static final W6.c_2 KEY_DESCRIPTOR;

  public static final W6.c_2 VALUE_DESCRIPTOR;

  public static final Y6.a_2 DEFAULT_ENCODING;

  public static final Charset UTF_8 = Charset.forName("UTF-8");

  static {
    // Map entries are written as nested messages whose key uses tag 1 and whose value uses tag 2;
    // DEFAULT_ENCODING is the encoder encodeValue passes for each entry.
    ProtobufConfig keyConfig = new ProtobufConfig(1);
    HashMap keyProperties = new HashMap<>();
    keyProperties.put(d_2.class, keyConfig);
    KEY_DESCRIPTOR = new W6.c_2("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
    ProtobufConfig valueConfig = new ProtobufConfig(2);
    HashMap valueProperties = new HashMap<>();
    valueProperties.put(d_2.class, valueConfig);
    VALUE_DESCRIPTOR = new W6.c_2("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
    DEFAULT_ENCODING = new Y6.a_2(1);
  }

  public OutputStream out;
  public final Map objectEncoders;
  public final Map valueEncoders;
  public final W6.d_2 fallbackEncoder;
  public final ProtobufValueEncoderContext valueEncoderContext = new ProtobufValueEncoderContext(this);

  public ProtobufDataEncoder(
      ByteArrayOutputStream output,
      Map objectEncoders,
      Map valueEncoders,
      W6.d_2 fallbackEncoder) {
    this.out = output;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  @Override
  public W6.e_2 f(W6.c_2 field, Object value) throws IOException {
    encodeValue(field, value, true);
    return this;
  }

  @Override
  public W6.e_2 c(W6.c_2 field, double value) throws IOException {
    encodeDouble(field, value, true);
    return this;
  }

  @Override
  public W6.e_2 e(W6.c_2 field, int value) throws IOException {
    encodeInt(field, value, true);
    return this;
  }

  @Override
  public W6.e_2 d(W6.c_2 field, long value) throws IOException {
    // Zero is always omitted here, with no flag to keep it; other values use wire type 0.
    if (value != 0L) {
      int tag = getTag(field);

      writeVarint32(tag << 3);
      writeVarint64(value);
    }
    return this;
  }

  @Override
  public W6.e_2 g(W6.c_2 field, boolean value) throws IOException {
    encodeInt(field, value ? 1 : 0, true);
    return this;
  }

  public final void encodeValue(W6.c_2 field, Object value, boolean skipDefault)
      throws IOException {
    if (value == null) {
      return;
    }
    if (value instanceof CharSequence) {
      CharSequence charSequence = (CharSequence) value;
      if (skipDefault && charSequence.length() == 0) {
        return;
      }
      // Wire type 2 writes the key, then the UTF-8 byte length, then the bytes; "hi" in tag 1
      // becomes 0x0A 0x02 followed by the two bytes.
      writeVarint32(getTag(field) << 3 | 2);
      byte[] encodedBytes = charSequence.toString().getBytes(UTF_8);
      writeVarint32(encodedBytes.length);
      out.write(encodedBytes);
      return;
    } else if (value instanceof Collection) {
      Collection<?> collection = (Collection<?>) value;
      for (Object element : collection) {
        // Elements are written with skipDefault false, so zeros and empty strings inside a
        // repeated field are kept, each as its own keyed entry.
        encodeValue(field, element, false);
      }
      return;
    } else if (value instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) value;
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        encodeNested(DEFAULT_ENCODING, field, entry, false);
      }
      return;
    } else if (value instanceof Double) {
      encodeDouble(field, (Double) value, skipDefault);
      return;
    } else if (value instanceof Float) {
      Float floatValue = (Float) value;
      if (!skipDefault || floatValue.floatValue() != 0f) {
        writeVarint32(getTag(field) << 3 | 5);
        ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat(((Float) value).floatValue());
        out.write(buffer.array());
      }
      return;
    } else if (value instanceof Number) {
      Number num = (Number) value;
      // Covers the remaining Number types such as Integer, Long, Short and Byte; a negative value
      // becomes a ten-byte varint through writeVarint64.
      long longVal = num.longValue();
      if (skipDefault && longVal == 0L) {
        return;
      }

      int tag = getTag(field);

      writeVarint32(tag << 3);
      writeVarint64(longVal);

      return;
    } else if (value instanceof Boolean) {
      boolean bool = ((Boolean) value).booleanValue();
      encodeInt(field, bool ? 1 : 0, skipDefault);
      return;
    } else if (value instanceof byte[]) {
      byte[] bytes = (byte[]) value;
      if (skipDefault && bytes.length == 0) {
        return;
      }
      writeVarint32(getTag(field) << 3 | 2);
      writeVarint32(bytes.length);
      out.write(bytes);
      return;
    } else {
      // Lookups use the exact runtime class, so a subclass without its own entry falls through to
      // the later checks.
      W6.d_2 objectEncoder = (W6.d_2) objectEncoders.get(value.getClass());
      if (objectEncoder != null) {
        encodeNested(objectEncoder, field, value, skipDefault);
        return;
      }

      W6.a_2 valueEncoder = (W6.f_2) valueEncoders.get(value.getClass());
      if (valueEncoder != null) {
        // The shared context is reset before each call so the value encoder can write exactly one
        // value for this field.
        valueEncoderContext.encoded = false;
        valueEncoderContext.field = field;
        valueEncoderContext.ignoreDefault = skipDefault;
        valueEncoder.a(value, valueEncoderContext);
        return;
      }

      if (value instanceof a5.c_2) {
        encodeInt(field, ((a5.c_2) value).s, true);
        return;
      }

      if (value instanceof Enum) {
        // An enum's first constant has ordinal 0 and is omitted, since zero is skipped here.
        encodeInt(field, ((Enum<?>) value).ordinal(), true);
        return;
      }

      encodeNested(fallbackEncoder, field, value, skipDefault);
    }
  }

  // Encodes once into a counter to learn the length, then writes the length and encodes again.
  public final void encodeNested(W6.d_2 encoder, W6.c_2 field, Object value, boolean skipDefault) throws IOException {
    long length;
    // The first pass only counts bytes, and out is restored in finally even if the encoder throws.
    // The encoder must write the same bytes on both passes, or the length prefix will not match
    // the body.
    try (ByteCountingStream byteCountingStream = new ByteCountingStream()) {
      byteCountingStream.count = 0;
      OutputStream originalOut = out;
      try {
        out = byteCountingStream;
        encoder.a(value, this);
      } finally {
        out = originalOut;
      }
      length = byteCountingStream.count;
    }

    // A nested value that encodes to nothing is dropped entirely when skipDefault is set.
    if (skipDefault && length == 0) {
      return;
    }
    writeVarint32(getTag(field) << 3 | 2);
    writeVarint64(length);

    encoder.a(value, this);
  }

  public final void encodeDouble(W6.c_2 field, double value, boolean skipDefault)
      throws IOException {
    if (skipDefault && value == 0) {
      return;
    }
    int type = 1;
    writeVarint32(getTag(field) << 3 | type);
    ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
    buffer.putDouble(value);
    out.write(buffer.array());
  }

  public final void encodeInt(W6.c_2 field, int value, boolean skipDefault)
      throws IOException {
    if (skipDefault && value == 0) {
      return;
    }

    int tag = getTag(field);

    writeVarint32(tag << 3);
    writeVarint32(value);
  }

  public static int getTag(W6.c_2 field) {
    d_2 protoField = (d_2) field.b.get(d_2.class);
    if (protoField == null) {
      // A descriptor without a d_2 entry cannot be encoded, so this throws rather than guess a
      // tag.
      throw new W6.b_2("Field has no @Protobuf config");
    }
    return ((ProtobufConfig) protoField).tag;
  }

  public final void writeVarint32(int value) throws IOException {
    while (true) {
      // Writes seven bits per byte, lowest group first, with the high bit marking that more bytes
      // follow; 300 is written as 0xAC then 0x02. The unsigned shift ends a negative int after
      // five bytes.
      if ((value & ~0x7F) == 0) {
        out.write(value & 0x7F);
        return;
      } else {
        out.write((value & 0x7F) | 0x80);
        value >>>= 7;
      }
    }
  }

  public final void writeVarint64(long value) throws IOException {
    while (true) {
      // Uses the same scheme for longs; a negative long takes ten bytes.
      if ((value & ~0x7FL) == 0) {
        out.write(((int) value) & 0x7F);
        return;
      } else {
        out.write((((int) value) & 0x7F) | 0x80);
        value >>>= 7;
      }
    }
  }
}
