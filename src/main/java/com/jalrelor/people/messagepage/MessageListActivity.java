package com.jalrelor.people.messagepage;

import android.os.Bundle;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseActivity;
import com.jalrelor.people.R;
import com.jalrelor.people.messagepage.messagefragment.MessageFragment;

/**
 * The message list page: hosts the conversation list (MessageFragment) under a title bar whose
 * "all read" button clears the unread marks once there are conversations.
 */
@Route(path = "/message/MessageListPage")
public class MessageListActivity extends BaseActivity {

    private TextView readAllView;
    private MessageFragment messageFragment;
    private boolean hasConversations = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity only inflates the layout; the views are set up here.
        initView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.finish_icon).setOnClickListener(v -> finish());
        readAllView = findViewById(R.id.tv_read_all);
        readAllView.setOnClickListener(v -> {
            if (messageFragment != null) {
                // 1 asks before clearing; 2 tells there is nothing unread.
                messageFragment.showClearUnreadDialog(hasConversations ? 1 : 2);
            }
        });
        messageFragment = new MessageFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.message_container, messageFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Called by the conversation list whenever its content changes.
     */
    public void refreshReadButtons(MessageFragment fragment, boolean enabled) {
        if (fragment != messageFragment) {
            return;
        }
        hasConversations = enabled;
        readAllView.setEnabled(enabled);
        readAllView.setVisibility(View.VISIBLE);
    }
}
