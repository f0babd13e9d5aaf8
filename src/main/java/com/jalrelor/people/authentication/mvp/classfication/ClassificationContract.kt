/*
 * Groups the view, API and presenter interfaces for fetching price and level data by city,
 * craftsman type and child queries. The presenter method returns nothing, and its outcome reaches
 * the view as either a list of ClassificationEditBean or an error message. The API method returns
 * the raw Observable of BaseResp.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.ClassificationEditBean
import com.jalrelor.people.authentication.bean.RequestCraftsQueryChildVoBean
import io.reactivex.Observable

class ClassificationContract {
    interface ClassificationView : MvpContract.MvpView {
        fun priceAndLevelSuccess(beans: List<ClassificationEditBean>)
        /**
         * msg may be null, and it is empty when a successful response carries no data.
         */
        fun priceAndLevelError(msg: String?)
    }

    interface ClassificationApi : MvpContract.BaseModel {
        fun getPriceAndLevel(
            cityId: String,
            craftsmanType: Int,
            craftsQueryChildVos: List<RequestCraftsQueryChildVoBean>
        ): Observable<BaseResp<List<ClassificationEditBean>>>
    }

    interface ClassificationPresenterContract : MvpContract.MvpMarker {
        fun getPriceAndLevel(
            cityId: String,
            craftsmanType: Int,
            craftsQueryChildVos: List<RequestCraftsQueryChildVoBean>
        )
    }

}
