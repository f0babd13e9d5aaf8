/*
 * Retrofit service with one GET call whose response is a BaseResp wrapping a MemberBean.
 */
package com.jalrelor.people.member.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.member.bean.MemberBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MemberApi {

    /**
     * 获取机械中心会员列表
     */
    @GET("order/machineLanveNor/listVipMachine")
    Observable<BaseResp<MemberBean>> listVipMachine();
}
