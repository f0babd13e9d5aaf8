/*
 * A ScrollView subclass that adds no behaviour of its own. Its three constructors only forward to
 * ScrollView's.
 */
package com.jalrelor.people.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SmoothScrollVIew extends ScrollView {

    public SmoothScrollVIew(Context context) {
        super(context);
    }

    public SmoothScrollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothScrollVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
