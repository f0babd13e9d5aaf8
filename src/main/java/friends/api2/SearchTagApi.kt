/*
 * Pairs hot-tag loading with search history and tag validation. History and the Boolean tag check
 * come back unwrapped rather than inside BaseResp, and resetSearch and clearHistory return
 * nothing.
 */
package friends.api2

import com.privedex.friendsmodule.bean.FriendsSearchHotTagBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.dblib.bean.FriendsSearchTagHistoryBean

import io.reactivex.Observable

interface SearchTagApi : MvpContract.BaseModel {
    // 获取热词
    fun getHotTags(): Observable<BaseResp<FriendsSearchHotTagBean>>

    fun resetSearch()
    fun checkTagValid(value: String): Observable<Boolean>

    fun getSearchHistory():Observable<List<FriendsSearchTagHistoryBean>>
    fun clearHistory()
}
