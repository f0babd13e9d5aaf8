/*
 * Defines the MVP view callbacks for tag search: loading control, local search history and hot
 * tags.
 */
package app.friends.view2

import com.privedex.friendsmodule.bean.FriendsSearchHotTagBean
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.dblib.bean.FriendsSearchTagHistoryBean

interface SearchTagView :MvpContract.MvpView{

    fun setLoadingState(value: Boolean)

    fun dismissLoadingView()

    fun showLoadingView()

    /**
     * 显示搜索的标签历史
     * */
    fun showSearchHistory(value: List<FriendsSearchTagHistoryBean>)

    fun showHotTags(data: FriendsSearchHotTagBean?)

    fun showHotTagError(msg: String?)
}
