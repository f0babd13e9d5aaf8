/*
 * Full-screen host for WebViewFragment. initView injects the route extras, repacks them under the
 * same keys into a Bundle and gets the fragment through NavigationHelper for the
 * /homepage/WebViewFragment route. It then shows the fragment in mContent. Back presses and
 * activity results are passed on to that fragment.
 */
package com.jalrelor.people.homepage;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.utils.SoftKeyboardHelper;
import com.jalrelor.people.R;
import com.evrirex.arouter.NavigationHelper;

/**
 * 龙虎圈咨询
 */
@Route(path = "/homepage/LuchCircleWebViewActivity")
public class LuchCircleWebViewActivity extends BaseStateBarActivity {

    WebViewFragment webViewFragment;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Below API 25 the night-mode bits are cleared from the override configuration. For
        // example, UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES becomes UI_MODE_TYPE_NORMAL. Newer
        // versions pass the configuration through unchanged.
        if (Build.VERSION.SDK_INT < 25) {
            int uiMode = overrideConfiguration.uiMode;
            uiMode &= ~ Configuration.UI_MODE_NIGHT_MASK;
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Autowired(name = "url_intent")
    String url;
    @Autowired
    String isShowBack;
    @Autowired
    String isLogin;

    @Autowired
    int showNav = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        SoftKeyboardHelper.attach(this);
        // Injection must run before the Bundle is built; otherwise url and the flags are still
        // null and showNav is still 0.
        ARouter.getInstance().inject(this);

        Bundle bundle = new Bundle();
        bundle.putString("url_intent", url);
        bundle.putString("isShowBack", isShowBack);
        bundle.putString("isLogin", isLogin);

        bundle.putInt("showNav", showNav);

        // The cast assumes the route resolves to a WebViewFragment; any other type throws
        // ClassCastException.
        webViewFragment = (WebViewFragment) NavigationHelper.getFragmentByAction("/homepage/WebViewFragment", bundle);

        setNowShowFragment(R.id.mContent, webViewFragment);

    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the fragment. This relies on initView having already set
        // webViewFragment.
        webViewFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to handle the press. The activity handles it only
        // when the fragment is null or handleWebBack returns false.
        if (!(webViewFragment != null && webViewFragment.handleWebBack())) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
