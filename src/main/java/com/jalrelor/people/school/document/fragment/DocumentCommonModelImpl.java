/*
 * Fetches one page of documents for a category from the school API.
 */
package com.jalrelor.people.school.document.fragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.school.document.fragment.bean.DocumentItemBean;

import io.reactivex.Observable;

import school.api.SchoolApi;

public class DocumentCommonModelImpl implements DocumentCommonContract.DocumentCommonModel {
    @Override
    public Observable<BaseResp<DocumentItemBean>> fetchPage(long typeCode, int page) {
        // Creates the service from the ApiClient instance on each call and applies the ioToMain
        // transformer before handing the stream back.
        return ApiClient.getInstance().createService(SchoolApi.class).getDocumentPage(typeCode, page)
                .compose(RxSchedulers.ioToMain());

    }
}
