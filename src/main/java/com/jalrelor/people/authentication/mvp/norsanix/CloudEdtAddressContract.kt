/*
 * Declares the MVP pieces for saving a shipping address. The model turns the field values into an
 * Observable of a BaseResp wrapping CloudEdtAddressBean, and the view receives only a success or
 * an error signal. The presenter interface adds no methods of its own. Adding and updating take
 * the same fields, except that only updating carries an id.
 */
package com.jalrelor.people.authentication.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.vipcentermodule.bean.CloudEdtAddressBean
import io.reactivex.Observable

/**
 * 云盒 收货地址编辑 Contract
 */
interface CloudEdtAddressContract {
    interface CloudEdtAddressModel : MvpContract.BaseModel {
        fun updateAddress(
            userId:String,
            id:Int,
            memberName:String,
            provinceId:Int,
            cityId:Int,
            areaId:Int,
            addAll:String,
            addressInfo:String,
            mobile:String,
            phone:String,
            email:String,
            zipCode:String,
            state:Int): Observable<BaseResp<CloudEdtAddressBean>>

        fun addAddress(
            userId:String,
            memberName:String,
            provinceId:Int,
            cityId:Int,
            areaId:Int,
            addAll:String,
            addressInfo:String,
            mobile:String,
            phone:String,
            email:String,
            zipCode:String,
            state:Int):Observable<BaseResp<CloudEdtAddressBean>>
    }

    interface CloudEdtAddressView : MvpContract.MvpView {
        /**
         * Neither callback carries data, so the view learns only whether the save worked and never
         * sees the returned address.
         */
        fun edtSuccess()
        fun edtErrCallBack()
    }

    interface CloudEdtAddressPresenter : MvpContract.MvpMarker {

    }
}
