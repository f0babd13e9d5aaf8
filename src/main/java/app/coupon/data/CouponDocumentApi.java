/*
 * Declares a Retrofit GET call that fetches a coupon document by its code and returns an
 * Observable of a wrapped JSON object.
 */
package app.coupon.data;

import com.alibaba.fastjson.JSONObject;
import com.jalrelor.common.base.bean.BaseResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface CouponDocumentApi {
    @Headers("URL_NAME:coupons")
    @GET("coupon/documents/getByCode")
    Observable<BaseResp<JSONObject>> getDocumentByCode(@Query("code") String code);

}
