package net.evrirex.custom.pickerview.listener;

import android.view.View;

/**
 * Binds the views of a picker built on a custom layout.
 */
public interface CustomListener {
    void customLayout(View v);
}
