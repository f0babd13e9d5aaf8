/*
 * Single fire callback with an empty body, for subclasses to override.
 */
package app.callback2;

public class Trigger {

    public void fire() {
    }
}
