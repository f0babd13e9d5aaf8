// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** Holds the conversation rows shown by ConversationListLayout, which redraws them on each change. */
public class ConversationListAdapter {
    private final List<ConversationInfo> items = new ArrayList<>();
    private Runnable onChange;

    /** The list layout that draws these rows. */
    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
        changed();
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }

    public void setData(List<ConversationInfo> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        changed();
    }

    public ConversationInfo getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getItemCount() {
        return items.size();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            changed();
        }
    }

    public void clear() {
        items.clear();
        changed();
    }
}
