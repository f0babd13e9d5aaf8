/*
 * MVP view contract for showing activity lists, with or without a title, plus total and page
 * status texts, notices, and two methods marked deprecated.
 */
package app.activity;

import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.lifecycle.bean.ActivityBean;

import java.util.List;

public interface ActivityListView extends MvpContract.MvpView {
    void showActivities(List<ActivityBean> activities);

    void showActivitiesWithTitle(List<ActivityBean> activities, String title);

    @Deprecated
    void showLegacyMessage(String msg);

    void showStatus(String totalText, String pageText);

    void showNotice(String message);

    @Deprecated
    void showLegacyActivities(List<ActivityBean> legacyActivities);
}
