// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's message list, drawn in code: one row a message, its words in a bubble on the sender's side (mine on the
 * right). A custom message is drawn by the app's custom draw listener; a long press goes to the item click listener.
 */
public class MessageLayout extends FrameLayout {
    private final List<MessageInfo> messages = new ArrayList<>();
    private IOnCustomMessageDrawListener customMessageDrawListener;
    private OnItemClickListener onItemClickListener;
    private int popMenuPosition = -1;
    private final ScrollView scroll;
    private final LinearLayout rows;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        this.customMessageDrawListener = listener;
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return customMessageDrawListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** Remembers which message the pop menu is open for. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        // Only the index is stored, and nothing in this stub reads it; TUIKit's showItemPopMenu
        // opens a popup menu of actions for the pressed message.
        popMenuPosition = index;
    }

    public List<MessageInfo> getMessages() {
        return messages;
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        // Messages are drawn as plain views in a ScrollView, one view per message that is never
        // reused; TUIKit's message list is a RecyclerView that binds and recycles rows through
        // holders.
        rows.addView(new Row(getContext(), info, messages.size() - 1),
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    public void clearMessages() {
        messages.clear();
        rows.removeAllViews();
    }

    /** One message: a bubble on its sender's side; the custom draw listener may fill the bubble or the whole row. */
    private class Row extends LinearLayout implements ICustomMessageViewGroup {
        private final FrameLayout bubble;

        Row(Context context, MessageInfo info, int position) {
            super(context);
            int dp = Math.round(getResources().getDisplayMetrics().density);
            setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
            setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            bubble = new FrameLayout(context);
            bubble.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
            bubble.setBackgroundColor(info.isSelf() ? Color.parseColor("#C8E6C9") : Color.WHITE);
            addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (info.getElement() instanceof TIMCustomElem && customMessageDrawListener != null) {
                customMessageDrawListener.onDraw(this, info);
            }
            String words = MessageInfoUtil.textOf(info);
            if (bubble.getChildCount() == 0 && indexOfChild(bubble) >= 0 && !words.isEmpty()) {
                TextView text = new TextView(context);
                text.setText(words);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setTextColor(Color.parseColor("#333333"));
                text.setMaxWidth(260 * dp);
                bubble.addView(text);
            }
            if (getChildCount() == 1 && bubble.getChildCount() == 0) {
                setVisibility(GONE); // nothing to show: a custom message the listener did not draw
            }
            setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, info);
                }
                return true;
            });
        }

        @Override
        public void addMessageItemView(View view) {
            removeAllViews();
            addView(view);
        }

        @Override
        public void addMessageContentView(View view) {
            bubble.removeAllViews();
            bubble.addView(view);
        }
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        /**
         * This stub draws no avatars and never calls onUserIconClick; in TUIKit it fires when a
         * message's avatar is tapped.
         */
        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }
}
