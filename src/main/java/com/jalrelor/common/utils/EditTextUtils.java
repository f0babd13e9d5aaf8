package com.jalrelor.common.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Input rules for edit texts.
 */
public class EditTextUtils {

    /**
     * A number field (radius, speed, id number) takes no "0" as its first character; the field's
     * other filters stay.
     */
    public static void setupInputFilter(EditText editText) {
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        filters.add((source, start, end, dest, dstart, dend) ->
                dstart == 0 && source.length() > 0 && source.charAt(0) == '0' ? "" : null);
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }
}
