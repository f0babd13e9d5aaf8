/*
 * Declares the order-creation view, model and presenter. The model's createOrder takes ten values
 * and returns an Observable of BaseResp with a NorsaNixCreatePayOrderBean. The view gets that
 * bean, possibly null, or a bare error callback with no message. The presenter interface declares
 * no methods.
 */
package com.jalrelor.people.authentication.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.vipcentermodule.bean.NorsaNixCreatePayOrderBean
import io.reactivex.Observable

/**
 * 提交云盒产品订单的contract类
 */
class NorsaNixOrderContract {
    interface NorsaNixOrderView : MvpContract.MvpView {
        fun createOrderCallBack(bean:NorsaNixCreatePayOrderBean?)
        fun createOrderErrCallBack()

    }

    interface NorsaNixOrderModel : MvpContract.BaseModel {
        fun createOrder(name:String,img:String,price:Int,
                        discountPrice:Double,description:String,def:Int,
                        address:String,status:Int,os:Int,type:Int
        ):Observable<BaseResp<NorsaNixCreatePayOrderBean>>

    }

    interface NorsaNixOrderPresenter : MvpContract.MvpMarker{

    }
}
