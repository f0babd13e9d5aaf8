/*
 * Declares void MvpView callbacks for unit lists, a business list and a general error message.
 * Each unit result and unit failure is paired with an int index.
 */
package app.publish.view;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.merchant.bean.BusinessFindBean;

import java.util.List;

public interface SelectUnitView extends MvpContract.MvpView {
    void onMessageError(String msg);

    /**
     * onUnitsRetrieved and onUnitListLoaded share one signature, so only the method name separates
     * them.
     */
    void onUnitsRetrieved(BaseResp<List<SelectUnitBean>> dataBean, int index);

    void onUnitLoadFailed(String msg, int index);

    void onBusinessListLoaded(BaseResp<List<BusinessFindBean>> businessFindBeanBaseResp);

    void onUnitListLoaded(BaseResp<List<SelectUnitBean>> dataBean, int index);

    void onUnitSaveFailed(String msg, int index);
}
