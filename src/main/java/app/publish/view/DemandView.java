/*
 * Declares void MvpView callbacks for demand entries. Each submit, update, save and failure
 * callback also returns the boolean flag, int count and DemandBean alongside the response or
 * message.
 */
package app.publish.view;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;

import java.util.List;

public interface DemandView extends MvpContract.MvpView {
    void onDemandSubmitted(BaseResp<String> baseResp, boolean isRecover, int demandCount, DemandBean demandBean);

    /**
     * The boolean is named isBefore here but isRecover in onDemandSubmitted. It sits in the same
     * position in both.
     */
    void onDemandUpdated(BaseResp<String> baseResp, boolean isBefore, int demandCount, DemandBean demandBean);

    void onDemandSaveFailed(String msg, boolean isBefore, int demandCount, DemandBean demandBean);

    void onDemandError(String msg);

    void onDemandFailed(String msg, boolean isBefore, int demandCount, DemandBean demandBean);

    void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> baseResp);

    void onCountFailed(String msg, int demandCount);

    void onUnitsLoaded(BaseResp<List<SelectUnitBean>> baseResp, int demandCount);
}
