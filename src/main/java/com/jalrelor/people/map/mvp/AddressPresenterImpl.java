/*
 * Connects the address view to AddressModelImpl. Each request subscribes to a model Observable,
 * passes its Disposable to addDisposable and forwards the emitted value, or a failure, to the
 * view. Failures become a neutral value for the view: false for insert and clear, and null for the
 * history list. The class also converts stored history entries to and from the map SDK's PoiItem,
 * and builds a RegeocodeResult from an entry without any geocoding request.
 */
package com.jalrelor.people.map.mvp;

import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.dblib.bean.AddressHistoryBean;

import java.util.List;

public class AddressPresenterImpl extends BasePresenter<AddressContract2.AddressView, AddressContract2.AddressModel> implements AddressContract2.AddressPresenter {

    @Override
    protected AddressContract2.AddressModel createModel() {
        return new AddressModelImpl();
    }

    /**
     * This is not part of the presenter interface. It forwards to the model's fire-and-forget
     * clear, so no view callback follows.
     */
    public void clearAddressDatabase() {
        getModel().clearAddressDatabase();
    }

    @Override
    public void submitAddress(String title, String subtitle, @androidx.annotation.NonNull String cityCode, Intent intent) {
        // The intent is captured by the anonymous observer and returned with whichever result
        // arrives.
        getModel().insertAddress(title, subtitle, cityCode).subscribe(new DefaultApiObserver<Boolean>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean datas) {
                super.onNext(datas);
                // datas is the model's saveAddress check, so a false here reaches the view the
                // same way as a failure from onFailure.
                getView().onAddressInserted(datas, intent);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFailure(com.jalrelor.common.network.rxjava.ApiException exception) {
                super.onFailure(exception);
                getView().onAddressInserted(false, intent);
            }
        });
    }

    @Override
    public void loadAddressHistory() {
        getModel().queryAddressHistory().subscribe(new DefaultApiObserver<List<AddressHistoryBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(List<AddressHistoryBean> datas) {
                super.onNext(datas);
                getView().showAddressHistory(datas);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFailure(com.jalrelor.common.network.rxjava.ApiException exception) {
                super.onFailure(exception);
                // Failure reports null rather than an empty list, so showAddressHistory must
                // accept null.
                getView().showAddressHistory(null);
            }
        });
    }

    @Override
    public void clearAddressHistory() {
        getModel().clearAddressHistory().subscribe(new DefaultApiObserver<Boolean>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean datas) {
                // The clear stream emits no item, so this is not reached in practice.
                super.onNext(datas);
            }

            @Override
            public void onComplete() {
                super.onComplete();

                // Success is signalled here because the clear stream emits no item. A failed clear
                // is reported from onFailure.
                getView().onAddressHistoryCleared(true);
            }

            @Override
            public void onFailure(com.jalrelor.common.network.rxjava.ApiException exception) {
                super.onFailure(exception);
                getView().onAddressHistoryCleared(false);
            }
        });
    }

    /**
     * The PoiItem gets an empty id. Only the coordinate, title, snippet and the province, city and
     * district codes and names are copied; every other PoiItem field keeps its default.
     */
    public PoiItem toPoiItem(AddressHistoryBean.AddressModle addressModle) {
        LatLonPoint latLonPoint = new LatLonPoint(addressModle.getLatitude(), addressModle.getLongitude());
        PoiItem poiItem = new PoiItem("", latLonPoint, addressModle.getTitle(), addressModle.getSnippet());
        poiItem.setAdCode(addressModle.getAdCode());
        poiItem.setProvinceCode(addressModle.getProvinceCode());
        poiItem.setCityCode(addressModle.getCityCode());
        poiItem.setAdName(addressModle.getAdName());
        poiItem.setCityName(addressModle.getCityName());
        poiItem.setProvinceName(addressModle.getProvinceName());
        return poiItem;
    }

    /**
     * This is the inverse of toPoiItem for the same set of fields. It reads the coordinate through
     * getLatLonPoint, so a PoiItem without a point throws NullPointerException.
     */
    public AddressHistoryBean.AddressModle toAddressModel(PoiItem poiItem) {
        AddressHistoryBean.AddressModle addressModle = new AddressHistoryBean.AddressModle();
        addressModle.setAdCode(poiItem.getAdCode());
        addressModle.setAdName(poiItem.getAdName());
        addressModle.setCityCode(poiItem.getCityCode());
        addressModle.setCityName(poiItem.getCityName());
        addressModle.setLatitude(poiItem.getLatLonPoint().getLatitude());
        addressModle.setLongitude(poiItem.getLatLonPoint().getLongitude());
        addressModle.setProvinceCode(poiItem.getProvinceCode());
        addressModle.setProvinceName(poiItem.getProvinceName());
        addressModle.setSnippet(poiItem.getSnippet());
        addressModle.setTitle(poiItem.getTitle());
        return addressModle;
    }

    public RegeocodeResult toRegeocodeResult(AddressHistoryBean.AddressModle addressModle) {
        LatLonPoint latLonPoint = new LatLonPoint(addressModle.getLatitude(), addressModle.getLongitude());
        // The query only carries the stored point into the result. Radius -1.0f and a null third
        // argument are passed as they stand, and no request is sent.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, -1.0f, null);
        RegeocodeAddress address = new RegeocodeAddress();
        address.setCityCode(addressModle.getCityCode());
        address.setAdCode(addressModle.getAdCode());
        address.setProvince(addressModle.getProvinceName());
        address.setCity(addressModle.getCityName());
        address.setDistrict(addressModle.getAdName());
        // The parts are joined with no separators, and the district is dropped when it equals the
        // city. City "A", district "B", snippet "C" gives "ABC"; district "A" gives "AC". A null
        // city name throws in the StringBuilder constructor, while a null snippet appends "null".
        address.setFormatAddress(new StringBuilder(addressModle.getCityName())
                .append(TextUtils.equals(addressModle.getAdName(), addressModle.getCityName()) ? "" : addressModle.getAdName())
                .append(addressModle.getSnippet())
                .toString());
        return new RegeocodeResult(query, address);
    }

}
