package app.codec;

/**
 * A decoder that decodes byte arrays into byte arrays.
 */
public interface ByteDecoder extends Decoder {

  /**
   * Decodes a byte array yielding a byte array.
   *
   * @param bytes passed byte array to be decoded
   * @return a decoded byte array of the passed byte array
   * @throws DecodeException when decoding has failed
   */
  public byte[] decode(byte[] bytes) throws DecodeException;
}
