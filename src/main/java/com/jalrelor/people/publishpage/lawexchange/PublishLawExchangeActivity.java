/*
 * Screen for publishing a construction-method post made of a title and a detail text. A tap on the
 * publish button must first pass a fast-click guard, a network check and two non-empty checks.
 * submitPublish then builds a title/content map and hands it to the presenter. The presenter
 * answers through onPublishSuccess, which closes the screen, or onPublishError, which shows the
 * message. Loading is shown before the request and dismissed in both callbacks.
 */
package com.jalrelor.people.publishpage.lawexchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.view.EditTextWithScrollView;

import app.network.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 发布工法交流页面
 */
@Route(path = "/publish/PublishLawExchangeActivity")
public class PublishLawExchangeActivity extends BaseStateBarActivity<PublishPresenterImpl> implements PublishLawExchangeContract.PublishView {
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.project_name)
    EditText projectName;
    @BindView(R.id.project_desc)
    EditTextWithScrollView projectDesc;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_law_exchange;
    }

    @Override
    protected boolean isVisibleRootBg() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected PublishPresenterImpl createPresenter() {
        return new PublishPresenterImpl();
    }

    /**
     * The close icon and the publish button both arrive here and are told apart by view id.
     */
    @OnClick({R.id.finish_icon, R.id.publish_message_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
            case R.id.publish_message_button:
                // Repeated taps within the fast-click window are dropped, so one publish does not
                // send several requests.
                if (ClickUtils.isFastClick())
                    return;
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showGrayIfNotEmpty(getContext().getString(R.string.network_not_available));
                    return;
                }
                // The text is trimmed before the check, so a field holding only spaces or line
                // breaks counts as empty.
                if (TextUtils.isEmpty(projectName.getText().toString().trim())) {
                    ToastUtils.showGrayIfNotEmpty("工法主题不能为空");
                    return;
                }
                if (TextUtils.isEmpty(projectDesc.getText().toString().trim())) {
                    ToastUtils.showGrayIfNotEmpty("工法详情不能为空");
                    return;
                }
                submitPublish();
                break;
        }
    }

    /**
     * Repeats both emptiness checks itself, so it refuses empty input no matter where it is called
     * from.
     */
    private void submitPublish() {
        String title = projectName.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showGrayIfNotEmpty("工法主题不能为空");
            return;
        }
        String desc = projectDesc.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showGrayIfNotEmpty("工法详情不能为空");
            return;
        }
        // The title is sent trimmed, but the content is read again without trimming, so the detail
        // keeps its surrounding whitespace and line breaks. The trimmed desc is used only for the
        // emptiness check.
        String content = projectDesc.getText().toString();
        // Every path after this point reaches one of the two callbacks, and both of them dismiss
        // the loading state.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        mPresenter.publish(params);
    }

    @Override
    public void onPublishSuccess() {
        dismissLoading();
        ToastUtils.showGrayMessage("发布成功");
        // The screen finishes without setting a result, which returns the user to the previous
        // screen.
        finish();
    }

    @Override
    public void onPublishError(String message) {
        dismissLoading();
        ToastUtils.showGrayIfNotEmpty(message);
    }
}
