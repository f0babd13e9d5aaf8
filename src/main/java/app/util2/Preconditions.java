package app.util2;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments
 * and state. If a check fails, an exception is thrown.
 */
public final class Preconditions {

  private Preconditions() {}

  /**
   * Ensures that an object reference is not null.
   *
   * @param reference an object reference
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code reference} is null
   */
  public static <T> T checkNotNull(T reference) {
    // Throws NullPointerException without a message.
    return Objects.requireNonNull(reference);
  }

  /**
   * Ensures the truth of an expression.
   *
   * @throws IllegalStateException if {@code expression} is false
   */
  public static void checkState(boolean expression) {
    // Message-less; use checkStateWithMessage when the cause should appear in the exception.
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  /**
   * Ensures the truth of an expression involving one or more parameters to the calling method.
   *
   * @param expression a boolean expression
   * @param errorMessage the exception message to use if the check fails
   * @throws IllegalStateException if {@code expression} is false
   */
  public static void checkStateWithMessage(boolean expression, @Nullable Object errorMessage) {
    if (!expression) {
      // A null message becomes the text "null" through String.valueOf.
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }
}
