/*
 * Three constants: a false boolean and two strings, one of them release.
 */
package u5;

public final class a_2 {
  public static final boolean a = false;
  public static final String b = "com.github.lzyzsd.library";
  public static final String c = "release";
}
