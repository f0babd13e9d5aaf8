package com.jalrelor.people.common.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager for the filter sheets; callers override canScrollHorizontally and
 * canScrollVertically to keep the grid still.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
