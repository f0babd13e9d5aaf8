package app.codec;

/**
 * A decoder that decodes Strings into Strings.
 */
public interface StringDecoder extends Decoder {

  /**
   * Decodes a String yielding a String.
   *
   * @param s passed String to be decoded
   * @return a decoded version of the passed String
   * @throws DecodeException when decoding has failed
   */
  public String decode(String s) throws DecodeException;
}
