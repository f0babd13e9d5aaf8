/*
 * Builds request bodies from plain parameters, sends them through a ChatInterface service and
 * returns the observables with threading already applied. Every method subscribes on the io
 * scheduler and delivers results on the Android main thread, which is why the presenter can update
 * the view directly from its observers.
 */
package com.jalrelor.people.messagepage.mvp

import api.ChatInterface
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.jalrelor.people.messagepage.bean.MessageListBean
import com.jalrelor.people.messagepage.bean.MessageReadBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network.RequestParams
import okhttp3.RequestBody
import app.util.MapBuilder

open class MessageRepository : MessageContract.MessageApi {
    // Network service, created on first use
    private val mChatInterface: ChatInterface by lazy { ApiClient.getInstance().createService(
        ChatInterface::class.java
    ) }

    override fun fetchSystemConfigCode(code: String): Observable<BaseResp<SystemConfigCodeBean>> {
        // subscribeOn affects the upstream request wherever it appears in the chain, so placing it
        // after observeOn still runs the network call on io.
        return mChatInterface.getSystemConfigCode(code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    }

    override fun markMessagesRead(messageCodes: List<String>): Observable<BaseResp<MessageReadBean>> {
        // The whole list is sent as one value under the messageCode key.
        return mChatInterface.readMessageByCode(
            RequestParams.getRequestBody(MapBuilder.mapOf("messageCode", messageCodes))
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

    override fun updateActivityStatus(requestBody: RequestBody): Observable<BaseResp<Int>> {
        return mChatInterface.getActivityMessageByCode(
            requestBody

        )
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

    override fun deleteMessages(
        typeCode: String,
        deleteType: String,
        pageTime: String?
    ): Observable<BaseResp<*>> {
        return mChatInterface.deleteMessage(
            RequestParams.getRequestBody(
                MapBuilder.mapOf("typeCode", typeCode, "deleteType", deleteType, "pageTime", pageTime)
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    }

    override fun queryMessageList(
        pageNumber: Int,
        typeId: String,
        pageTime: String?
    ): Observable<BaseResp<MessageListBean>> {
        // Unlike the other calls, this map is first serialized to a JSON string with fastjson and
        // then wrapped by getStringRequestBody; the page key carries pageNumber and typeCode
        // carries typeId.
        return mChatInterface.listMessages(
            RequestParams.getStringRequestBody(
                JSON.toJSONString(
                    MapBuilder.mapOf("page", pageNumber, "typeCode", typeId, "pageTime", pageTime)
                )
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
