/*
 * Declares void callbacks on the MvpView contract. Many signatures repeat those in
 * CraftsmanDetailsView, such as the auth, content and release callbacks, but some are renamed. For
 * example, onIssueProgress and onDetailProgress stand where that interface has onReleaseProgress
 * and onStepProgress. A class implementing both interfaces must therefore provide both sets of
 * names.
 */
package app.publish.view;

import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;

import java.util.List;

public interface OrderDetailView extends MvpContract.MvpView {

    void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> baseResp);

    /**
     * onUnitsLoaded and onCountError take the int count after their main argument, in the same
     * order as DemandView.
     */
    void onUnitsLoaded(BaseResp<List<SelectUnitBean>> baseResp, int demandCount);

    void onSubmitFailed(BaseResp baseResp);

    void onDetailError(String msg);

    void onAuthLoaded(MachineAuthenticationBean mechineAuthenticationBean);

    void onAuthUpdated(MachineAuthenticationBean mechineAuthenticationBean);

    void onContentLoaded(BaseResp<PublishContentBean> baseResp);

    void onNetFailed(String msg);

    void onUploadFailed(String msg);

    void onFriendDetailLoaded(FriendsLookDetailsBean friendsLookDetailsBean);

    void onResultReceived(BaseResp<ReleaseResultBean> baseResp);

    void onReleaseSuccess(BaseResp<ReleaseResultBean> baseResp);

    /**
     * onDetailFailed and onSaveFailed both take a raw BaseResp, so an implementation gets the full
     * failed response rather than only a message.
     */
    void onDetailFailed(BaseResp baseResp);

    void onProjectInfoLoaded(ProjectOrderInformationBean orderInfoBean);

    void onIssueProgress(int demandCount, String order);

    void onDetailProgress(int demandCount, String order);

    void onOrderIssued(IssueNewOrderBean newOrderBean);

    void onInfoError(String msg);

    void onSaveFailed(BaseResp baseResp);

    void onCountError(String msg, int demandCount);
}
