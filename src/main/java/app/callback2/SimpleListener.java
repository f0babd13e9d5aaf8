/*
 * Start, progress and stop callbacks with empty bodies, so subclasses override only what they
 * need.
 */
package app.callback2;

public class SimpleListener {

    public void onStart() {
    }

    public void onProgress(int progress) {
    }

    public void onStop() {
    }
}
