/*
 * Loads the user's commonly used addresses for the view and turns them into AMap marker options,
 * each using an inflated label view as its icon. loadAddresses subscribes to the model's request
 * and hands the Disposable to the base presenter. It sends a successful response to showAddresses,
 * and a failure or unsuccessful response to showError. createMarkers works on its own: the caller
 * passes in the beans it received along with a Context.
 */
package com.jalrelor.people.map.mvp

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.R
import com.jalrelor.people.been.CommonlyUsedAddressBean
import io.reactivex.disposables.Disposable
import display.DensityUtils

class AddressMarkerPresenter : BasePresenter<AddressListContract.AddressListContractView, AddressListModel>()
    , AddressListContract.AddressListContractPresenter {

    /**
     * Every marker this presenter creates gets this same z-index.
     */
    val Z_INDEX = 3f

    private fun createMarkerIcon(context: Context, bean: CommonlyUsedAddressBean): BitmapDescriptor {
        // The text must be set before fromView renders the view into a bitmap, or the label would
        // be blank.
        val markerAnchor = LayoutInflater.from(context).inflate(R.layout.marker_commonly_used_address, null, false).apply {
            findViewById<TextView>(R.id.tv_marker_commonly_used_info).text = bean.address
        }
        return BitmapDescriptorFactory.fromView(markerAnchor)
    }

    fun createMarkers(context: Context, beans: List<CommonlyUsedAddressBean>?): ArrayList<MarkerOptions> {
        val markerList = ArrayList<MarkerOptions>()
        val markerMargin = DensityUtils.dp2px(context, 10F)
        // A null or empty list gives an empty result.
        beans?.forEach {
            val markerIcon = createMarkerIcon(context, it)
            MarkerOptions().apply {
                position(LatLng(it.lat.toDouble(), it.lon.toDouble()))
                zIndex(Z_INDEX)
                // The horizontal anchor is a fraction of the icon's width. For example, a 10dp
                // margin of 30 px on a 300 px icon gives 30 / 300 = 0.1, so the map point sits
                // 10dp in from the left edge, at the bottom (1F).
                anchor(markerMargin.toFloat() / markerIcon.width, 1F)
                icon(markerIcon)
            }.run { markerList.add(this) }
        }
        return markerList
    }

    override fun loadAddresses() {
        model.fetchAddresses().subscribe(object: DefaultApiObserver<BaseResp<List<CommonlyUsedAddressBean>>>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                view.showError(e.msg)
            }

            override fun onNext(t: BaseResp<List<CommonlyUsedAddressBean>>) {
                super.onNext(t)
                // A response that arrives but fails isSuccess is reported through showError with
                // its msg, the same way as a failed request.
                if (isSuccess(t)) {
                    view.showAddresses(t.data)
                } else {
                    view.showError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Hands the subscription to the base presenter's collection.
                addDisposable(d)
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    override fun createModel(): AddressListModel {
        return AddressListModel()
    }
}
