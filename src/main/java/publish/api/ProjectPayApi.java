/*
 * Declares project payment calls keyed by order id: confirming, cancelling and refunding, fetching
 * pay info, detail, bill, record and order, and releasing a payment with a price. Most return
 * Observables of BaseResp.
 */
package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.ProjectPayBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ProjectPayApi extends MvpContract.BaseModel {
    Observable<BaseResp<String>> confirmPay(String orderId);

    Observable<BaseResp<ProjectPayBean>> getPayInfo(String orderId);

    Observable<BaseResp<ProjectPayBean>> getPayDetail(String orderId);

    /**
     * The price is passed as a String, so the caller decides its formatting.
     */
    Observable<BaseResp<ReleaseResultBean>> releasePayment(String orderId, String price);

    Observable<BaseResp<ProjectPayBean>> getPayBill(String orderId);

    Observable<BaseResp<String>> cancelPay(String orderId);

    Observable<BaseResp<ProjectPayBean>> getPayRecord(String orderId);


    /**
     * Returns the list directly rather than as an Observable stream.
     */
    List<Map<String, Object>> getPayMaps();

    /**
     * Declared with the raw BaseResp, so subscribers receive no typed payload.
     */
    Observable<BaseResp> refundPay(String orderId);

    Observable<BaseResp<ProjectPayBean>> getPayOrder(String orderId);
}
