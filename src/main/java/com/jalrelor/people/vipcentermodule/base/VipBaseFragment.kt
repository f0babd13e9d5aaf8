/*
 * Gives VIP-center fragments a VipCenterPresenterImpl and empty bodies for the
 * VipCenterContract.View2 callbacks listed here, so a subclass overrides only the results and
 * errors it actually shows. Every callback here ignores its arguments.
 */
package com.jalrelor.people.vipcentermodule.base

import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.people.vipcentermodule.bean.CouponsBean
import com.jalrelor.people.vipcentermodule.bean.LanveNorCenterInfoBean
import com.jalrelor.people.vipcentermodule.bean.MachineBean
import com.jalrelor.people.vipcentermodule.bean.OpenLanveNorResultBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.jalrelor.people.vipcentermodule.bean.VipOrderPayInfoBean
import com.jalrelor.people.vipcentermodule.bean.WorkerBugInfoBean
import com.jalrelor.people.vipcentermodule.bean.WorkerVipCenterInfoBean
import com.jalrelor.people.vipcentermodule.mvp.VipCenterContract
import com.jalrelor.people.vipcentermodule.mvp.VipCenterPresenterImpl

abstract class VipBaseFragment : BaseMvpFragment<VipCenterPresenterImpl>(), VipCenterContract.View2 {
    /**
     * This only delegates to super, so an override in a subclass must still call super to keep the
     * base teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A new instance is returned on every call, so fragments built from this class share no
     * presenter state.
     */
    override fun createPresenter(): VipCenterPresenterImpl {
        return VipCenterPresenterImpl()
    }

    override fun getSystemCodeSuccess(bean: SystemConfigCodeBean?) {

    }

    override fun getSystemCodeError(msg: String?) {

    }

    override fun showVipOrderError(msg: String?) {

    }

    override fun showVipOrderPayInfo(payMoneyBean: VipOrderPayInfoBean?) {

    }

    override fun showWorkerVipCenter(data: WorkerVipCenterInfoBean?) {

    }

    override fun showWorkerVipCenterError(msg: String?) {

    }

    override fun onOpenLanveNorSuccess(data: OpenLanveNorResultBean?) {
    }

    override fun showOpenLanveNorError(msg: String?) {

    }

    override fun showLanveNorCenter(data: LanveNorCenterInfoBean?) {

    }

    override fun showLanveNorCenterError(msg: String?) {

    }

    override fun showWorkerBugInfo(data: WorkerBugInfoBean?) {

    }

    override fun showWorkerBugInfoError(msg: String?) {

    }

    /**
     * Both the list and position are ignored here; an override must handle a null list itself.
     */
    override fun showCoupons(couponNos: MutableList<CouponsBean>?, position: Int) {

    }

    /**
     * Like the other callbacks, the list may be null, and an override has to check for that.
     */
    override fun showMachineList(machineBeans: MutableList<MachineBean>?) {

    }

    override fun showMachineListError(msg: String?) {

    }
}
