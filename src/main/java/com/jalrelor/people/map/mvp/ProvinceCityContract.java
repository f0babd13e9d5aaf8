/*
 * Declares the region-list roles. The view gets either a list or an error message. The presenter
 * can load from cache or from the network. The model returns the raw BaseResp stream, which leaves
 * the success check to the presenter.
 */
package com.jalrelor.people.map.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;

import io.reactivex.Observable;

import java.util.List;

public interface ProvinceCityContract {

    interface ProvinceCityView extends MvpContract.MvpView {

        void showProvinceCities(List<ProvinceCityBean> datas);
        void showProvinceCitiesError(String msg);
    }

    interface ProvinceCityPresenter extends MvpContract.MvpMarker{
        //请求省市列表
        void requestProvinceCities();
        //加载缓存省市
        void loadCachedProvinceCities();
    }

    interface ProvinceCityModel extends MvpContract.BaseModel {
        Observable<BaseResp<List<ProvinceCityBean>>> fetchProvinceCities();
    }
}
