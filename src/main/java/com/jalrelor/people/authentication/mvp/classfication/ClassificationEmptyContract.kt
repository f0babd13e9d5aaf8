/*
 * Declares empty model, view and presenter roles for an MVP screen that needs no operations.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.mvp.MvpContract

class ClassificationEmptyContract {
    interface Model : MvpContract.BaseModel {

    }

    interface View2 : MvpContract.MvpView {

    }

    interface Presenter : MvpContract.MvpMarker {

    }
}
