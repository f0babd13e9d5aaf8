/*
 * Singleton update checker. checkUpdate reads the installed version code, sends it with "android"
 * to the version endpoint, and handles the answer on the main thread. Each subscription goes into
 * one shared CompositeDisposable, which cancelRequests clears. The dialog opens only when the
 * reported code parses as an int and is greater than the installed one.
 */
package com.jalrelor.common.network.normal;

import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.DeviceInfo;
import com.jalrelor.people.been.VersionInfoBean;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app-wide update check: asks the backend for the newest Android version and, when it is newer
 * than the installed one, opens the update dialog. Started where the backend says the app is too old
 * (ResponseMonitorInterceptor) and by screens meeting an action this version doesn't know.
 */
public class UpdatePresenterImpl {

    /**
     * Retrofit service, created again on each check; the query names versionsCode and mobileType
     * are sent exactly as written.
     */
    interface UpdateApi {
        @GET("threeParty/versions/findAndroidVersionInfo")
        Observable<BaseResp<VersionInfoBean>> getAndroidVersionInfo(@Query("versionsCode") String versionCode, @Query("mobileType") String mobileType);
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile UpdatePresenterImpl instance;

    /**
     * Shared by all checks; clear() disposes what it holds and leaves it usable for later checks,
     * while dispose() would cancel every later add at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static UpdatePresenterImpl getInstance() {
        if (instance == null) {
            synchronized (UpdatePresenterImpl.class) {
                if (instance == null) {
                    instance = new UpdatePresenterImpl();
                }
            }
        }
        return instance;
    }

    public void checkUpdate() {
        // Captured here and compared in onNext; if it is 0, any positive code from the backend
        // counts as newer.
        final int installed = DeviceInfo.getVersionCodeOrZero();
        ApiClient.getInstance().createService(UpdateApi.class)
                .getAndroidVersionInfo(String.valueOf(installed), "android")
                .compose(RxSchedulers.<BaseResp<VersionInfoBean>>ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp<VersionInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so cancelRequests can stop a check that is still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResp<VersionInfoBean> resp) {
                        // A rejected or failed answer ends the check without a message.
                        if (!isSuccessWithData(resp)) {
                            return;
                        }
                        VersionInfoBean version = resp.data;
                        int latest;
                        try {
                            // For example, "120" parses to 120 and is compared with the installed
                            // code, while null or "1.2.0" throws NumberFormatException and the
                            // check ends silently.
                            latest = Integer.parseInt(version.getVersionsCode());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // A strict greater-than: installed 120 and latest 120 show nothing, and
                        // latest 121 shows the dialog.
                        if (latest > installed) {
                            NavigationHelper.getService(RouterService.class)
                                    .showVersionUpdateDialog(version.getEnforcement(), version.getContent(), version.getPath());
                        }
                    }
                });
    }

    /**
     * Drops the checks still running.
     */
    public void cancelRequests() {
        // Only running subscriptions are dropped; the next checkUpdate works as usual.
        disposables.clear();
    }
}
