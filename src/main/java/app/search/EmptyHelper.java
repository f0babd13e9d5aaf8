/*
 * Holds one static method whose body does nothing when called.
 */
package app.search;

public class EmptyHelper {
    public static void doNothing(){
    }
}
