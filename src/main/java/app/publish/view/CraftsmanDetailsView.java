/*
 * Declares 22 void callbacks on the MvpView contract. Results come in three shapes: a BaseResp
 * wrapping a typed bean or list, a bare bean, or a plain list of TotalCityBean. Failures come
 * either as a raw BaseResp, which keeps the whole response, or as a message string alone.
 */
package app.publish.view;

import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.privedex.friendsmodule.bean.TotalCityBean;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import java.util.List;

public interface CraftsmanDetailsView extends MvpContract.MvpView {
    void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> baseResp);

    void onSubmitFailed(BaseResp baseResp);

    void onCraftDetailFailed(String msg);

    /**
     * onAuthLoaded and onAuthUpdated share one parameter type, so an implementation tells them
     * apart only by which method is invoked.
     */
    void onAuthLoaded(MachineAuthenticationBean mechineAuthenticationBean);

    void onAuthUpdated(MachineAuthenticationBean mechineAuthenticationBean);

    void onContentLoaded(BaseResp<PublishContentBean> baseResp);

    void onNetFailed(String msg);

    void onUploadFailed(String msg);

    void onFriendDetailLoaded(FriendsLookDetailsBean friendsLookDetailsBean);

    void onResultReceived(BaseResp<ReleaseResultBean> baseResp);

    void onReleaseSuccess(BaseResp<ReleaseResultBean> baseResp);

    void onReleaseFailed(BaseResp baseResp);

    void onProjectInfoLoaded(ProjectOrderInformationBean orderInfoBean);

    /**
     * onReleaseProgress and onStepProgress also share a signature, an int count followed by a
     * String.
     */
    void onReleaseProgress(int demandCount, String order);

    void onStepProgress(int demandCount, String order);

    void onOrderIssued(IssueNewOrderBean newOrderBean);

    void onDetailError(String msg);

    void onSaveFailed(BaseResp baseResp);

    /**
     * craftsmanCraftsDetailsSuccess receives a bare ClassificationDetailsBean despite its
     * parameter name baseResp, and its error partner receives only text.
     */
    void craftsmanCraftsDetailsSuccess(ClassificationDetailsBean baseResp);

    void craftsmanCraftsDetailsError(String msg);

    void onErrorMessage(String msg);

    void onCitiesLoaded(List<TotalCityBean> totalCityBeans);
}
