/*
 * Callback base with empty methods, so subclasses override only the events they need.
 */
package app.callback2;

public class GenericListener<T> {

    public void onResult(boolean success, T t0, T t1) {
    }

    public void onUpdate(boolean extra, T t) {
    }

    public void onCancel() {
    }
}
