/*
 * A ViewGroup that builds an input row from inflated or supplied child views in one of two models:
 * an edit text with a clear button and a countdown button, or an edit text with a character
 * counter at its bottom-right corner. The constructor reads the XML attributes into fields, then
 * runs inflateViews, initEditText, addViewsForModel and bindListeners in that order, and reset
 * repeats the same four steps. A Handler bound to the constructing thread's looper drives the
 * countdown by posting itself one message per second and reports each step to an optional
 * OnCodeListener. onLayout places the children by hand, working from the right edge inward.
 */
package com.jalrelor.toolslib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalrelor.toolslib.R;

public class CommonlyEditText extends ViewGroup {
    /**
     * showClose and showTiming only decide whether onLayout positions those views, since both are
     * added in the full model regardless. showCount also gates the counter watcher.
     */
    private boolean showClose = true, showTiming = false, showCount = false;
    private EditText editText;
    private ImageView closeView;
    private TextView timingView;
    /**
     * maxLength feeds both the LengthFilter and the "/N" total. timingCount is the countdown
     * length in seconds and is 60 unless set.
     */
    private int maxLength, timingCount;
    private String hint, text;
    private int maxLines, gravity;
    private String timingStartText, timingEndText;
    private static final int MODEL_FULL = 1, MODEL_COMPACT = 2, MODEL_TIMER = 3;
    private int closeLayoutId, timingLayoutId, countLayoutId, editLayoutId;
    /**
     * Chooses which children addViewsForModel adds and how onLayout places them. Any value other
     * than MODEL_FULL or MODEL_COMPACT makes addViewsForModel throw.
     */
    private int model = MODEL_FULL;
    private View countLayout;
    private TextView changeCountView, allCountView;
    /**
     * The caller's watcher. countWatcher forwards every callback to it, but countWatcher is only
     * attached in the compact model with showCount set.
     */
    private TextWatcher addTextWatcher;
    /**
     * Only inflateViews reads this. The first inflateViews runs in the constructor, before any
     * setter can be called, so a provider takes effect on the next reset.
     */
    private ChildViewProvider childViewProvider;

    private static final int MODEL_PLAIN = 1, MODEL_COUNT = 2;

    public interface ChildViewProvider {
        EditText createEditText(Context context);

        TextView createTimingView(Context context);

        View createCountView(Context context);

        ImageView createCloseView(Context context);
    }

    public CommonlyEditText(Context context) {
        this(context, null);
    }

    public CommonlyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommonlyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    /**
     * Forwards each callback to addTextWatcher, then writes the current length to the counter
     * after the change; for example, typing a fifth character shows 5 beside the "/N" total.
     */
    private TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (addTextWatcher != null) {
                addTextWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (addTextWatcher != null) {
                addTextWatcher.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (addTextWatcher != null) {
                addTextWatcher.afterTextChanged(s);
            }

            if (showCount) {
                changeCountView.setText(String.valueOf(s.length()));
            }
        }
    };

    /**
     * Children are added in this order, and onLayout positions them by these same references.
     */
    private void addViewsForModel() {
        switch (model) {
            case MODEL_FULL:
                addView(editText);
                addView(closeView);
                addView(timingView);
                break;
            case MODEL_COMPACT:
                addView(editText);
                addView(countLayout);
                break;
            default:
                throw new IllegalArgumentException("扯淡呢");
        }
    }

    /**
     * Applies the stored attribute values to the edit text and restores the countdown view's start
     * label.
     */
    private void initEditText(Context context) {
        editText.setMaxLines(maxLines);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setHint(hint);
        editText.setText(text);
        // Maps the etGravity integer: 1 is vertical centre, 2 horizontal centre, 3 centre and 4
        // start. Any other value keeps CENTER_VERTICAL.
        int resultGravity = Gravity.CENTER_VERTICAL;
        switch (gravity) {
            case 1:
                resultGravity = Gravity.CENTER_VERTICAL;
                break;
            case 2:
                resultGravity = Gravity.CENTER_HORIZONTAL;
                break;
            case 3:
                resultGravity = Gravity.CENTER;
                break;
            case 4:
                resultGravity = Gravity.START;
                break;
            default:
                break;
        }
        editText.setGravity(resultGravity);
        // An empty or missing start text falls back to the built-in label.
        timingView.setText(TextUtils.isEmpty(timingStartText) ? "获取验证码" : timingStartText);
    }

    private void bindListeners() {
        if (model == MODEL_FULL) {
            // setOnClickListener also makes the view clickable again, which undoes the countdown's
            // setClickable(false) when reset runs mid-countdown.
            closeView.setOnClickListener(this::onClearClick);
            timingView.setOnClickListener(this::onTimingClick);
        } else if (model == MODEL_COMPACT) {
            if (showCount) {
                // Removing the watcher before adding it keeps a single registration when reset
                // calls this method again.
                editText.removeTextChangedListener(countWatcher);
                editText.addTextChangedListener(countWatcher);
                allCountView.setText(String.format("/%d", maxLength));
            }
        }
    }

    /**
     * Starts the countdown by posting a what=1 message; the handler does everything else.
     */
    private void onTimingClick(View view) {
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessage(message);
    }

    public enum TimingState {
        START, END, ONGOING;
    }

    /**
     * Message codes: 1 starts the countdown, 3 is a tick carrying the seconds to show in arg1, and
     * 2 ends it. With timingCount 60 the label reads 59s at once, then 58s down to 1s one second
     * apart. One second after 1s, the tick with arg1 0 posts the end message, which restores the
     * click and shows the end label. The view stays unclickable throughout, so a second click
     * can't start a parallel chain.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            TimingState state = null;
            switch (msg.what) {
                case 1: {
                    state = TimingState.START;
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    message.arg1 = timingCount - 2;
                    handler.sendMessageDelayed(message, 1000);
                    timingView.setClickable(false);
                    timingView.setText(String.format("%ds", timingCount - 1));
                    break;
                }
                case 2: {
                    state = TimingState.END;
                    timingView.setClickable(true);
                    timingView.setText(TextUtils.isEmpty(timingEndText) ? "再次获取验证码" : timingEndText);
                    break;
                }
                case 3: {
                    state = TimingState.ONGOING;
                    int arg = msg.arg1;
                    if (arg <= 0) {
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        handler.sendMessage(message);
                    } else {
                        Message message = handler.obtainMessage();
                        message.what = 3;
                        message.arg1 = arg - 1;
                        handler.sendMessageDelayed(message, 1000);
                        timingView.setText(String.format("%ds", arg));
                    }
                    break;
                }
            }
            // The listener sees START, then ONGOING for every tick including the final zero tick,
            // then END. Unknown what codes report nothing.
            if (codeListener != null && state != null) {
                codeListener.onStateChanged(editText, closeView, timingView, state);
            }
        }
    };

    private OnCodeListener codeListener;

    public interface OnCodeListener {
        void onStateChanged(EditText editText, ImageView closeView, TextView timingView, TimingState timingState);
    }

    /**
     * Defaults when an attribute is absent: full model, maxLength 1000, maxLines 10000, gravity 1,
     * close shown, timing and count hidden, a 60-second countdown, and the library's own child
     * layouts.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommonlyEditText, 0, 0);
        model = obtainStyledAttributes.getInt(R.styleable.CommonlyEditText_etModel, MODEL_FULL);
        maxLength = obtainStyledAttributes.getInt(R.styleable.CommonlyEditText_etMaxLength, 1000);
        hint = obtainStyledAttributes.getString(R.styleable.CommonlyEditText_etHint);
        text = obtainStyledAttributes.getString(R.styleable.CommonlyEditText_etText);
        maxLines = obtainStyledAttributes.getInt(R.styleable.CommonlyEditText_etMaxLine, 10000);
        gravity = obtainStyledAttributes.getInt(R.styleable.CommonlyEditText_etGravity, 1);
        showClose = obtainStyledAttributes.getBoolean(R.styleable.CommonlyEditText_etShowClose, true);
        showTiming = obtainStyledAttributes.getBoolean(R.styleable.CommonlyEditText_etShowTiming, false);
        showCount = obtainStyledAttributes.getBoolean(R.styleable.CommonlyEditText_etShowCount, false);
        timingCount = obtainStyledAttributes.getInt(R.styleable.CommonlyEditText_etTimingCount, 60);
        timingStartText = obtainStyledAttributes.getString(R.styleable.CommonlyEditText_etTimingStartText);
        timingEndText = obtainStyledAttributes.getString(R.styleable.CommonlyEditText_etTimingEndText);
        closeLayoutId = obtainStyledAttributes.getResourceId(R.styleable.CommonlyEditText_etCloseLayoutId, R.layout.commonly_edit_text_close);
        timingLayoutId = obtainStyledAttributes.getResourceId(R.styleable.CommonlyEditText_etTimingLayoutId, R.layout.commonly_edit_text_timing);
        countLayoutId = obtainStyledAttributes.getResourceId(R.styleable.CommonlyEditText_etCountLayoutId, R.layout.commonly_edit_text_count);
        editLayoutId = obtainStyledAttributes.getResourceId(R.styleable.CommonlyEditText_etEditLayoutId, R.layout.commonly_edit_text_edit);
        // The array is recycled before the views are built, since every value is already copied
        // into fields.
        obtainStyledAttributes.recycle();

        inflateViews(context);
        initEditText(context);
        addViewsForModel();
        bindListeners();
    }

    /**
     * When a provider is set, its views replace the current ones. Any slot still null is inflated
     * from its layout id, so a reset without a provider reuses the existing child instances. In
     * both models the counter and total text views are looked up by id inside the count layout.
     */
    private void inflateViews(Context context) {
        if (this.childViewProvider != null) {
            editText = this.childViewProvider.createEditText(context);
            closeView = childViewProvider.createCloseView(context);
            timingView = childViewProvider.createTimingView(context);
            countLayout = childViewProvider.createCountView(context);
        }
        if (editText == null) {
            // The view is inflated with no parent, so the layout's root params are not applied,
            // and addView later gives it default params.
            editText = (EditText) LayoutInflater.from(context).inflate(editLayoutId, null, false);
        }
        if (closeView == null) {
            closeView = (ImageView) LayoutInflater.from(context).inflate(closeLayoutId, null, false);
        }
        if (timingView == null) {
            timingView = (TextView) LayoutInflater.from(context).inflate(timingLayoutId, null, false);
        }
        if (countLayout == null) {
            countLayout = LayoutInflater.from(context).inflate(countLayoutId, null, false);
        }
        changeCountView = countLayout.findViewById(R.id.changeCount);
        allCountView = (TextView) countLayout.findViewById(R.id.allCount);
    }

    private void onClearClick(View view) {
        editText.setText("");
    }

    public String getTextValue() {
        return editText.getText().toString();
    }

    /**
     * Empty or null clears the field; otherwise the cursor moves to the end of the new text.
     */
    public void setTextValue(String value) {
        if (TextUtils.isEmpty(value)) {
            editText.setText("");
        } else {
            editText.setText(value);
            editText.setSelection(editText.getText().toString().length());
        }

    }

    /**
     * Replaces all input filters, including any set through setInputFilters, with a single length
     * filter, and updates the "/N" total.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        allCountView.setText(String.format("/%d", maxLength));
    }

    /**
     * 设置内容改变监听
     */
    public void setAddTextWatcher(TextWatcher watcher) {
        this.addTextWatcher = watcher;
    }

    /**
     * 设置自定义子View
     *
     * @param childViewProvider 自定义子View接口
     */
    public void setConfigChildView(ChildViewProvider childViewProvider) {
        this.childViewProvider = childViewProvider;
    }

    /**
     * Null is ignored. The given array also replaces the length filter, so maxLength only holds if
     * the array includes one.
     */
    public void setInputFilters(InputFilter[] filters) {
        if (filters != null) {
            editText.setFilters(filters);
        }
    }

    /**
     * Takes its own size from the parent's specs and measures every child with the same specs;
     * onLayout then reads the children's measured sizes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is placed until a measure has given a width.
        if (getMeasuredWidth() <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int top = getPaddingTop();
        int bottom = height - getPaddingBottom();
        int start = getPaddingLeft();
        int end = width - getPaddingRight();

        switch (model) {
            case MODEL_FULL: {
                if (showTiming) {
                    /*
                     * 垂直居中：offset = (可用高度 - view自身的高度) / 2 + 顶部padding
                     * */
                    int offset = (bottom - top - timingView.getMeasuredHeight()) / 2 + getPaddingTop();
                    // Example: height 100, padding 10 top and bottom, view 40 high gives (80 - 40)
                    // / 2 + 10 = 30, so the view spans 30 to 70. It sits at the right edge, and
                    // end then moves left past it.
                    timingView.layout(end - timingView.getMeasuredWidth(), offset, end, offset + timingView.getMeasuredHeight());
                    end -= timingView.getMeasuredWidth();
                }
                if (showClose) {
                    int offset = (bottom - top - closeView.getMeasuredHeight()) / 2 + getPaddingTop();
                    closeView.layout(end - closeView.getMeasuredWidth(), offset, end, offset + closeView.getMeasuredHeight());
                    end -= closeView.getMeasuredWidth();
                }
                // The edit text takes whatever width remains between the left padding and the
                // leftmost placed button.
                int offset = (bottom - top - editText.getMeasuredHeight()) / 2 + getPaddingTop();
                editText.layout(start, offset, end, offset + editText.getMeasuredHeight());
                break;
            }
            // The counter sits in the bottom-right corner and the edit text fills the area above
            // it. Without showCount, the edit text fills the whole padded area.
            case MODEL_COMPACT: {
                if (showCount) {
                    countLayout.layout(end - countLayout.getMeasuredWidth(), bottom - countLayout.getMeasuredHeight(), end, bottom);
                    bottom -= countLayout.getMeasuredHeight();
                }
                editText.layout(start, top, end, bottom);
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping pending ticks stops the countdown from touching views after detachment. The
        // handler stays usable after reattachment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setOnCodeListener(OnCodeListener codeListener){
        this.codeListener = codeListener;
    }

    /**
     * Stops any countdown, detaches the children and rebuilds them from the stored attribute
     * fields. As a result, the edit text goes back to the etText value and the countdown to its
     * start label. A provider set since construction is applied here.
     */
    public void reset(){
        handler.removeCallbacksAndMessages(null);
        removeAllViews();

        inflateViews(getContext());
        initEditText(getContext());
        addViewsForModel();
        bindListeners();
        invalidate();
    }
}
