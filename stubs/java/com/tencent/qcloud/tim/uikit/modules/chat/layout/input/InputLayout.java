// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The chat's input row, drawn in code: a text field and 发送, which hands the words to the chat and clears the field. */
public class InputLayout extends LinearLayout {
    private final EditText field;
    private OnSendListener onSendListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dp = Math.round(getResources().getDisplayMetrics().density);
        setPadding(8 * dp, 6 * dp, 8 * dp, 6 * dp);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        field = new EditText(context);
        field.setHint("输入消息");
        field.setTextColor(Color.parseColor("#333333"));
        field.setHintTextColor(Color.parseColor("#999999"));
        field.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        field.setMinHeight(44 * dp);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setTextColor(Color.WHITE);
        send.setBackgroundColor(Color.parseColor("#1E88E5"));
        send.setMinHeight(44 * dp);
        send.setMinWidth(64 * dp);
        LayoutParams sendParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sendParams.leftMargin = 8 * dp;
        addView(send, sendParams);
        send.setOnClickListener(v -> {
            String words = field.getText().toString().trim();
            if (!words.isEmpty() && onSendListener != null) {
                onSendListener.onSend(words);
                field.setText("");
            }
        });
    }

    /** The chat that sends what is typed. */
    public void setOnSendListener(OnSendListener listener) {
        this.onSendListener = listener;
    }

    public interface OnSendListener {
        void onSend(String text);
    }
}
