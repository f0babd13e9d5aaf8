/*
 * View side of an MVP contract that receives the submitted parameters as a map.
 */
package app.vip.view;

import com.jalrelor.common.base.mvp.MvpContract;

import java.util.Map;

public interface VipPaymentView extends MvpContract.MvpMarker {
    /**
     *@Description:提交
     */
    void submitParams(Map<String, Object> baseResp);
}
