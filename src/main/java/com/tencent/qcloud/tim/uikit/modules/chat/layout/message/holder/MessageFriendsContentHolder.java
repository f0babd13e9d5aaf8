/*
 * Chat list row that shows a friend-card message. layoutViews stores the message and position
 * before handing off to the parent, and addMessageContentView later reuses that stored pair to lay
 * the row out again before showing a supplied view. layoutVariableViews fills the card from the
 * message's FriendMessageBean extra and stores that bean as the tag of contentBg. The click
 * listener set in initVariableViews reads that tag back and opens the bean's route path, so the
 * click does nothing until a layout pass has run.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.n_2;
import com.bumptech.glide.request.RequestOptions;
import com.jalrelor.toolslib.view.flow.FlowTextView;
import com.evrirex.arouter.NavigationHelper;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.DefaultMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageFriendsContentHolder extends MessageContentHolder implements ICustomMessageViewGroup {
    private TextView time;
    private ImageView src;
    private TextView name;
    private TextView content;
    private TextView isRealNameTag;
    private ImageView isRealNameImgTag;
    private TextView prompt;
    private View contentBg;
    /**
     * Set only by layoutViews, so addMessageContentView must not run before layoutViews, or it
     * lays out a null message.
     */
    private MessageInfo mMessageInfo;
    private int mPosition;
    private FlowTextView flowTextView;
    private RequestOptions requestOptions;
    private ImageView rightUserImIcon;
    private ImageView leftUserImIcon;

    /**
     * leftUserIcon and rightUserIcon come from the parent; their profile_icon image views are
     * cached so layoutVariableViews can clear and reset them.
     */
    public MessageFriendsContentHolder(View itemView) {
        super(itemView);
        RequestOptions mRequestOptions = new RequestOptions()
                .x(R.mipmap.icon_placeholder)
                .w0(R.mipmap.icon_placeholder);
        requestOptions = mRequestOptions.S0(new n_2());
        leftUserImIcon = leftUserIcon.findViewById(R.id.profile_icon);
        rightUserImIcon = rightUserIcon.findViewById(R.id.profile_icon);
    }

    /**
     * Assumes rootView is a RelativeLayout and throws ClassCastException otherwise; every direct
     * child becomes GONE, including views added by earlier calls.
     */
    private void hideAll() {
        RelativeLayout parentLayout = (RelativeLayout) rootView;
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            parentLayout.getChildAt(i).setVisibility(View.GONE);
        }
    }

    @Override
    public void addMessageContentView(View view) {
        // Hiding first and then running the parent layout lets that layout choose what shows
        // again; hiding afterwards would leave every child of the root GONE.
        hideAll();
        super.layoutViews(mMessageInfo, mPosition);
        if (view != null) {
            for (int i = 0; i < msgContentFrame.getChildCount(); i++) {
                msgContentFrame.getChildAt(i).setVisibility(View.GONE);
            }
            // addView throws IllegalStateException for a view that already has a parent, so
            // removing it from this frame first lets the same view be re-added.
            msgContentFrame.removeView(view);
            msgContentFrame.addView(view);
            view.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void addMessageItemView(View view) {
        hideAll();
        if (view != null) {
            ((RelativeLayout) rootView).removeView(view);
            ((RelativeLayout) rootView).addView(view);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initVariableViews() {
        src = rootView.findViewById(R.id.src);
        name = rootView.findViewById(R.id.name);
        isRealNameImgTag = rootView.findViewById(R.id.isRealNameImgTag);
        isRealNameTag = rootView.findViewById(R.id.isRealNameTag);
        time = rootView.findViewById(R.id.time);
        content = rootView.findViewById(R.id.content);
        prompt = rootView.findViewById(R.id.prompt);
        contentBg = rootView.findViewById(R.id.contentBg);
        flowTextView = rootView.findViewById(R.id.flowTextView);
        // Reads the bean stored by layoutVariableViews and returns quietly for a missing tag,
        // another tag type or an empty route path.
        contentBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if(tag == null){
                    return;
                }
                if (!(tag instanceof DefaultMessage.FriendMessageBean)) {
                    return;
                }
                DefaultMessage.FriendMessageBean friendMessageBean = (DefaultMessage.FriendMessageBean) tag;
                String routePath = friendMessageBean.getRoutePath();
                if(TextUtils.isEmpty(routePath)){
                    return;
                }
                // Throws ClassCastException if the view's context is not an Activity.
                NavigationHelper.navigateUri((Activity) v.getContext(), Uri.parse(routePath));
            }
        });
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // Any other extra type throws ClassCastException here, and a null extra fails at the first
        // getter.
        DefaultMessage.FriendMessageBean extra = (DefaultMessage.FriendMessageBean) msg.getExtra();
        // A visible avatar has any pending Glide load cleared so a recycled row cannot overwrite
        // the fixed platform head; a hidden one becomes INVISIBLE and keeps its space.
        if(rightUserIcon.getVisibility() == View.VISIBLE){
            Glide.with(rightUserIcon.getContext()).clear(rightUserImIcon);
            rightUserImIcon.setImageResource(R.drawable.im_icon_platform_head);
        }else{
            rightUserIcon.setVisibility(View.INVISIBLE);
        }
        if(leftUserIcon.getVisibility() == View.VISIBLE){
            Glide.with(leftUserIcon.getContext()).clear(leftUserImIcon);
            leftUserImIcon.setImageResource(R.drawable.im_icon_platform_head);
        }else{
            leftUserIcon.setVisibility(View.INVISIBLE);
        }
        msgContentFrame.setBackground(null);
        Glide.with(src.getContext()).load(extra.getHeadImg()).apply(requestOptions).into(src);
        name.setText(extra.getTitle());
        time.setText(extra.getTime());
        content.setText(extra.getContent());
        prompt.setText(extra.getTip());
        // Only the value 1 shows both real-name tags; every other value hides them, which also
        // resets recycled rows.
        if (extra.getIsRealName() == 1) {
            isRealNameTag.setVisibility(View.VISIBLE);
            isRealNameImgTag.setVisibility(View.VISIBLE);
        } else {
            isRealNameTag.setVisibility(View.GONE);
            isRealNameImgTag.setVisibility(View.GONE);
        }
        flowTextView.setTexts(extra.getTags());
        contentBg.setTag(extra);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        this.mMessageInfo = msg;
        this.mPosition = position;
        super.layoutViews(msg, position);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_friends_content;
    }


}
