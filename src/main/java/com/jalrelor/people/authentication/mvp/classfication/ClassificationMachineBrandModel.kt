/*
 * Forwards a typeId to getAuthInterface().getListMachineBrand and returns that request with
 * RxSchedulers.observeOnMainThread() composed onto it. The class holds no state, so repeated calls
 * do not affect each other.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.ClassificationMechanicalSelectBean
import com.jalrelor.people.authentication.mvp.getAuthInterface
import io.reactivex.Observable

class ClassificationMachineBrandModel : ClassificationMachineBrandContract.Model {
    override fun getListMachineBrand(typeId: String): Observable<BaseResp<List<ClassificationMechanicalSelectBean>?>> {
        return getAuthInterface().getListMachineBrand(typeId)
            .compose(RxSchedulers.observeOnMainThread())
    }

}
