package com.jalrelor.people.common.ui.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Radio group of the map filter drawers (capacity, certification type): its check boxes sit in
 * rows of the group.
 */
public class GridRadioGroup extends RadioGroup {

    public GridRadioGroup(Context context) {
        super(context);
    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
