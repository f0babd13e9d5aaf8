/*
 * Declares the view, model and presenter sides of two list lookups. The presenter starts a lookup,
 * the model answers with an Observable of BaseResp holding a list, and the view gets either a
 * nullable list or a nullable error message.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean
import io.reactivex.Observable

class ClassificationContract2 {

    //获取View
    interface ClassificationView :MvpContract.MvpView {
        fun craftsmanQuerySuccess(list :List<ClassificationSelectSearchBean>?)
        fun craftsmanQueryError(msg:String?)
        fun searchMachineBrandSuccess(list :List<ClassificationSelectSearchBean>?)
        fun searchMachineBrandError(msg:String?)
    }

    //获取Model
    interface ClassificationModel :MvpContract.BaseModel {
        fun queryCraftsman(content:String,type:String): Observable<BaseResp<List<ClassificationSelectSearchBean>>>
        /**
         * Parameter order is typeId then content, the reverse of queryCraftsman's
         * content-then-type order, so callers must not swap them.
         */
        fun searchMachineBrand(typeId:String,content:String): Observable<BaseResp<List<ClassificationSelectSearchBean>>>
    }

    //获取Presenter
    interface ClassificationPresenter :MvpContract.MvpMarker {
        fun queryCraftsman(content:String,type:String)
        fun searchMachineBrand(typeId:String,content:String)
    }
}
