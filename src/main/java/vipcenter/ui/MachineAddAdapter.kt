/*
 * Shows a fixed add-machine cell whose content comes entirely from its layout.
 */
package vipcenter.ui

import com.jalrelor.people.vipcentermodule.R
import com.jalrelor.people.vipcentermodule.bean.MachineBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class MachineAddAdapter : MultiItemRenderer<MachineBean, BaseViewHolder>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.vcm_item_vip_add_machine
    }

    /**
     * Intentionally binds nothing; the bean and position are ignored.
     */
    override fun onBindViewHolder(h: BaseViewHolder?, d: MachineBean?, p: Int) {}
}
