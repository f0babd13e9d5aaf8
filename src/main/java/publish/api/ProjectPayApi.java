package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.ProjectPayBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import io.reactivex.b0_2;

import java.util.List;
import java.util.Map;

/**
 * releasePayment passes the price as a String, not a number.
 */
public interface ProjectPayApi extends MvpContract.BaseModel {
    b0_2<BaseResp<String>> confirmPay(String orderId);

    b0_2<BaseResp<ProjectPayBean>> getPayInfo(String orderId);

    b0_2<BaseResp<ProjectPayBean>> getPayDetail(String orderId);

    b0_2<BaseResp<ReleaseResultBean>> releasePayment(String orderId, String price);

    b0_2<BaseResp<ProjectPayBean>> getPayBill(String orderId);

    b0_2<BaseResp<String>> cancelPay(String orderId);

    b0_2<BaseResp<ProjectPayBean>> getPayRecord(String orderId);


    /**
     * Returns the list directly rather than as a b0_2 stream.
     */
    List<Map<String, Object>> getPayMaps();

    /**
     * Uses a raw BaseResp, so the response data is untyped.
     */
    b0_2<BaseResp> refundPay(String orderId);

    b0_2<BaseResp<ProjectPayBean>> getPayOrder(String orderId);
}
