/*
 * Shows a certification guide dialog, opens the matching auth or store pages, and sets the stored
 * advert flag that ActivityLife checks before querying type "4". For an unregistered user the
 * dialog appears only while the first-install flag is still true. That first showing clears the
 * flag and registers this observer on the default EventBus. Any later call for an unregistered
 * user only sets the advert flag. A registered user gets the dialog on every call without EventBus
 * registration. A matching refresh, login, machine or auth event unregisters the observer and
 * marks the dialog for dismissal, which happens on the next resume.
 */
package com.jalrelor.people.lifecycle;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.jalrelor.common.base.BaseLifecycleObserver;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.homepage.map.AuthBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.toolslib.dialog.CustomViewDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.LoginStateEvent;
import events.MachineInfoChangedEvent;
import event.UpdateAuthStatusEvent;
import app.listeners.ClickGuardListener;
import event.RefreshEvent;
import app.storage.KvStore;
import app.store.AppFlags;
import app.util.BundleUtils;
import com.evrirex.arouter.NavigationHelper;

public class GuideLife extends BaseLifecycleObserver {
    /**
     * Both keys are used as KvStore boolean keys. A missing firstInstallKey reads as true, and a
     * missing canShowAdvertKey reads as false in ActivityLife.
     */
    public static String firstInstallKey = "IS_FIRST_INSTALL";
    public static String canShowAdvertKey = "CAN_SHOW_ADVERT";
    /**
     * Set only by unregisterEvents. It is used and reset on the next resume.
     */
    private boolean pendingDismiss;
    /**
     * Assigned when the dialog's view is created and cleared only by the deferred dismissal in
     * onResumeLifecycle.
     */
    private CustomViewDialog guideDialog;

    public GuideLife(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected void onCreateLifecycle(LifecycleOwner owner) {

    }

    @Override
    protected void onStartLifecycle(LifecycleOwner owner) {

    }

    @Override
    protected void onResumeLifecycle(LifecycleOwner owner) {
        // The dialog is dismissed only when both a dialog and a pending request exist. The flag is
        // reset on every resume, so a request made before any dialog view existed has no later
        // effect.
        if (guideDialog != null && pendingDismiss) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        pendingDismiss = false;
    }

    @Override
    protected void onPauseLifecycle(LifecycleOwner owner) {

    }

    @Override
    protected void onStopLifecycle(LifecycleOwner owner) {

    }

    @Override
    protected void onDestroyLifecycle(LifecycleOwner owner) {

        // Mirrors the conditional register in showRegisteredGuide, because registration happens
        // only on the first-install path.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public void onActivityAttached(AppCompatActivity activity) {
    }

    /**
     * Called by every subscribed handler. It stops further events at once but leaves the actual
     * dismissal to onResumeLifecycle.
     */
    private void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        pendingDismiss = true;
    }

    /**
     * 显示用户认证引导弹窗
     */
    public void showRegisteredGuide(AppCompatActivity activity, Boolean isRegistered, AuthBean authBean) {
        // Trace: with nothing stored, the first-install read gives true, so the flag is written
        // false, EventBus is joined and the dialog shows. The next unregistered call reads false,
        // stores true under canShowAdvertKey and returns without a dialog.
        if (!isRegistered) {
            if (!KvStore.getBoolean(firstInstallKey, true)) {
                KvStore.putBoolean(GuideLife.canShowAdvertKey, true);
                return;
            }
            KvStore.putBoolean(firstInstallKey, false);

            // EventBus rejects registering the same subscriber twice, so registration is checked
            // first.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            AppFlags.flagOne = false;
        }

        // Touching outside cannot cancel the dialog, but the back key is not blocked.
        CustomViewDialog.CustomViewBuilder builder =
                new CustomViewDialog.CustomViewBuilder()
                        .setLayoutRes(R.layout.dialog_new_user_certification_guide_new)
                        .setCancelableOnTouchOutside(false)
                        .setBackKeyBlocked(false)
                        .setViewCreatedListener(new CustomViewDialog.ViewCreatedListener() {
                            @Override
                            public void onViewCreated(final CustomViewDialog dialog, View view) {
                                // The dialog is kept so that a later resume can dismiss it after
                                // an event arrives.
                                guideDialog = dialog;
                                ClickGuardListener listenerWrapper = new ClickGuardListener() {
                                    @Override
                                    public void onClick(View v) {
                                        super.onClick(v);
                                        // lastViewId comes from the ClickGuardListener superclass
                                        // onClick. A value of zero or less ends the click before
                                        // any navigation or dismissal.
                                        if (lastViewId <= 0) {
                                            return;
                                        }
                                        switch (lastViewId) {
                                            // Closing dismisses the dialog and stores the advert
                                            // flag, which lets ActivityLife query type "4" on its
                                            // next resume.
                                            case R.id.iv_close:
                                                dialog.dismiss();
                                                KvStore.putBoolean(GuideLife.canShowAdvertKey, true);
                                                break;
                                            case R.id.ll_worker:
                                                NavigationHelper.startActivityWithBundle(activity, "/auth/certification_list", BundleUtils.bundleOf("needIntentList", true));
                                                break;
                                            case R.id.ll_construction:
                                                NavigationHelper.startActivityByAction(activity, "/auth/ConstructionCertificationActivity");
                                                break;
                                            case R.id.ll_machine:
                                                // Each of the machine, shop and household items
                                                // opens its list or details page when the matching
                                                // AuthBean flag is true. A null authBean or a false
                                                // flag opens the certification page instead.
                                                if (authBean != null && authBean.getMachine()) {
                                                    NavigationHelper.startActivityByAction(activity, "/auth/MachineListPage");
                                                } else {
                                                    NavigationHelper.startActivityByAction(activity, "/auth/MachineAuthInfoPage");
                                                }
                                                break;
                                            case R.id.ll_shop:
                                                if (authBean != null && authBean.getMerchant()) {
                                                    NavigationHelper.startActivityByAction(activity, "/minepage/StoreDetailsActivity");
                                                } else {
                                                    NavigationHelper.startActivityByAction(activity, "/minepage/StoreCertificationActivity");
                                                }
                                                break;
                                            case R.id.ll_household:
                                                if (authBean != null && authBean.getHousehold()) {
                                                    NavigationHelper.startActivityByAction(activity, "/auth/HouseKeepingListUI");
                                                } else {
                                                    NavigationHelper.startActivityByAction(activity, "/auth/HouseKeepingPage");
                                                }
                                                break;
                                            //打开学校
                                            case R.id.ll_school:
                                                PageRouter.getInstance().openWebViewGlobal("http://school.example/s/pc/#/home/index", "1", false, true);
                                                break;
                                        }
                                        //已登录时关闭弹窗
                                        boolean login = LoginUtils.isLoggedIn();
                                        // The login check runs after every handled id, including
                                        // close. When logged in, the dialog is dismissed and the
                                        // advert flag is set. When not logged in, the dialog stays
                                        // open behind the page that was opened.
                                        if (login) {
                                            dialog.dismiss();
                                            KvStore.putBoolean(GuideLife.canShowAdvertKey, true);
                                        }
                                    }
                                };

                                // One listener serves all seven views, and the switch on
                                // lastViewId picks the action.
                                view.findViewById(R.id.iv_close).setOnClickListener(listenerWrapper);
                                view.findViewById(R.id.ll_construction).setOnClickListener(listenerWrapper);
                                view.findViewById(R.id.ll_machine).setOnClickListener(listenerWrapper);
                                view.findViewById(R.id.ll_worker).setOnClickListener(listenerWrapper);
                                view.findViewById(R.id.ll_shop).setOnClickListener(listenerWrapper);
                                view.findViewById(R.id.ll_household).setOnClickListener(listenerWrapper);
                                view.findViewById(R.id.ll_school).setOnClickListener(listenerWrapper);
                            }
                        });

        // The dialog is shown under the tag "registered_guide".
        builder.createForActivity(activity).showDialog("registered_guide");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Only refresh events of type 3 end the listening. Other refresh types are ignored and the
        // observer stays registered.
        if (event.getType() == 3) {
            unregisterEvents();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateEvent event) {
        // Any login state change ends the listening, whatever the event holds.
        unregisterEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MachineInfoChangedEvent event) {
        // Any machine info change ends the listening.
        unregisterEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAuthStatusEvent event) {
        // Any auth status update ends the listening.
        unregisterEvents();
    }
}
