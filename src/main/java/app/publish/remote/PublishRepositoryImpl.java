/*
 * Implements CityApi by turning simple maps into request bodies and sending them through an
 * OrderApi service, returning Observables passed through the ioToMain transformer. Most methods
 * use a service created from ApiClient on first use and reused afterwards, while getMachineTypes
 * goes through the shared OrderApiHolder instead.
 */
package app.publish.remote;

import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.privedex.friendsmodule.bean.TotalCityBean;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;

import app.network.RequestParams;
import app.order.api3.OrderApi;
import app.order.api3.OrderApiHolder;
import app.util.MapBuilder;
import publish.api.CityApi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PublishRepositoryImpl implements CityApi {
    private OrderApi mOrderApi;

    private OrderApi getApi() {
        if (mOrderApi == null) {
            mOrderApi = ApiClient.getInstance().createService(OrderApi.class);
        }
        return mOrderApi;
    }

    @Override
    public Observable<BaseResp<ClassificationDetailsBean>> getClassificationDetails(int classificationId) {
        return getApi().getCraftsmanDetails(classificationId)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<MachineTypeBean>>> getMachineTypes() {
        return OrderApiHolder.getApi().listMachineCategories()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<FriendsLookDetailsBean>> getFriendsDetail(String id) {
        // The id is wrapped in a one-entry map keyed id before RequestParams turns it into the
        // request body.
        return getApi().getArticleInfo(RequestParams.toJsonRequestBody(MapBuilder.mapOf("id", id)))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<PublishContentBean>> getPublishContent(Map<String, Object> map) {
        // The whole map is serialized by JsonDateTextUtils.toJson2 first and then wrapped as a
        // string body, unlike the other methods, which hand a map to toJsonRequestBody.
        RequestBody requestBody = RequestParams.toStringRequestBody(JsonDateTextUtils.toJson2(map));
        return getApi().addFriendsInfo(requestBody)
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<TotalCityBean>>> getCities() {
        // Sends a single field, type, fixed at 0.
        return getApi().listAllAreas(RequestParams.toJsonRequestBody(MapBuilder.mapOf("type", 0)))
                .compose(RxSchedulers.ioToMain());
    }
}
