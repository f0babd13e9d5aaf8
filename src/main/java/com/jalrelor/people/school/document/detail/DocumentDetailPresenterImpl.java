/*
 * Subscribes to the model's Observables and forwards each outcome to the view. A successful
 * response goes to onLikeResult or showDocumentDetail, while an unsuccessful response or a failure
 * goes to onError with its message. Each subscription's Disposable is passed to addDisposable.
 */
package com.jalrelor.people.school.document.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.school.document.detail.bean.DocumentDetailBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DocumentDetailPresenterImpl
  extends
  BasePresenter<DocumentDetailContract.DocumentDetailView, DocumentDetailModelImpl>
  implements
  DocumentDetailContract.DocumentDetailPresenter {

  @Override public void like(Map<String, String> map) {
    getModel().like(map).subscribe(new DefaultApiObserver<BaseResp<Boolean>>() {

      @Override public void onFailure(ApiException e) {
        super.onFailure(e);
        getView().onError(e.msg);
      }

      @Override public void onNext(BaseResp<Boolean> booleanBaseResp) {
        if (isSuccess(
          booleanBaseResp)) {
          // data is auto-unboxed into the boolean parameter, so a successful response must carry
          // non-null data.
          getView().onLikeResult(booleanBaseResp.data);
        } else {
          getView().onError(booleanBaseResp.msg);
        }
      }

      @Override public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        addDisposable(d);
      }
    });
  }

  @Override public void getDocumentDetail(long id) {
    getModel().getDocumentDetail(id).subscribe(new DefaultApiObserver<BaseResp<DocumentDetailBean>>() {
      @Override public void onFailure(ApiException e) {
        super.onFailure(e);
        getView().dismissLoading();
        getView().onError(e.msg);
      }

      @Override public void onNext(BaseResp<DocumentDetailBean> documentDetailBeanBaseResp) {
        // Loading is dismissed before the success check, so it ends whether showDocumentDetail or
        // onError follows.
        getView().dismissLoading();
        if (isSuccess(
          documentDetailBeanBaseResp)) {
          // The requested id goes back as sourceId, which the activity later sends as the like
          // request's sourceId.
          getView().showDocumentDetail(documentDetailBeanBaseResp.data, id);
        } else {
          getView().onError(documentDetailBeanBaseResp.msg);
        }
      }

      @Override public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        addDisposable(d);
      }
    });
  }

  @Override protected DocumentDetailModelImpl createModel() {
    return new DocumentDetailModelImpl();
  }
}
