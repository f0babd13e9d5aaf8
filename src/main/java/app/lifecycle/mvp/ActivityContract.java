package app.lifecycle.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.lifecycle.bean.ActivityBean;

import io.reactivex.b0_2;

import java.util.List;

/**
 *@Description:活动
 */
public interface ActivityContract extends MvpContract.BaseModel {
    /**
     * Each call wraps the server response around a list of activity beans.
     */
    b0_2<BaseResp<List<ActivityBean>>> getActivityList();
    b0_2<BaseResp<List<ActivityBean>>> getNewActivityList();

    /**
     * The repository always sends "1" as a second argument alongside the position number.
     */
    b0_2<BaseResp<List<ActivityBean>>> getActivityListByType(String positionNumber);
}
