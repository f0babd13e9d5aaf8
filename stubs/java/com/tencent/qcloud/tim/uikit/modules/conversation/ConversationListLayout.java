// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/** The conversation list view: an adapter of rows plus click/delete listeners. */
public class ConversationListLayout extends FrameLayout {
    private ConversationListAdapter adapter = new ConversationListAdapter();
    private OnItemClickListener onItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;
    private boolean menuOpen;

    public ConversationListLayout(Context context) {
        super(context);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConversationListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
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
