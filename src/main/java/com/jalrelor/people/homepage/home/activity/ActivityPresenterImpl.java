/*
 * Drives the home activity screen. Each load or check method subscribes to one model Observable
 * with a DefaultApiObserver and registers the subscription through addDisposable. On success it
 * calls the view, posts an event, starts a download or applies a hot patch. loadActivityStatus and
 * showPendingDialog share the dialog field: the first builds a dialog after an image download
 * finishes, and the second shows it once, so the dialog appears only if showPendingDialog is
 * called after the download completes.
 */
package com.jalrelor.people.homepage.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.ExecutorUtils;
import com.jalrelor.people.been.ActiveBean;
import com.jalrelor.people.been.VersionInfoBean;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.FileDownloadTask;
import com.jalrelor.people.eventbusmsg.ActiveEventBean;
import com.jalrelor.people.homepage.home.activity.bean.ActivityStatusBean;
import com.jalrelor.people.homepage.home.activity.bean.GpsStatusBean;
import com.jalrelor.people.minepage.bean.UserInfo;
import com.jalrelor.people.tinker.FileCopier;
import com.jalrelor.people.tinker.TinkerConfig;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.TinkerService;

import app.analytics.AnalyticsTracker;
import app.store.AppConstants;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class ActivityPresenterImpl extends BasePresenter<ActivityContract.ActivityView, ActivityContract.ActivityModel> implements ActivityContract.ActivityPresenter {
    /**
     * Starts true and becomes false after the first dialog is shown. From then on
     * showPendingDialog shows nothing, even if loadActivityStatus builds a new dialog.
     */
    private boolean canShowDialog = true;
    /**
     * Set by the download callback in loadActivityStatus and cleared once shown; null means no
     * dialog is pending.
     */
    private Dialog dialog;
    /**
     * The image is always downloaded to this one file name under the photo directory, so each load
     * targets the same path.
     */
    private String imageName = "activity.png";

    @Override
    protected ActivityContract.ActivityModel createModel() {
        return new ActivityModelImpl();
    }

    /**
     * 显示待显示的弹窗
     */
    @Override
    public void showPendingDialog() {
        // Example: if the image download has not finished yet, dialog is null and the call does
        // nothing, leaving canShowDialog true so a later call can still show the dialog.
        if (canShowDialog) {
            if (dialog != null) {
                dialog.show();
                canShowDialog = false;
                // Clearing the reference as well as the flag ensures the same dialog is shown at
                // most once.
                dialog = null;
            }
        }
    }

    @Override
    public void openUrl(String url, String extra) {
        // With no context there is nothing to start the activity from, so the link is dropped
        // without an error.
        if(getContext() == null) {
            return;
        }
        Uri data = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, data);
        // FLAG_ACTIVITY_NEW_TASK allows startActivity to be called from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        getContext().startActivity(intent);
    }

    @Override
    public void loadActivityStatus() {
        // The path is built by plain string concatenation, so it is correct only if the photo
        // directory string already ends with a separator.
        File img = new File(AppConstants.getPhotoDirectory() + imageName);

        getModel().fetchActivityStatus()
                .subscribe(new DefaultApiObserver<BaseResp<ActivityStatusBean>>() {
                    @Override
                    public void onNext(BaseResp<ActivityStatusBean> baseResp) {
                        // Only a successful response that carries data is acted on; any other
                        // response is ignored here.
                        if(isSuccess(baseResp) && baseResp.data != null) {
                            final ActivityStatusBean data = baseResp.data;
                            // When the status flag is false, no image is fetched and no dialog is
                            // prepared.
                            if(data.isStatus()) {
                                //下载图片
                                ExecutorUtils.execute(new FileDownloadTask(data.getImgUrl(), getView().getContext(),
                                        img, new FileDownloadTask.DownloadCallback() {
                                    @Override
                                    public void onSuccess(File file) {
                                        // The presenter may have lost its context by the time the
                                        // download ends; in that case no dialog is built.
                                        if(getContext() == null) {
                                            return;
                                        }
                                      // The dialog is only stored here, not shown, and it receives
                                      // the downloaded file and the web page URL.
                                      // showPendingDialog is what displays it.
                                      dialog=   DialogUtils.createLuckDialog(getContext(), file, data.getWebPageUrl());
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                }));

                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });
    }

    @Override
    public void checkGpsStatus() {
        getModel().fetchGpsStatus()
                .subscribe(new DefaultApiObserver<BaseResp<GpsStatusBean>>() {
                    @Override
                    public void onNext(BaseResp<GpsStatusBean> gpsStatusBeanBaseResp) {
                        super.onNext(gpsStatusBeanBaseResp);
                        if (isSuccessWithData(gpsStatusBeanBaseResp)) {
                            GpsStatusBean data = gpsStatusBeanBaseResp.data;
                            // Only the value 2 triggers onGpsExpired. Any other status, or a
                            // response without data, leaves the view untouched.
                            if (data.getGpsExpireStatus() == 2) {
                                getView().onGpsExpired();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });
    }

    @Override
    public void checkPatch(String versionNo) {
        // The flow runs in this order: fetch version info, compare numeric patch versions, match
        // the Tinker id, download with Glide, copy the file to the cache directory, then apply it.
        // A failure at any step stops the steps after it.
        getModel().fetchVersionInfo(versionNo)
                .subscribe(new DefaultApiObserver<BaseResp<VersionInfoBean>>() {
                    @Override
                    public void onNext(BaseResp<VersionInfoBean> versionInfoBeanBaseResp) {
                        super.onNext(versionInfoBeanBaseResp);
                        // Without a successful response that carries data, nothing is compared or
                        // downloaded.
                        if (isSuccessWithData(versionInfoBeanBaseResp)) {
                            VersionInfoBean data = versionInfoBeanBaseResp.data;
                            //patch地址
                            String path = data.getPath();
                            // The same service instance supplies both the installed patch version
                            // and the Tinker id used below.
                            TinkerService service = NavigationHelper.getService(TinkerService.class);
                            //当前安装的版本
                            String patchTinkerId = service.getPatchVersion();
                            Log.i("tinker", "patchTinkerId = " + patchTinkerId + " service.getTinkerId() = "
                                    + service.getTinkerId());
                            long versionsNo = 0;
                            long currentversionsNo = 0;
                            // Both numbers start at 0 and stay 0 if parsing throws, because the
                            // exception is swallowed. The server value is parsed first, so if it
                            // fails the installed value is never parsed.
                            try {
                                versionsNo = Long.parseLong(versionInfoBeanBaseResp.data.getVersionsNo());
                                currentversionsNo = Long.parseLong(patchTinkerId);
                            } catch (Exception e) {
                            }

                            // Example: server "12" against installed "10" gives 12 > 10, so the
                            // patch proceeds. If the installed value is null or not numeric, it
                            // stays 0 and any positive server number passes. If the server value
                            // does not parse, both stay 0 and nothing is fetched.
                            if (versionsNo > currentversionsNo) {
                                // The patch proceeds only when the server's versions code equals
                                // the running Tinker id; any other code skips the download.
                                if (android.text.TextUtils.equals(service.getTinkerId(),
                                        versionInfoBeanBaseResp.data.getVersionsCode())) {
                                    //下载文件
                                    Glide.with(getContext())
                                            .downloadOnly().load(path)
                                            .into(new CustomTarget<File>() {
                                                @Override
                                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                    try {
                                                        if (resource.exists()) {
                                                            AnalyticsTracker.getInstance().trackTinkerPatch(getContext(), "tinker补丁下发成功 patchId = " + versionInfoBeanBaseResp.data.getVersionsNo());
                                                            // 复制到缓存目录后应用补丁
                                                            File targetFile = new File(getContext().getCacheDir(), resource.getName());
                                                            // Only marks the copy for removal when the JVM exits
                                                            // normally; the file still exists while the patch is
                                                            // being applied.
                                                            targetFile.deleteOnExit();
                                                            FileCopier.INSTANCE.copyIfMissing(resource, targetFile);
                                                            TinkerConfig.applyUpgradePatch(getContext(), targetFile.getAbsolutePath());
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }
                                            });
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });
    }

    @Override
    public void loadActiveList(int craftsmanId) {
        getModel().fetchActiveList(craftsmanId).subscribe(
                new DefaultApiObserver<BaseResp<List<ActiveBean>>>() {
                    @Override
                    public void onNext(BaseResp<List<ActiveBean>> listBaseResp) {
                        super.onNext(listBaseResp);
                        // The response status is not checked here. The first element of a
                        // non-empty list is posted; a null or empty list posts an event that
                        // carries null.
                        if (listBaseResp.data != null && listBaseResp.data.size() > 0) {
                            ActiveEventBean.postEvent(new ActiveEventBean(listBaseResp.data.get(0)));
                        } else {
                            ActiveEventBean.postEvent(new ActiveEventBean(null));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                }
        );
    }

    @Override
    public void loadUserInfo() {
        getModel().fetchUserInfo().subscribe(new DefaultApiObserver<BaseResp<UserInfo>>() {
            @Override
            public void onNext(BaseResp<UserInfo> baseResp) {
                super.onNext(baseResp);
                // A failed response and a missing payload both reach the view as
                // showUserInfo(null), so the view must accept null.
                if (isSuccess(baseResp) && baseResp.data != null) {
                    getView().showUserInfo(baseResp.data);
                } else {
                    getView().showUserInfo(null);
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
            }
        });
    }


}
