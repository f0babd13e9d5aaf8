/*
 * Declares a combined model-layer contract covering machine authentication and types, order
 * creation and lookup, friend details, publishing, craft types and select units. Each call returns
 * an Observable of BaseResp around its typed result.
 */
package publish.api;

import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MachineOrderApi extends MvpContract.BaseModel {
    Observable<BaseResp<MachineAuthenticationBean>> getMachineAuth(String userId, String role);

    Observable<BaseResp<List<MachineTypeBean>>> getMachineTypes();

    Observable<BaseResp<IssueNewOrderBean>> createOrder(String orderId, String buyerId);

    Observable<BaseResp<ProjectOrderInformationBean>> getProjectOrder(String orderId);

    /**
     * Takes a classification id, whereas the call with the same name in CityApi takes an order id
     * for the same bean type.
     */
    Observable<BaseResp<FriendsLookDetailsBean>> getFriendsDetail(String classificationId);

    Observable<BaseResp<ReleaseResultBean>> releaseOrder(Map<String, Object> params);

    Observable<BaseResp<PublishContentBean>> getPublishContent(Map<String, Object> params);

    Observable<BaseResp<List<CraftTypeBean>>> getCraftTypes();

    /**
     * Returns the same SelectUnitBean list type as MachineApi.getMachineUnits, keyed here by a
     * class id string.
     */
    Observable<BaseResp<List<SelectUnitBean>>> getSelectUnits(String classId);

    Observable<BaseResp<ReleaseResultBean>> releaseResult(Map<String, Object> params);

    /**
     * Fetches authentication by order id, the counterpart of getMachineAuth, which uses user id
     * and role.
     */
    Observable<BaseResp<MachineAuthenticationBean>> getMachineAuthById(String orderId);
}
