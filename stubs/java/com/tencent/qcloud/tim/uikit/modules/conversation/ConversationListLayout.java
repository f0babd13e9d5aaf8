// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * The conversation list view: one plain row a conversation (its name over its last message), drawn in code from the
 * adapter; a tap on a row goes to the click listener.
 */
public class ConversationListLayout extends FrameLayout {
    private ConversationListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;
    private boolean menuOpen;
    private final LinearLayout rows;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setAdapter(new ConversationListAdapter());
    }

    public ConversationListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnChange(this::drawRows);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private TextView line(String text, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    private void drawRows() {
        rows.removeAllViews();
        // Each adapter change throws away and rebuilds every row; TUIKit's conversation list is a
        // RecyclerView that recycles its rows.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ConversationInfo info = adapter.getItem(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setMinimumHeight(dp(64));
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            row.setBackgroundColor(Color.WHITE);
            // Each row shows only the title and last message; the unread count and time held in
            // ConversationInfo are not drawn, unlike TUIKit's rows, which show an avatar, time and
            // unread badge.
            row.addView(line(info.getTitle(), 16, Color.parseColor("#333333")));
            row.addView(line(info.getLastMessageText(), 14, Color.parseColor("#888888")));
            final int position = i;
            row.setOnClickListener(v -> performItemClick(v, position));
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            View divider = new View(getContext());
            divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
            rows.addView(divider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.onItemDeleteListener = listener;
    }

    /** Calls the click listener for the row at position. */
    public void performItemClick(View view, int position) {
        ConversationInfo info = adapter.getItem(position);
        if (onItemClickListener != null && info != null) {
            onItemClickListener.onItemClick(view, position, info);
        }
    }

    /** Calls the delete listener for the row at position. */
    public void performItemDelete(View view, int position) {
        ConversationInfo info = adapter.getItem(position);
        if (onItemDeleteListener != null && info != null) {
            onItemDeleteListener.onDeleteClick(view, position, info);
        }
    }

    public void closeMenu() {
        menuOpen = false;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemDeleteListener {
        void onDeleteClick(View view, int position, ConversationInfo messageInfo);
    }
}
