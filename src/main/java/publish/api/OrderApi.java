/*
 * Declares the order subset of the publishing model: creating an order from an order id and buyer
 * id, fetching project order information, and releasing an order from a params map. Each result is
 * emitted as a BaseResp inside an Observable.
 */
package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import io.reactivex.Observable;

import java.util.Map;

public interface OrderApi extends MvpContract.BaseModel {
    Observable<BaseResp<IssueNewOrderBean>> createOrder(String orderId, String buyerId);

    Observable<BaseResp<ProjectOrderInformationBean>> getProjectOrder(String orderId);

    Observable<BaseResp<ReleaseResultBean>> releaseOrder(Map<String, Object> params);
}
