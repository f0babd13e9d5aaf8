/*
 * Declares the model calls behind a single post's detail: loading the post and its comments,
 * commenting, reporting, feedback, editing and deleting. It also holds a classification lookup
 * keyed by a status Int and a machine lookup keyed by a Long id. The other nine calls take a
 * prebuilt RequestBody, and results come back as RxJava Observables of BaseResp.
 */
package friends.api2

import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.bean.MachineDetailBean

import io.reactivex.Observable

import okhttp3.RequestBody

interface FriendDetailsApi : MvpContract.BaseModel {
    // 发送反馈
    fun submitFeedback(requestBody: RequestBody): Observable<BaseResp<String>>
    // 提交举报
    fun submitReport(requestBody: RequestBody): Observable<BaseResp<String>>
    fun getClassificationDetails(craftsmanStatus: Int): Observable<BaseResp<ClassificationDetailsBean>>
    // 交友详情评论
    fun postComment(requestBody: RequestBody): Observable<BaseResp<CommentResultBean>>
    /**
     * The post and its comments come from separate calls, each with its own request body.
     */
    fun getFriendDetails(requestBody: RequestBody): Observable<BaseResp<FriendsDetailsBean2>>
    fun submitRequest(requestBody: RequestBody): Observable<BaseResp<String>>
    // 删除交友
    fun deleteFriend(requestBody: RequestBody): Observable<BaseResp<String>>
    // 编辑交友
    fun updateFriend(requestBody: RequestBody): Observable<BaseResp<String>>
    fun getFriendComments(requestBody: RequestBody): Observable<BaseResp<FriendsDetailsCommentsBean>>
    fun getMachineDetail(id: Long): Observable<BaseResp<MachineDetailBean>>

}
