/*
 * Declares void MvpView callbacks: three take a raw BaseResp and three take only a message string.
 */
package app.publish.view;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;

public interface CommonResultView extends MvpContract.MvpView {
    void onDataLoaded(BaseResp baseResp);

    void onResultReceived(BaseResp baseResp);

    void onFailed(String msg);

    void onNetworkError(String msg);

    void onSuccess(BaseResp baseResp);

    void onWarning(String msg);
}
