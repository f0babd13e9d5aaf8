/*
 * Declares the model calls behind a list of circle posts. The paged listing and the keyword search
 * both return FriendCirclesBean. Requests, contact lookups, reports and comments each take a
 * prebuilt RequestBody, and every call returns an RxJava Observable of BaseResp.
 */
package friends.api2

import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.ContactTelBean
import com.privedex.friendsmodule.bean.FriendCirclesBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract

import io.reactivex.Observable

import okhttp3.RequestBody

interface FriendCirclesApi : MvpContract.BaseModel {
    /**
     * requestCity and the three region ids are nullable, so callers may pass null for any location
     * filter; maxCtime travels as a String.
     */
    fun getFriendCircles(cid: String, orderBy: String, pageNum: Int, type: String, maxCtime: String, requestCity: String?,provinceId:String?,cityId:String?,areaId:String?): Observable<BaseResp<FriendCirclesBean>>
    fun submitRequest(requestBody: RequestBody): Observable<BaseResp<String>>
    // 获取联系电话
    fun getContactTel(requestBody: RequestBody): Observable<BaseResp<ContactTelBean>>
    // 提交举报
    fun submitReport(requestBody: RequestBody): Observable<BaseResp<String>>
    // 发布评论
    fun postComment(requestBody: RequestBody): Observable<BaseResp<CommentResultBean>>
    /**
     * pageSize defaults to 10 and requestCity to null, but the region ids have no defaults and
     * must still be passed, even as null.
     */
    fun friendsSearch(words: String, page: Int, pageSize: Int = 10, maxCtime: String, requestCity: String? = null,provinceId:String?,cityId:String?,areaId:String?): Observable<BaseResp<FriendCirclesBean>>

}
