/*
 * Retrofit requests of the grab-order screen. Each method takes the whole relative URL through
 * @Url, so path and query come from the caller. Every reply arrives as an RxJava Observable of the
 * app's BaseResp.
 */
package com.jalrelor.people.homepage.grabsingle;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.homepage.grabsingle.bean.GrabSingleListMachineBean;
import com.jalrelor.people.homepage.grabsingle.bean.MachineTypeUserBean;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The grab-order requests; the callers build each relative URL with its query
 * (order/findRushOrder/{type}?lon=&lat=, threeParty/snatchOrder/..., user/roleInfo/listUserMachineNotHavOrder?...).
 */
public interface GrabOrderApi {
    @GET
    Observable<BaseResp<List<GrabSingleListMachineBean>>> loadGrabList(@Url String url);

    /**
     * A POST with no body; its reply is an untyped BaseResp whose status and msg are what the
     * presenter reads.
     */
    @POST
    Observable<BaseResp> grabOrder(@Url String url);

    @GET
    Observable<BaseResp<List<MachineTypeUserBean>>> queryUnownedMachines(@Url String url);
}
