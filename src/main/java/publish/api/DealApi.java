package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;

import io.reactivex.b0_2;

/**
 * Every method takes orderId then delId. Both are Strings, so swapped arguments still compile.
 */
public interface DealApi extends MvpContract.BaseModel {
    b0_2<BaseResp<String>> requestByIds(String orderId, String delId);

    b0_2<BaseResp<String>> fetchDetail(String orderId, String delId);

    b0_2<BaseResp<String>> sendRecord(String orderId, String delId);
}
