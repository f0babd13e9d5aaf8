/*
 * Lets the user type or scan a GPS device serial number and returns it to the calling screen as an
 * activity result. Extras injected by ARouter prefill the text box and pick the title. The scan
 * button opens the QR capture page for a result, and a scanned code replaces the text only when it
 * carries the expected prefix. Submitting hands back the text under the "content" extra with
 * RESULT_OK and finishes the screen.
 */
package com.jalrelor.people.authentication.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.bean.UnGpsAuthBean
import com.jalrelor.people.authentication.enums.GpsIdType
import com.jalrelor.people.authentication.mvp.MachineInfoPresenterImpl
import com.jalrelor.people.authentication.mvp.MachineTempContract
import com.jalrelor.people.authentication.ui.machine.MachineUnGpsTipsUI
import com.evrirex.arouter.NavigationHelper
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.auth_layout_auth_input.*

/**
 * 功能描述：输入Gps设备序列号信息
 *
 */
@Route(path = "/auth/AuthInputInfoPage")
class AuthInputInfoActivity : BaseStateBarActivity<MachineInfoPresenterImpl>(),
        MachineTempContract.MachineTempView {


    // Matches the QR capture page's reply in onActivityResult.
    private val REQUEST_CODE_SACN = 10000

    // A scanned code is accepted only when it starts with this prefix.
    private val GJR_SCAN_CODE_START = "gjr:"
    private val SCAN_RESULT_KEY = "qr_scan_result"

    // Filled from the "content" intent extra by the inject call in initView and shown as the
    // starting text.
    @JvmField
    @Autowired
    var content: String? = null

    // Only the name of GpsIdType.gpsId changes the title and button text; any other value, null
    // included, keeps the layout's defaults.
    @JvmField
    @Autowired
    var inputType:String? = null

    /**
     * 返回带数据
     */
    private fun submitContent() {
        // Reads the text as typed, with no trimming; an empty box shows a toast and keeps the
        // screen open.
        val content = mAuthGpsContentEt.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showGrayIfNotEmpty("请输入GPS设备序列号")
            return
        }
        val data = Intent()
        data.putExtra("content", content)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun initView() {
        // Must run before the lines below, which read content and inputType.
        ARouter.getInstance().inject(this)

        if(inputType==GpsIdType.gpsId.name){//gps 序列号
            mAppTitleLayout.titleTextView.text = "GPS设备序列号"
            mSubmitTv.text = "提交"
        }

        mAuthGpsContentEt.setText(content)
        mAuthGpsContentEt.requestFocus()
        KeyboardUtils.showKeyboard(mAuthGpsContentEt, this)
        // Puts the cursor after the prefilled text so typing continues from its end.
        mAuthGpsContentEt.setSelection(mAuthGpsContentEt.text.length)

        mScanCodeTv.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            NavigationHelper.startActivityWithBundleForResult(this, "/QrCode/CapturePage", null, REQUEST_CODE_SACN)
        }
        mNoGpsTv.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            startActivity(Intent(this, MachineUnGpsTipsUI::class.java))
        }

        mSubmitTv.setOnClickListener {
            submitContent()
        }
    }

    override fun onRetryData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful reply to the scan request; a cancelled scan leaves the text
        // unchanged.
        if (resultCode == Activity.RESULT_OK && REQUEST_CODE_SACN == requestCode && data != null) {
            // 显示扫描到的内容
            val scanCode = data.getStringExtra(SCAN_RESULT_KEY)
            if (scanCode != null && scanCode.startsWith(GJR_SCAN_CODE_START)) {
                // Takes the piece after the prefix; example: "gjr:ABC123" fills the box with
                // "ABC123".
                mAuthGpsContentEt.setText(scanCode.split(GJR_SCAN_CODE_START)[1])
            } else {
                // A missing result or one without the prefix keeps the current text and shows an
                // error toast.
                ToastUtils.showGrayMessage("GPS设备序列号识别错误")
            }
            LogUtils.logInfo("wsc", "scanCode = $scanCode")
        }
    }

    override fun showMachineTempInfo(data: MachineDetailBean?) {
    }

    override fun showMachineTempInfoFailed(msg: String?) {
    }

    override fun insertMachineBakInfoSuccess() {
    }

    override fun insertMachineBakInfoFailed(msg: String?) {
    }

    override fun createPresenter(): MachineInfoPresenterImpl {
        return MachineInfoPresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_auth_input
    }

    override fun showRecommendPriceInfo(requestData: String?) {
        TODO("Not yet implemented")
    }

    override fun showRecommendPriceInfoFailed(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun showVerifyNoGPSAuthentication(data: UnGpsAuthBean?) {
        TODO("Not yet implemented")
    }
}
