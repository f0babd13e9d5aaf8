package friends.api2

import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean
import com.privedex.friendsmodule.bean.PublishContentBean
import com.privedex.friendsmodule.bean.ShareIssueInitBean
import com.privedex.friendsmodule.bean.TotalCityBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract

import io.reactivex.b0_2

import okhttp3.RequestBody

interface PublishApi: MvpContract.BaseModel {
    /**
     * publishContent, saveDraft and updateContent all return PublishContentBean, so callers can
     * handle their results alike.
     */
    fun publishContent(requestBody: RequestBody): b0_2<BaseResp<PublishContentBean>>

    fun getShareIssueInit(type: Int): b0_2<BaseResp<ShareIssueInitBean>>

    fun getFriendLookDetails(id: String): b0_2<BaseResp<FriendsLookDetailsBean>>
    // 保存
    fun saveDraft(requestBody: RequestBody): b0_2<BaseResp<PublishContentBean>>
    // 修改
    fun updateContent(requestBody: RequestBody): b0_2<BaseResp<PublishContentBean>>
    /**
     * Returns the whole city list in one call, with no paging or filter.
     */
    fun getTotalCities(): b0_2<BaseResp<List<TotalCityBean>>>

    fun getWorkerTypes(type: Int): b0_2<BaseResp<List<AllWorkerTypeBean>>>
}
