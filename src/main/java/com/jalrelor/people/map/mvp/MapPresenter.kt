/*
 * Creates a MapModel. loadData calls the model and then, synchronously, the view's onDataLoaded,
 * so the view is notified as soon as the model returns.
 */
package com.jalrelor.people.map.mvp

import com.jalrelor.common.base.mvp.BasePresenter

open class MapPresenter : BasePresenter<MapContract.MapContractView, MapModel>(),
        MapContract.MapContractPresenter {

    override fun createModel(): MapModel {
        return MapModel()
    }

    override fun loadData() {
        model.loadData()
        view.onDataLoaded()
    }
}
