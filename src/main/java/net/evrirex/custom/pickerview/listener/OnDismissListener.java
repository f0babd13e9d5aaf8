package net.evrirex.custom.pickerview.listener;

/**
 * Called after a picker has been taken off the screen; the argument is the picker.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
