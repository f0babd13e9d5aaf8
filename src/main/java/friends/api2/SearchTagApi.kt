package friends.api2

import com.privedex.friendsmodule.bean.FriendsSearchHotTagBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.dblib.bean.FriendsSearchTagHistoryBean

import io.reactivex.b0_2

/**
 * Tag checks and history come back without BaseResp; resetSearch and clearHistory return nothing.
 */
interface SearchTagApi : MvpContract.BaseModel {
    // 获取热词
    fun getHotTags(): b0_2<BaseResp<FriendsSearchHotTagBean>>

    fun resetSearch()
    fun checkTagValid(value: String): b0_2<Boolean>

    fun getSearchHistory():b0_2<List<FriendsSearchTagHistoryBean>>
    fun clearHistory()
}
