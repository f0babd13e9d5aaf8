/*
 * A ConstraintLayout that calls one optional callback after each layout pass, so other code can
 * react once the children have their final positions and sizes.
 */
package com.jalrelor.people.machinemanager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MyConstraintLayout extends ConstraintLayout {


    public MyConstraintLayout(Context context) {
        super(context);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    LayoutChangeListener listener;

    public interface LayoutChangeListener {
        void onChange();
    }

    /**
     * This uses the class's own LayoutChangeListener type. A later call replaces the earlier
     * listener, and passing null turns the callback off.
     */
    public void setOnLayoutChangeListener(LayoutChangeListener mListener) {
        this.listener = mListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Because super runs first, the children are already laid out when onChange fires. It
        // fires on every pass, even when changed is false.
        super.onLayout(changed, l, t, r, b);
        if (listener != null) {
            listener.onChange();
        }
    }
}
