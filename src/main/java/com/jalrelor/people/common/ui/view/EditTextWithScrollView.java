package com.jalrelor.people.common.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Multi-line input placed inside a ScrollView: while its own text can still scroll, a finger on it
 * scrolls the text instead of the page around it.
 */
public class EditTextWithScrollView extends AppCompatEditText {

    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public EditTextWithScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && canScrollText()) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }

    /** Whether the text is taller than the box, so there is something to scroll. */
    private boolean canScrollText() {
        Layout layout = getLayout();
        if (layout == null) {
            return false;
        }
        int visible = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        return layout.getHeight() > visible;
    }
}
