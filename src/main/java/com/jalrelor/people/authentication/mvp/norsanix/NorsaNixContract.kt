package com.jalrelor.people.authentication.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.vipcentermodule.bean.NorsaNixAddressListBean
import com.jalrelor.people.vipcentermodule.bean.CloudDeteteAddressBean
import com.jalrelor.people.vipcentermodule.bean.CloudEdtAddressBean
import io.reactivex.Observable

/**
 * 云盒地址列表的 contract
 */

class NorsaNixContract {

    interface NorsaNixView : MvpContract.MvpView {
        fun norsaNixAddressListCallBack(bean: List<NorsaNixAddressListBean>?)
        fun norsaNixAddressListErrCallBack()
        fun edtSuccess()
        fun edtErrCallBack()
        fun deleteAddressSuccess()
        /**
         * loadAddressList calls this before the request starts, ahead of either list callback.
         */
        fun beginCallBack()
        fun deleteAddressErr()

    }

    /**
     * This interface is empty. saveAddress, loadAddressList and deleteAddress are declared only on
     * NorsaNixPresenterImpl, so callers need that concrete type.
     */
    interface NorsaNixPresenter : MvpContract.MvpMarker {

    }

    interface NorsaNixModel : MvpContract.BaseModel {
        fun listAddresses(userId:String):Observable< BaseResp<List<NorsaNixAddressListBean>>>
        /**
         * Takes thirteen values, all placed into the request map by NorsaNixModelImpl.
         */
        fun editAddress(
            userId: String, id: Int, memberName: String, provinceId: Int, cityId: Int,
            areaId: Int, addAll: String, addressInfo: String, mobile: String, phone: String,
            email: String, zipCode: String, state: Int
        ): Observable<BaseResp<CloudEdtAddressBean>>
        fun deleteAddress(id:Int):Observable<BaseResp<CloudDeteteAddressBean>>

    }
}
