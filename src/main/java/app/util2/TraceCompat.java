package app.util2;

import androidx.annotation.NonNull;
import androidx.tracing.Trace;

/**
 * Wrapper around {@link androidx.tracing.Trace} that truncates long section names.
 */
public final class TraceCompat {

  /**
   * Writes a trace message to indicate that a given section of code has begun. This call should
   * always be paired with a matching {@link #endSection()} call in the same thread.
   *
   * @param sectionName the name of the code section to appear in the trace
   * @see #endSection
   * @see androidx.tracing.Trace#beginSection(String)
   */
  public static void beginSection(@NonNull String sectionName) {
    // A null name throws NullPointerException during truncation, for the async variants too.
    Trace.beginSection(truncateSectionName(sectionName));
  }

  /**
   * Writes trace message to indicate that a given section of code has begun. This call should
   * always be paired with a matching {@link #endAsyncSection(String, int)} call. The name and cookie
   * used to begin a section must be matched by a call to {@code endAsyncSection}.
   *
   * @param sectionName the name of the code section to appear in the trace
   * @param cookie Unique identifier for distinguishing simultaneous events
   * @see #endAsyncSection
   * @see androidx.tracing.Trace#beginAsyncSection(String, int)
   */
  public static void beginAsyncSection(String sectionName, int cookie) {
    Trace.beginAsyncSection(truncateSectionName(sectionName), cookie);
  }

  // Names of 124 characters or more are cut to 124 characters followed by "..."
  private static String truncateSectionName(@NonNull String sectionName) {
    // A 130-character name becomes its first 124 characters plus "...", 127 in all. A name of
    // exactly 124 also gets the suffix.
    if (sectionName.length() >= 124) {
      sectionName = sectionName.substring(0, 124) + "...";
    }
    return sectionName;
  }

  /**
   * Writes a trace message to indicate that a given section of code has ended.
   *
   * @see #beginSection
   * @see androidx.tracing.Trace#endSection()
   */
  public static void endSection() throws RuntimeException {
    Trace.endSection();
  }

  /**
   * Writes trace message to indicate that a given section of code has ended.
   *
   * @param sectionName the name of the code section to appear in the trace
   * @param cookie Unique identifier for distinguishing simultaneous events
   * @see #beginAsyncSection
   * @see androidx.tracing.Trace#endAsyncSection(String, int)
   */
  public static void endAsyncSection(String sectionName, int cookie) {
    // The end name is truncated the same way so that it matches the truncated begin name for the
    // same cookie.
    Trace.endAsyncSection(truncateSectionName(sectionName), cookie);
  }

}
