/*
 * Defines the three roles of the message page: a view that receives results, a presenter the view
 * calls, and an API that returns Rx observables of BaseResp responses. Each presenter method maps
 * to one API call and reports through a matching pair of success and error callbacks on the view.
 */
package com.jalrelor.people.messagepage.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.jalrelor.people.messagepage.bean.MessageListBean
import com.jalrelor.people.messagepage.bean.MessageReadBean
import io.reactivex.Observable
import okhttp3.RequestBody

open class MessageContract {
    /**
     * The paging flags, list position and message codes given to the presenter come back unchanged
     * in these callbacks, so the view can tell which request a result belongs to.
     */
    interface MessageView : MvpContract.MvpView {
        fun onMessageListLoaded(bean: MessageListBean?, isRefresh: Boolean, isLoad: Boolean)
        fun showMessageListError(code: Int, msg: String?, isRefresh: Boolean, isLoad: Boolean)
        fun onMessageReadSuccess(bean: MessageReadBean?, messageCodes: List<String>)
        fun onMessageReadError(msg: String?)
        fun onActivityStatusUpdated(activityStatus: Int, position: Int)
        fun showActivityStatusError(code: Int, msg: String?)
        fun onDeleteSuccess()
        fun onDeleteError(code: Int, msg: String?)
        fun showSystemConfigCode(bean: SystemConfigCodeBean?)
        fun getSystemCodeError(msg: String?)
    }

    interface MessagePresenter : MvpContract.MvpMarker {
        fun fetchSystemConfigCode(code: String)
        fun loadMessageList(pageNumber: Int, typeId: String, pageTime: String?, isRefresh: Boolean, isLoad: Boolean)
        fun markMessagesRead(messageCodes: List<String>)
        fun updateActivityStatus(messageCode: List<String>, activityStatus: Int, position: Int)
        fun deleteMessages(typeCode: String, deleteType: String, pageTime: String?)
    }

    /**
     * Only updateActivityStatus takes a prebuilt RequestBody; the other methods take plain values
     * and build their bodies themselves.
     */
    interface MessageApi : MvpContract.BaseModel {
        fun queryMessageList(pageNumber: Int, typeId: String, pageTime: String?): Observable<BaseResp<MessageListBean>>
        fun markMessagesRead(messageCodes: List<String>): Observable<BaseResp<MessageReadBean>>
        fun updateActivityStatus(requestBody: RequestBody): Observable<BaseResp<Int>>
        fun deleteMessages(typeCode: String, deleteType: String, pageTime: String?): Observable<BaseResp<*>>
        fun fetchSystemConfigCode(code: String): Observable<BaseResp<SystemConfigCodeBean>>
    }
}
