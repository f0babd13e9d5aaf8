/*
 * Fetches the main-dialog payload for a weight and, once it arrives, decides which dialogs and
 * events follow. requestMainDialog subscribes to a fresh model's request and registers the
 * subscription. For a response with code 0, handleMainDialogData then runs three independent
 * checks: update or activity content, snatchable orders, and the response's dialog weight. Because
 * the checks are independent, one response can start MainDialogActivity more than once. Failures
 * are only logged.
 */
package com.jalrelor.people.init.mvp;

import android.os.Environment;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.eventbugmsg.PostLoginEvent;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.DeviceInfo;
import com.jalrelor.common.utils.FileUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.eventbusmsg.ActivityEvent;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.main.MainDialogActivity;
import com.jalrelor.people.main.MainDialogBean;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class MainDialogPresenter extends BasePresenter<MainDialogContract.View2, MainDialogModel> implements MainDialogContract.Presenter {
    private String TAG = MainDialogPresenter.class.getSimpleName();

    private void printDownloadFiles() {
        File downloadDir = BaseApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadDir != null) {
            FileUtils.deleteFile(downloadDir);
            LogUtils.logInfo("wsc", "fileDownload path = " + downloadDir.getPath());

            File[] files = downloadDir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    LogUtils.logInfo("wsc", "fileDownload path = " + files[i].getPath());
                }
            }
        }

    }

    @Override
    protected MainDialogModel createModel() {
        return new MainDialogModel();
    }

    @Override
    public void requestMainDialog(int weight) {
        LogUtils.logInfo(TAG, "requsetMainDialog===" + weight);
        // createModel builds a new MainDialogModel on every call, so each request uses its own
        // model instance.
        createModel().getMainDialog(weight).subscribe(new DefaultApiObserver<BaseResp<MainDialogBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The Disposable is registered with the presenter after the parent's own
                // onSubscribe has run.
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException ex) {
                ex.printStackTrace();
                LogUtils.logInfo(TAG, "requsetMainDialog==onError==" + ex);
            }

            @Override
            public void onNext(BaseResp<MainDialogBean> t) {
                LogUtils.logInfo(TAG, "requsetMainDialog==" + t);
                handleMainDialogData(t);
            }
        });
    }

    private void handleMainDialogData(BaseResp<MainDialogBean> t) {
        LogUtils.logInfo(TAG, "handleMainDialogData==" + t);
        // A null response or any nonzero code ends handling here, with no dialog and no event.
        if (t != null && t.code == 0) {
            LogUtils.logInfo(TAG, "handleMainDialogData==0");
            if (t.data != null) {
                if (t.data.getUpdateContent() == null) {
                    printDownloadFiles();
                }
                if (t.data.getUpdateContent() != null) {
                    LogUtils.logInfo(TAG, "handleMainDialogData==2");
                    // a compel version of 0 always counts as newer than the installed one
                    if ((t.data.getUpdateContent().getCompelVersionsNo() == 0 ? Integer.MAX_VALUE : t.data.getUpdateContent().getCompelVersionsNo()) > DeviceInfo.getVersionCodeOrZero()) {
                        MainDialogActivity.startMainDialogActivity(t);
                    }
                } else if (t.data.getActivityLinks() != null) {
                    LogUtils.logInfo(TAG, "handleMainDialogData==3");
                    ActivityEvent.postActivityEvent(t.data.getActivityLinks());
                }
            }
            // This needs a positive total. Zero or a negative value skips both the dialog and the
            // event.
            if (t.data != null && t.data.getSnatchable() != null && t.data.getSnatchable().getSnatchableOrderTotalValue() > 0) {
                if (HomeActivity.currentTab != 1) {
                    LogUtils.logInfo(TAG, "handleMainDialogData==4");
                    MainDialogActivity.startMainDialogActivity(t);
                }
                // The event is posted whether or not the dialog was started, so it fires even when
                // currentTab is 1.
                PostLoginEvent.postLoginEvent(t.data.getSnatchable().getSnatchableOrderTotalContent(),t.data.getSnatchable().getSnatchableOrderTotalValue());
            }
            // dialogBean is read from the response itself, not from data, so this check runs even
            // when data is null. Only weights 2 and 4 start the dialog.
            if (t.dialogBean != null && (t.dialogBean.weight == 2 || t.dialogBean.weight == 4)) {
                LogUtils.logInfo(TAG, "handleMainDialogData==5");
                MainDialogActivity.startMainDialogActivity(t);
            }
        }
    }
}
