/*
 * Declares void callbacks on the MvpView contract. Machine types, units and craft types arrive as
 * BaseResp-wrapped lists, and auth and project data as bare beans. Outcomes arrive as a raw
 * BaseResp or as a message string.
 */
package app.publish.view;

import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;

import java.util.List;

public interface OrderPublishView extends MvpContract.MvpView {
    void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> baseResp);

    /**
     * The int count passed with units and with onCountFailed comes after the response or message,
     * as in DemandView.
     */
    void onUnitsLoaded(BaseResp<List<SelectUnitBean>> baseResp, int demandCount);

    /**
     * Craft types use CraftTypeBean from the identity certification package, the same type
     * WorkerSelectView receives.
     */
    void onCraftTypesLoaded(BaseResp<List<CraftTypeBean>> baseResp);

    void onSubmitFailed(BaseResp baseResp);

    void onWarningMessage(String msg);

    void onFailure(String msg);

    void onAuthLoaded(MachineAuthenticationBean mechineAuthenticationBean);

    void onAuthUpdated(MachineAuthenticationBean mechineAuthenticationBean);

    void onContentLoaded(BaseResp<PublishContentBean> baseResp);

    void onNetFailed(String msg);

    void onUploadFailed(String msg);

    void onFriendDetailLoaded(FriendsLookDetailsBean friendsLookDetailsBean);

    /**
     * onReleaseResult and onReleaseSuccess take the same BaseResp<ReleaseResultBean>.
     * onPublishFailed and onOrderFailed both take a raw BaseResp, so each pair differs only by
     * method name.
     */
    void onReleaseResult(BaseResp<ReleaseResultBean> baseResp);

    void onReleaseSuccess(BaseResp<ReleaseResultBean> baseResp);

    void onPublishFailed(BaseResp baseResp);

    void onProjectInfoLoaded(ProjectOrderInformationBean orderInfoBean);

    void onReleaseProgress(int demandCount, String order);

    void onPublishProgress(int demandCount, String order);

    void onOrderIssued(IssueNewOrderBean newOrderBean);

    void onInfoError(String msg);

    void onCountFailed(String msg, int demandCount);

    void onOrderFailed(BaseResp baseResp);
}
