/*
 * Loads the product list and reports it to the view. loadNorsaNixProduct subscribes to the
 * Observable from the model that createModel builds, and registers the subscription with
 * addDisposable. An ApiException, like a failing reply, ends in norsaNixProductErrCallBack, which
 * carries no message.
 */
package com.jalrelor.people.authentication.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.vipcentermodule.bean.NorsaNixProductBean
import io.reactivex.disposables.Disposable

/**
 * 云盒产品列表的presenter类
 */
class NorsaNixProductPresenterImpl : BasePresenter<NorsaNixProductContract.NorsaNixProductView, NorsaNixProductModelImpl>(),
     NorsaNixProductContract.NorsaNixProductPresenter{
    override fun createModel(): NorsaNixProductModelImpl {
        return NorsaNixProductModelImpl()
    }

    fun loadNorsaNixProduct(){
        model.getNorsaNixProduct().subscribe(object : DefaultApiObserver<BaseResp<NorsaNixProductBean>>() {
            // The base onSubscribe runs before addDisposable, so the base observer sees the
            // Disposable first.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<NorsaNixProductBean>) {
                // A reply that fails isSuccess calls norsaNixProductErrCallBack. On success,
                // response.data is handed over and may be null.
                if (isSuccess(response)) {
                    view.norsaNixProductCallBack(response.data)
                } else {
                    view.norsaNixProductErrCallBack()
                }
            }

            override fun onFailure(e: ApiException) {
                view.norsaNixProductErrCallBack()
            }
        })
    }


}
