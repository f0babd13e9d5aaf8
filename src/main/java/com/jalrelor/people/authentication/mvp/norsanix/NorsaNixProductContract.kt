/*
 * Declares the product-list contract: getNorsaNixProduct takes no arguments and returns an
 * Observable of BaseResp with a NorsaNixProductBean. The view gets that bean, possibly null, or a
 * bare error callback. The presenter interface declares nothing.
 */
package com.jalrelor.people.authentication.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.vipcentermodule.bean.NorsaNixProductBean
import io.reactivex.Observable

/**
 * 云盒产品列表contract类
 */
class NorsaNixProductContract {
    interface NorsaNixProductView : MvpContract.MvpView {
        fun norsaNixProductCallBack(bean: NorsaNixProductBean?)
        fun norsaNixProductErrCallBack()
     }

     interface NorsaNixProductModel : MvpContract.BaseModel {
         fun getNorsaNixProduct():Observable<BaseResp<NorsaNixProductBean>>

     }

     interface NorsaNixProductPresenter : MvpContract.MvpMarker{

     }

}
