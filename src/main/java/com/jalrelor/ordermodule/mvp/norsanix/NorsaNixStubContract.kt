/*
 * Declares view, model and presenter roles that add no methods beyond their MvpContract parents.
 */
package com.jalrelor.ordermodule.mvp.norsanix

import com.jalrelor.common.base.mvp.MvpContract

class NorsaNixStubContract {
    interface NorsaNixStubView : MvpContract.MvpView

    interface NorsaNixStubApi : MvpContract.BaseModel

    interface NorsaNixStubPresenter : MvpContract.MvpMarker
}
