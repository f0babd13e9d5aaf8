/*
 * Fetches all document categories from the school API.
 */
package com.jalrelor.people.school.document.list;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.school.document.list.bean.DocumentListBean;

import io.reactivex.Observable;

import java.util.List;

import school.api.SchoolApi;

public class DocumentListModelImpl implements DocumentListContract.DocumentListModel {
    @Override
    public Observable<BaseResp<List<DocumentListBean>>> fetchDocumentList() {
        // Takes no paging arguments. The service is created from the ApiClient instance on each
        // call, and the ioToMain transformer is applied before returning.
        return ApiClient.getInstance().createService(SchoolApi.class).getDocumentTypeList()
                .compose(RxSchedulers.ioToMain());

    }
}
