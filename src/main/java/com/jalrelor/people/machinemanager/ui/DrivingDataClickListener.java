/*
 * Click handler that holds a DrivingDataListUI, four TextViews and three lists, all given at
 * construction. On every click it passes them, plus the clicked view, to the static
 * DrivingDataListUI.TimePickerListener.applyDateSelection. It has no logic of its own, and because
 * the fields are final the same objects are sent on each click.
 */
package com.jalrelor.people.machinemanager.ui;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public final class DrivingDataClickListener implements View.OnClickListener {

    public final DrivingDataListUI ui;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    public final ArrayList firstList;

    public final ArrayList secondList;

    public final ArrayList thirdList;

    public DrivingDataClickListener(DrivingDataListUI ui, TextView firstTextView, TextView secondTextView,
            TextView thirdTextView, TextView fourthTextView, ArrayList firstList, ArrayList secondList,
            ArrayList thirdList) {
        this.ui = ui;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match applyDateSelection's parameter list. The clicked view goes
        // last.
        DrivingDataListUI.TimePickerListener.applyDateSelection(ui, firstTextView, secondTextView, thirdTextView, fourthTextView, firstList, secondList, thirdList, view);
    }
}
