/*
 * Shows a customer service contact entry and, on tap, a dialog to hide it for the current type,
 * copy the WeChat id or dial the service phone. updateVisibility decides visibility per type id
 * and keeps the latest WeChat id. Types hidden from the dialog stay hidden until clearHidden.
 */
package com.privedex.friendsmodule.operation

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import bridge.ServiceRegistry
import com.jalrelor.common.base.ui.utils.DialogFactory
import com.jalrelor.common.base.ui.utils.ToastUtils
import display.IntentUtils

class ServiceContactHelper(activity: FragmentActivity?, val rootView: View) {

    private val hiddenTypes = hashMapOf<String, Boolean>()
    var selectedTypeId: String? = null
    var wechatNum: String? = "example_service_wx"
    var servicePhone: String? = "400-000-0000"

    fun updateVisibility(typeId: String, wxNum: String?, isHide: Boolean = false) {
        selectedTypeId = typeId
        // Option 0 only records the type. The entry disappears at the next updateVisibility for
        // that type, since containsKey ignores the stored value.
        if (isHide || hiddenTypes.containsKey(typeId)) {
            rootView.isVisible = false
        } else {
            // A null wxNum keeps the previous id rather than clearing it.
            if (wxNum != null) {
                wechatNum = wxNum.trim()
            }
            rootView.isVisible = true
        }
    }

    fun clearHidden() {
        hiddenTypes.clear()
    }

    init {
        rootView.setOnClickListener {
            // 0: hide for the current type, 1: copy the WeChat id, 2: call the service phone
            DialogFactory.createAddWxDialog(activity, wechatNum, true) { _, which ->
                when (which) {
                    0 -> {
                        val typeId = selectedTypeId
                        if (typeId != null) {
                            hiddenTypes[typeId] = false
                        }
                    }
                    1 -> {
                        IntentUtils.copyToClipboard(it.context, wechatNum.toString().trim())
                        ToastUtils.showGrayMessage("微信号已复制")
                        // The id is copied before WeChat is opened, so it stays on the clipboard
                        // even when openWeChat returns false.
                        if (!ServiceRegistry.activityBridge.openWeChat()) {
                            ToastUtils.showGrayMessage("微信未安装")
                        }
                    }
                    2 -> {
                        IntentUtils.dialPhone(it.context, servicePhone.toString().trim())
                    }
                    else -> {

                    }
                }
            }.show()
        }
    }

}
