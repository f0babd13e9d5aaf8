/*
 * Builds every fragment view as a ViewAnimator with five pages (loading, content, empty, error and
 * no network) and switches between them by status code. onCreateView is final: subclasses choose
 * layouts through the get*LayoutId methods, hook in through onLoadingCreated, onContentCreated and
 * the bind* methods, and receive the content page in initView. setFragmentStatus and
 * setFragmentStatusWithInfo first store the status and then map it to a child index, which
 * showChild or showChildWithInfo reveals; the second also writes a message and a top icon onto
 * that page's text view. The fragment also keeps an optional EventBus registration and a loading
 * dialog, and onDestroy releases both.
 */
package com.jalrelor.common.base;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import com.jalrelor.common.base.ui.view.ProgressHudDialog;
import com.jalrelor.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class AbsBaseFragment extends Fragment {
    /**
     * Loading, content, empty, error and no network select animator children 0 to 4. STATUS_NONE
     * matches no case and is only stored.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_CONTENT = 3;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_NO_NETWORK = 5;
    public static final int STATUS_NONE = 0;
    private static final String TAG = AbsBaseFragment.class.getSimpleName();

    private View rootView;

    private ViewAnimator viewAnimator;

    private View contentView;

    private TextView noNetworkTextView;

    private ImageView errorImageView;

    private TextView retryTextView;

    private View emptyView;

    private View errorView;

    private View loadingView;

    private View noNetworkView;

    /**
     * Starts as STATUS_LOADING, so a first setFragmentStatus(STATUS_LOADING) returns at once. The
     * animator already shows child 0 at that point, because it was added first.
     */
    private int status = STATUS_LOADING;

    //Loading 数据对话框
    private ProgressHudDialog loadingDialog;

    /**
     * Pairs a message with an int that applyStatusInfo uses as a drawable resource id.
     */
    public class StatusInfo {
        private String message;
        private int code;

        public StatusInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * For the empty, error and no-network statuses, reveals the inner layout and text of child id;
     * the status field decides which, so callers set it before calling. For loading and content
     * both lookups stay null, so it returns early and only setDisplayedChild changes the page.
     * Example: with status STATUS_ERROR and id 3, it shows error_layout and error in child 3, sets
     * children 0, 1, 2 and 4 to GONE and child 3 to VISIBLE.
     */
    private void showChild(final int id) {
        int childCount = viewAnimator.getChildCount();

        View child = viewAnimator.getChildAt(id);

        if (child == null) {
            return;
        }

        View layout = null;
        View tv = null;
        switch (status) {
            case STATUS_EMPTY:
                layout = child.findViewById(R.id.empty_layout);
                tv = child.findViewById(R.id.tv_empty);
                break;
            case STATUS_ERROR:
                layout = child.findViewById(R.id.error_layout);
                tv = child.findViewById(R.id.error);
                break;
            case STATUS_NO_NETWORK:
                layout = child.findViewById(R.id.no_network_layout);
                tv = child.findViewById(R.id.no_network_tv);
                break;
        }

        if (layout == null || tv == null) {
            return;
        }
        layout.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);

        for (int i = 0; i < childCount; i++) {
            if (i != id) {
                viewAnimator.getChildAt(i).setVisibility(View.GONE);
            } else {
                viewAnimator.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 注册事件
     */
    protected void registerEventBus() {
        // The isRegistered check makes repeat calls harmless, since EventBus throws if a
        // subscriber registers twice. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Selects the child the same way as showChild, but first hands the found text view to
     * applyStatusInfo. For loading and content that view is null, so no text is written.
     */
    private void showChildWithInfo(final int id, StatusInfo info) {
        int childCount = viewAnimator.getChildCount();

        View child = viewAnimator.getChildAt(id);

        if (child == null) {
            return;
        }
        View layout = null;
        View tv = null;
        switch (status) {
            case STATUS_EMPTY:
                layout = child.findViewById(R.id.empty_layout);
                tv = child.findViewById(R.id.tv_empty);
                break;
            case STATUS_ERROR:
                layout = child.findViewById(R.id.error_layout);
                tv = child.findViewById(R.id.error);
                break;
            case STATUS_NO_NETWORK:
                layout = child.findViewById(R.id.no_network_layout);
                tv = child.findViewById(R.id.no_network_tv);
                break;
        }

        applyStatusInfo(info, tv);

        if (layout == null || tv == null) {
            return;
        }
        layout.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);

        for (int i = 0; i < childCount; i++) {
            if (i != id) {
                viewAnimator.getChildAt(i).setVisibility(View.GONE);
            } else {
                viewAnimator.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Writes the message into a TextView and places the drawable with resource id info.getCode()
     * above it. The code must name a real drawable, or getDrawable throws
     * Resources.NotFoundException. A null info, a null message or a view that is not a TextView
     * leaves the view unchanged.
     */
    protected void applyStatusInfo(StatusInfo info, View decorate) {
        if (info != null) {
            String message = info.getMessage();

            if (message == null) {
                return;
            }

            if (decorate instanceof TextView) {
                TextView view = (TextView) decorate;
                view.setText(message);
                Drawable dr = getResources().getDrawable(info.getCode());
                // setCompoundDrawables draws using the drawable's bounds, which are empty until
                // set, so they are sized here to its minimum width and height.
                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                view.setCompoundDrawables(null, dr, null, null);
            }
        }
    }

    /**
     * Repeating the current status returns without change. So does a call made before onCreateView
     * has built the animator, and in that case the status is not stored.
     */
    public void setFragmentStatus(int status) {
        LogUtils.logInfo(TAG, "setFragmentStatus==" + status);
        if (this.status == status) {
            return;
        }

        if (viewAnimator == null) {
            return;
        }

        int childCount = viewAnimator.getChildCount();
        // Stored before the switch because showChild reads this field to pick the views to reveal.
        // It stays stored even when a child-count check below returns early.
        this.status = status;
        // child order: loading, content, empty, error, no network
        switch (status) {
            case STATUS_LOADING:
                if (childCount == 0) {
                    return;
                }
                viewAnimator.setDisplayedChild(0);
                showChild(0);
                break;
            case STATUS_CONTENT:
                if (childCount < 1) {
                    return;
                }
                showChild(1);
                viewAnimator.setDisplayedChild(1);
                break;
            case STATUS_EMPTY:
                if (childCount < 2) {
                    return;
                }
                showChild(2);
                viewAnimator.setDisplayedChild(2);
                break;
            case STATUS_ERROR:
                if (childCount < 3) {
                    return;
                }
                showChild(3);
                viewAnimator.setDisplayedChild(3);
                break;
            case STATUS_NO_NETWORK:
                if (childCount < 4) {
                    return;
                }
                showChild(4);
                viewAnimator.setDisplayedChild(4);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike setFragmentStatus, there is no same-status return, so a repeat call still rewrites
     * the message and icon. Example: setFragmentStatusWithInfo(STATUS_EMPTY, iconId, "No data")
     * stores 2, writes the text into tv_empty in child 2 with iconId above it, then displays child
     * 2.
     */
    public void setFragmentStatusWithInfo(int status, int code, String msg) {
        if (viewAnimator == null) {
            return;
        }
        StatusInfo info = new StatusInfo(code, msg);
        int childCount = viewAnimator.getChildCount();
        this.status = status;
        switch (status) {
            case STATUS_LOADING:
                if (childCount == 0) {
                    return;
                }
                viewAnimator.setDisplayedChild(0);
                showChildWithInfo(0, info);
                break;
            case STATUS_CONTENT:
                if (childCount < 1) {
                    return;
                }
                showChildWithInfo(1, info);
                viewAnimator.setDisplayedChild(1);
                break;
            case STATUS_EMPTY:
                if (childCount < 2) {
                    return;
                }
                showChildWithInfo(2, info);
                viewAnimator.setDisplayedChild(2);
                break;
            case STATUS_ERROR:
                if (childCount < 3) {
                    return;
                }
                showChildWithInfo(3, info);
                viewAnimator.setDisplayedChild(3);
                break;
            case STATUS_NO_NETWORK:
                if (childCount < 4) {
                    return;
                }
                showChildWithInfo(4, info);
                viewAnimator.setDisplayedChild(4);
                break;
            default:
                break;
        }
    }

    public void onStatusChanged(int status) {

    }

    protected View getRootView() {
        return rootView;
    }

    protected int getStatus() {
        return status;
    }

    /**
     * Each layout hook is read once in onCreateView. Overriding one swaps that page's layout, but
     * its child index stays fixed.
     */
    protected int getLoadingLayoutId() {
        return R.layout.a_loading;
    }

    protected int getEmptyLayoutId() {
        return R.layout.a_empty;
    }

    protected int getErrorLayoutId() {
        return R.layout.a_error;
    }

    protected int getNoNetworkLayoutId() {
        return R.layout.a_no_network_error;
    }

    protected int getContentLayoutId() {
        return R.layout.a_content;
    }

    protected void onContentCreated(View contentView) {
    }

    protected void onLoadingCreated(View loadingView) {
    }

    protected void onEmptyClick(View clickedView) {
        LogUtils.logInfo(TAG, "onEmptyClick==" + clickedView);
    }

    protected void onErrorClick(View clickedView) {
        LogUtils.logInfo(TAG, "onErrorClick==" + clickedView);
    }

    protected void onNoNetworkClick(View clickedView) {
        LogUtils.logInfo(TAG, "onNoNetworkClick==" + clickedView);
    }

    /**
     * Takes effect only after bindNoNetworkView has found mErrorMsgIv in a layout that contains
     * no_network_layout.
     */
    public void setErrorImageResource(int iconId) {
        if (errorImageView != null) {
            errorImageView.setImageResource(iconId);
        }
    }

    /**
     * secondPartText goes to the retry view and firstPartText to the no-network text, and null or
     * empty becomes "". Either view is skipped if bindNoNetworkView did not assign it.
     */
    public void setNoNetworkTexts(String secondPartText, String firstPartText) {
        if (retryTextView != null) {
            retryTextView.setText(TextUtils.isEmpty(secondPartText) ? "" : secondPartText);
        }

        if (noNetworkTextView != null) {
            noNetworkTextView.setText(TextUtils.isEmpty(firstPartText) ? "" : firstPartText);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.logInfo(TAG, "onActivityCreated==");
    }

    /**
     * Children are added in the fixed order loading, content, empty, error, no network, and the
     * status switches rely on those positions as indexes 0 to 4. Each page is inflated with a null
     * parent, so its root layout_* attributes are dropped and addView gives it the animator's
     * default params. initView runs last, after every page and click binding exists.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.a_view_animator, container, false);
        viewAnimator = rootView.findViewById(R.id.va_view_animator);

        loadingView = inflater.inflate(getLoadingLayoutId(), null, false);
        onLoadingCreated(loadingView);
        viewAnimator.addView(loadingView);


        contentView = inflater.inflate(getContentLayoutId(), null, false);
        onContentCreated(contentView);
        viewAnimator.addView(contentView);

        emptyView = inflater.inflate(getEmptyLayoutId(), null, false);
        bindEmptyView(emptyView);
        viewAnimator.addView(emptyView);

        errorView = inflater.inflate(getErrorLayoutId(), null, false);
        bindErrorView(errorView);
        viewAnimator.addView(errorView);

        noNetworkView = inflater.inflate(getNoNetworkLayoutId(), null, false);
        bindNoNetworkView(noNetworkView);
        viewAnimator.addView(noNetworkView);
        // Only an in-animation is set, so the entering page fades in while the leaving one
        // disappears at once.
        viewAnimator.setInAnimation(this.getActivity().getApplicationContext(), android.R.anim.fade_in);

        initView(savedInstanceState, contentView);

        return rootView;
    }

    /**
     * Dropping the dialog reference means the next showLoading19 creates a new dialog.
     */
    @Override
    public void onDestroy() {
        // 注销事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dismissLoading();
        loadingDialog = null;
        super.onDestroy();
    }

    /**
     * Both the whole empty page and its empty_layout, if present, route clicks to onEmptyClick;
     * bindErrorView wires the error page to onErrorClick the same way.
     */
    protected void bindEmptyView(View view) {
        if (view != null) {
            view.setOnClickListener(new EmptyClickListener());
        }

        View layout = view.findViewById(R.id.empty_layout);
        View tv = view.findViewById(R.id.tv_empty);
        if (layout != null) {
            layout.setOnClickListener(new EmptyClickListener());
        }
    }

    protected void bindErrorView(View view) {
        if (view != null) {
            view.setOnClickListener(new ErrorClickListener());
        }

        View layout = view.findViewById(R.id.error_layout);
        View tv = view.findViewById(R.id.error);
        if (layout != null) {
            layout.setOnClickListener(new ErrorClickListener());
        }
    }

    /**
     * Assigns the fields used by setNoNetworkTexts and setErrorImageResource only when the page
     * contains no_network_layout. Such a layout must also hold mErrorRetryTv, because it gets a
     * listener with no null check. Only the retry view forwards clicks to onNoNetworkClick.
     */
    protected void bindNoNetworkView(View view) {
        View layout = view.findViewById(R.id.no_network_layout);

        if (layout != null) {
            noNetworkTextView = view.findViewById(R.id.no_network_tv);
            retryTextView = view.findViewById(R.id.mErrorRetryTv);
            retryTextView.setOnClickListener(new NoNetworkClickListener());
            errorImageView = view.findViewById(R.id.mErrorMsgIv);
        }
    }

    /**
     * Called at the end of onCreateView with the inflated content page, child 1.
     */
    protected abstract void initView(Bundle savedInstanceState, View contentView);

    /**
     * 显示加载对话框
     */
    public void showLoading19(String title) {
        // The first call only creates the dialog through createNonCancelable and does not call
        // show here. Later calls show the kept instance.
        Dialog dialog = loadingDialog;
        if (dialog == null) {
            loadingDialog = ProgressHudDialog.createNonCancelable(getActivity(), title);
        } else {
            dialog.show();
        }
    }

    /**
     * dismiss loading
     */
    public void dismissLoading() {

        // Keeps the instance after dismissing, so showLoading19 can show it again.
        if (loadingDialog != null && loadingDialog.isShowing()) {

            loadingDialog.dismiss();
        }
    }

    public class EmptyClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            onEmptyClick(v);
        }
    }

    public class NoNetworkClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onNoNetworkClick(v);
        }
    }

    public class ErrorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onErrorClick(v);
        }
    }

    /**
     * A resultCode of -1 switches to the no-network page. Any other code is ignored here.
     */
    public void onRequestError(int resultCode, String resultMsg) {
        if (resultCode == -1) {
            setFragmentStatus(STATUS_NO_NETWORK);
        }
    }
}
