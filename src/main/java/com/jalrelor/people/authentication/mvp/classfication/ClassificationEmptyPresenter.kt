/*
 * Binds the empty view and model types to BasePresenter; createModel returns a new
 * ClassificationEmptyModel and does nothing else.
 */
package com.jalrelor.people.authentication.mvp.classfication

import com.jalrelor.common.base.mvp.BasePresenter

class ClassificationEmptyPresenter :
    BasePresenter<ClassificationEmptyContract.View2, ClassificationEmptyModel>(),
    ClassificationEmptyContract.Presenter {
    override fun createModel(): ClassificationEmptyModel {
        return ClassificationEmptyModel()
    }

}
