package app.codec;

/**
 * An exception that has been thrown during / due to decoding.
 */
public class DecodeException extends Exception {

  /**
   * Kept at 1 so serialized instances stay readable while the fields are unchanged; change it only
   * on an incompatible change.
   */
  private static final long serialVersionUID = 1L;

/**
 * Construct a new DecodeException.
 */
  public DecodeException() {
  }

/**
 * Construct a new DecodeException with the following message.
 *
 * @param message the message to be contained in the DecodeException
 */
  public DecodeException(String message) {
    super(message);
  }

/**
 * Construct a new DecodeException with the following message and following Throwable.
 *
 * @param message  the message to be contained in the DecodeException
 * @param cause the Throwable to be contained in the DecodeException
 */
  public DecodeException(String message, Throwable cause) {
    // Keeps the underlying failure as the cause so its stack trace survives the rethrow.
    super(message, cause);
  }

/**
 * Construct a new DecodeException with the following Throwable.
 *
 * @param cause the Throwable to be contained in the DecodeException
 */
  public DecodeException(Throwable cause) {
    super(cause);
  }
}
