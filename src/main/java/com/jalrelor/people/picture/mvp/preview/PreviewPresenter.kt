/*
 * Presenter pairing PreviewContract.View2 with PreviewModel; each createModel call returns a new
 * PreviewModel.
 */
package com.jalrelor.people.picture.mvp.preview

import com.jalrelor.common.base.mvp.BasePresenter

class PreviewPresenter : BasePresenter<PreviewContract.View2, PreviewModel>()  {


    override fun createModel(): PreviewModel {
        return PreviewModel()
    }
}
