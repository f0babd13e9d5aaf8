/*
 * Wraps one adapter tag view and keeps a checked flag, mirroring it onto the wrapped view's
 * selected state so its selectors can restyle the tag.
 */
package com.jalrelor.people.common.ui.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * TagFlowLayout 中包住每个标签的容器，选中状态传给标签 View（selected）
 */
public class TagView extends FrameLayout implements Checkable {

    private boolean isChecked;

    public TagView(Context context) {
        super(context);
    }

    /** 适配器给出的标签 View */
    public View getTagView() {
        return getChildAt(0);
    }

    @Override
    public void setChecked(boolean checked) {
        // Acting only on a real change avoids calling setSelected again for the same state; with
        // no child yet, only the flag changes.
        if (isChecked != checked) {
            isChecked = checked;
            View tagView = getTagView();
            if (tagView != null) {
                tagView.setSelected(checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
