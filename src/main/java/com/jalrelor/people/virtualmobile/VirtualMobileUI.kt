/*
 * Activity reached by the route "/virtual/VirtualMobileUI" that takes an encrypted number, asks
 * VirtualMobileHelper to load a phone, then reacts to its contract's view callbacks.
 * showBindDialog lets the user confirm or edit a phone and binds it to encryptNo,
 * showVirtualMobile shows the virtual number with its expiration, and goNext hands encryptNo to
 * RouterService once. isRequested links these steps: after the router call, each onStart rebinds
 * the phone and showVirtualMobile first posts encryptNo through EventPoster. Dialog cancels, the
 * tip button and errors all close the activity.
 */
package com.jalrelor.people.virtualmobile

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseMvpActivity
import com.jalrelor.common.base.ui.utils.ToastUtil
import com.jalrelor.common.eventbugmsg.EventPoster
import com.jalrelor.people.virtualmobile.bean.VirturalMobileBean
import com.jalrelor.people.virtualmobile.dialog.MobileDialogs
import com.jalrelor.people.virtualmobile.mvp.VirtualMobileContract
import com.jalrelor.people.virtualmobile.mvp.VirtualMobilePresenter
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.ARouterUtils
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.RouterService

/**
 *  类的介绍：显示虚拟号码的弹窗
 */
@Route(path = "/virtual/VirtualMobileUI")
class VirtualMobileUI : BaseMvpActivity<VirtualMobilePresenter>(), VirtualMobileContract.View2 {

    /**
     * Filled by ARouter.inject in initData; an empty value closes the activity.
     */
    @Autowired
    @JvmField
    var encryptNo: String? = null
    /**
     * Starts as the LoginService phone and is replaced by whatever the bind dialog returns.
     */
    var phone: String? = null

    /**
     * 调用路由服务后为 true
     */
    var isRequested = false

    override fun getLayoutId() = R.layout.vm_ui_virtual_mobile

    override fun initData() {
        ARouter.getInstance().inject(this)

        // finish() does not return early, so the login phone is still read below.
        if (!TextUtils.isEmpty(encryptNo)) {
            VirtualMobileHelper.loadPhone()
        } else {
            finish()
        }

        val service = ARouterUtils.startService(LoginService::class.java)
        phone = service.phone
    }

    private fun reportPhone(phone: String?) {
        // Nothing is bound while encryptNo is null.
        encryptNo?.let {
            VirtualMobileHelper.bindPhone(it, phone)
        }
    }

    override fun createPresenter() = VirtualMobilePresenter()

    override fun showVirtualMobile(bean: VirturalMobileBean?) {
        if (isRequested) {
            EventPoster.post(encryptNo)
        }

        bean?.let {

            MobileDialogs.MobileDialogHelper.createVirtualMobileDialog(this, it.virtualNo, it.expiration, object : MobileDialogs.DialogCallback {
                override fun onCancel() {
                    this@VirtualMobileUI.finish()
                }

                override fun onConfirm(bundle: Bundle?) {
                }
            }).show()
        }
    }

    override fun goNext() {
        // The first call sends encryptNo to the router service; any later call closes the
        // activity.
        if (isRequested) {
            finish()
        } else {
            val service = ARouterUtils.startService(RouterService::class.java)
            service.sendPhone(encryptNo)
            isRequested = true
        }
    }

    override fun showBindDialog(bean: VirturalMobileBean?) {
        bean?.let {
            MobileDialogs.MobileDialogHelper.createBindPhoneDialog(this, phone, object : MobileDialogs.DialogCallback {
                override fun onConfirm(bundle: Bundle?) {
                    // A null bundle or missing "phone" key yields null, which is still reported.
                    phone = bundle?.getString("phone")
                    reportPhone(phone)
                }

                override fun onCancel() {
                    this@VirtualMobileUI.finish()
                }
            }).show()
        }
    }


    /**
     * The dialog cannot be dismissed by back or outside touch, so its single button is the only
     * exit.
     */
    override fun showTip(message: String?) {
        CommonDialog.Builder().setCancelable(false)
                .setMessage(message)
                .setPositiveText("知道了")
                .setShowClose(false)
                .setShowCancel(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveListener(object : CommonDialog.OnClickListener {
                    override fun onClick(dialog: CommonDialog) {
                        finish()
                    }
                })
                .attach(this@VirtualMobileUI)
                .showWithTag("asd")
    }

    override fun onError(errorMsg: String?) {
        ToastUtil.showError(errorMsg)
        finish()
    }

    /**
     * Once isRequested is set, every later onStart resends the current phone.
     */
    override fun onStart() {
        super.onStart()
        if (isRequested) {
            reportPhone(phone)
        }
    }

    override fun onPause() {
        super.onPause()
    }


    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0)
    }

}
