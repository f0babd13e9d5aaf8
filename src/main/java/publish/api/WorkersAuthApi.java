/*
 * Declares the worker counterpart of the machine calls. It covers creating and fetching worker
 * orders, loading worker authentication by user and role or by user and order, and two releases
 * built from a params map.
 */
package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.WorkersAuthenticationBean;

import io.reactivex.Observable;

import java.util.Map;

public interface WorkersAuthApi extends MvpContract.BaseModel {
    Observable<BaseResp<IssueNewOrderBean>> createWorkersOrder(String orderId, String buyerId);

    Observable<BaseResp<ProjectOrderInformationBean>> getWorkersOrder(String orderId);

    Observable<BaseResp<WorkersAuthenticationBean>> getWorkersAuth(String userId, String role);

    Observable<BaseResp<ReleaseResultBean>> releaseWorkers(Map<String, Object> params);

    /**
     * Unlike getWorkersAuth, this takes an order id instead of a role alongside the user id.
     */
    Observable<BaseResp<WorkersAuthenticationBean>> getWorkersAuthDetail(String userId, String orderId);

    Observable<BaseResp<ReleaseResultBean>> releaseWorkersResult(Map<String, Object> params);
}
