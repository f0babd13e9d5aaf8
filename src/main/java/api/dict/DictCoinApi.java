package api.dict;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.been.CodeBean;

import io.reactivex.b0_2;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface DictCoinApi {
    @GET("threeParty/dict/findByCode/{code}/{mark}")
    b0_2<BaseResp<CodeBean>> findDictByCode(@Path("code") String code, @Path("mark") String mark);

    @POST("coin/craftsmanCoin/addCraftsmanCoin")
    b0_2<BaseResp<String>> addCraftsmanCoin(@QueryMap Map<String, String> map);
}
