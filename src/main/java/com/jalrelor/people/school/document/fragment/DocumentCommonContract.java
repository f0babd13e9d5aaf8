/*
 * Declares the presenter, model and view roles for one paged document list, tied together by the
 * category code and page number.
 */
package com.jalrelor.people.school.document.fragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.school.document.fragment.bean.DocumentItemBean;

import io.reactivex.Observable;

public class DocumentCommonContract {
    interface DocumentCommonPresenter extends MvpContract.MvpMarker{
        /**
         * The isRefresh flag is passed back unchanged to showList along with the result.
         */
        void requestPage(long typeCode,int page,boolean isRefresh);
    }
    interface DocumentCommonModel extends MvpContract.BaseModel{
        Observable<BaseResp<DocumentItemBean>> fetchPage(long typeCode, int page);
    }
    interface DocumentCommonView extends MvpContract.MvpView{
        void showList(DocumentItemBean bean,boolean isRefresh);
    }
}
