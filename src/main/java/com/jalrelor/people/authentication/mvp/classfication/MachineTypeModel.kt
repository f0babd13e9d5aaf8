/*
 * Returns getAuthInterface().getMachineTypes() with RxSchedulers.observeOnMainThread() composed
 * onto it. The class holds no state between calls.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.MachineTypeBean
import com.jalrelor.people.authentication.mvp.getAuthInterface
import io.reactivex.Observable

class MachineTypeModel : MachineTypeContract.Model {
    override fun getMachineTypes(): Observable<BaseResp<List<MachineTypeBean>?>> {
        return getAuthInterface().getMachineTypes()
            .compose(RxSchedulers.observeOnMainThread())
    }
}
