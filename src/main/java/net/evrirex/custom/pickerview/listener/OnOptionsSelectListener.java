package net.evrirex.custom.pickerview.listener;

import android.view.View;

/**
 * Called on confirm with the selected index of each wheel (0 for wheels not shown).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
