/*
 * Caps a RecyclerView's measured height at a maxHeight value read from XML attributes. When the
 * value is zero or unset, the parent's height spec passes through unchanged.
 */
package com.jalrelor.common.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.base.R;

/**
 * 最大高度的RecyclerView，通过以下属性设置最大高度
 * <p>
 * app:maxHeight=""
 **/
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    /**
     * This constructor reads no attributes, so maxHeight stays 0 and no cap is applied.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化配置参数，实际上取得了maxHeight值
     */
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The default stays 0 if the attribute is absent, and match_parent or wrap_content give
        // negative values, so both turn the cap off.
        maxHeight = array.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int calculatedHeight;
        if (maxHeight > 0) {
            // The parent's spec is replaced. With maxHeight 300px, 200px of content measures 200
            // and 800px measures 300.
            calculatedHeight = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else {
            calculatedHeight = heightSpec;
        }
        super.onMeasure(widthSpec, calculatedHeight);
    }
}
