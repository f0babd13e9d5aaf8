/*
 * Declares void MvpView callbacks. Auth data arrives as a bare WorkersAuthenticationBean and
 * release outcomes as BaseResp. Progress arrives as an int and a String, and errors as message
 * strings.
 */
package app.publish.view;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.WorkersAuthenticationBean;

public interface WorkersAuthView extends MvpContract.MvpView {
    void onWorkerWarning(String msg);

    /**
     * onWorkerAuthLoaded and onWorkerAuthUpdated take the same bean type. Their parameter named
     * baseResp is a bean, not a BaseResp.
     */
    void onWorkerAuthLoaded(WorkersAuthenticationBean baseResp);

    void onWorkerAuthUpdated(WorkersAuthenticationBean baseResp);

    void onSubmitFailed(BaseResp baseResp);

    void onResultReceived(BaseResp<ReleaseResultBean> baseResp);

    void onReleaseSuccess(BaseResp<ReleaseResultBean> baseResp);

    void onReleaseFailed(BaseResp baseResp);

    void onOrderIssued(IssueNewOrderBean newOrderBean);

    void onProjectInfoLoaded(ProjectOrderInformationBean orderInfoBean);

    void onReleaseProgress(int demandCount, String order);

    void onStepProgress(int demandCount, String order);

    void onWorkerInfoError(String msg);
}
