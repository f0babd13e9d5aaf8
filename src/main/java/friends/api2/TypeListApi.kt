/*
 * Declares list fetches for machine types and craft types, each returned as a BaseResp list. It
 * also declares a combined banner-and-type load filtered by province and city ids, both non-null
 * Strings.
 */
package friends.api2

import com.privedex.friendsmodule.bean.BannerAndTypeBean
import com.privedex.friendsmodule.bean.CraftTypeBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.MachineTypeBean

import io.reactivex.Observable

interface TypeListApi : MvpContract.BaseModel {
    fun getMachineTypes(): Observable<BaseResp<List<MachineTypeBean>>>
    fun getCraftTypes(): Observable<BaseResp<List<CraftTypeBean>>>
    fun getBannerAndTypes(proviceId: String,cityId:String): Observable<BaseResp<BannerAndTypeBean>>

}
