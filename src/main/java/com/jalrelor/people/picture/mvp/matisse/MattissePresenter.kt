/*
 * Presenter pairing MatisseContract.View2 with MatisseModel; each createModel call returns a new
 * MatisseModel.
 */
package com.jalrelor.people.picture.mvp.matisse

import com.jalrelor.common.base.mvp.BasePresenter

class MattissePresenter : BasePresenter<MatisseContract.View2, MatisseModel>() {


    override fun createModel(): MatisseModel {
        return MatisseModel()
    }
}
