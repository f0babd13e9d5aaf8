/*
 * Presenter that forwards a price and level request to ClassificationApiImpl and turns the reply
 * into ClassificationView callbacks. The observer registers its subscription through addDisposable
 * and passes a non-null list to priceAndLevelSuccess. A failed response, a null payload or an
 * ApiException is reported through priceAndLevelError.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.ClassificationEditBean
import com.jalrelor.people.authentication.bean.RequestCraftsQueryChildVoBean
import io.reactivex.disposables.Disposable

class ClassificationPresenterImpl :
    BasePresenter<ClassificationContract.ClassificationView, ClassificationApiImpl>(),
    ClassificationContract.ClassificationPresenterContract {
    override fun createModel(): ClassificationApiImpl {
        return ClassificationApiImpl()
    }

    /**
     * The three arguments go to the model unchanged and nothing is returned; the result arrives
     * only through the view.
     */
    override fun getPriceAndLevel(
        cityId: String,
        craftsmanType: Int,
        craftsQueryChildVos: List<RequestCraftsQueryChildVoBean>
    ) {
        val disposableObserver = object : DefaultApiObserver<BaseResp<List<ClassificationEditBean>>>() {
            override fun onNext(response: BaseResp<List<ClassificationEditBean>>) {
                if (isSuccess(response)) {
                    val data = response.data
                    // A successful response whose data is null becomes an error with an empty
                    // message, so priceAndLevelSuccess only ever receives a non-null list.
                    if (data != null){
                        view.priceAndLevelSuccess(data)
                    }else{
                        view.priceAndLevelError("")
                    }
                } else {
                    view?.priceAndLevelError(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            // Errors raised as an ApiException are reported with its msg field, alongside the
            // response-level failures handled in onNext.
            override fun onFailure(e: ApiException) {
                view?.priceAndLevelError(e.msg)
            }
        }
        model.getPriceAndLevel(cityId, craftsmanType, craftsQueryChildVos).subscribe(disposableObserver)
    }


}
