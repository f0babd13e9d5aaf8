/*
 * Declares the map screen's roles: the presenter's loadData asks the model to load and then
 * notifies the view through onDataLoaded. onMapLoaded is a separate view callback.
 */
package com.jalrelor.people.map.mvp

import com.jalrelor.common.base.mvp.MvpContract

class MapContract {

    interface MapContractView : MvpContract.MvpView {
        fun onMapLoaded()

        /**
         * 数据加载成功之后回调
         */
        fun onDataLoaded()
    }

    interface MapContractModel : MvpContract.BaseModel {
        /**
         * 加载数据
         */
        fun loadData()
    }

    interface MapContractPresenter : MvpContract.MvpMarker {
        //加载数据
        fun loadData()
    }

}
