/*
 * Renders one managed-machine cell: the customer's machine name, the type text with colons turned
 * into dashes, and a thumbnail loaded from the base URL plus the thumb path.
 */
package vipcenter.ui

import android.widget.ImageView
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.vipcentermodule.R
import com.jalrelor.people.vipcentermodule.bean.MachineBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import imageurl.ImageUrls

/**
 * 说明：VIP管理机器
 */
class VipMachineAdapter : MultiItemRenderer<MachineBean, BaseViewHolder>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.vcm_item_vip_machine
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: MachineBean?, position: Int) {
        // A null holder leaves the cell untouched.
        if (holder != null) {
            // 客户自定义机器名称
            holder.setText(R.id.mMachineCustomNameTv, data?.customName)
            // 机器名称-机器类型
            holder.setText(R.id.mMachineNameAndTypeTv, data?.typeAndModel?.replace(":", "-"))
            // 封面图片
            GlideUtils.loadImage(
                context, ImageUrls.getBaseUrl(data?.thumb) + data?.thumb,
                holder.getView<ImageView>(R.id.mMachineImageIv)
            )
        }
    }
}
