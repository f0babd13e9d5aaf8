/*
 * Shows the IM conversation list for the message page. It switches between the list, a
 * not-logged-in empty view, a no-message empty view and a network-error view. Lifecycle callbacks
 * and StatusHolder events each check app login first, then IM login, then the network, and pick
 * one of those states. Once IM is logged in, loadConversationPeers collects peer ids, asks
 * ImManager for their profiles and wires the ConversationLayout through initListeners. Taps open a
 * chat through NavigationHelper. Deletes mark unread messages read before removing the
 * conversation. Every empty or error view also refreshes the host activity's read buttons.
 */
package com.jalrelor.people.messagepage.messagefragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.messagepage.MessageListActivity;
import com.jalrelor.people.messagepage.bean.AlarmListBean;
import com.jalrelor.people.messagepage.bean.StandInsideLetterBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.tim.ImManager;
import com.jalrelor.toolslib.dialog.CommonDialog;
import com.evrirex.arouter.NavigationHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitLoadDataCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import app.network.NetworkUtils;
import app.model.status.StatusHolder;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息主页--会话列表
 */

public class MessageFragment extends BaseMvpFragment<MessageFragmentPresenter>
        implements MessageFragmentContract.View2 {


    private static final String TAG = MessageFragment.class.getSimpleName();
    /**
     * Filled by MessageFragment_ViewBinding and set back to null on unbind, which is why most
     * helpers below check it for null before use.
     */
    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;
    /**
     * Set to true when the fragment is hidden or stopped; it is only logged when the fragment is
     * shown again and does not gate the reload.
     */
    private boolean needRefresh = false;
    //会话对象
    private List conversationPeers = new ArrayList();

    @Override
    protected MessageFragmentPresenter createPresenter() {
        return new MessageFragmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    /**
     * 打开聊天页面
     *
     * @param info 会话信息
     */
    private void openChat(ConversationInfo info) {
        // Group conversations map to TIMConversationType.Group and all others to C2C. A null title
        // becomes an empty string, and the peer id "user0" always gets the fixed online-service
        // name whatever its title.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        String chatName = info.getTitle() != null ? info.getTitle() : "";
        LogUtils.logDebug(TAG, " chatName " + chatName);
        if ("user0".equals(info.getId())) {
            chatName = "在线客服";
        }
        chatInfo.setId(info.getId());
        chatInfo.setChatName(chatName);
        Bundle args = new Bundle();
        args.putSerializable("chatInfo", chatInfo);
        // The ChatInfo travels as a Serializable under the "chatInfo" key. The start uses
        // AppComplication.mContext instead of the fragment's activity, together with
        // FLAG_ACTIVITY_NEW_TASK.
        NavigationHelper.startActionFromContextWithFlagsAndBundle(AppComplication.mContext, "/message/ChatActivity", Intent.FLAG_ACTIVITY_NEW_TASK, args);
    }

    /**
     * IM 是否已登录
     */
    private boolean isTimLoggedIn() {
        int loginStatus = ImManager.getInstance().getLoginStatus2();
        LogUtils.logDebug(TAG, " TimLoginStatus " + loginStatus);
        // Only a getLoginStatus2 value of 1 counts as logged in; every other value sends callers
        // to their not-logged-in branches.
        return loginStatus == 1;
    }

    /**
     * 已经登录IM
     */
    private void loadConversationPeers() {

        // 获取所有会话
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();

        // A peer is appended only if it is not already present, so repeated calls from onResume
        // and the IM-login event keep each peer once. The list is never emptied in this class.
        if (conversations != null && conversations.size() > 0) {
            for (int i = 0; i < conversations.size(); i++) {
                if (!conversationPeers.contains(conversations.get(i).getPeer())) {
                    conversationPeers.add(conversations.get(i).getPeer());
                }
            }
            // The whole accumulated peer list is passed each time, not only the peers added by
            // this call.
            ImManager.fetchUsersProfile(conversationPeers);
        } else {
            //没有消息
            showEmptyView2(getResources().getString(R.string.basic_no_msg_text));
        }
        // Runs on both branches, so initDefault and the click and delete listeners are set up
        // again on every call, even when there are no conversations.
        initListeners();
    }

    /**
     * 请求会话列表
     */
    private void loadConversations() {
        // The checks run in this order: app login, IM login, conversation count, then network. For
        // example, with both logins present, zero conversations and no network, the error view
        // with its retry button appears; with network, the no-message view appears without the
        // button.
        if (!isUserLoggedIn()) {
            LogUtils.logDebug(TAG, " userNoLogin ");
            showEmptyView2(getResources().getString(R.string.basic_no_login_text));
            return;
        }
        // Reads the conversation list only to choose a view. Unlike loadConversationPeers, it
        // neither fetches profiles nor calls initListeners.
        if (isTimLoggedIn()) {
            List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
            if (conversations != null && conversations.size() > 0) {
                showLoadSuccess();
            } else {
                //显示对应的网络状态
                if (NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    showEmptyView2(getResources().getString(R.string.basic_no_msg_text));
                } else {
                    showNetError(getResources().getString(R.string.network_not_available));
                }
            }
        } else {
            //显示对应的网络状态
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                // When IM is not logged in, the same network-based choice is made as for an empty
                // list.
                showEmptyView2(getResources().getString(R.string.basic_no_msg_text));
            } else {
                showNetError(getResources().getString(R.string.network_not_available));
            }
        }
    }

    // 清除所有未读会话
    private static void markAllAsRead(CommonDialog dialog) {
        // Only conversations whose unread count is above zero are passed to setReadMessage, with a
        // null message and no callback, so no result comes back to the dialog.
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();

        // A null list logs and returns, leaving all unread counts as they were.
        if (conversations == null) {
            Logger.info("dev", "当这里是空 外部位置 全部标记已读按钮可点的话 请确认可点逻辑");
            return;
        }

        for (TIMConversation conversation : conversations) {
            if (conversation.getUnreadMessageNum() > 0) {
                conversation.setReadMessage(null, null);
            }
        }
    }


    /**
     * 处理会话点击
     *
     * @param info 会话信息
     */
    private void handleConversationClick(ConversationInfo info) {
        // Uses TIMManager's own status, not ImManager.getLoginStatus2. A value of 3 starts a
        // TUIKit login without opening the chat, 1 opens the chat, and any other value does
        // nothing. After a login started here, the user has to tap again.
        int loginStatus = TIMManager.getInstance().getLoginStatus();
        LogUtils.logInfo(" TIMManager loginStatus " + loginStatus);
        if (loginStatus == 3) {
            ImManager.getInstance().loginTuiKit();
        } else if (loginStatus == 1) {
            openChat(info);
        }
    }

    /**
     * 刷新未读按钮状态
     */
    private void refreshUnreadBadge() {
        // Does nothing while detached (activity null) or when hosted by anything other than
        // MessageListActivity. With 0 adapter items the host's read buttons are refreshed with
        // false.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof MessageListActivity) {
            ((MessageListActivity) activity).refreshReadButtons(this, getConversationCount() > 0);
        }
    }

    /**
     * 删除会话并刷新 badge
     *
     * @param position 位置
     * @param type 类型
     * @param id 会话标识
     */
    private void deleteConversationAt(int position, TIMConversationType type, String id) {
        // The SDK conversation is deleted before the null check on the layout, so it is removed
        // even when the view is already unbound.
        TIMManager.getInstance().deleteConversation(type, id);
        if (conversationLayout == null) {
            return;
        }
        // A negative position, which findConversationPosition returns when no row matches, skips
        // removing the row but still re-checks the count.
        if (position >= 0) {
            conversationLayout.getConversationList().getAdapter().removeItem(position);
        }
        // Once the last row is gone, the no-message view replaces the empty list.
        if (getConversationCount() <= 0) {
            showEmptyView2(getResources().getString(R.string.basic_no_msg_text));
        }
    }

    /**
     * Finds a row by id and group flag so the delete callback can use the row's current index
     * instead of the index from the earlier tap. Returns -1 when the layout is unbound or no row
     * matches; info.getId() must not be null.
     */
    private int findConversationPosition(ConversationInfo info) {
        if (conversationLayout == null) {
            return -1;
        }
        ConversationListAdapter adapter = conversationLayout.getConversationList().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            ConversationInfo item = adapter.getItem(i);
            if (item != null && item.isGroup() == info.isGroup() && info.getId().equals(item.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * type 0 不处理，2 暂无未读，其余弹窗确认清除
     */
    public void showClearUnreadDialog(int type) {
        if (type == 0) {
            return;
        }
        // Any other type, for example 1, reaches the confirm dialog; only its right button runs
        // markAllAsRead.
        if (type == 2) {
            ToastUtils.showGrayMessage("暂无未读消息");
            return;
        }
        //弹窗提示
        new CommonDialog.CommonDialogBuilder()
                .setLeftVisible(true)
                .setRightVisible(true)
                .setLeftText("取消")
                .setRightText("确定")
                .setContent("确定清除所有未读吗？")
                .setContentVisible(true)
                .setTitleVisible(false)
                .setRightListener(dialog -> markAllAsRead(dialog))
                .createForFragment(this)
                .showWithTag("im_clear_badge");
    }

    /**
     * The layout, the list and the adapter can each be null, and any null yields 0. This lets
     * callers use the count before binding and after unbind.
     */
    public int getConversationCount() {
        if (conversationLayout == null) {
            return 0;
        }
        ConversationListLayout list = conversationLayout.getConversationList();
        if (list == null) {
            return 0;
        }
        ConversationListAdapter adapter = list.getAdapter();

        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * 监听登录和退出动作
     *
     * @param statusHolder 状态容器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusHolder statusHolder) {
        // Runs on the main thread because it changes views. Code 1 empties the list and shows the
        // not-logged-in view. Code 2 loads peers only if the app user is logged in, but shows the
        // list either way. Code 3 only shows the list. Other codes are ignored.
        int code = statusHolder.code;
        if (1 == code) {
            // The adapter is cleared only when the layout has child views; the not-logged-in view
            // is shown in both cases.
            if (conversationLayout.getChildCount() > 0) {
                ConversationListAdapter adapter = conversationLayout.getConversationList().getAdapter();
                if (adapter != null) {
                    adapter.clear();
                }
            }
            showEmptyView2(getResources().getString(R.string.basic_no_login_text));
        } else if (2 == code) {
            LogUtils.logDebug(TAG, " event_tim_login_success ");
            if (isUserLoggedIn()) {
                loadConversationPeers();
            }
            showLoadSuccess();
        } else if (3 == code) {
            showLoadSuccess();
        }
    }

    /**
     * Every time the fragment is shown again, it reloads through loadConversations whatever
     * needRefresh holds.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            needRefresh = true;
            LogUtils.logInfo(TAG, " hind ");
        } else {
            LogUtils.logInfo(TAG, " show  refreshData " + needRefresh);
            loadConversations();
        }
    }

    /**
     * Unlike loadConversations, this does not check the conversation count when IM is logged in.
     * It always calls loadConversationPeers, and the list view then appears through the
     * initDefault success callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isUserLoggedIn()) {
            if (isTimLoggedIn()) {
                loadConversationPeers();
            } else {
                if (NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    showEmptyView2(getResources().getString(R.string.basic_no_msg_text));
                } else {
                    showNetError(getResources().getString(R.string.network_not_available));
                }
            }
        } else {
            //提示未登录
            showEmptyView2(getResources().getString(R.string.basic_no_login_text));
        }
    }

    /**
     * Without network, it shows the error view again and stops. Otherwise the loading view is
     * shown until loadConversations picks the final state.
     */
    @Override
    protected void onRetryData() {
        super.onRetryData();
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
            showNetError(getResources().getString(R.string.network_not_available));
            return;
        }
        showNetLoading();
        loadConversations();
    }

    /**
     * Handles only the not-logged-in case; the other states are set in onResume, which Android
     * calls after onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.logDebug(TAG, "onStart");
        //如果没登录
        if (!isUserLoggedIn()) {
            showEmptyView2(getResources().getString(R.string.basic_no_login_text));
        }
    }

    @Override
    public void onStop() {
        LogUtils.logDebug(TAG, " onStop ");
        super.onStop();
        needRefresh = true;
    }

    /**
     * Must run after binding, because conversationLayout is used here without a null check.
     */
    protected void initListeners() {
        conversationLayout.initDefault(new IUIKitLoadDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // This success callback is where the list view finally replaces the empty or
                // loading view, and where the host's buttons get the loaded row count.
                refreshUnreadBadge();
                //显示正常的状态
                showLoadSuccess();
            }
        });

        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // The swipe menu is closed before any check, so it closes even when the tap is
                // then rejected.
                conversationLayout.getConversationList().closeMenu();
                if (!isUserLoggedIn()) {
                    LoginUtils.jumpToLogin();
                    return;
                }

                // Without network, only a toast is shown and the list keeps its current state.
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.showGrayIfNotEmpty(BaseApplication.getApplication().getString(R.string.network_not_available));
                    return;
                }
                handleConversationClick(messageInfo);
            }
        });

        conversationLayout.getConversationList().setOnItemDeleteListener(new ConversationListLayout.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(View view, int position, ConversationInfo messageInfo) {
                conversationLayout.getConversationList().closeMenu();
                if (!isUserLoggedIn()) {
                    LoginUtils.jumpToLogin();
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.showGrayIfNotEmpty(BaseApplication.getApplication().getString(R.string.network_not_available));
                    return;
                }
                TIMConversationType type = messageInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C;
                // With unread messages, the conversation is first marked read and only deleted in
                // the callback. The row is looked up again there, because the tapped position may
                // have changed by then. On error, the SDK's description is toasted and nothing is
                // deleted.
                if (messageInfo.getUnRead() > 0) {
                    TIMManager.getInstance().getConversation(type, messageInfo.getId()).setReadMessage(null, new TIMCallBack() {//消除所有未读
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtils.showGrayMessage(desc);
                        }

                        @Override
                        public void onSuccess() {
                            deleteConversationAt(findConversationPosition(messageInfo), type, messageInfo.getId());
                        }
                    });
                } else {
                    // With no unread messages, the tapped position is used directly.
                    deleteConversationAt(position, type, messageInfo.getId());
                }
            }
        });
    }

    /**
     * Becoming visible refreshes the host's read buttons.
     */
    @Override
    public void setVisibleOrGone(boolean visible) {
        super.setVisibleOrGone(visible);
        if (visible) {
            refreshUnreadBadge();
        }
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    public void onDeleteSuccess(int position) {

    }

    /**
     * The error state shows the retry button, while showEmptyView2 hides it. Both refresh the
     * host's read buttons so they match the current row count.
     */
    public void showNetError(String err) {
        showNetLoadEmpty(err, R.mipmap.net_error);
        showNetLoadSetRetryBtnVisibility(View.VISIBLE);
        refreshUnreadBadge();
    }

    public void showEmptyView2(String err) {
        showNetLoadEmpty(err, R.mipmap.empty_seven);
        showNetLoadSetRetryBtnVisibility(View.GONE);
        refreshUnreadBadge();
    }

    protected void showLoadSuccess() {
        //显示正常的状态
        showNetLoadSuccess();
    }


    @Override
    public void onAlarmsLoaded(List<AlarmListBean> data, int pageNo) {

    }

    @Override
    public void onAlarmsError(String msg, int pageNo) {
    }

    @Override
    public void onDeleteError(String msg) {
    }

    /**
     * Every app-login check in this fragment goes through this method.
     */
    private boolean isUserLoggedIn() {
        return LoginUtils.isLoggedIn();
    }

    @Override
    public void onLettersLoaded(List<StandInsideLetterBean> data) {
    }

    @Override
    public void onLettersError(String err) {

    }

    @Override
    public void onRequestError(int code, String msg) {

    }

    @Override
    public void onClearSuccess() {

    }

}
