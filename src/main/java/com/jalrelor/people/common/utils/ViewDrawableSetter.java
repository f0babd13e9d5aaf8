/*
 * Loads a drawable resource, gives it its intrinsic size and sets it as the left compound
 * drawable; a null view is ignored.
 */
package com.jalrelor.people.common.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 给 TextView 设置左侧图标
 */
public class ViewDrawableSetter {

    public static void setDrawable(TextView textView, int drawableRes) {
        if (textView == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        if (drawable != null) {
            // setCompoundDrawables uses the bounds as given, so without them the icon would draw
            // at zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Passing null for the other three sides also clears any top, right or bottom drawable the
        // view had.
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
