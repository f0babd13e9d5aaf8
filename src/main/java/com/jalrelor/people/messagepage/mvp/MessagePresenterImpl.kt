/*
 * Turns each message-page request into a repository call, subscribes to the returned observable
 * and routes the outcome to the view. Every observer has the same shape: onSubscribe hands the
 * Disposable to addDisposable, onNext uses isSuccess to choose the success or error callback, and
 * onFailure reports code -1 with the exception's msg, which may be null. Only the activity status
 * update shows and hides a loading indicator; the other calls run without one. The repository
 * comes from createModel and sets the threading, so onNext and onFailure receive results on the
 * Android main thread.
 */
package com.jalrelor.people.messagepage.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.jalrelor.people.messagepage.bean.MessageListBean
import com.jalrelor.people.messagepage.bean.MessageReadBean
import io.reactivex.disposables.Disposable
import app.network.RequestParams
import app.util.MapBuilder

open class MessagePresenterImpl : BasePresenter<MessageContract.MessageView, MessageRepository>(),
    MessageContract.MessagePresenter {
    override fun updateActivityStatus(
        messageCode: List<String>,
        activityStatus: Int,
        position: Int
    ) {

        // The body carries the whole messageCode list plus the new status; position is not sent
        // and is only handed back to the view so it can update that row.
        val requestBody = RequestParams.getRequestBody(
            MapBuilder.mapOf("messageCode", messageCode, "activityStatus", activityStatus)
        )

        model.updateActivityStatus(requestBody).subscribe(
            object : DefaultApiObserver<BaseResp<Int>>() {
                override fun onNext(value: BaseResp<Int>) {
                    view.dismissLoading()
                    if (isSuccess(value)) {
                        view.onActivityStatusUpdated(
                            value.data,
                            position
                        )
                    } else {
                        view.showActivityStatusError(value.code, value.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    // Loading is shown when the subscription starts, so both terminal paths below
                    // must dismiss it: onNext does so before branching, and onFailure does so
                    // before reporting.
                    view.showLoading()
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    view.dismissLoading()
                    // A failure carries no BaseResp, so -1 is passed as the code in place of
                    // value.code.
                    view.showActivityStatusError(-1, exception?.msg)
                }

            }
        )
    }

    override fun loadMessageList(pageNumber: Int, typeId: String, pageTime: String?, isRefresh: Boolean, isLoad: Boolean) {
        // isRefresh and isLoad are captured by the observer and returned with either outcome; no
        // loading indicator is used for list loads.
        model.queryMessageList(pageNumber, typeId, pageTime).subscribe(
            object : DefaultApiObserver<BaseResp<MessageListBean>>() {
                override fun onNext(value: BaseResp<MessageListBean>) {
                    if (isSuccess(value)) {
                        view.onMessageListLoaded(value.data, isRefresh, isLoad)
                    } else {
                        view.showMessageListError(value.code, value.msg, isRefresh, isLoad)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    view.showMessageListError(-1, exception?.msg, isRefresh, isLoad)
                }
            }
        )
    }

    override fun markMessagesRead(messageCodes: List<String>) {
        model.markMessagesRead(messageCodes).subscribe(object :
            DefaultApiObserver<BaseResp<MessageReadBean>>() {
            override fun onNext(value: BaseResp<MessageReadBean>) {
                if (isSuccess(value)) {
                    // The requested messageCodes list is passed back so the view knows which items
                    // were marked, whatever the response data holds.
                    view.onMessageReadSuccess(value.data, messageCodes)
                } else {
                    view.onMessageReadError(value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(exception: ApiException?) {
                super.onFailure(exception)
                view.onMessageReadError(exception?.msg)
            }
        }
        )
    }

    override fun deleteMessages(
        typeCode: String,
        deleteType: String,
        pageTime: String?
    ) {
        // The response type is a wildcard BaseResp, so only success or failure is reported and no
        // data reaches the view.
        model.deleteMessages(typeCode, deleteType, pageTime).subscribe(object :
            DefaultApiObserver<BaseResp<*>>() {
            override fun onNext(value: BaseResp<*>) {
                if (isSuccess(value)) {
                    view.onDeleteSuccess()
                } else {
                    view.onDeleteError(value.code, value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(exception: ApiException?) {
                super.onFailure(exception)
                view.onDeleteError(-1, exception?.msg)
            }
        })
    }

    override fun fetchSystemConfigCode(code: String) {
        // code is forwarded as given; on success the returned SystemConfigCodeBean, possibly null,
        // goes to showSystemConfigCode.
        model.fetchSystemConfigCode(code).subscribe(object :
            DefaultApiObserver<BaseResp<SystemConfigCodeBean>>() {
            override fun onNext(value: BaseResp<SystemConfigCodeBean>) {
                if (isSuccess(value)) {
                    view.showSystemConfigCode(value.data)
                } else {
                    view.getSystemCodeError(value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(exception: ApiException?) {
                super.onFailure(exception)
                view.getSystemCodeError(exception?.msg)

            }
        })
    }

    /**
     * Supplies the model used by every request method above; each call to createModel returns a
     * new MessageRepository.
     */
    override fun createModel(): MessageRepository {

        return MessageRepository()
    }
}
