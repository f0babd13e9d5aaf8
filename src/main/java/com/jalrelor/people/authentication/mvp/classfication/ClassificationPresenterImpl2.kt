/*
 * Runs the two lookups from ClassificationContract2 and reports each outcome to the view. Each
 * method subscribes to the Observable returned by the model that createModel builds, and registers
 * the subscription with addDisposable. It then routes the reply: a BaseResp that passes isSuccess
 * sends its data to the success callback. One that fails it sends response.msg to the error
 * callback. An ApiException sends e.msg to that same error callback.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean
import io.reactivex.disposables.Disposable

class ClassificationPresenterImpl2 : BasePresenter<ClassificationContract2.ClassificationView, ClassificationModelImpl>(), ClassificationContract2.ClassificationPresenter {
    override fun queryCraftsman(content:String,type:String) {
        model.queryCraftsman(content,type).subscribe(object : DefaultApiObserver<BaseResp<List<ClassificationSelectSearchBean>>>() {
            // super.onSubscribe runs first so the base observer sees the Disposable before it is
            // handed to addDisposable.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<List<ClassificationSelectSearchBean>>) {
                if (isSuccess(response)) {
                    // response.data is passed as is and may be null, which the view signature
                    // allows.
                    view.craftsmanQuerySuccess(response.data)
                } else {
                    view.craftsmanQueryError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view.craftsmanQueryError(e.msg)
            }
        })
    }

    override fun searchMachineBrand(typeId:String,content:String) {
        model.searchMachineBrand(typeId,content).subscribe(object : DefaultApiObserver<BaseResp<List<ClassificationSelectSearchBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<List<ClassificationSelectSearchBean>>) {
                if (isSuccess(response)) {
                    view.searchMachineBrandSuccess(response.data)
                } else {
                    view.searchMachineBrandError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view.searchMachineBrandError(e.msg)
            }
        })
    }

    override fun createModel(): ClassificationModelImpl {
        return ClassificationModelImpl()
    }
}
