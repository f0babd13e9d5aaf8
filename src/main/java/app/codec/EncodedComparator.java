package app.codec;

import java.util.Comparator;

/**
 * This comparator can be used to compare objects after the encoder has been used.
 */
public class EncodedComparator implements Comparator {

  private final Encoder encoder;

/**
 * Comparator constructor.
 */
  public EncodedComparator() {
    this.encoder = null;
  }

/**
 * Comparator constructor with an Encoder.
 *
 * @param encoder an Encoder object to be defined
 */
  public EncodedComparator(Encoder encoder) {
    this.encoder = encoder;
  }

/**
 * @see Comparator#compare(Object, Object)
 */
  @Override
  public int compare(Object o1, Object o2) {

    // Starts at 0, so a pair that fails to encode is reported as equal.
    int result = 0;
    try {
      // Both encoded values must be mutually Comparable; only EncodeException is caught, so cast
      // or compare errors escape.
      Comparable c1 = (Comparable) (encoder == null ? o1 : encoder.encode(o1));
      Comparable c2 = (Comparable) (encoder == null ? o2 : encoder.encode(o2));
      result = c1.compareTo(c2);
    } catch (EncodeException e) {
      // values that fail to encode compare as equal
    }

    return result;
  }
}
