/*
 * Callback with a single argument-free onClick method for click notifications.
 */
package media2;

public interface ClickListener {
    void onClick();
}
