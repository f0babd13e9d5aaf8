/*
 * Shows a row or column of item views inflated from the ItemLayout attribute, as many as the last
 * setItemCount call asked for, reusing children it already holds. Surplus children are set to GONE
 * and kept rather than removed, so a later larger count makes them visible again before anything
 * new is inflated. Each visible child, reused or new, is passed to the OnBindListener with its
 * index on every setItemCount call. Set both listeners before calling setItemCount, because
 * binding and layout params are applied only during that call.
 */
package com.jalrelor.toolslib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalrelor.toolslib.R;

public class LlReuseAddView extends LinearLayout {

    private Context context;
    private int itemLayoutId;//子布局id
    private OnBindListener assignmentOperation;
    private LayoutParamsProvider onConfigOperation;//子布局设置大小
    /**
     * Last requested item count, returned by getConfigCount; it can be lower than getChildCount
     * because hidden children stay attached.
     */
    private int configCount;//初始化配置子布局数量

    public LlReuseAddView(Context context) {
        this(context,null);
    }

    public LlReuseAddView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LlReuseAddView(Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        loadAttributes(attrs);
    }

    private void loadAttributes(@Nullable AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LlReuseAddView);
        // Falls back to -1 when the attribute is absent; setItemCount inflates this id only when
        // it has to add children, so the attribute must be set if the count can exceed the
        // children already present.
        itemLayoutId = ta.getResourceId(R.styleable.LlReuseAddView_ItemLayout,-1);
        ta.recycle();
    }

    public int getConfigCount() {
        return configCount;
    }

    private void notifyBind(View view, int index){
        if (assignmentOperation != null) {
            assignmentOperation.onBind(this, view, index);
        }
    }

    /**
     * Example with 3 children: setItemCount(1) hides children 1 and 2 and binds child 0; a later
     * setItemCount(5) shows and binds children 0 to 2, then inflates, appends and binds children 3
     * and 4.
     */
    public void setItemCount(int configCount) {
        this.configCount = configCount;
        LayoutInflater inflater=LayoutInflater.from(context);
        int childCount = getChildCount();
        if (childCount >= configCount) {
            for (int index = 0; index < childCount; index++) {
                View child = getChildAt(index);
                if (index >= configCount) {
                    child.setVisibility(View.GONE);
                } else {
                    child.setVisibility(View.VISIBLE);
                    notifyBind(child, index);
                }
            }
        } else {
            for (int index = 0; index < configCount; index++) {
                if (index < childCount) {
                    View child = getChildAt(index);
                    child.setVisibility(View.VISIBLE);
                    notifyBind(child, index);
                } else {
                    // Inflated with a null root, so the item layout's own root size attributes are
                    // not used; the provider's params apply if it returns non-null, otherwise
                    // addView assigns this layout's default params.
                    View child = inflater.inflate(itemLayoutId, null, false);
                    if (onConfigOperation != null) {
                        LayoutParams layoutParams = onConfigOperation.getLayoutParams();
                        if (layoutParams != null) {
                            child.setLayoutParams(layoutParams);
                        }
                    }
                    addView(child);
                    notifyBind(child, index);
                }
            }
        }
    }

    public void setOnAssignmentOperation(OnBindListener onAssignmentOperation) {
        this.assignmentOperation = onAssignmentOperation;
    }

    public void setOnConfigOperation(LayoutParamsProvider onConfigOperation) {
        this.onConfigOperation = onConfigOperation;
    }

    /**
     * Called for every visible item on each setItemCount call, including reused children, so it
     * must fully reset the view's content.
     */
    public interface OnBindListener {
        void onBind(LlReuseAddView parent, View view, int index);
    }
    public interface LayoutParamsProvider {
        LayoutParams getLayoutParams();
    }
}
