package friends.api2

import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.bean.MachineDetailBean

import io.reactivex.b0_2

import okhttp3.RequestBody

/**
 * Most calls take a prebuilt RequestBody, so the caller sets the field names and encoding.
 */
interface FriendDetailsApi : MvpContract.BaseModel {
    // 发送反馈
    fun submitFeedback(requestBody: RequestBody): b0_2<BaseResp<String>>
    // 提交举报
    fun submitReport(requestBody: RequestBody): b0_2<BaseResp<String>>
    /**
     * craftsmanStatus is passed as an Int rather than in a request body.
     */
    fun getClassificationDetails(craftsmanStatus: Int): b0_2<BaseResp<ClassificationDetailsBean>>
    // 交友详情评论
    fun postComment(requestBody: RequestBody): b0_2<BaseResp<CommentResultBean>>
    fun getFriendDetails(requestBody: RequestBody): b0_2<BaseResp<FriendsDetailsBean2>>
    fun submitRequest(requestBody: RequestBody): b0_2<BaseResp<String>>
    // 删除交友
    fun deleteFriend(requestBody: RequestBody): b0_2<BaseResp<String>>
    // 编辑交友
    fun updateFriend(requestBody: RequestBody): b0_2<BaseResp<String>>
    fun getFriendComments(requestBody: RequestBody): b0_2<BaseResp<FriendsDetailsCommentsBean>>
    /**
     * Takes a Long id, whereas the other lookups here take a RequestBody.
     */
    fun getMachineDetail(id: Long): b0_2<BaseResp<MachineDetailBean>>

}
