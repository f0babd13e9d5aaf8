/*
 * Keeps the view behind a weak reference and also in a strong field, asks the subclass's
 * createModel for the model on attachView, and gathers RxJava subscriptions in a
 * CompositeDisposable. attachView has to run before getView, getModel or getContext return
 * anything but null. detachView cancels the subscriptions and drops the view and the model, so the
 * next attachView starts from scratch.
 */
package com.jalrelor.common.base.mvp;

import android.content.Context;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * P层基类：
 * 1. 以弱引用的方式持有V层
 * 2. 由子类创建M层
 * 3. 统一管理Rxjava的订阅，解除绑定时取消
 **/
public abstract class BasePresenter<V extends MvpContract.MvpView, M extends MvpContract.BaseModel> {

    private V view;//这里泛型MvpView
    private WeakReference<V> viewRef;//view弱引用
    private M model;//这里泛型BaseModel
    public final String TAG = this.getClass().getSimpleName();
    private CompositeDisposable disposables;//Rxjava

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);//将V层对象以弱引的方式缓存
        if (model == null) {//创建M层对象
            model = createModel();//创建M层实例，子类去实现这个方法
        }
        // getView and getMView read this strong copy, not viewRef.
        this.view = viewRef.get();
        // A new container is made on each attach because the one from an earlier detach has been
        // disposed and nulled.
        disposables = new CompositeDisposable();//初始化Disposable
    }

    public void detachView() {//解除绑定
        // If the weak reference has already cleared, this branch is skipped and cancelRequests
        // does not run here.
        if (isViewAttached()) {//view不为null
            viewRef.clear();//清除缓存
            viewRef = null;
            cancelRequests();//移除操作
        }
        // Nulling the model makes the next attachView call createModel again instead of reusing
        // the old model.
        model = null;
        view = null;
    }

    /**
     * 判断V层是否仍然绑定
     */
    protected boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public V getView() {
        return view;
    }

    /**
     * 创建M层
     */
    protected abstract M createModel();//子类去实现这个方法，实例化M层

    protected M getModel() {
        return model;
    }

    /** The Kotlin presenters read the view and the model as mView and mModel. */
    protected V getMView() {
        return view;
    }

    protected M getMModel() {
        return model;
    }

    protected Context getContext() {
        // Needs attachView first: after detachView the view is null, so this call throws a
        // NullPointerException.
        return view.getContext();
    }//protected 表示子类可以访问；public表示可以全局访问

    /**
     * 添加Rxjava事件
     */
    protected void addDisposable(Disposable disposable) {
        // Covers calls made before attachView or after cancelRequests has nulled the container.
        if (disposables == null) {//如果为null，那么需要初始化
            disposables = new CompositeDisposable();//准备预置的Disposable容器
        }
        disposables.add(disposable);//将所有Disposable放入容器集中管理
    }

    /**
     * 取消Rxjava事件请求
     */
    public void cancelRequests() {//如果过程中，请求接口的时候，退出了界面，将接口进行取消
        LogUtils.logError(TAG, "注意: 取消了接口请求订阅 ");
        if (disposables != null) {//如果不为null
            if (!disposables.isDisposed()) {//判断是否取消订阅
                disposables.dispose();//取消Rxjava订阅
            }
            disposables.clear();//移除了所有订阅
            // Nulled so that the next addDisposable builds a fresh container rather than adding to
            // a disposed one.
            disposables = null;//干掉对象
        }
    }

    /**
     * Rxjava事件回调
     *
     * 包装后的onSubscribe只把订阅加入容器，不再转发给原回调
     */
    private <T extends BaseResp> Observer<T> wrapObserver(
            final Observer<T> observer, //接口回调，返回数据
            boolean showDialog) {
        // With showDialog false, the caller's observer is used as is, so its subscription never
        // enters the container and cancelRequests cannot cancel it.
        if (!showDialog) {
            return observer;//不wrap就直接返回原回调
        }
        return new Observer<T>() {

            @Override
            public void onSubscribe(Disposable d) {//Rxjava通知调度
                addDisposable(d);//将Rxjava通知调度对象添加进容器内集中管理
            }

            @Override
            public void onNext(T value) {//返回数据变化回调
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable e) {//异常错误回调
                observer.onError(e);
            }

            @Override
            public void onComplete() {//完成回调
                observer.onComplete();
            }
        };
    }
}
