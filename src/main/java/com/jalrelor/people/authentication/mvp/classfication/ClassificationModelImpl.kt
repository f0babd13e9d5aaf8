/*
 * Implements the lookup model by passing each call's arguments, in the same order, to the service
 * from GpsIdProvider.getGpsIdType() and composing the result with RxSchedulers.ioToMain(). Nothing
 * is subscribed here; that is left to the presenter.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean
import com.jalrelor.people.authentication.mvp.GpsIdProvider
import io.reactivex.Observable

/**
 * 机器类型model类
 */
class ClassificationModelImpl :ClassificationContract2.ClassificationModel{

    override fun queryCraftsman(content:String,type:String): Observable<BaseResp<List<ClassificationSelectSearchBean>>> {
        return  GpsIdProvider.getGpsIdType().queryCraftsman(content,type).compose(RxSchedulers.ioToMain())
    }

    override fun searchMachineBrand(typeId:String,content:String): Observable<BaseResp<List<ClassificationSelectSearchBean>>> {
        return  GpsIdProvider.getGpsIdType().searchMachineBrand(typeId,content).compose(RxSchedulers.ioToMain())
    }
}
