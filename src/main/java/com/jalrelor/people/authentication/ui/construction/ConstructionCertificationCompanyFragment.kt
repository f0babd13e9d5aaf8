/*
 * Runs the company tab, which shows whether real-name verification and company info are done and
 * lets the user submit certification. Each resume or retry requests the status with argument 1.
 * showAuthStatusSuccess stores the result in mConstructionCertificationBean and sets both rows and
 * the submit label from it. On a successful update it posts UpdateAuthStatusEvent and finishes the
 * host activity.
 */
package com.jalrelor.people.authentication.ui.construction

import android.view.View
import app.util.BundleUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.PrefsUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ConstructionCertificationBean
import com.jalrelor.people.authentication.mvp.construction.ConstructionPresenterImpl
import com.evrirex.arouter.NavigationHelper
import event.UpdateAuthStatusEvent
import kotlinx.android.synthetic.main.auth_fragment_construction_certification_company.*
import org.greenrobot.eventbus.EventBus

class ConstructionCertificationCompanyFragment : ConstructionCertificationBaseFragment() {
    override fun createPresenter(): ConstructionPresenterImpl = ConstructionPresenterImpl()

    override fun getLayoutId(): Int = R.layout.auth_fragment_construction_certification_company

    /**
     * This is null until a status reply carries a bean, and while it is null a submit tap does
     * nothing.
     */
    private var mConstructionCertificationBean: ConstructionCertificationBean? = null

    override fun initData() {
        context?.run {
            // The banner is made visible and loaded only when the stored URL is non-null and
            // non-empty.
            PrefsUtils.getPrefsValue(this, "gjr_help_pay_banner_url", "")?.takeIf { it != "" }?.let {
                me_banner_life_img.visibility = View.VISIBLE
                Glide.with(this).load(it).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f)
                        .into(me_banner_life_img)
            }
        }
    }

    override fun initView() {
        ll_real_name.setOnClickListener {
            // The flag is true only when authStatusType is 0, the value showAuthStatusSuccess
            // displays as verified.
            NavigationHelper.startActivityWithBundle(activity, "/minepage/RealNameCertificationActivity",
                    BundleUtils.bundleOf("real_name", (mConstructionCertificationBean?.authStatusType == 0)))
        }
        ll_company_info.setOnClickListener {
            NavigationHelper.startActivityWithBundle(activity, "/auth/ConstructionCertificationCompanyActivity",
                    BundleUtils.bundleOf("info", mConstructionCertificationBean))
        }
        tv_submit.setOnClickListener {
            val bean = mConstructionCertificationBean ?: return@setOnClickListener
            // Status 1 is displayed as completed, so a tap in that state sends nothing.
            if (bean.status == 1) {
                return@setOnClickListener
            }
            // Missing steps are checked real-name first, then company name, and each one reopens
            // its page through the row's click handler.
            if (bean.authStatusType != 0) {
                ll_real_name.performClick()
                return@setOnClickListener
            }
            if (bean.name.isNullOrEmpty()) {
                ll_company_info.performClick()
                return@setOnClickListener
            }
            // Only the id and status 1 are sent, so a bean with id 7 sends {id=7, status=1}.
            val map = mutableMapOf<String, Any?>()
            map["id"] = bean.id
            map["status"] = 1

            mPresenter.updateConstructionAuth(map)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume updates the rows after the user returns from the real-name or
        // company page.
        mPresenter.getConstructionAuthStatus(1)
    }

    override fun showAuthStatusSuccess(bean: ConstructionCertificationBean?) {
        mConstructionCertificationBean = bean
        if (bean == null) {
            return
        }

        if (bean.authStatusType == 0) {
            tv_real_name_status.text = "已认证"
            tv_real_name_status.isSelected = true
            tv_real_name_content.text = bean.authDetail
        } else {
            tv_real_name_status.text = "未认证"
            tv_real_name_status.isSelected = false
            tv_real_name_content.text = "需填写身份信息"
            tv_submit.text = "请完成实名认证"
        }

        // Because this runs after the real-name branch, the button ends on the company-info prompt
        // when both steps are missing.
        if (bean.name.isNullOrEmpty()) {
            tv_company_info_status.text = "未完成"
            tv_company_info_status.isSelected = false
            tv_company_info_content.text = "填写营业执照、联系方式等"
            tv_submit.text = "请完善企业信息"
        } else {
            tv_company_info_status.text = "已完成"
            tv_company_info_status.isSelected = true
            tv_company_info_content.text = bean.name
        }
        // A completed status wins, and submit appears only when both steps are done. For example,
        // authStatusType 1 with a name keeps the real-name prompt.
        if (bean.status != null && bean.status == 1) {
            tv_submit.text = "已完成认证"
        } else if (bean.authStatusType == 0 && !bean.name.isNullOrEmpty()) {
            tv_submit.text = "提交"
        }
    }

    override fun showAuthStatusFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    override fun updateAuthStatusSuccess() {
        ToastUtils.showGrayMessage("您已完成认证")
        EventBus.getDefault().post(UpdateAuthStatusEvent())
        activity?.finish()
    }

    override fun updateAuthStatusFailed(msg: String?) {
        ToastUtils.showGrayMessage(msg)
    }

    override fun onRetryData() {
        mPresenter.getConstructionAuthStatus(1)
    }
}
