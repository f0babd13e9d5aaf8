/*
 * Shows the tips page for authenticating a machine that has no smart cloud box, and sends the user
 * either to face authentication or to the machine-info form. Each onStart asks the presenter for
 * the no-GPS authentication status. showVerifyNoGPSAuthentication stores that status in
 * mUnGpsAuthBean, and it also reveals the auth button, but only if the launching intent set
 * showUnGpsBtn. When the button is clicked, it shows a toast if the status forbids more no-GPS
 * machines. If face recognition is already done, it opens MachineAddInfoActivity. Otherwise it
 * starts face auth for a result, and onActivityResult opens the same form when that result is OK.
 */
package com.jalrelor.people.authentication.ui.machine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.bean.UnGpsAuthBean
import com.jalrelor.people.authentication.mvp.MachineInfoPresenterImpl
import com.jalrelor.people.authentication.mvp.MachineTempContract
import com.evrirex.arouter.NavigationHelper
import display.IntentUtils

/**
 * Description: 无智能云盒机械认证提示页面
 */
class MachineUnGpsTipsUI : BaseStateBarActivity<MachineInfoPresenterImpl>(), MachineTempContract.MachineTempView {

    /**
     * Stays null until the first status arrives. A click before then passes the limit check,
     * because null == false is false, and it fails the face check too, so it launches face auth.
     */
    var mUnGpsAuthBean: UnGpsAuthBean? = null
    /**
     * Read once in initView from the launching intent. It gates whether the status callback may
     * reveal the auth button.
     */
    var showUnGpsBtn = false
    /**
     * Links the face-auth launch in the click handler to the branch in onActivityResult that
     * checks for it.
     */
    val REQUEST_CODE_FACE_AUTH = 10001

    override fun getLayoutId(): Int = R.layout.auth_layout_machine_ungps_tips

    override fun initView() {
        showUnGpsBtn = intent.getBooleanExtra("showUnGpsBtn", false)
        findViewById<TextView>(R.id.mCallServiceTv).setOnClickListener {
            IntentUtils.dialPhone(this, "4000000000")
        }
        findViewById<TextView>(R.id.mUnGpsAuthTv).setOnClickListener {
            // Only an explicit false blocks the click. A true or missing status lets it through.
            if (mUnGpsAuthBean?.isVehicleNoGpsCertificationStatus == false) {
                ToastUtils.showGrayIfNotEmpty("无示例智能云盒，仅支持认证${mUnGpsAuthBean?.noGSPCertificationCount}台机械")
                return@setOnClickListener
            }
            if (mUnGpsAuthBean?.isFaceRecognition == true) {//已经人脸识别
                startActivity(Intent(this, MachineAddInfoActivity::class.java))
            } else {
                // Started for a result so that a successful face check can continue straight to
                // the add form.
                NavigationHelper.startActivityWithBundleForResult(this, "/faceAuth/ALiFaceAuthUI", null, REQUEST_CODE_FACE_AUTH)
            }
        }
    }


    override fun createPresenter(): MachineInfoPresenterImpl {
        return MachineInfoPresenterImpl()
    }

    override fun showMachineTempInfo(data: MachineDetailBean?) {

    }

    override fun insertMachineBakInfoSuccess() {
    }

    override fun insertMachineBakInfoFailed(msg: String?) {
    }

    override fun showMachineTempInfoFailed(msg: String?) {
    }

    override fun showRecommendPriceInfo(requestData: String?) {
    }

    override fun showRecommendPriceInfoFailed(msg: String?) {
    }

    override fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?) {
    }

    override fun showVerifyNoGPSAuthentication(data: UnGpsAuthBean?) {
        mUnGpsAuthBean = data
        // Visibility is only ever set to VISIBLE here. This class never hides the button again.
        if (showUnGpsBtn) {
            findViewById<TextView>(R.id.mUnGpsAuthTv).visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FACE_AUTH) {
            // A cancelled or failed face check leaves the user on this page without a message.
            if (Activity.RESULT_OK == resultCode) {
                startActivity(Intent(this, MachineAddInfoActivity::class.java))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, including the return from face auth or the add form, so the
        // stored status and the button are refreshed each time.
        mPresenter.getUnGpsAuth()
    }
}
