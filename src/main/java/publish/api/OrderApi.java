package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import io.reactivex.b0_2;

import java.util.Map;

/**
 * These three signatures are repeated in MachineOrderApi. createOrder takes orderId then buyerId,
 * both Strings.
 */
public interface OrderApi extends MvpContract.BaseModel {
    b0_2<BaseResp<IssueNewOrderBean>> createOrder(String orderId, String buyerId);

    b0_2<BaseResp<ProjectOrderInformationBean>> getProjectOrder(String orderId);

    b0_2<BaseResp<ReleaseResultBean>> releaseOrder(Map<String, Object> params);
}
