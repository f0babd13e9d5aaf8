/*
 * Gives fragments on BaseMvpFragment every ConstructionView callback as an empty body.
 * ConstructionCertificationCompanyFragment overrides only the status and update callbacks it
 * reacts to, and the add and company-name results fall through to these no-ops.
 */
package com.jalrelor.people.authentication.ui.construction

import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.people.authentication.bean.CompanyOcrBean
import com.jalrelor.people.authentication.bean.ConstructionCertificationBean
import com.jalrelor.people.authentication.mvp.construction.ConstructionContract
import com.jalrelor.people.authentication.mvp.construction.ConstructionPresenterImpl

abstract class ConstructionCertificationBaseFragment : BaseMvpFragment<ConstructionPresenterImpl>(),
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

    override fun getCompanyNameSuccess(bean: CompanyOcrBean?) {

    }

    /**
     * This override only delegates to the superclass and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
