// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitLoadDataCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/** Holds the conversation list; initDefault fills it from ConversationManagerKit, and arriving messages refill it. */
public class ConversationLayout extends FrameLayout {
    private ConversationListLayout conversationList;
    /** From initDefault while the list is shown, messages arriving redraw it (rows, last messages, unread total). */
    private final IMEventListener arrivals = new IMEventListener() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            load(null);
        }
    };

    public ConversationLayout(Context context) {
        super(context);
        init();
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        conversationList = new ConversationListLayout(getContext());
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void initDefault(IUIKitLoadDataCallBack callBack) {
        TUIKit.addIMEventListener(arrivals);
        load(callBack);
    }

    @Override
    protected void onDetachedFromWindow() {
        TUIKit.removeIMEventListener(arrivals);
        super.onDetachedFromWindow();
    }

    private void load(IUIKitLoadDataCallBack callBack) {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                conversationList.getAdapter().setData((List<ConversationInfo>) data);
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }
}
