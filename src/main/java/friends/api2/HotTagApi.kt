/*
 * Declares one parameterless call that fetches hot tags as an Observable of BaseResp.
 */
package friends.api2

import com.privedex.friendsmodule.bean.FriendsSearchHotTagBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract

import io.reactivex.Observable

interface HotTagApi : MvpContract.BaseModel {
    // 获取热词
    fun getHotTags(): Observable<BaseResp<FriendsSearchHotTagBean>>

}
