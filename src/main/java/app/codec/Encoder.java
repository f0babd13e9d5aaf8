package app.codec;

/**
 * Used to define encoders that encode Objects.
 */
public interface Encoder {

  /**
   * Encode an Object.
   *
   * @param o passed Object to be encoded
   * @return an encoded version of the passed Object
   * @throws EncodeException when encoding has failed
   */
  public Object encode(Object o) throws EncodeException;
}
