/*
 * Checked exception for a null argument, so throwers must declare it; has a fixed default message.
 */
package app.exception;

public class NullArgumentException extends Exception {
  public NullArgumentException(String message) {
    super(message);
  }

  public NullArgumentException() {
    this("参数不能为空");
  }
}
