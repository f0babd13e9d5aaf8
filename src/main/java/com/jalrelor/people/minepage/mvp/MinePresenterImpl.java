/*
 * Drives the user's own page. Each load method subscribes to a model Observable, hands the
 * Disposable to addDisposable, and sends a successful BaseResp to the matching view show method
 * and anything else to its error method. User info takes two paths: loadMineInfo reads a locally
 * stored JSON copy, or a bundled asset when none is stored, and shows it as cached.
 * refreshMineInfo fetches the server copy and stores it under the same key, so the next
 * loadMineInfo shows the last refreshed data. getShareBean fetches share content, opens the share
 * bridge, and reports finished shares for logged-in users.
 */
package com.jalrelor.people.minepage.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.ShareBean;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.ShareUtils;
import com.jalrelor.people.minepage.bean.MineAccountBean;
import com.jalrelor.people.minepage.bean.MineInfoBean;
import com.jalrelor.people.minepage.bean.MineOrderWaitBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.mypayacount.bean.DriverSpendBean;
import com.google.gson.Gson;

import app.callback.ResultCallback;
import app.storage.KvStore;

import bridge.ServiceRegistry;
import bridge.ShareBridge;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MinePresenterImpl extends BasePresenter<MineContract.MineView, MineModelImpl>
  implements MineContract.MinePresenter {

    @Override
    protected MineModelImpl createModel() {
        return new MineModelImpl();
    }

    @Override
    public void loadMineInfo() {
        // The file and storage reads run on the io scheduler. The emitter never signals
        // completion, so the only terminal event is an error.
        Observable.create((ObservableEmitter<MineInfoBean> it) -> readCachedMineInfo(it))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new DefaultApiObserver<MineInfoBean>() {

              @Override
              public void onFailure(ApiException e) {
                  super.onFailure(e);
                  getView().showMineInfoError(e.msg);
              }

              // Exceptions thrown inside readCachedMineInfo, such as an asset read or JSON parse
              // failure, arrive here through Observable.create.
              @Override
              public void onError(Throwable throwable) {
                  super.onError(throwable);
                  getView().showMineInfoError("");
              }

              @Override
              public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  addDisposable(d);
              }

              @Override
              public void onNext(MineInfoBean bean) {
                  getView().showCachedMineInfo(bean);
              }
          });
    }

    /**
     * Reads the "CACHE_MINE_INFO" entry that refreshMineInfo writes, with "" as the default.
     */
    private static void readCachedMineInfo(ObservableEmitter<MineInfoBean> emitter)
      throws Exception {
        String localData = KvStore.getString("CACHE_MINE_INFO", "");
        if (TextUtils.isEmpty(localData)) {
            // Fallback for when nothing has been stored yet, that is, before any refreshMineInfo
            // succeeds: the bundled "mine.data" asset.
            localData = JsonDateTextUtils.readAssetFile(AppComplication.mContext, "mine.data");
        }
        MineInfoBean item = null;
        if (!TextUtils.isEmpty(localData)) {
            item = JsonDateTextUtils
              .fromJsonWithStringAdapter(localData, MineInfoBean.class);
        }
        // If both sources are empty, item is still null. RxJava 2 turns a null onNext into a
        // NullPointerException sent to onError, so the view receives showMineInfoError("") instead
        // of showCachedMineInfo.
        emitter.onNext(item);
    }

    @Override
    public void refreshMineInfo() {

        // Every outcome calls dismissLoading, whether or not a loading indicator was shown.
        getModel().fetchMineInfo()
          .subscribe(new DefaultApiObserver<BaseResp<MineInfoBean>>() {

              @Override
              public void onFailure(ApiException e) {
                  getView().dismissLoading();
                  getView().showMineInfoError(e.msg);
              }

              @Override
              public void onNext(BaseResp<MineInfoBean> resp) {
                  getView().dismissLoading();
                  if (isSuccess(resp)) {
                      getView().showMineInfo(resp.data);
                      // Written only after a successful response and after the view is updated; a
                      // failure leaves the previous cached copy in place.
                      KvStore.putString("CACHE_MINE_INFO", new Gson().toJson(resp.data));
                  } else {
                      getView().showMineInfoError(resp.msg);
                  }
              }

              @Override
              public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  addDisposable(d);
              }
          });
    }

    @Override
    public void loadDriverPandect() {
        getModel().fetchDriverPandect()
          .subscribe(new DefaultApiObserver<BaseResp<MineAccountBean>>() {

              @Override
              public void onFailure(ApiException e) {
                  getView().dismissLoading();
                  getView().showAccountError(e.msg);
              }

              @Override
              public void onNext(BaseResp<MineAccountBean> resp) {
                  getView().dismissLoading();
                  if (isSuccess(resp)) {
                      getView().showAccount(resp.data);
                  } else {
                      getView().showAccountError(resp.msg);
                  }
              }

              @Override
              public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  addDisposable(d);
              }
          });
    }

    @Override
    public void loadUnreadCount() {
        getModel().fetchUnreadCount()
          .subscribe(new DefaultApiObserver<BaseResp<Integer>>() {

              @Override
              public void onFailure(ApiException e) {
                  super.onFailure(e);
                  // A failed request shows a count of 0 rather than an error; this path never
                  // calls dismissLoading.
                  getView().showUnreadCount(0);
              }

              @Override
              public void onNext(BaseResp<Integer> resp) {
                  super.onNext(resp);
                  // There is no isSuccess check here. A null data is shown as a count of 0.
                  getView().showUnreadCount(resp.data == null ? 0 : resp.data);
              }

              @Override
              public void onSubscribe(Disposable d) {
                  // Registered with addDisposable, as every subscription in this class is.
                  addDisposable(d);
              }
          });
    }

    @Override
    public void loadDriverSpend() {
        // Follows the same pattern as loadDriverPandect: dismiss the indicator, then show either
        // the data or the error message.
        getModel().fetchDriverSpend()
          .subscribe(new DefaultApiObserver<BaseResp<DriverSpendBean>>() {

              @Override
              public void onFailure(ApiException e) {
                  getView().dismissLoading();
                  getView().showDriverSpendError(e.msg);
              }

              @Override
              public void onNext(BaseResp<DriverSpendBean> resp) {
                  getView().dismissLoading();
                  if (isSuccess(resp)) {
                      getView().showDriverSpend(resp.data);
                  } else {
                      getView().showDriverSpendError(resp.msg);
                  }
              }

              @Override
              public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  addDisposable(d);
              }
          });
    }

    @Override
    public void loadOrderWaitCount() {
        getModel().fetchOrderWaitCount()
          .subscribe(new DefaultApiObserver<BaseResp<MineOrderWaitBean>>() {

              @Override
              public void onFailure(ApiException e) {
                  getView().dismissLoading();
                  getView().showOrderWaitError(e.msg);
              }

              @Override
              public void onNext(BaseResp<MineOrderWaitBean> resp) {
                  getView().dismissLoading();
                  if (isSuccess(resp)) {
                      getView().showOrderWait(resp.data);
                  } else {
                      getView().showOrderWaitError(resp.msg);
                  }
              }

              @Override
              public void onSubscribe(Disposable d) {
                  super.onSubscribe(d);
                  addDisposable(d);
              }
          });
    }

    /**
     * Reports through resultCallback: onStart when fetching begins, onFail(null) if the share
     * content cannot be fetched, and onSuccess(null) once it is ready. onSuccess is called before
     * the share sheet opens, so it does not reflect whether the share itself happened.
     */
    public void getShareBean(ResultCallback<Object, Object> resultCallback) {


        // The same "3" code is passed here and to reportShareApp below.
        ShareUtils.fetchShareBean("3", new ShareUtils.ShareListener() {
            @Override
            public void onShareBeanReady(ShareBean shareBean) {

                resultCallback.onSuccess(null);
                // getContext must return an Activity; any other context throws ClassCastException
                // at this cast.
                ServiceRegistry.shareBridge.share((Activity) getContext(), shareBean,
                  new ShareBridge.ShareListener() {

                      @Override
                      public void onStart(int i) {
                      }

                      @Override
                      public void onResult(int i) {
                          // Only onResult triggers the report, and only for a logged-in user; the
                          // start, cancel and error callbacks do nothing.
                          if (LoginUtils.isLoggedIn()) {
                              DialogUtils.reportShareApp("3");
                          }
                      }

                      @Override
                      public void onCancel(int i) {
                      }

                      @Override
                      public void onError(int i) {
                      }
                  });
            }

            @Override
            public void onError() {
                resultCallback.onFail(null);
            }

            @Override
            public void onStart() {
                resultCallback.onStart();
            }

            // Lets addDisposable track the share-content request in the same way as the page
            // loads.
            @Override public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

}
