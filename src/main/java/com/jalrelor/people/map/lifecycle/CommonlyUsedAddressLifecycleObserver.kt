/*
 * Shows saved addresses as markers on a map view and follows the host's lifecycle. On create it
 * asks the presenter to load the addresses. The answer arrives in showAddresses or showError, and
 * both go through updateMarkers. addSampleMarkers builds entries from the fixed coordinate list
 * and goes through the same path. The markers list holds whatever this observer last put on the
 * map, so each update removes those markers before adding new ones.
 */
package com.jalrelor.people.map.lifecycle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.Marker
import com.jalrelor.common.base.BaseLifecycleObserver
import com.jalrelor.people.been.CommonlyUsedAddressBean
import com.jalrelor.people.map.mvp.AddressListContract.AddressListContractView
import com.jalrelor.people.map.mvp.AddressMarkerPresenter

class CommonlyUsedAddressLifecycleObserver(activity: AppCompatActivity, private val mapView: TextureMapView)
    : BaseLifecycleObserver<AddressMarkerPresenter>(activity), AddressListContractView {
    /**
     * Only markers added by this observer are tracked and removed.
     */
    private val markers = ArrayList<Marker>()
    /**
     * Each pair holds longitude first and latitude second, which is how addSampleMarkers reads
     * them.
     */
    private val coordinates = arrayListOf(
            doubleArrayOf(120.382639, 36.067082),
            doubleArrayOf(120.372639, 36.067082),
            doubleArrayOf(120.362639, 36.067082),
            doubleArrayOf(120.352639, 36.067082),
            doubleArrayOf(120.342639, 36.067082),
            doubleArrayOf(120.332639, 36.067082),
            doubleArrayOf(120.322639, 36.067082),
            doubleArrayOf(120.312639, 36.067082),
            doubleArrayOf(120.392639, 36.067082),
            doubleArrayOf(120.382639, 36.077082)
    )

    override fun onStartLifecycle(owner: LifecycleOwner?) {}
    override fun onResumeLifecycle(owner: LifecycleOwner?) {}

    /**
     * Old markers are always cleared first. If the map is null, markers stays empty after the
     * clear.
     */
    private fun updateMarkers(beans: List<CommonlyUsedAddressBean>?) {
        markers.forEach { it.remove() }
        markers.clear()
        val mapsMarkers = mapView.map?.addMarkers(presenter.createMarkers(activity, beans), false)
        if (mapsMarkers != null) {
            markers.addAll(mapsMarkers)
        }
    }

    fun addSampleMarkers() {
        val list = ArrayList<CommonlyUsedAddressBean>()
        for (coordinate in coordinates) {
            val bean = CommonlyUsedAddressBean()
            // For example, the first pair gives the address text "120.382639-36.067082".
            bean.address = coordinate.joinToString("-")
            bean.lat = coordinate[1].toString()
            bean.lon = coordinate[0].toString()
            list.add(bean)
        }
        updateMarkers(list)
    }

    override fun onPauseLifecycle(owner: LifecycleOwner?) {}
    override fun onStopLifecycle(owner: LifecycleOwner?) {}
    override fun onDestroyLifecycle(owner: LifecycleOwner?) {}

    override fun showAddresses(beans: List<CommonlyUsedAddressBean>?) {
        updateMarkers(beans)
    }

    override fun showError(msg: String?) {
        // An error clears the map by passing null where the addresses would go.
        updateMarkers(null)
    }

    /**
     * Loading starts here; the other lifecycle hooks do nothing.
     */
    override fun onCreateLifecycle(owner: LifecycleOwner?) {
        presenter.loadAddresses()
    }

    override fun createPresenter(): AddressMarkerPresenter {
        return AddressMarkerPresenter()
    }

    fun getMapView(): TextureMapView = mapView
    /**
     * Returns the presenter's Z_INDEX value.
     */
    fun getZoomLevel(): Float = presenter.Z_INDEX
    fun getCoordinates(): ArrayList<DoubleArray> = coordinates
}
