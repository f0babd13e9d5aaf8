// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
