/*
 * Declares void MvpView callbacks for payment. Most pass either a ProjectPayBean or a raw
 * BaseResp, a few pass only a message, and onPayItemsLoaded passes a list of string-keyed maps.
 */
package app.publish.view;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.ProjectPayBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import java.util.List;
import java.util.Map;

public interface ProjectPayView extends MvpContract.MvpView {

    void onBalanceLoaded(BaseResp baseResp);

    void onPayInfoLoaded(ProjectPayBean payBean);

    void onPayDetailLoaded(ProjectPayBean payBean);

    void onPayFailed(BaseResp baseResp);

    void onPayError(BaseResp baseResp);

    void onPayVerified(ProjectPayBean payBean);

    void onPayTextError(String msg);

    void onPayWarning(BaseResp baseResp);

    void onPayConfirmed(BaseResp baseResp);

    void onPayCancelled(BaseResp baseResp);

    void onPayMessage(String msg);

    void onPayResult(BaseResp<ReleaseResultBean> baseResp);

    void onPayStarted(ProjectPayBean payBean);

    void onPayInfoUpdated(ProjectPayBean payBean);

    void onPayNotified(BaseResp baseResp);

    /**
     * Item values are typed as Object, so an implementation must cast each value it reads.
     */
    void onPayItemsLoaded(List<Map<String, Object>> items);

    /**
     * The only callback here that takes no argument.
     */
    void onPayTimeout();

    void onRefundResult(BaseResp baseResp);

    void onCouponFailed(BaseResp baseResp);
}
