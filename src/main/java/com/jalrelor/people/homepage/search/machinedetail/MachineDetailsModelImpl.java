/*
 * Fetches one machine's details by passing the id and optional coordinates to
 * CraftsmanApi.getMachineDetail and subscribing the caller's observer; results arrive only through
 * that observer.
 */
package com.jalrelor.people.homepage.search.machinedetail;

import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;

import io.reactivex.Observer;

import api2.CraftsmanApi;

public class MachineDetailsModelImpl implements MachineDetailsContract.MachineDetailsModel {

    @Override
    public void fetchDetails(long machineId, double longitude, double latitude, Observer baseRespObserver) {
        // Coordinates that are not positive are sent as absent
        String longitudeValue = longitude > 0 ? String.valueOf(longitude) : null;
        // For example an Intent without lat leaves it at 0.0, so null is sent; 30.5 is sent as
        // "30.5".
        String latitudeValue = latitude > 0 ? String.valueOf(latitude) : null;
        ApiClient.getInstance()
                .createService(CraftsmanApi.class)
                .getMachineDetail(machineId, longitudeValue, latitudeValue)
                .compose(RxSchedulers.ioToMain())
                .subscribe(baseRespObserver);
    }
}
