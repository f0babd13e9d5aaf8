/*
 * Joins the authentication view to a new AuthenticationModel through BasePresenter and adds no
 * requests of its own.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.mvp.BasePresenter

class AuthenticationPresenter : BasePresenter<AuthenticationContract.View2, AuthenticationModel>(),
    AuthenticationContract.Presenter {
    override fun createModel(): AuthenticationModel {
        return AuthenticationModel()
    }

}
