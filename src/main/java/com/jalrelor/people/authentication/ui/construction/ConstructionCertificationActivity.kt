/*
 * Hosts a two-tab certification screen where tapping tv_company or tv_personal calls change.
 * change records the chosen tab in mType, marks the matching tab view as selected and shows the
 * company or personal fragment in ll_container. initView ends with change(0), so the company tab
 * opens first.
 */
package com.jalrelor.people.authentication.ui.construction

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.mvp.construction.ConstructionPresenterImpl
import kotlinx.android.synthetic.main.auth_activity_construction_certification.*

@Route(path = "/auth/ConstructionCertificationActivity")
class ConstructionCertificationActivity : ConstructionCertificationBaseActivity() {

    // Because -1 matches neither tab, the first change(0) always gets past the same-tab guard and
    // does the initial setup.
    private var mType = -1
    // Each fragment is created on first use and then kept, so switching tabs reuses the same
    // instance.
    private val mCompanyFragment by lazy { ConstructionCertificationCompanyFragment() }
    private val mPersonalFragment by lazy { ConstructionCertificationPersonalFragment() }

    override fun createPresenter(): ConstructionPresenterImpl =
            ConstructionPresenterImpl()

    override fun getLayoutId(): Int = R.layout.auth_activity_construction_certification

    private fun change(type: Int) {
        // Tapping the already selected tab returns here and does nothing.
        if (mType == type) {
            return
        }
        mType = type
        tv_company.isSelected = mType == 0
        tv_personal.isSelected = mType == 1
        when (mType) {
            0 -> {
                setNowShowFragment(R.id.ll_container, mCompanyFragment)
            }
            1 -> {
                setNowShowFragment(R.id.ll_container, mPersonalFragment)
            }
        }
    }

    override fun initView() {
        tv_company.setOnClickListener {
            change(0)
        }
        tv_personal.setOnClickListener {
            change(1)
        }
        change(0)
    }
}
