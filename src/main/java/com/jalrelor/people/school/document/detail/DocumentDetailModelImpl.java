/*
 * Builds each request from ApiClient's SchoolApi service and applies RxSchedulers.ioToMain to the
 * returned Observable before handing it to the caller.
 */
package com.jalrelor.people.school.document.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.school.document.detail.bean.DocumentDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import school.api.SchoolApi;

public class DocumentDetailModelImpl implements
  DocumentDetailContract.DocumentDetailModel {

  /**
   * The map passes through unchanged; the activity fills it with sourceId and isLike.
   */
  @Override public Observable<BaseResp<Boolean>> like(Map<String, String> map) {
    return ApiClient.getInstance()
      .createService(SchoolApi.class)
      .isLikeDocument(map)
      .compose(RxSchedulers.ioToMain());
  }

  @Override public Observable<BaseResp<DocumentDetailBean>> getDocumentDetail(long id) {
    return ApiClient.getInstance()
      .createService(SchoolApi.class)
      .getDocumentDetail(id)
      .compose(RxSchedulers.ioToMain());
  }
}
