/*
 * Gives an activity driven by ConstructionPresenterImpl every ConstructionView callback as an
 * empty body, so a subclass overrides only the results it cares about.
 * ConstructionCertificationActivity overrides none of them and just hosts the fragments.
 */
package com.jalrelor.people.authentication.ui.construction

import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.people.authentication.bean.CompanyOcrBean
import com.jalrelor.people.authentication.bean.ConstructionCertificationBean
import com.jalrelor.people.authentication.mvp.construction.ConstructionContract
import com.jalrelor.people.authentication.mvp.construction.ConstructionPresenterImpl

abstract class ConstructionCertificationBaseActivity : BaseStateBarActivity<ConstructionPresenterImpl>(),
    ConstructionContract.ConstructionView {

    override fun showAuthStatusSuccess(bean: ConstructionCertificationBean?) {
    }

    override fun showAuthStatusFailed(msg: String?) {
    }

    override fun updateAuthStatusSuccess() {
    }

    override fun updateAuthStatusFailed(msg: String?) {
    }

    override fun addOrUpdateAuthSuccess() {
    }

    override fun addOrUpdateAuthFailed(msg: String?) {
    }

    /**
     * Like the other callbacks here, a company-name result is ignored unless a subclass overrides
     * this.
     */
    override fun getCompanyNameSuccess(bean: CompanyOcrBean?) {
    }
}
