/*
 * Declares empty model, view and presenter interfaces that tie the authentication screen to the
 * shared MVP base types.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.mvp.MvpContract

class AuthenticationContract {

    interface Model : MvpContract.BaseModel {


    }

    interface View2 : MvpContract.MvpView {


    }

    interface Presenter : MvpContract.MvpMarker {


    }

}
