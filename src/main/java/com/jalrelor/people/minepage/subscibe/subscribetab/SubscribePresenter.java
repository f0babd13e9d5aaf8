/*
 * Turns each view action into a model call, subscribes to the returned Observable and routes the
 * outcome back to the view. Each observer calls the superclass onSubscribe and then addDisposable,
 * so the base presenter tracks every running request. A response flagged unsuccessful and a
 * failure reported through onFailure both end in an error callback on the view. loadEngineers is
 * the exception: it forwards the raw response and does not override onFailure.
 */
package com.jalrelor.people.minepage.subscibe.subscribetab;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.minepage.subscibe.subscribetab.bean.SubScribeBean;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * SubscribeModel is created through createModel, and getModel and getView come from BasePresenter.
 */
public class SubscribePresenter extends BasePresenter<SubscribeContract.View2, SubscribeModel>
    implements SubscribeContract.Presenter {

  @Override
  public void loadSubscribe(String url) {
    getModel().getSubscribe(url)
        .subscribe(new DefaultApiObserver<BaseResp<SubScribeBean>>(){

          @Override
          public void onFailure(ApiException error) {
            super.onFailure(error);
            // error.msg is shown as it is; showSubscribeError handles both failures and
            // unsuccessful responses.
            getView().showSubscribeError(error.msg);
          }

          @Override
          public void onNext(BaseResp<SubScribeBean> resp) {
            // isSuccessWithData is used here, unlike isSuccess in the other actions, so a response
            // counted as successful but without usable data goes to the error path.
            if (isSuccessWithData(resp)) {
              getView().showSubscribe(resp.data);
            } else {
              getView().showSubscribeError(resp.msg);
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
  protected SubscribeModel createModel() {
    return new SubscribeModel();
  }

  @Override
  public void loadEngineers() {
    getModel().getEngineers()
        .subscribe(new DefaultApiObserver<BaseResp<List<EngineerHandBeen>>>() {
          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            addDisposable(d);
          }

          @Override
          public void onNext(BaseResp<List<EngineerHandBeen>> baseResp) {
            // The response goes to the view without a success check, so showEngineers must inspect
            // baseResp itself.
            getView().showEngineers(baseResp);
          }
        });
  }

  @Override
  public void updateSubscribe(String url, SubScribeBean.ListBean item) {
    getModel().updateSubscribe(url)
      .subscribe(new DefaultApiObserver<BaseResp>(){
        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          addDisposable(d);
        }

        @Override
        public void onNext(BaseResp baseResp) {
          if (isSuccess(baseResp)) {
            // item is captured from the method argument, so the result stays tied to the entry the
            // call was made for, even if several updates run at once.
            getView().showSubscribeResult(baseResp, item);
          } else {
            // Unsuccessful responses here use the generic onError, not showSubscribeError, and so
            // do failures below.
            getView().onError(baseResp.msg);
          }
        }

        @Override
        public void onFailure(ApiException error) {
          super.onFailure(error);
          getView().onError(error.msg);
        }
      });
  }

  @Override
  public void submit(Map<String, Object> params) {
    getModel().submitSubscribe(params)
        .subscribe(new DefaultApiObserver<BaseResp>(){
          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            addDisposable(d);
          }

          @Override
          public void onNext(BaseResp baseResp) {
            // Only a response that passes isSuccess reaches showSubmitResult, and every other
            // outcome goes to onError with a message.
            if (isSuccess(baseResp)) {
              getView().showSubmitResult(baseResp);
            } else {
              getView().onError(baseResp.msg);
            }
          }

          @Override
          public void onFailure(ApiException error) {
            super.onFailure(error);
            getView().onError(error.msg);
          }
        });
  }
}
