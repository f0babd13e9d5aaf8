/*
 * Declares the model, view and presenter interfaces of the favorites screen, nested without public
 * so they stay package-private. The presenter's removal methods take the affected rows along with
 * the ids, and the view's success callbacks hand those rows back. This lets the view remove
 * exactly what it asked to remove.
 */
package com.jalrelor.people.minepage.collection;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.collection.bean.CollectionBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CollectContract {
    interface CollectModel extends MvpContract.BaseModel {

        Observable<BaseResp> cancelCollect(Map<String, String> map);

        /**
         * Batch removal takes the raw id list, while single removal and the list request take
         * string maps.
         */
        Observable<BaseResp> cancelCollects(List<Long> list);

        Observable<BaseResp<CollectionBean>> requestCollectList(Map<String, String> map);

    }

    interface CollectView extends MvpContract.MvpView {

        void onCancelSuccess(BaseResp bass, List<CollectionBean.ListBean> collectbeanlist);

        void onDeleteSuccess(BaseResp bass, List<CollectionBean.ListBean> collectbeanlist);

        void onLoadCollectListSuccess(CollectionBean dataBean);

        void onLoadCollectListFailed(String errorMsg);
    }

    interface CollectPresenter extends MvpContract.MvpMarker {

        void loadCollectList(Map<String, String> map);

        void cancelSingle(Map<String, String> map,List<CollectionBean.ListBean> collectbeanlist);
        void cancelBatch(List<Long> list,List<CollectionBean.ListBean> collectbeanlist);

    }
}
