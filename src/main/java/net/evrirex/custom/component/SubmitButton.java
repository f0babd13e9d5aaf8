/*
 * A text view used as a submit button: it starts disabled, and its enabled state is later set from
 * a Condition callback. The sbModule attribute chooses one of two background drawables and the
 * enabled text colour. The text colour follows the enabled state through a colour state list,
 * which checks the disabled entry first and falls back to the empty catch-all set. After the first
 * layout the button evaluates its condition once; callers must call updateState again whenever the
 * inputs to the condition change.
 */
package net.evrirex.custom.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import net.evrirex.custom.R;

/**
 * 提交按钮
 */

public class SubmitButton extends AppCompatTextView {
    /** 背景的样式种类 */
    private int module;
    /** 按钮的字体颜色 */
    private int enabledTextColor, disabledTextColor, accentTextColor;
    private Condition conditionListener;

    public SubmitButton(@NonNull Context context) {
        this(context, null);
    }

    public SubmitButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SubmitButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SubmitButton);
        // Any value other than 1, including the default 0, selects the first style.
        module = array.getInt(R.styleable.SubmitButton_sbModule, 0);
        array.recycle();

        enabledTextColor = Color.parseColor("#ffffff");
        disabledTextColor = Color.parseColor("#666666");
        accentTextColor = Color.parseColor("#0a7efc");

        // Style 1 pairs the second background with the accent text colour when enabled; otherwise
        // the first background uses white text.
        if (module == 1) {
            setBackgroundResource(R.drawable.custom_submit_select_botton_two);
        } else {
            setBackgroundResource(R.drawable.custom_submit_select_botton_one);
        }

        setEnabled(false); // 默认不可点击
        setTextSize(15);
        // The word follows the enabled state, as the background does: grey while disabled.
        setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{disabledTextColor, module == 1 ? accentTextColor : enabledTextColor}));
        setGravity(Gravity.CENTER);

        // 监听view是否初始化完成
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the condition is checked once after the
                // first layout rather than on every layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateState();
            }
        });

    }

    public void updateState() {
        // Without a listener, the enabled state is left unchanged.
        if (conditionListener != null) {
            setEnabled(conditionListener.isConditionMet());
        }
    }

    /**
     * Setting the listener does not re-evaluate it; after the first layout, call updateState to
     * apply it.
     */
    public void setConditionListener(Condition l) {
        this.conditionListener = l;
    }

    public interface Condition {

        boolean isConditionMet();
    }
}
