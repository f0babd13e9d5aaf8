/*
 * Declares the three roles of the shop detail screen. The presenter is asked to load a shop by id
 * for a longitude and latitude, the model returns that request as an observable response, and the
 * view receives either the detail bean or an error message.
 */
package com.jalrelor.people.homepage.search.materialsdetails;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean;

import io.reactivex.Observable;

public class MaterialsDetailsContract {

    interface Presenter extends MvpContract.MvpMarker {
        void loadShopDetail(long shopId, double lng, double lat);
    }

    interface View2 extends MvpContract.MvpView {
        void showShopDetail(NewShopDetailBean bean);

        void showError(String msg);

    }

    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<NewShopDetailBean>> loadShopDetail(long shopId, double lng, double lat);
    }

}
