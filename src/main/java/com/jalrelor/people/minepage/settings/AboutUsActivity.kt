/*
 * Shows the about-us screen: two links open the same agreement route with different typeId values,
 * a label shows the app version, and a hidden tap counter on the logo loads a patch file from
 * external storage. All wiring happens in initView. The only state kept between taps is
 * clickCount, which only the logo listener reads and resets.
 */
package com.jalrelor.people.minepage.settings

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DeviceInfo
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.R
import com.jalrelor.people.tinker.TinkerConfig
import com.evrirex.arouter.NavigationHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

@Route(path = "/minepage/AboutUsActivity")
class AboutUsActivity : BaseStateBarActivity<BasePresenter<*, *>>() {
    /**
     * Counts logo taps. The first ten taps only raise it to 10; the eleventh resets it to 0 and
     * starts the permission request, so every later trigger takes another eleven taps.
     */
    var clickCount = 0
    /**
     * Returns null, so this screen runs without a presenter.
     */
    override fun createPresenter(): BasePresenter<*,*>? = null
    override fun getLayoutId(): Int  = R.layout.activity_about_us

    val rxPermissions=RxPermissions(this)
    @SuppressLint("CheckResult")
    override fun initView() {
        findViewById<TextView>(R.id.mAgreementUserTv).setOnClickListener {
            //用户协议
            if (ClickUtils.isFastClick(2000)) return@setOnClickListener
            val bundleUser = Bundle()
            // The typeId of "1" is the only difference from the privacy link below, which sends
            // "2" to the same route.
            bundleUser.putString("typeId", "1")
            NavigationHelper.startActionFromContextWithBundle(context, "/minepage/DealActivity", bundleUser)
            KeyboardUtils.hideKeyboard(this)
        }
        findViewById<ImageView>(R.id.logo).setOnClickListener {
            // Hidden entry: after enough taps on the logo, load a patch file from external storage
            if (clickCount<10){
                clickCount++
            }else{
                clickCount=0
                // The patch is only read when storage permission is granted. A denial ends the tap
                // with nothing shown, and the counter is already reset.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)?.subscribe { isGrant ->
                    if (isGrant){
                        // The file is looked up by a fixed name in the root of external storage,
                        // so it has to be placed there before the taps.
                        val path=Environment.getExternalStorageDirectory().absolutePath+File.separator+"gjrPatch.data"
                        if (File(path).exists()){
                            ToastUtils.showGrayIfNotEmpty("正在加载补丁包")
                            TinkerConfig.applyUpgradePatch(this,path)
                        }else{
                            ToastUtils.showGrayIfNotEmpty("补丁文件不存在")
                        }

                    }
                }
            }
        }
        findViewById<TextView>(R.id.mAgreementPrivacyTv).setOnClickListener {
            //隐私协议
            if (ClickUtils.isFastClick(2000)) return@setOnClickListener
            val bundlePrivacy = Bundle()
            bundlePrivacy.putString("typeId", "2")
            NavigationHelper.startActionFromContextWithBundle(context, "/minepage/DealActivity", bundlePrivacy)
            KeyboardUtils.hideKeyboard(this)
        }
        findViewById<TextView>(R.id.mAppVersionTv).text=DeviceInfo.getVersionNameOrEmpty()
    }

}
