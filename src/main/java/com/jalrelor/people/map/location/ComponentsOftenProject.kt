/*
 * Connects a map screen's lifecycle to a MapPresenter that createPresenter builds. Of the
 * lifecycle hooks and map callbacks overridden here, only onCreateLifecycle does anything: it asks
 * the presenter to load data.
 */
package com.jalrelor.people.map.location

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.amap.api.maps.AMap
import com.jalrelor.common.base.BaseLifecycleObserver
import com.jalrelor.people.map.mvp.MapContract
import com.jalrelor.people.map.mvp.MapPresenter

class ComponentsOftenProject(mAMap: AMap, mActivity: AppCompatActivity)
    : BaseLifecycleObserver<MapPresenter>(mActivity), MapContract.MapContractView {

    override fun onStartLifecycle(owner: LifecycleOwner?) {

    }

    override fun onStopLifecycle(owner: LifecycleOwner?) {

    }

    override fun createPresenter() = MapPresenter()

    override fun onCreateLifecycle(owner: LifecycleOwner?) {
        // MapPresenter.loadData calls the view's onDataLoaded synchronously, so this object's own
        // onDataLoaded runs during creation, before the call returns.
        presenter.loadData()
    }

    override fun onDestroyLifecycle(owner: LifecycleOwner?) {

    }

    override fun onPauseLifecycle(owner: LifecycleOwner?) {
    }

    override fun onMapLoaded() {

    }

    override fun onDataLoaded() {

    }

    override fun onResumeLifecycle(owner: LifecycleOwner?) {

    }
}
