/*
 * Keeps one process-wide SharedState in a volatile static field that code can replace.
 */
package app.holder2;

import device.SharedState;

public final class InstanceHolder {

    public static final InstanceHolder INSTANCE = new InstanceHolder();

    public volatile static SharedState sharedInstance = new SharedState();
}
