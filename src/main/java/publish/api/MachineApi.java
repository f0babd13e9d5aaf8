/*
 * Declares the model-layer calls for machine publishing: authentication lookups, machine types and
 * units, order creation and lookup, friend details, content, and two release calls. Each returns
 * an Observable emitting a BaseResp around the typed result, so callers read both the payload and
 * the response status from that wrapper.
 */
package publish.api;

import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MachineApi extends MvpContract.BaseModel {
    Observable<BaseResp<MachineAuthenticationBean>> getMachineAuth(String userId, String role);

    Observable<BaseResp<ClassificationDetailsBean>> getClassificationDetails(int greatId);

    Observable<BaseResp<List<MachineTypeBean>>> getMachineTypes();

    Observable<BaseResp<IssueNewOrderBean>> createMachineOrder(String orderId, String buyerId);

    Observable<BaseResp<ProjectOrderInformationBean>> getMachineOrder(String orderId);

    Observable<BaseResp<FriendsLookDetailsBean>> getMachineFriends(String orderId);

    /**
     * releaseMachine and releaseMachineResult take the same params-map input and return the same
     * ReleaseResultBean; at this level only their names differ.
     */
    Observable<BaseResp<ReleaseResultBean>> releaseMachine(Map<String, Object> params);

    Observable<BaseResp<PublishContentBean>> getMachineContent(Map<String, Object> params);

    Observable<BaseResp<List<SelectUnitBean>>> getMachineUnits(String pid);

    Observable<BaseResp<ReleaseResultBean>> releaseMachineResult(Map<String, Object> params);

    /**
     * Returns the same authentication bean as getMachineAuth, but looked up by order id instead of
     * user id and role.
     */
    Observable<BaseResp<MachineAuthenticationBean>> getMachineAuthById(String orderId);
}
