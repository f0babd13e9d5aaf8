// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Base of a message row: a left avatar, the content frame and a right avatar. The subclass's own
 * layout (getVariableLayout) is inflated into the content frame, then initVariableViews runs.
 */
public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    protected FrameLayout leftUserIcon;
    protected FrameLayout rightUserIcon;
    protected FrameLayout msgContentFrame;

    public MessageContentHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        leftUserIcon = new FrameLayout(itemView.getContext());
        msgContentFrame = new FrameLayout(itemView.getContext());
        rightUserIcon = new FrameLayout(itemView.getContext());
        if (itemView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) itemView;
            group.addView(leftUserIcon);
            group.addView(msgContentFrame);
            group.addView(rightUserIcon);
        }
        int layout = getVariableLayout();
        if (layout != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(layout, msgContentFrame, true);
        }
        initVariableViews();
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    /** Shows the sender's avatar on its side and binds the content. */
    public void layoutViews(MessageInfo msg, int position) {
        if (msg != null && msg.isSelf()) {
            leftUserIcon.setVisibility(View.GONE);
            rightUserIcon.setVisibility(View.VISIBLE);
        } else {
            leftUserIcon.setVisibility(View.VISIBLE);
            rightUserIcon.setVisibility(View.GONE);
        }
        if (msg != null) {
            layoutVariableViews(msg, position);
        }
    }
}
