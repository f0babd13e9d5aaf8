/*
 * Declares void MvpView callbacks. An issued order and project info arrive as bare beans and
 * release outcomes as BaseResp. Two progress callbacks each take an int index and a message.
 */
package app.publish.view;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

public interface OrderReleaseView extends MvpContract.MvpView {

    void onOrderIssued(IssueNewOrderBean newOrderBean);

    void onReleaseSuccess(BaseResp<ReleaseResultBean> baseResp);

    void onReleaseFailed(BaseResp baseResp);

    void onProjectInfoLoaded(ProjectOrderInformationBean orderInfoBean);

    void onReleaseProgress(int index, String msg);

    void onStepProgress(int index, String msg);
}
