package app.coupon.data;

import com.alibaba.fastjson.JSONObject;
import com.jalrelor.common.base.bean.BaseResp;

import io.reactivex.b0_2;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface CouponDocumentApi {
    /**
     * Sends code as a query parameter, tagged with the URL_NAME header "coupons".
     */
    @Headers("URL_NAME:coupons")
    @GET("coupon/documents/getByCode")
    b0_2<BaseResp<JSONObject>> getDocumentByCode(@Query("code") String code);

}
