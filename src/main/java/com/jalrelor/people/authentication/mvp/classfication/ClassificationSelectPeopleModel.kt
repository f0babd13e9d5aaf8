/*
 * Passes type and userId, including a null userId, straight to
 * getAuthInterface().listAllCraftTypesAndMaxCount. It returns that request with
 * RxSchedulers.observeOnMainThread() composed onto it.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.ClassificationSelectPeopleBean
import com.jalrelor.people.authentication.mvp.getAuthInterface
import io.reactivex.Observable

class ClassificationSelectPeopleModel : ClassificationSelectPeopleContract.Model {
    override fun listAllCraftTypesAndMaxCount(
        type: Int,
        userId: String?
    ): Observable<BaseResp<ClassificationSelectPeopleBean>> {
        return getAuthInterface().listAllCraftTypesAndMaxCount(type, userId)
            .compose(RxSchedulers.observeOnMainThread())
    }
}
