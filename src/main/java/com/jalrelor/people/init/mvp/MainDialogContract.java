/*
 * Ties the main-dialog pieces together: the Model returns the request Observable for a weight, the
 * Presenter's requestMainDialog starts it, and View2 adds nothing to MvpView.
 */
package com.jalrelor.people.init.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.main.MainDialogBean;

import io.reactivex.Observable;

/**
 * 主弹窗
 */
public interface MainDialogContract {
    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<MainDialogBean>> getMainDialog(int weight);
    }

    interface View2 extends MvpContract.MvpView {
    }

    interface Presenter extends MvpContract.MvpMarker {
        void requestMainDialog(int weight);
    }
}
