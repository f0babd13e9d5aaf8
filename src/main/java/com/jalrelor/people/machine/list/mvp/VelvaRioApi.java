/*
 * Declares the Retrofit GET call for the user's entries, which returns a BaseResp wrapping a list;
 * VelvaRioModel builds and calls it.
 */
package com.jalrelor.people.machine.list.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface VelvaRioApi {

    //gps设备信息
    @GET("machine/listUserMahineAndGpsInfo")
    Observable<BaseResp<List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean>>> listUserMachineAndGpsInfo();
}
