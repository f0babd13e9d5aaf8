/*
 * Declares what the enterprise certification screen must handle: an error with its code, a
 * successful submit, and company details shown on screen.
 */
package com.jalrelor.people.minepage.identity_certification.enterprise;

import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.identity_certification.enterprise.bean.CompanyMessageBean;

/**
 * 企业认证
 */
public interface EnterpriseCertificationContract {

    interface View2 extends MvpContract.MvpView {

        void showError(String error, int errorCode);

        void showSubmitResult();

        void showCompanyMessage(CompanyMessageBean companyMessageBean);
    }
}
