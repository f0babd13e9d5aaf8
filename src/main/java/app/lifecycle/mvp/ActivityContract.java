/*
 * Model side of an MVP contract for activities, with three calls that each return an Observable of
 * a wrapped list of activity beans.
 */
package app.lifecycle.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.lifecycle.bean.ActivityBean;

import io.reactivex.Observable;

import java.util.List;

/**
 *@Description:活动
 */
public interface ActivityContract extends MvpContract.BaseModel {
    Observable<BaseResp<List<ActivityBean>>> getActivityList();
    Observable<BaseResp<List<ActivityBean>>> getNewActivityList();

    /**
     * The repository passes positionNumber along with a fixed second argument.
     */
    Observable<BaseResp<List<ActivityBean>>> getActivityListByType(String positionNumber);
}
