/*
 * Groups the empty presenter, model and view interfaces for the picture MVP layer.
 */
package com.jalrelor.people.picture.mvp

import com.jalrelor.common.base.mvp.MvpContract

class PictureContract {


    interface Presenter : MvpContract.MvpMarker

    interface Model : MvpContract.BaseModel

    interface View2 : MvpContract.MvpView
}
