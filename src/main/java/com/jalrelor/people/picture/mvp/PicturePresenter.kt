/*
 * Presenter pairing PictureContract.View2 with PictureModel; each createModel call builds a new
 * PictureModel.
 */
package com.jalrelor.people.picture.mvp

import com.jalrelor.common.base.mvp.BasePresenter

class PicturePresenter : BasePresenter<PictureContract.View2, PictureModel>(), PictureContract.Presenter {


    override fun createModel(): PictureModel {
        return PictureModel()
    }

}
