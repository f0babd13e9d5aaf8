/*
 * Default PreviewView that stores what the preview screen hands it and does nothing for most
 * events, leaving subclasses to override what they need. The constructor may create and attach an
 * MVP presenter, and dismiss detaches it. openPreview stores the activity that getContext returns,
 * setItems keeps the item list and its size, and buildSuccess and buildError make result maps with
 * the keys code, msg and data.
 */
package com.jalrelor.people.picture.config.preview;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.MapBuilder;

import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;

import java.util.ArrayList;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BasePreviewView<P extends BasePresenter> implements PreviewView, MvpContract.MvpView {

    public FragmentActivity activity;
    /**
     * 预览组件关联的数据
     */
    public ArrayList<? extends PreviewItem> items;
    /**
     * Size of items at the moment setItems ran; it is not updated if the list changes later.
     */
    public int count;
    /**
     * Last value passed to onPageSelected2.
     */
    protected int mode;
    protected ArrayList<PreviewView> children;
    protected P presenter;

    /**
     * createPresenter runs before a subclass's own field initializers, so an override must not
     * read that subclass's fields.
     */
    public BasePreviewView() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void dismiss() {
        // 绑定生命周期
        if (presenter != null) {
            presenter.detachView();
            // Clearing the reference makes a second dismiss a no-op.
            presenter = null;
        }
    }

    @Override
    public void setItems(@NonNull ArrayList<? extends PreviewItem> items) {
        this.items = items;
        count = items.size();
    }

    @Override
    public void onPageSelected2(int selected) {
        mode = selected;
    }

    @Override
    public void onModelChanged(int type) {

    }

    @Override
    public int removeItem(int selected) {
        // The default removes nothing and returns -1.
        return -1;
    }

    private Map<String, Object> buildResult(int code, String msg, Object data) {
        return MapBuilder.mapOf(
                "code", code,
                "msg", msg,
                "data", data
        );
    }

    public Map<String, Object> buildError(int code, String msg) {
        return buildResult(code, msg, null);
    }

    /**
     * Always uses code 1 and msg 成功; buildError passes the caller's code and message with null
     * data.
     */
    public Map<String, Object> buildSuccess(Object data) {
        return buildResult(1, "成功", data);
    }

    @Override
    public void openPreview(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View getContentView() {
        return null;
    }


    @Override
    public void setSubPreviews(@NonNull ArrayList<PreviewView> children) {
        this.children = children;
    }

    @Override
    public void onEmpty(Object o) {

    }

    protected P createPresenter() {
        // 返回null时不使用MVP功能，需要时由子类覆写
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public Context getContext() {
        // Null until openPreview has stored an activity.
        return activity;
    }
}
