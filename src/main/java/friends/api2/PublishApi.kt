/*
 * Declares the model calls behind publishing. Publishing, saving a draft and updating content all
 * take a RequestBody and return a PublishContentBean. The remaining calls load share-issue init
 * data by Int type, a look detail by String id, the full city list and worker types.
 */
package friends.api2

import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean
import com.privedex.friendsmodule.bean.PublishContentBean
import com.privedex.friendsmodule.bean.ShareIssueInitBean
import com.privedex.friendsmodule.bean.TotalCityBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract

import io.reactivex.Observable

import okhttp3.RequestBody

interface PublishApi: MvpContract.BaseModel {
    fun publishContent(requestBody: RequestBody): Observable<BaseResp<PublishContentBean>>

    fun getShareIssueInit(type: Int): Observable<BaseResp<ShareIssueInitBean>>

    fun getFriendLookDetails(id: String): Observable<BaseResp<FriendsLookDetailsBean>>
    // 保存
    fun saveDraft(requestBody: RequestBody): Observable<BaseResp<PublishContentBean>>
    // 修改
    fun updateContent(requestBody: RequestBody): Observable<BaseResp<PublishContentBean>>
    /**
     * The whole city list comes back in one response, with no paging parameters.
     */
    fun getTotalCities(): Observable<BaseResp<List<TotalCityBean>>>

    fun getWorkerTypes(type: Int): Observable<BaseResp<List<AllWorkerTypeBean>>>
}
