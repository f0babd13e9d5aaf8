/*
 * Retrofit service with two calls, each returning an RxJava Observable of a BaseResp: one reads a
 * dictionary entry by code and mark, one posts a coin addition.
 */
package api.dict;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.been.CodeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface DictCoinApi {
    @GET("threeParty/dict/findByCode/{code}/{mark}")
    Observable<BaseResp<CodeBean>> findDictByCode(@Path("code") String code, @Path("mark") String mark);

    /**
     * Map entries are sent as URL query parameters, not as a request body.
     */
    @POST("coin/craftsmanCoin/addCraftsmanCoin")
    Observable<BaseResp<String>> addCraftsmanCoin(@QueryMap Map<String, String> map);
}
