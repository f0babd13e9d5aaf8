/*
 * Retrofit declarations for three endpoints: the region list, the list of common addresses, and
 * deleting one common address whose id is placed in the path. Each call returns an Observable of
 * BaseResp wrapping its payload.
 */
package com.jalrelor.people.map.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.been.CommonlyUsedAddressBean;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ProvinceCityApi {
    /**
     * 查询省-市等
     */
    @GET("threeParty/area/listRegionArea")
    Observable<BaseResp<List<ProvinceCityBean>>> listProvinceCities();

    /**
     * 查询常用地址列表
     */
    @GET("order/commonItemsAddress/list")
    Observable<BaseResp<List<CommonlyUsedAddressBean>>> listCommonAddresses();

    /**
     * 删除常用地址
     *
     * @param id id 常用地址主键
     */
    @DELETE("order/commonItemsAddress/{id}")
    Observable<BaseResp<String>> deleteCommonAddress(@Path("id") String id);
}
