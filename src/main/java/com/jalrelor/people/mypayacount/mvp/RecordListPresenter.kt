/*
 * Fetches one page of records through the repository and sends each outcome to the view: the data
 * on success, otherwise the server or error message.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.mypayacount.bean.RecordListBean
import io.reactivex.disposables.Disposable

class RecordListPresenter : BasePresenter<RecordListContract.RecordListView, RecordListRepository>() {

    override fun createModel(): RecordListRepository = RecordListRepository()

    fun loadRecords(pageNo: Int, year: String?, month: String?) {
        // If model is null, nothing is requested and the view gets no callback.
        model?.queryRecords(pageNo, year, month)
            ?.subscribe(object : DefaultApiObserver<BaseResp<RecordListBean>>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Hands the subscription to addDisposable from BasePresenter so it is tracked
                    // with the presenter's other subscriptions.
                    addDisposable(d)
                }

                override fun onNext(response: BaseResp<RecordListBean>) {
                    // A response that arrives but fails isSuccess still reaches showError,
                    // carrying the message from the response body.
                    if (isSuccess(response)) {
                        view?.showRecordList(response.data)
                    } else {
                        view?.showError(response.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    view?.showError(e.msg)
                }
            })
    }
}
