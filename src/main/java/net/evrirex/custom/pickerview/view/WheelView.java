/*
 * Draws a vertical wheel of adapter items around a centre band marked by two divider lines,
 * tracking a pixel offset and a current item index. Item height comes from the font's height times
 * a spacing multiplier, and it sets both the row pitch and the measured height of seven rows. A
 * drag moves the offset within 0 to maxOffset. On release, a fast gesture flings to a target
 * snapped to an item, and a slow one scrolls briefly to the nearest item. computeScroll advances
 * the scroller and calls settle, which rounds the offset to an index and notifies the listener
 * only when the index changed. setAdapter and setCurrentItem jump directly and never notify.
 */
package net.evrirex.custom.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import net.evrirex.custom.pickerview.adapter.WheelAdapter;
import net.evrirex.custom.pickerview.interfaces.IPickerViewData;
import net.evrirex.custom.pickerview.listener.OnItemSelectedListener;

/**
 * A vertical wheel of items. Dragging or flinging scrolls it; it always comes to rest with one
 * item between the two divider lines, which is the current item.
 */
public class WheelView extends View {
    /**
     * Number of rows used for the measured height.
     */
    private static final int VISIBLE_ITEMS = 7;

    /**
     * Centre text, outer text and divider lines each have their own paint so their colours can be
     * set separately.
     */
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    /**
     * Non-null only while a gesture is in progress; computeScroll uses null to know that no finger
     * is down.
     */
    private VelocityTracker velocityTracker;

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private String label;
    private boolean centerLabel = true;
    private float lineSpacingMultiplier = 1.6f;
    private float textSize;
    private float itemHeight;
    /** Offset of the wheel in pixels; item i is centred when offset == i * itemHeight. */
    private float offset;
    private float lastY;
    /**
     * Changed only by setCurrentItem and settle.
     */
    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        // Default text size of 18 sp converted to pixels.
        textSize = 18f * getResources().getDisplayMetrics().scaledDensity;
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        // The divider lines are drawn 1 dp thick.
        paintDivider.setStrokeWidth(getResources().getDisplayMetrics().density);
        updateMetrics();
    }

    /**
     * Example: with ascent -14 and descent 4, itemHeight is 18 × 1.6 = 28.8 px and the measured
     * height is 201 px. The offset is re-anchored so the current item stays centred, and a layout
     * is requested because the height changed.
     */
    private void updateMetrics() {
        paintCenter.setTextSize(textSize);
        paintOuter.setTextSize(textSize);
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        itemHeight = (fm.descent - fm.ascent) * lineSpacingMultiplier;
        offset = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * Resets to item 0 without notifying the listener.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Clamps the index: with 5 items, 9 becomes 4 and -2 becomes 0, and an empty wheel uses 0.
     * Stopping the scroller prevents a running fling from overwriting the jump.
     */
    public void setCurrentItem(int item) {
        int count = getItemsCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, item));
        scroller.forceFinished(true);
        offset = currentItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * When true the label is added only to the centred row; when false it is added to every row.
     */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setTextSize(float sp) {
        textSize = sp * getResources().getDisplayMetrics().scaledDensity;
        updateMetrics();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Non-positive multipliers are ignored, which keeps itemHeight positive.
        if (multiplier > 0f) {
            lineSpacingMultiplier = multiplier;
            updateMetrics();
        }
    }

    /** The text shown for an item: its picker text, or its string form. */
    public static String textOf(Object item) {
        if (item == null) return "";
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        // Integers are padded to two digits: 5 becomes "05" and 2024 stays "2024".
        if (item instanceof Integer) return String.format("%02d", (Integer) item);
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven rows tall unless the parent's measure spec limits it.
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
        if (count == 0) return;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // Shifts the baseline so the text is vertically centred on the row's y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // Range of rows that may be visible, with one extra row on each side. Example: offset 0,
        // centerY 100 and itemHeight 28.8 give first = -5 and last = 5; the loop then clamps this
        // to indexes 0 to 5.
        int first = (int) Math.floor((offset - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((offset + centerY) / itemHeight) + 1;
        for (int i = Math.max(0, first); i <= Math.min(count - 1, last); i++) {
            // With offset equal to i × itemHeight, row i lands exactly on centerY.
            float y = centerY + i * itemHeight - offset;
            String text = textOf(adapter.getItem(i));
            // Highlighting follows the row nearest the centre during scrolling, before the current
            // item changes.
            boolean isCenter = Math.abs(y - centerY) < itemHeight / 2f;
            if (label != null && !label.isEmpty() && (!centerLabel || isCenter)) {
                text = text + label;
            }
            canvas.drawText(text, getWidth() / 2f, y + baselineShift, isCenter ? paintCenter : paintOuter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel does not take the gesture.
        if (getItemsCount() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps scrolling parents from taking over a vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy, which raises the offset and brings
                // later items into view.
                float dy = lastY - event.getY();
                lastY = event.getY();
                offset = clamp(offset + dy);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, negated so that a positive value moves the offset
                // the same way as dy.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Above 300 px/s the wheel flings within the offset bounds and moves the end point
                // onto an item; otherwise it scrolls to the nearest item over 200 ms.
                if (Math.abs(velocity) > 300) {
                    scroller.fling(0, (int) offset, 0, velocity, 0, 0, 0, (int) maxOffset());
                    int target = snap(scroller.getFinalY());
                    scroller.setFinalY(target);
                } else {
                    int target = snap(offset);
                    scroller.startScroll(0, (int) offset, 0, target - (int) offset, 200);
                }
                invalidate();
                // A click is reported only on a real release, not on a cancel.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each animation step moves the offset inside its bounds; settle runs once the
            // scroller has finished.
            offset = clamp(scroller.getCurrY());
            invalidate();
            if (scroller.isFinished()) settle();
        } else if (velocityTracker == null && offset != currentItem * itemHeight && scroller.isFinished()) {
            settle();
        }
    }

    /**
     * Example: offset 70 with itemHeight 28.8 rounds to index 2, and the offset becomes 57.6.
     */
    private void settle() {
        int count = getItemsCount();
        if (count == 0) return;
        int index = Math.max(0, Math.min(count - 1, Math.round(offset / itemHeight)));
        offset = index * itemHeight;
        boolean changed = index != currentItem;
        currentItem = index;
        invalidate();
        // Fires only on a change, so landing again on the same item does not call the listener.
        if (changed && listener != null) listener.onItemSelected(index);
    }

    private int snap(float position) {
        int index = Math.round(clamp(position) / itemHeight);
        // Pixel offset of the nearest item, truncated to an int for the scroller.
        return (int) (index * itemHeight);
    }

    private float maxOffset() {
        // Zero for an empty or single-item wheel, so no scrolling is possible.
        return Math.max(0, (getItemsCount() - 1) * itemHeight);
    }

    private float clamp(float value) {
        return Math.max(0f, Math.min(maxOffset(), value));
    }
}
