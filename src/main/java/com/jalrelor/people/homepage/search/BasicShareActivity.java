package com.jalrelor.people.homepage.search;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.umeng.socialize.UMShareAPI;

/**
 * Base of the detail screens that share their listing: a state-bar activity that hands the share
 * SDK the results of the platform pages it opened.
 */
public abstract class BasicShareActivity<P extends BasePresenter> extends BaseStateBarActivity<P> {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
