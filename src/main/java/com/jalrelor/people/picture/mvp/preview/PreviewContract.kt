/*
 * Groups the empty presenter, model and view interfaces for the preview screen.
 */
package com.jalrelor.people.picture.mvp.preview

import com.jalrelor.common.base.mvp.MvpContract

class PreviewContract {


    interface Presenter : MvpContract.MvpMarker

    interface Model : MvpContract.BaseModel

    interface View2 : MvpContract.MvpView
}
