/*
 * An EditText that shows a clear icon as its right compound drawable and empties the field when
 * the icon is tapped. The icon shows only while the field has text and focus, unless alwaysVisible
 * is set in XML, in which case it shows from the start and is never hidden. Text and focus changes
 * both route into updateClearIcon or hideClearIcon, and onTouchEvent checks whether a finger
 * lifted inside the icon's horizontal band.
 */
package net.evrirex.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import display.DensityUtils;

/**
 * 功能：带有清除按钮的编辑框
 */
public class ClearEditText extends EditText implements View.OnTouchListener, TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon;  // 清除图标
    Drawable leftDrawable,  // 左图标
            topDrawable,  // 上面的图标
            bottomDrawable;  // 下面的图标
    /**
     * Filled once with the drawables set in XML; the left, top and bottom ones are put back each
     * time the right slot swaps between the clear icon and null.
     */
    Drawable[] compoundDrawableCache; // 存放local图标资源
    private View.OnClickListener clearClickListener;
    private boolean alwaysVisible = false;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        // 设置清除按钮的图片
        int clearImg = typedArray.getResourceId(R.styleable.ClearEditText_clearImage,
                R.mipmap.icon_clear_close);
        // 设置清除按钮是否总是可见
        alwaysVisible = typedArray.getBoolean(R.styleable.ClearEditText_alwaysVisible,
                false);

        clearIcon = getResources().getDrawable(clearImg);
        int paddingRight = DensityUtils.dp2px(context, 14.0F);  // 清除图标的大小为14dp
        // Bounds are required because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // draws at whatever bounds the drawable already has; here a 14 dp square.
        clearIcon.setBounds(0, 0, paddingRight, paddingRight);

        typedArray.recycle();

        addTextChangedListener(this);
        setOnFocusChangeListener(this);
        setFocusableInTouchMode(true);
        cacheCompoundDrawables();

        if (alwaysVisible) {
            // 如果设置为一直显示，那么刚开始就让其显示出来
            showClearIcon();
        } else {
            updateClearIcon();
        }
    }

    private void cacheCompoundDrawables() {
        if (compoundDrawableCache == null) {
            compoundDrawableCache = getCompoundDrawables();
            leftDrawable = compoundDrawableCache[0];
            topDrawable = compoundDrawableCache[1];
            bottomDrawable = compoundDrawableCache[3];
        }
    }

    /***刷新并显示清除图标***/
    void showClearIcon() {
        cacheCompoundDrawables();
        setCompoundDrawables(leftDrawable, topDrawable, clearIcon, bottomDrawable);
        setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 5.0F));
    }

    /***根据文字和焦点刷新清除图标***/
    void updateClearIcon() {
        cacheCompoundDrawables();
        // With text but no focus the icon is left as it is; losing focus hides it through
        // onFocusChange.
        if ("".equals(getText().toString())) {
            // 如果文字为空，那么就不显示清除按钮
            hideClearIcon();
        } else if (isFocused()) {
            // 如果有文字，并且获得焦点，那么就显示清除图标
            showClearIcon();
        }
    }

    /***隐藏清除图标***/
    public void hideClearIcon() {
        // With alwaysVisible the icon is never removed, so empty text or lost focus keeps it on
        // screen.
        if (alwaysVisible) {
            return;
        }
        setCompoundDrawables(leftDrawable, topDrawable, null, bottomDrawable);
        setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 5.0F));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // 如果失去焦点，那么就隐藏清除图标
            hideClearIcon();
        } else {
            // 获得焦点的时候根据输入框是否为空来刷新清除图标
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 如果点击事件发生在指定图片（右边的图片）范围之内，那么就执行清除操作
                boolean flag = (event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) && (event.getX() < getWidth() - getPaddingRight());
                if (flag) {
                    if (clearClickListener == null) {
                        // Emptying the text fires onTextChanged, which then hides the icon through
                        // updateClearIcon.
                        setText("");
                    } else {
                        clearClickListener.onClick(this);
                    }
                }
            }
        }
        // The event is still passed on, so focus and cursor handling run even after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearIcon();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * A listener set here replaces the default clearing, so the field is emptied only if the
     * listener does it.
     */
    public void setImageOnClickListener(View.OnClickListener clickListener) {
        clearClickListener = clickListener;
    }
}
