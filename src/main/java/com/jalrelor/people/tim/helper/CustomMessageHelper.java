/*
 * Hooks handling of custom chat messages into a chat screen. installDrawListener registers an
 * inner listener on the message layout. For each custom element drawn, onDraw decodes the
 * element's bytes as JSON into CustomMessageData, logs and returns when decoding fails, and
 * rejects any version other than 1 or 3.
 */
package com.jalrelor.people.tim.helper;

import android.content.Context;

import com.jalrelor.common.utils.LogUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomMessageHelper {

    private static final String TAG = "CustomMessageHelper";

    private Context context;

    public CustomMessageHelper(Context context) {
        this.context = context;
    }

    public void installDrawListener(ChatLayout chatLayout) {
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDrawListener());

        chatLayout.getInputLayout();
    }

    public class CustomMessageDrawListener implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo msgInfo) {
            // Only custom elements carry the JSON payload read below.
            if (!(msgInfo.getElement() instanceof TIMCustomElem)) {
                return;
            }

            TIMCustomElem customElem = (TIMCustomElem) (msgInfo.getElement());

            CustomMessageData data = null;
            try {
                // Bytes become text with the platform default charset; a JSON syntax error is
                // caught and only logged, leaving data null.
                data = new Gson().fromJson(new String(customElem.getData()), CustomMessageData.class);
            } catch (Exception ex) {
                LogUtils.logInfo("invalid json: " + new String(customElem.getData()) + " " + ex.getMessage());
            }
            if (null == data) {
                LogUtils.logError("No Custom Data: " + new String(customElem.getData()));
                return;
            } else {
                // For example, version 2 is logged as unsupported and dropped here.
                if (data.version != 1 && data.version != 3) {
                    LogUtils.logError("unsupported version: " + data.version);
                    return;
                }
            }
        }
    }
}
