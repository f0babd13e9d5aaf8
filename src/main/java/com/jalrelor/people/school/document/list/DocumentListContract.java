/*
 * Declares the presenter, model and view roles for loading the list of document categories.
 */
package com.jalrelor.people.school.document.list;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.school.document.list.bean.DocumentListBean;

import io.reactivex.Observable;

import java.util.List;

public class DocumentListContract {
    interface DocumentListPresenter extends MvpContract.MvpMarker {
        void requestDocumentList();
    }

    interface DocumentListModel extends MvpContract.BaseModel {
        /**
         * The response wraps a whole list of categories, and each category becomes one tab in the
         * list screen.
         */
        Observable<BaseResp<List<DocumentListBean>>> fetchDocumentList();
    }

    interface DocumentListView extends MvpContract.MvpView {
        void showDocumentList(List<DocumentListBean> list);
    }
}
