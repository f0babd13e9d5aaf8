// Stand-in for the vertical step view of StepView (com.baoyachi.stepview, which no registry here serves), written from the app's calls.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of steps: one row per text, with an icon and a colour that tell the steps up to
 * the completing position (completed), the one after it (attention) and the rest apart.
 */
public class VerticalStepView extends LinearLayout {
    private final List<String> texts = new ArrayList<>();
    private int completingPosition;
    private boolean reverseDraw;
    private int textSize = 14;
    private float linePaddingProportion = 1f;
    private int completedLineColor;
    private int unCompletedLineColor;
    private int completedTextColor = 0xFF333333;
    private int unCompletedTextColor = 0xFF999999;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public VerticalStepView setCompletingPosition(int position) {
        completingPosition = position;
        return refresh();
    }

    public VerticalStepView setReverseDraw(boolean reverse) {
        reverseDraw = reverse;
        return refresh();
    }

    public VerticalStepView setStepTexts(List<String> stepTexts) {
        texts.clear();
        if (stepTexts != null) texts.addAll(stepTexts);
        return refresh();
    }

    public VerticalStepView setTextSize(int size) {
        textSize = size;
        return refresh();
    }

    public VerticalStepView setLinePaddingProportion(float proportion) {
        linePaddingProportion = proportion;
        return refresh();
    }

    /**
     * Stored only, and no refresh follows. The rows here are plain text views with no connecting
     * line, so the two line colours have no effect. The library draws the lines between steps in
     * these colours.
     */
    public VerticalStepView setCompletedLineColor(int color) {
        completedLineColor = color;
        return this;
    }

    public VerticalStepView setUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        return this;
    }

    public VerticalStepView setCompletedTextColor(int color) {
        completedTextColor = color;
        return refresh();
    }

    public VerticalStepView setUnCompletedTextColor(int color) {
        unCompletedTextColor = color;
        return refresh();
    }

    public VerticalStepView setCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return refresh();
    }

    public VerticalStepView setDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return refresh();
    }

    public VerticalStepView setAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return refresh();
    }

    /** The step texts in the order they are drawn. */
    public List<String> getDrawnTexts() {
        List<String> drawn = new ArrayList<>(texts);
        if (reverseDraw) java.util.Collections.reverse(drawn);
        return drawn;
    }

    private VerticalStepView refresh() {
        removeAllViews();
        int n = texts.size();
        int padding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()) * linePaddingProportion / 2);
        for (int drawn = 0; drawn < n; drawn++) {
            int index = reverseDraw ? n - 1 - drawn : drawn;
            TextView row = new TextView(getContext());
            row.setText(texts.get(index));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            row.setPadding(0, padding, 0, padding);
            boolean completed = index <= completingPosition;
            row.setTextColor(completed ? completedTextColor : unCompletedTextColor);
            Drawable icon = completed ? completeIcon : (index == completingPosition + 1 ? attentionIcon : defaultIcon);
            if (icon != null) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
                row.setCompoundDrawablePadding(padding + 8);
            }
            addView(row);
        }
        return this;
    }
}
