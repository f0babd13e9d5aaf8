/*
 * Shows the personal construction certification as two steps, real-name verification and personal
 * information, and lets the user submit once both are done. Status is fetched with type 2 on every
 * resume and on retry. showAuthStatusSuccess stores the returned bean and updates the labels from
 * it. The submit button reads that stored bean: an incomplete step opens the matching screen, and
 * otherwise the presenter is asked to set the status to 1. On success, an event is posted and the
 * host activity closes.
 */
package com.jalrelor.people.authentication.ui.construction

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.PrefsUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ConstructionCertificationBean
import com.jalrelor.people.authentication.mvp.construction.ConstructionPresenterImpl
import com.alnonor.library.weight.shape.ShapeLinearLayout
import com.alnonor.library.weight.shape.ShapeTextView
import com.evrirex.arouter.NavigationHelper
import com.google.android.material.imageview.ShapeableImageView
import app.util.BundleUtils
import org.greenrobot.eventbus.EventBus
import event.UpdateAuthStatusEvent

class ConstructionCertificationPersonalFragment :
    ConstructionCertificationBaseFragment() {

    /**
     * Latest status from showAuthStatusSuccess. It is null until the first fetch returns, and
     * every click handler reads it.
     */
    private var mConstructionCertificationBean: ConstructionCertificationBean? = null

    override fun getLayoutId() = R.layout.auth_fragment_construction_certification_personal


    /**
     * Shows the banner image only when the stored URL preference is non-empty; otherwise the
     * image's visibility is left unchanged.
     */
    override fun initData() {
        context?.let { ctx ->
            val url = PrefsUtils.getPrefsValue(
                ctx,
                "gjr_help_pay_banner_url",
                ""
            )
            if (url != null && url != "") {
                requireView().findViewById<ShapeableImageView>(R.id.me_banner_life_img)
                    .setVisibility(View.VISIBLE)
                Glide
                    .with(ctx)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(requireView().findViewById<ShapeableImageView>(R.id.me_banner_life_img))

            }

        }

    }

    override fun initView() {
        // Passes whether real-name verification is already done. This is true only when
        // authStatusType is 0, so with no status loaded yet it passes false.
        requireView().findViewById<ShapeLinearLayout>(R.id.ll_real_name).setOnClickListener {
            NavigationHelper.startActivityWithBundle(
                activity,
                "/minepage/RealNameCertificationActivity",
                BundleUtils.bundleOf("real_name", mConstructionCertificationBean?.authStatusType == 0)
            )
        }

        requireView().findViewById<ShapeLinearLayout>(R.id.ll_personal_info)
            .setOnClickListener {
                NavigationHelper.startActivityWithBundle(
                    activity,
                    "/auth/ConstructionCertificationPersonalActivity",
                    BundleUtils.bundleOf("info", mConstructionCertificationBean)
                )
            }

        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Does nothing until status has loaded, and also when status is 1, the state that
            // showAuthStatusSuccess labels as completed.
            if (mConstructionCertificationBean == null || mConstructionCertificationBean?.status == 1) return@setOnClickListener

            // Missing steps are handled by clicking the matching row. Repeated submits therefore
            // lead to the real-name screen first, then the personal info screen.
            if (mConstructionCertificationBean?.authStatusType != 0) {
                requireView().findViewById<ShapeLinearLayout>(R.id.ll_real_name).performClick()
                return@setOnClickListener
            }

            if (mConstructionCertificationBean?.name.isNullOrEmpty()) {
                requireView().findViewById<ShapeLinearLayout>(R.id.ll_personal_info)
                    .performClick()
                return@setOnClickListener
            }
            // The null check at the top of this handler makes the non-null assertion hold here.
            // Only the id and status 1 are sent.
            val map = mutableMapOf<String, Any?>().apply {
                set("id", mConstructionCertificationBean!!.id)
                set("status", 1)
            }

            mPresenter.updateConstructionAuth(map)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume refreshes the labels after the user returns from the
        // real-name or personal info screens.
        mPresenter.getConstructionAuthStatus(2)
    }

    override fun onRetryData() {
        mPresenter.getConstructionAuthStatus(2)
    }

    override fun showAuthStatusSuccess(bean: ConstructionCertificationBean?) {
        mConstructionCertificationBean = bean
        bean?.let {
            // authStatusType 0 counts as verified, the same test the submit button and the
            // real-name row use.
            if (it.authStatusType == 0) {
                requireView().findViewById<ShapeTextView>(R.id.tv_real_name_status)
                    .setText("已认证")
                requireView().findViewById<ShapeTextView>(R.id.tv_real_name_status).isSelected =
                    true
                requireView().findViewById<ShapeTextView>(R.id.tv_real_name_content)
                    .text = it.authDetail
            } else {
                requireView().findViewById<ShapeTextView>(R.id.tv_real_name_status)
                    .setText("未认证")
                requireView().findViewById<ShapeTextView>(R.id.tv_real_name_status).isSelected =
                    false
                requireView().findViewById<ShapeTextView>(R.id.tv_real_name_content)
                    .setText("需填写身份信息")
                requireView().findViewById<TextView>(R.id.tv_submit)
                    .setText("请完成实名认证")
            }

            if (it.name.isNullOrEmpty()) {
                requireView().findViewById<ShapeTextView>(R.id.tv_personal_info_status)
                    .setText("未完成")
                requireView().findViewById<ShapeTextView>(R.id.tv_personal_info_status).isSelected =
                    false
                requireView().findViewById<ShapeTextView>(R.id.tv_personal_info_content)
                    .setText("填写施工方信息、联系方式等")
                requireView().findViewById<TextView>(R.id.tv_submit)
                    .setText("请完善施工方信息")
            } else {
                requireView().findViewById<ShapeTextView>(R.id.tv_personal_info_status)
                    .setText("已完成")
                requireView().findViewById<ShapeTextView>(R.id.tv_personal_info_status).isSelected =
                    true
                requireView().findViewById<ShapeTextView>(R.id.tv_personal_info_content)
                    .setText(it.name)
            }

            // Runs last, so this sets the submit button text that is shown, whatever the two
            // checks above wrote.
            if (it.status == 1) {
                requireView().findViewById<TextView>(R.id.tv_submit).setText("已完成认证")
            } else {
                requireView().findViewById<TextView>(R.id.tv_submit).setText("提交")
            }
        }
    }

    override fun showAuthStatusFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    /**
     * Posts an UpdateAuthStatusEvent on the default bus, then closes the host activity, not just
     * this fragment.
     */
    override fun updateAuthStatusSuccess() {
        ToastUtils.showGrayMessage("您已完成认证")
        EventBus.getDefault().post(UpdateAuthStatusEvent())
        activity?.finish()
    }

    override fun updateAuthStatusFailed(msg: String?) {
        ToastUtils.showGrayMessage(msg)
    }

    override fun createPresenter(): ConstructionPresenterImpl {
        return ConstructionPresenterImpl()
    }
}
