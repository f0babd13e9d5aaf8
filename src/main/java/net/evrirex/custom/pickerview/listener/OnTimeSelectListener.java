package net.evrirex.custom.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called on confirm with the date the wheels show.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
