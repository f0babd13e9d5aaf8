package app.codec;

/**
 * An exception that has been thrown during / due to encoding.
 */
public class EncodeException extends Exception {

  /**
   * Kept at 1 so serialized instances stay readable while the fields are unchanged; change it only
   * on an incompatible change.
   */
  private static final long serialVersionUID = 1L;

/**
 * Construct a new EncodeException.
 */
  public EncodeException() {
  }

/**
 * Construct a new EncodeException with the following message.
 *
 * @param message the message to be contained in the EncodeException
 */
  public EncodeException(String message) {
    super(message);
  }

/**
 * Construct a new EncodeException with the following message and following Throwable.
 *
 * @param message  the message to be contained in the EncodeException
 * @param cause the Throwable to be contained in the EncodeException
 */
  public EncodeException(String message, Throwable cause) {
    // Keeps the underlying failure as the cause so its stack trace survives the rethrow.
    super(message, cause);
  }

/**
 * Construct a new EncodeException with the following Throwable.
 *
 * @param cause the Throwable to be contained in the EncodeException
 */
  public EncodeException(Throwable cause) {
    super(cause);
  }
}
