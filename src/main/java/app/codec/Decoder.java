package app.codec;

/**
 * Used to define decoders that decode Objects.
 */
public interface Decoder {

  /**
   * Decode an Object.
   *
   * @param o passed Object to be decoded
   * @return a decoded version of the passed Object
   * @throws DecodeException when decoding has failed
   */
  public Object decode(Object o) throws DecodeException;
}
