/*
 * Declares empty presenter, model and view interfaces for the machine screen that only tie them to
 * the base MVP marker types.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.mvp.MvpContract.BaseModel
import com.jalrelor.common.base.mvp.MvpContract.MvpMarker
import com.jalrelor.common.base.mvp.MvpContract.MvpView

class MachineContract {

    interface Presenter  : MvpMarker {

    }

    interface Model : BaseModel {

    }

    interface View2 :MvpView {

    }

}
