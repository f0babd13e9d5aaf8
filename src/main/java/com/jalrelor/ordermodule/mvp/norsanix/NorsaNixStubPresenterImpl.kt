package com.jalrelor.ordermodule.mvp.norsanix

import com.jalrelor.common.base.mvp.BasePresenter

/**
 * Adds no actions beyond BasePresenter. createModel returns a new NorsaNixStubModel.
 */
class NorsaNixStubPresenterImpl : BasePresenter<NorsaNixStubContract.NorsaNixStubView, NorsaNixStubModel>(), NorsaNixStubContract.NorsaNixStubPresenter {
    override fun createModel(): NorsaNixStubModel = NorsaNixStubModel()
}
