package model;

/**
 * Holds one process-wide, mutable text in a static field that starts as an empty string rather
 * than null.
 */
public final class SharedText {

    public static String text = "";
    public static final SharedText instance = new SharedText();
}
