/*
 * Unchecked exception for an argument that fails validation, with a fixed default message.
 */
package app.exception;

public class InvalidArgumentException extends RuntimeException {
  public InvalidArgumentException(String message) {
    super(message);
  }

  public InvalidArgumentException() {
    this("参数不符合要求");
  }
}
