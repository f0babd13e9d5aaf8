/*
 * Unchecked exception for a call made more than once, with a fixed default message.
 */
package app.exception;

public class RepeatedCallException extends RuntimeException {

  public RepeatedCallException(String message) {
    super(message);
  }

  public RepeatedCallException() {
    this("不可以多次调用");
  }
}
