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

import io.reactivex.b0_2;

import java.util.List;
import java.util.Map;

/**
 * These methods mirror MachineOrderApi under machine-prefixed names, e.g. createMachineOrder for
 * createOrder, without shared typing. getClassificationDetails takes an int here and in CityApi.
 * createMachineOrder and getMachineAuth take two Strings whose order the compiler cannot check.
 */
public interface MachineApi extends MvpContract.BaseModel {
    b0_2<BaseResp<MachineAuthenticationBean>> getMachineAuth(String userId, String role);

    b0_2<BaseResp<ClassificationDetailsBean>> getClassificationDetails(int greatId);

    b0_2<BaseResp<List<MachineTypeBean>>> getMachineTypes();

    b0_2<BaseResp<IssueNewOrderBean>> createMachineOrder(String orderId, String buyerId);

    b0_2<BaseResp<ProjectOrderInformationBean>> getMachineOrder(String orderId);

    b0_2<BaseResp<FriendsLookDetailsBean>> getMachineFriends(String orderId);

    b0_2<BaseResp<ReleaseResultBean>> releaseMachine(Map<String, Object> params);

    b0_2<BaseResp<PublishContentBean>> getMachineContent(Map<String, Object> params);

    b0_2<BaseResp<List<SelectUnitBean>>> getMachineUnits(String pid);

    b0_2<BaseResp<ReleaseResultBean>> releaseMachineResult(Map<String, Object> params);

    b0_2<BaseResp<MachineAuthenticationBean>> getMachineAuthById(String orderId);
}
