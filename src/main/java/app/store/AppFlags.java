/*
 * Five public static boolean flags, each false until some code sets it at runtime.
 */
package app.store;

public class AppFlags {

    public static boolean flagOne = false;
    public static boolean flagTwo = false;
    public static boolean flagThree = false;
    public static boolean flagFour = false;
    public static boolean flagFive = false;
}
