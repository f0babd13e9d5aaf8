/*
 * Declares three model-layer calls keyed by an order id and a second id. Each emits a BaseResp
 * whose payload is a plain String.
 */
package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;

import io.reactivex.Observable;

public interface DealApi extends MvpContract.BaseModel {
    Observable<BaseResp<String>> requestByIds(String orderId, String delId);

    Observable<BaseResp<String>> fetchDetail(String orderId, String delId);

    Observable<BaseResp<String>> sendRecord(String orderId, String delId);
}
