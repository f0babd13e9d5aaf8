/*
 * Groups the view, presenter and model interfaces for the document detail screen. The presenter
 * turns model Observables into calls on the view and passes the requested document id back as
 * sourceId.
 */
package com.jalrelor.people.school.document.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.school.document.detail.bean.DocumentDetailBean;

import io.reactivex.Observable;

import java.util.Map;

public class DocumentDetailContract {
  interface DocumentDetailView extends MvpContract.MvpView {
    void showDocumentDetail(DocumentDetailBean data, long sourceId);

    void onLikeResult(boolean status);
  }

  interface DocumentDetailPresenter extends MvpContract.MvpMarker {
    void getDocumentDetail(long id);

    void like(Map<String, String> map);
  }

  interface DocumentDetailModel extends MvpContract.BaseModel {
    Observable<BaseResp<DocumentDetailBean>> getDocumentDetail(long id);

    Observable<BaseResp<Boolean>> like(Map<String, String> map);
  }
}
