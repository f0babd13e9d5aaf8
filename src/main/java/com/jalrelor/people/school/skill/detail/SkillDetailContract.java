/*
 * Declares the MVP roles for the skill detail screen. SkillDetailActivity implements View2,
 * SkillDetailModel implements Model and SkillDetailPresenter implements Presenter. Requests flow
 * from the view through the presenter into the model's Observables, and results come back to the
 * view callbacks.
 */
package com.jalrelor.people.school.skill.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.school.skill.detail.bean.SkillDetailBean;

import io.reactivex.Observable;

import java.util.Map;

public class SkillDetailContract {

    interface View2 extends MvpContract.MvpView {
        void showSkillDetail(SkillDetailBean data, int originFrom);

        void onLikeResult(BaseResp baseResp);

    }

    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<SkillDetailBean>> getSkillDetail(long itemId);

        /**
         * tailUrl is a relative path that the caller builds. The raw Map is passed to the network
         * call as it is.
         */
        Observable<BaseResp>  postLike(String tailUrl, Map map);
    }

    interface Presenter extends MvpContract.MvpMarker {
        void loadDetail(long itemId, int originFrom);
        void  postLike(String tailUrl, Map map);
    }
}
