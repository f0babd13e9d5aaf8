/*
 * Shows a full-screen camera scanner that reads either a bank card or an identity card, chosen by
 * two route flags, and returns the result to the caller through setResult. initView injects the
 * flags, asks for camera permission, then configures the scanner view and its finder text from
 * those flags. onResume starts the camera, and onPause turns the flash off and stops it; a camera
 * failure in either one closes the screen. The scanner callback turns the recognised content into
 * a card number or a parsed identity card bean, then finishes.
 */
package com.jalrelor.people.bank.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.StatusBarUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.JsonDateTextUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.common.utils.PrefsUtils
import com.jalrelor.people.bank.R
import com.jalrelor.people.bank.bean.IdCardBean
import com.jalrelor.people.bank.view.ViewFinder
import com.jalrelor.toolslib.dialog.SimpleDialog
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.alibaba.android.arouter.launcher.ARouter
import app.listeners.ClickGuardListener
import display.DensityUtils
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.bank_layout_scan_bank_card.*

/**
 * 扫描银行卡
 */
@Route(path = "/bank/BankCardScanPage")
class BankCardScanActivity : BaseStateBarActivity<BasePresenter<*, *>>() {
    override fun isStatusBar(): Boolean = false

    // Filled by ARouter injection in initView. It always enables identity card recognition, and it
    // sets the finder text and result shape only when scanBankCard is false.
    @Autowired
    @JvmField
    var scanIdCard = false

    var scanFlag = false
    var rxPermissions: RxPermissions? = null

    // Filled by ARouter injection. When both flags are true, this one wins for the finder text and
    // the returned extra.
    @Autowired
    @JvmField
    var scanBankCard = false


    companion object {
        /**
         * Result extra keys: EXTRA_CARD_NO carries the raw scanned text in bank card mode, and
         * EXTRA_CARD_INFO carries the parsed IdCardBean in identity card mode.
         */
        const val EXTRA_CARD_NO = "cardNo"
        const val EXTRA_CARD_INFO = "cardInfo"
    }


    override fun createPresenter(): BasePresenter<*, *>? {
       return null
    }

    override fun getLayoutId(): Int {
        return R.layout.bank_layout_scan_bank_card
    }

    private fun createViewFinder(): ViewFinder {
        val finder = ViewFinder(this)

        // With neither flag set, the finder keeps its default text.
        if (scanBankCard) finder.setTextContent("将银行卡正面置于此区域，扫描卡片")
        else if (scanIdCard) finder.setTextContent("将身份证置于此区域，扫描卡片")

        return finder
    }

    private fun showPermissionDialog() {
        rxPermissions = RxPermissions(this)
        // The dialog is skipped once a grant has been stored in preferences. Choosing the button
        // with which == 1 makes the system camera request; any other choice closes the screen.
        if (!isCameraAuthorized) SimpleDialog.create(ActivityStackManager.getInstance().topActivity,
            "拍照及录制视频权限申请", "需要您授权拍照权限才可以上传本地拍摄图片哦,请允许使用相关权限",
            "允许", "取消", false) { _: Int, which: Int ->
            if (which == 1) rxPermissions?.requestEach(Manifest.permission.CAMERA)
                ?.subscribe { permission: Permission ->
                    if (!permission.granted) {
                        // A denial closes the screen. A grant is written to preferences, so later
                        // visits skip the dialog.
                        ToastUtils.showGrayMessage("小匠需要相机权限才能扫码哦")
                        finish()
                    } else PrefsUtils.putPrefsValue(context, "app_camera_state", true)
                }?.let { addDisposable(it) }
            else {
                ToastUtils.showGrayMessage("小匠需要相机权限才能扫码哦")
                finish()
            }
        }.show()
    }

    // 是否已记录相机授权
    private val isCameraAuthorized: Boolean
        get() = PrefsUtils.getPrefsValue(
            ActivityStackManager.getInstance().topActivity,
            "app_camera_state",
            false
        ) as Boolean

    override fun initView() {
        // Must run before the scanner is configured, because createViewFinder and the setEnable
        // calls read the injected flags.
        ARouter.getInstance().inject(this)
        showPermissionDialog()
        initStatusBar()
        mScannerView.setShouldAdjustFocusArea(true)
        mScannerView.setSaveBmp(false)
        mScannerView.setViewFinder(createViewFinder())
        mScannerView.setRotateDegree90Recognition(true)
        mScannerView.setEnableBankCard(scanBankCard)
        mScannerView.setEnableIdCard(scanIdCard, scanFlag)
        // The status bar is made transparent, so the close button is pushed down by the status bar
        // height to stay clear of it.
        adjustTopMargin()
        setClick()
        LogUtils.logInfo(TAG,"scanBankCard = $scanBankCard scanIdCard = $scanIdCard")
    }

    private fun initStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    override fun onPause() {
        super.onPause()
        try {
            mScannerView?.let {
                // The flash is switched off before the camera stops. An exception here closes the
                // screen with a toast.
                it.setFlash(false)
                it.stopCamera()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showGrayMessage("摄像头打开失败，请稍后重试！")
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            mScannerView?.let {
                it.startCamera()
                // Syncs the lamp icon with the actual flash state after the camera restarts.
                switchLamp.setImageResource(if (it.isFlashOn()) R.mipmap.icon_open_lamp else R.mipmap.icon_close_lamp)
            }
        } catch (e: Exception) {
            finish()
            ToastUtils.showGrayMessage("摄像头打开失败，请稍后重试！")
            e.printStackTrace()
        }
    }

    private fun setClick() {
        close.setOnClickListener(object :ClickGuardListener(){
            override fun onClick(v: View?) {
                super.onClick(v)
                // Acts only when the inherited lastViewId is positive after super.onClick has run.
                if(lastViewId <= 0) return
                finish()
            }
        })
        switchLamp.setOnClickListener(object :ClickGuardListener(){
            override fun onClick(v: View?) {
                super.onClick(v)
                if(lastViewId <= 0) return
                mScannerView.toggleFlash();
                switchLamp.setImageResource(if (mScannerView.isFlashOn()) R.mipmap.icon_open_lamp else R.mipmap.icon_close_lamp)

            }
        })
        mScannerView.setCallback { result ->
            LogUtils.logInfo(TAG, "result = $result")
            // Returned with RESULT_OK in every case. With neither flag set, the intent carries no
            // extra.
            val intent = Intent()
            if(scanBankCard){
                intent.putExtra(EXTRA_CARD_NO, result.content)
            }else if(scanIdCard){
                // The content is parsed as JSON. The bean may be null, and that null is still
                // stored under EXTRA_CARD_INFO.
                val idCardBean: IdCardBean? = JsonDateTextUtils.fromJsonWithStringAdapter(
                    result.content,
                    IdCardBean::class.java
                )
                intent.putExtra(EXTRA_CARD_INFO, idCardBean)
            }
            setResult(
                Activity.RESULT_OK,
                intent
            )

            finish()
        }

    }

    private fun adjustTopMargin() {
        val params = close.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, DensityUtils.getStatusBarHeight(this), 0, 0)
    }


}
