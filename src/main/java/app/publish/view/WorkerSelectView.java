/*
 * Declares void MvpView callbacks. Craft types and crafts arrive as BaseResp lists together with a
 * WorkerSelectBean. Demand submit and save results return the boolean, int count and DemandBean,
 * as in DemandView.
 */
package app.publish.view;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.been.WorkerSelectBean;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.worker.craftsman.craftsmanbean.PublishCraftsmanTypeBean;

import java.util.List;

public interface WorkerSelectView extends MvpContract.MvpView {
    void onPublishError(String msg);

    void onWorkerError(String msg);

    /**
     * Both craft callbacks return the WorkerSelectBean, so an implementation receives that bean
     * together with its matching list.
     */
    void onCraftTypesLoaded(BaseResp<List<CraftTypeBean>> baseResp, WorkerSelectBean selectBean);

    void onCraftsLoaded(BaseResp<List<PublishCraftsmanTypeBean>> listBaseResp, WorkerSelectBean selectBean);

    void onDemandSubmitted(BaseResp<String> baseResp, boolean isRecover, int demandCount, DemandBean demandBean);

    void onCountError(String msg, int demandCount);

    void onDemandSaveFailed(String msg, boolean isRecover, int demandCount, DemandBean demandBean);

    void onUnitsLoaded(BaseResp<List<SelectUnitBean>> baseResp, int demandCount);
}
