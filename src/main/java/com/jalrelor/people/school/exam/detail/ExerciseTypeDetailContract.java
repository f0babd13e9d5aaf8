/*
 * Declares the model, view and presenter roles for the exercise detail screen. The presenter calls
 * the model's two requests and reports results back through the view's two callbacks.
 */
package com.jalrelor.people.school.exam.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract.BaseModel;
import com.jalrelor.common.base.mvp.MvpContract.MvpMarker;
import com.jalrelor.common.base.mvp.MvpContract.MvpView;
import com.jalrelor.people.school.exam.detail.bean.ExerciseTypeDetailBean;

import io.reactivex.Observable;

import java.util.Map;

public class ExerciseTypeDetailContract {

    interface Model extends BaseModel {
        /**
         * Returns a raw BaseResp; the view casts its data to boolean to learn whether the toggle
         * worked.
         */
        Observable<BaseResp> submitLike(Map<String, String> params);

        Observable<BaseResp<ExerciseTypeDetailBean>> fetchDetail(long requestId);
    }

    interface View2 extends MvpView {
        void showDetail(ExerciseTypeDetailBean data);

        void onLikeResult(BaseResp isLike);
    }

    interface Presenter extends MvpMarker {
        void submitLike(Map<String, String> params);

        void fetchDetail(long requestId);
    }
}
