/*
 * Runs a publish request through the model and reports the result to the view. A response that
 * passes isSuccess triggers onPublishSuccess. Any other response, or an ApiException, triggers
 * onPublishError with the message. The subscription is added to the presenter's disposables so it
 * is cleared together with them.
 */
package com.jalrelor.people.publishpage.lawexchange;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PublishPresenterImpl extends BasePresenter<PublishLawExchangeContract.PublishView, PublishModelImpl> implements PublishLawExchangeContract.PublishPresenter {

  @Override
  public void publish(Map params) {


    getModel().publish(params).subscribe(new DefaultApiObserver<BaseResp>() {
      @Override
      public void onFailure(ApiException e) {
        // The base failure handling runs first, and then the view receives the exception's
        // message; this lets it dismiss its loading state.
        super.onFailure(e);
        getView().onPublishError(e.msg);
      }

      @Override
      public void onNext(BaseResp baseResp) {
        if (isSuccess(baseResp)) {
          getView().onPublishSuccess();
        } else {
          getView().onPublishError(baseResp.msg);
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
  protected PublishModelImpl createModel() {
    return new PublishModelImpl();
  }
}
