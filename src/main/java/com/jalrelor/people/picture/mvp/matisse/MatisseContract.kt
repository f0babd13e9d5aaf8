/*
 * Groups the empty presenter, model and view interfaces for the Matisse selection screen.
 */
package com.jalrelor.people.picture.mvp.matisse

import com.jalrelor.common.base.mvp.MvpContract

class MatisseContract {


    interface Presenter : MvpContract.MvpMarker

    interface Model : MvpContract.BaseModel

    interface View2 : MvpContract.MvpView
}
