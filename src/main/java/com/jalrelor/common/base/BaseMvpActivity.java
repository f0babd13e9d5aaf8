/*
 * Adds MVP wiring to BaseActivity. onCreate builds the presenter from createPresenter, attaches
 * this activity as its view and then calls initView; onDestroy dismisses the loading dialog and
 * detaches the presenter. The MvpView loading callbacks drive the loadingDialog inherited from
 * BaseActivity, and any MarkerEvent passed to onEvent cancels the presenter's requests.
 */
package com.jalrelor.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.base.ui.view.LoadingDialog;
import com.jalrelor.common.eventbugmsg.MarkerEvent;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements MvpContract.MvpView {

    protected final String TAG = getClass().getSimpleName();
    public P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
        // Runs after attachView, so initView may already use mPresenter.
        initView();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    protected abstract P createPresenter();

    @Override
    public void showLoading() {
        if (!isFinishing()) {
            // Shows the dialog only when it exists and is not already showing, so repeated calls
            // leave one dialog; it is always made cancelable.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setCancelable(true);
                //显示提示框
                loadingDialog.show();
            }
        }
    }

    public LoadingDialog showLoading(boolean cancelable) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setCancelable(cancelable);
                //显示提示框
                loadingDialog.show();
            }
        // Returns the dialog, which may be null.
        return loadingDialog;
    }

    @Override
    public void dismissLoading() {
        // Any exception from dismiss is caught and printed, so onDestroy still goes on to detach
        // the presenter.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(String tip) {

    }

    @Override
    public void onEmpty(Object tag) {

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy(), while the presenter is detached after
        // it.
        dismissLoading();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    public void onEvent(MarkerEvent markerEvent) {
        if (mPresenter != null) {
            mPresenter.cancelRequests();
        }
    }
}
