/*
 * Hosts one of two selection fragments, chosen by the "type" intent extra. Type 1008 opens the
 * mechanical type picker and 1009 the factory-date picker, each titled to match and given
 * "mechanical_details_key" from the intent ("aloneType" too for the first). initView builds the
 * fragment and shows it in R.id.mRootView; any other type shows no fragment. A child screen
 * returning for request code 1010 with isClose=true closes this page with a result.
 */
package com.jalrelor.people.authentication.ui

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.mvp.AuthenticationContract
import com.jalrelor.people.authentication.mvp.AuthenticationPresenter
import com.jalrelor.people.authentication.ui.fragment.MechanicalProductionDataSelectFragment
import com.jalrelor.people.authentication.ui.fragment.MechanicalTypeSelectFragment
import app.util.ActivityUtil
import app.util.BundleUtils
import net.evrirex.custom.AppTitleLayout

@Route(path = "/auth/select_mechanical_type")
class SelectActivity : BaseStateBarActivity<AuthenticationPresenter>(), AuthenticationContract.View2 {

    /**
     * Values of the "type" extra that select which fragment to show.
     */
    companion object {
        const val MECHANICAL_TYPE_TYPE = 1008
        const val MECHANICAL_PRODUCTION_DATA_TYPE = 1009
    }

    /**
     * Stays null when the type matches neither constant.
     */
    private var mFragment: BaseMvpFragment<*>? = null

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_select
    }

    private fun configFragment() {
        // A missing extra defaults to 0, which falls to the else branch and leaves mFragment null.
        val type = this.intent.getIntExtra("type", 0)
        mFragment = when (type) {
            MECHANICAL_TYPE_TYPE -> { // 机械类型选择
                findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText("机械类型")
                MechanicalTypeSelectFragment().apply {
                    // The extras are passed on as read, so a missing one arrives in the fragment's
                    // arguments as null.
                    arguments = BundleUtils.bundleOf("mechanical_details_key", intent.getStringExtra("mechanical_details_key"),
                            "aloneType", intent.getStringExtra("aloneType"))
                }
            }
            MECHANICAL_PRODUCTION_DATA_TYPE -> { // 机械生产日期
                findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText("出厂时间")
                MechanicalProductionDataSelectFragment().apply {
                    arguments = BundleUtils.bundleOf("mechanical_details_key", intent.getStringExtra("mechanical_details_key"))
                }
            }
            else -> null
        }
    }

    override fun initView() {
        configFragment()
        // With no fragment, nothing is attached and the page shows only its title layout.
        mFragment?.apply {
            this@SelectActivity.setNowShowFragment(R.id.mRootView, this)
        }
    }

    override fun createPresenter(): AuthenticationPresenter {
        return AuthenticationPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Only request code 1010 is handled; results for any other code are ignored.
                1010 -> {
                    // 关闭页面
                    if (data.getBooleanExtra("isClose", false)) {
                        ActivityUtil.closeWithResult(this)
                    }
                }
            }
        }
    }
}
