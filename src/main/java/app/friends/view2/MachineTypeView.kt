/*
 * Defines the MVP view callbacks for craft types, banners and the machine type and model list.
 * Each has a matching error method.
 */
package app.friends.view2

import com.privedex.friendsmodule.bean.BannerAndTypeBean
import com.privedex.friendsmodule.bean.CraftTypeBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.MachineTypeBean

interface MachineTypeView : MvpContract.MvpView {
    /**
     * This method receives the whole BaseResp wrapper rather than the bare list.
     */
    fun showCraftTypes(value: BaseResp<List<CraftTypeBean>>)

    fun showWorkerError(msg: String?)

    fun showBanners(bean: BannerAndTypeBean?, isUpdata: Boolean)

    fun showLoadError(msg: String?)

    fun showListMachinesTypeAndModelType(list: List<MachineTypeBean>?)

    fun showListMachinesTypeAndModelTypeFailed(msg: String?)
}
