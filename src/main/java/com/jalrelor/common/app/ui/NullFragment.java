/*
 * Shows an empty-state page whose text and image come from the ARouter route arguments "msg" and
 * "drawId". When no value is injected, the field defaults of an empty string and a default mipmap
 * stay in place.
 */
package com.jalrelor.common.app.ui;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseFragment;
import com.jalrelor.common.base.R;

/**
 * 通用空页面
 */
public class NullFragment extends BaseFragment {

    @Autowired(name = "msg")
    String message = "";
    @Autowired(name = "drawId")
    int emptyImageId = R.mipmap.empty_one;

    @Override
    protected int getLayoutId() {
        return R.layout.general_fragment_null;
    }

    @Override
    protected void initData() {
        showNetLoadEmpty(message, emptyImageId, false);
    }

    @Override
    protected void initView() {
        // Injection overwrites the field defaults that initData passes to showNetLoadEmpty.
        ARouter.getInstance().inject(this);
    }

}
