/*
 * Declares model-layer calls for classification details, machine types, friend details, publish
 * content and the city list. Each returns an RxJava Observable emitting a BaseResp that wraps the
 * typed payload.
 */
package publish.api;

import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.privedex.friendsmodule.bean.TotalCityBean;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CityApi extends MvpContract.BaseModel {
    Observable<BaseResp<ClassificationDetailsBean>> getClassificationDetails(int greatId);

    Observable<BaseResp<List<MachineTypeBean>>> getMachineTypes();

    Observable<BaseResp<FriendsLookDetailsBean>> getFriendsDetail(String orderId);

    /**
     * The request fields travel as key-value pairs in this map, and the caller chooses its keys.
     */
    Observable<BaseResp<PublishContentBean>> getPublishContent(Map<String, Object> params);

    Observable<BaseResp<List<TotalCityBean>>> getCities();
}
