/*
 * Adapts an activity's lifecycle into an MVP view that is not itself the activity. Once registered
 * as an observer, it creates and attaches a presenter on ON_CREATE and detaches and drops it on
 * ON_DESTROY, and it forwards every lifecycle event to an abstract hook. The MvpView loading,
 * error and empty callbacks are left empty, and getContext answers with the wrapped activity.
 */
package com.jalrelor.common.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;

public abstract class BaseLifecycleObserver<P extends BasePresenter> implements LifecycleObserver, MvpContract.MvpView {
    protected final String tag = getClass().getSimpleName();
    protected AppCompatActivity activity;
    protected P presenter;

    public BaseLifecycleObserver(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(String tip) {

    }

    @Override
    public void onEmpty(Object tag) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner lifecycleOwner) {
        // createPresenter may return null; then no view is attached, presenter stays null for the
        // whole lifecycle, and onDestroy skips detaching.
        presenter = createPresenter();
        if (presenter != null) presenter.attachView(this);
        // The hook runs after attachView, so onCreateLifecycle can already use the presenter.
        onCreateLifecycle(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner lifecycleOwner) {
        onStartLifecycle(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner lifecycleOwner) {
        onResumeLifecycle(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner lifecycleOwner) {
        onPauseLifecycle(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner lifecycleOwner) {
        onStopLifecycle(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        if (presenter != null) {
            // Detaching happens before onDestroyLifecycle, so presenter is already null inside
            // that hook.
            presenter.detachView();
            presenter = null;
        }
        onDestroyLifecycle(lifecycleOwner);
    }

    protected abstract P createPresenter();

    protected abstract void onCreateLifecycle(LifecycleOwner lifecycleOwner);

    protected abstract void onStartLifecycle(LifecycleOwner lifecycleOwner);

    protected abstract void onResumeLifecycle(LifecycleOwner lifecycleOwner);

    protected abstract void onPauseLifecycle(LifecycleOwner lifecycleOwner);

    protected abstract void onStopLifecycle(LifecycleOwner lifecycleOwner);

    protected abstract void onDestroyLifecycle(LifecycleOwner lifecycleOwner);
}
