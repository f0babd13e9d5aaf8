package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.OrderCouponsInitBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import io.reactivex.b0_2;

import okhttp3.RequestBody;

/**
 * Both methods take a prebuilt request body and do no checks of their own.
 */
public interface CouponApi extends MvpContract.BaseModel {
    b0_2<BaseResp<ReleaseResultBean>> submitRelease(RequestBody body);

    b0_2<BaseResp<OrderCouponsInitBean>> getCouponsInit(RequestBody body);
}
