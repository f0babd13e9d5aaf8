/*
 * Shows an address followed by a tappable hint as "desc | hint", with the separator grayed, the
 * hint colored and not underlined. A tap on the hint is passed to the registered
 * OnSpanClickListener.
 */
package com.jalrelor.toolslib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class TextAddressSpanView extends AppCompatTextView {
    private OnSpanClickListener listener;

    public TextAddressSpanView(Context context) {
        super(context);
    }

    public TextAddressSpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAddressSpanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAddressWithHint(String desc, String hint) {
        setAddressWithHintColor(desc, hint, "#0a7efc");
    }

    /**
     * An empty desc clears the text and an empty hint shows desc alone, so span offsets are only
     * computed when both are present.
     */
    public void setAddressWithHintColor(String desc, String hint, String hintColor) {
        if (TextUtils.isEmpty(desc)) {
            setText("");
            return;
        }

        if (TextUtils.isEmpty(hint)) {
            setText(desc);
            return;
        }
        SpannableString spannableString = new SpannableString(String.format("%s | %s", desc, hint));
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    // The position is always 0, as there is a single clickable span.
                    listener.onSpanClick(widget, 0);
                }
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };

        // Offsets count back from the end: for desc "abc" and a two-character hint the text is 8
        // long, the separator " | " spans 3..6 and the hint spans 6..8.
        spannableString.setSpan(clickableSpan, spannableString.length() - hint.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e5e5e5")),
                desc.length(), spannableString.length() - hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(hintColor)),
                spannableString.length() - hint.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpan would receive no taps.
        setMovementMethod(LinkMovementMethod.getInstance());

        setText(spannableString);
    }

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        this.listener = listener;
    }

    /**
     * Uses a fixed hint with the default blue color.
     */
    public void setSpanText(String address) {
        setAddressWithHint(address, "导航");
    }

    public interface OnSpanClickListener {
        void onSpanClick(View widget, int position);
    }
}
