/*
 * Implements the people-list model by passing type and userId, null included, straight to
 * GpsIdProvider.getGpsIdType().listAllCraftTypesAndMaxCount and composing the result with
 * RxSchedulers.ioToMain(); the caller subscribes.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.ClassificationSelectPeopleBean
import com.jalrelor.people.authentication.mvp.GpsIdProvider
import io.reactivex.Observable

class ClassificationPeopleModelImpl :ClassificationPeopleContract.ClassificationPeopleModel {

    override fun listAllCraftTypesAndMaxCount(type: Int, userId: String?): Observable<BaseResp<ClassificationSelectPeopleBean>> {
        return  GpsIdProvider.getGpsIdType().listAllCraftTypesAndMaxCount(type, userId).compose(RxSchedulers.ioToMain())
    }
}
