// Stand-in for VerifyCodeView (com.github.gongw, which can't be had here), written from the app's calls.
package com.github.gongw;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Collects a fixed number of digits. The stand-in is a single-line numeric EditText limited to
 * vcTextCount characters; listeners hear every change and, once all characters are in, the
 * complete code.
 */
public class VerifyCodeView extends EditText {
    /** The app's codes are six digits; the layout attribute that would set this isn't readable here. */
    private static final int DEFAULT_TEXT_COUNT = 6;

    private int vcTextCount = DEFAULT_TEXT_COUNT;
    private OnAllFilledListener onAllFilledListener;
    private OnTextChangedListener onTextChangedListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * The library reads its vc* layout attributes from attrs, but this stub does not. attrs only
     * reach EditText, so the character count stays at DEFAULT_TEXT_COUNT until setVcTextCount is
     * called, and the look comes from the EditText style.
     */
    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        applyLengthFilter();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(text);
                }
                if (text.length() == vcTextCount && onAllFilledListener != null) {
                    onAllFilledListener.onAllFilled(text);
                }
            }
        });
    }

    private void applyLengthFilter() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(vcTextCount)});
    }

    public int getVcTextCount() {
        return vcTextCount;
    }

    public void setVcTextCount(int vcTextCount) {
        this.vcTextCount = Math.max(1, vcTextCount);
        applyLengthFilter();
        String text = getVcText();
        if (text.length() > this.vcTextCount) {
            setVcText(text.substring(0, this.vcTextCount));
        }
    }

    public String getVcText() {
        return getText() == null ? "" : getText().toString();
    }

    public void setVcText(String text) {
        String value = text == null ? "" : text;
        if (value.length() > vcTextCount) {
            value = value.substring(0, vcTextCount);
        }
        setText(value);
        setSelection(value.length());
    }

    public void setOnAllFilledListener(OnAllFilledListener listener) {
        this.onAllFilledListener = listener;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

    public interface OnAllFilledListener {
        void onAllFilled(String text);
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }
}
