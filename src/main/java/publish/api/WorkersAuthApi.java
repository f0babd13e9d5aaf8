package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.WorkersAuthenticationBean;

import io.reactivex.b0_2;

import java.util.Map;

/**
 * getWorkersAuth takes userId then role, and getWorkersAuthDetail takes userId then orderId. All
 * are Strings, so a wrong second argument still compiles.
 */
public interface WorkersAuthApi extends MvpContract.BaseModel {
    b0_2<BaseResp<IssueNewOrderBean>> createWorkersOrder(String orderId, String buyerId);

    b0_2<BaseResp<ProjectOrderInformationBean>> getWorkersOrder(String orderId);

    b0_2<BaseResp<WorkersAuthenticationBean>> getWorkersAuth(String userId, String role);

    b0_2<BaseResp<ReleaseResultBean>> releaseWorkers(Map<String, Object> params);

    b0_2<BaseResp<WorkersAuthenticationBean>> getWorkersAuthDetail(String userId, String orderId);

    b0_2<BaseResp<ReleaseResultBean>> releaseWorkersResult(Map<String, Object> params);
}
