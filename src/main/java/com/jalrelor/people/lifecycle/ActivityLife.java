/*
 * Keeps one cached activity event per type string and fetches missing ones each time the owning
 * screen resumes. On resume it asks the presenter for types "2", "3", "10" and "11", and for "4"
 * only when GuideLife's stored advert flag is set. The presenter answers through the list-view
 * callbacks, which build an ActiveEventBean with buildActiveEvent, post it, and store it in the
 * static activeEventMap. Type "11" also saves its first bean as JSON in preferences, and type "10"
 * saves its banner image URL there. When the owner is destroyed the map is cleared, so the next
 * resume fetches every type again.
 */
package com.jalrelor.people.lifecycle;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.BaseLifecycleObserver;
import com.jalrelor.common.utils.PrefsUtils;
import com.jalrelor.people.been.ActiveBean;
import com.jalrelor.people.eventbusmsg.ActiveEventBean;
import com.jalrelor.people.lifecycle.bean.ActivityBean;
import com.jalrelor.people.lifecycle.mvp.p.impl.ActivityPresenter;
import com.jalrelor.toolslib.dialog.PicSliderDialog;

import bridge.ServiceRegistry;
import app.activity.ActivityListView;
import app.storage.KvStore;
import app.util.ListUtils;
import app.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityLife extends BaseLifecycleObserver<ActivityPresenter> implements ActivityListView {
    /**
     * The map is static, so all instances share it and it outlives any one screen. A non-null
     * value stops a type from being queried again. A null value comes from buildActiveEvent for a
     * type it does not know, and such a type is queried again on the next resume.
     */
    public static Map<String, ActiveEventBean> activeEventMap = new HashMap<>(10);

    public ActivityLife(AppCompatActivity activity) {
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
        // A type is re-queried when it has no key or its key maps to null. Once a non-null event
        // is cached, no further request goes out until onDestroyLifecycle clears the map.
        if (activeEventMap.containsKey("2")) {
            if (activeEventMap.get("2") == null) {
                presenter.queryActivityByType("2");
            }
        } else {
            presenter.queryActivityByType("2");
        }

        if (activeEventMap.containsKey("3")) {
            if (activeEventMap.get("3") == null) {
                presenter.queryActivityByType("3");
            }
        } else {
            presenter.queryActivityByType("3");
        }

        // Type "4" differs from the others: any existing key blocks the query, even a null one.
        // Its fetch waits until GuideLife writes true under canShowAdvertKey, and it defaults to
        // false.
        boolean canShowAdvert = KvStore.getBoolean(GuideLife.canShowAdvertKey, false);
        if (canShowAdvert) {
            if (!activeEventMap.containsKey("4")) {
                presenter.queryActivityByType("4");
            }
        }

        if (activeEventMap.containsKey("10")) {
            if (activeEventMap.get("10") == null) {
                presenter.queryActivityByType("10");
            }
        } else {
            presenter.queryActivityByType("10");
        }

        if (activeEventMap.containsKey("11")) {
            if (activeEventMap.get("11") == null) {
                presenter.queryActivityByType("11");
            }
        } else {
            presenter.queryActivityByType("11");
        }
    }

    @Override
    protected void onPauseLifecycle(LifecycleOwner owner) {

    }

    @Override
    protected void onStopLifecycle(LifecycleOwner owner) {

    }

    @Override
    protected void onDestroyLifecycle(LifecycleOwner owner) {
        // Clearing the shared map makes the next resume of any ActivityLife fetch all five types
        // again.
        activeEventMap.clear();
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    @Override
    public void showActivities(List<ActivityBean> activityBeanList) {
        // A null or empty list shows nothing. Tapping a slide navigates to
        // item.getSliderPageUri(), which for ActivityBean is its requestUrl.
        if (activityBeanList != null && activityBeanList.size() > 0) {
            new PicSliderDialog.Builder()
                    .setCornerRadius(5)
                    .setItems(activityBeanList)
                    .setSize(300, 390)
                    .setWidthRatio(0.75f)
                    .setListener(new PicSliderDialog.OnSliderClickListener() {
                        @Override
                        public void onItemClick(int position, PicSliderDialog.SliderItem item) {
                            ServiceRegistry.activityBridge.navigate(item.getSliderPageUri());
                        }
                    })
                    .buildWithActivity(activity)
                    .showFragment("banner");
        }
    }

    @Override
    public void showActivitiesWithTitle(List<ActivityBean> result, String type) {
        // Only the first bean is used. It stays null when the list is null or empty, and the
        // branches below rely on that.
        ActivityBean activityBean = null;
        if (!ListUtils.isEmpty(result)) {
            activityBean = result.get(0);
        }

        if ("11".equals(type)) {
            // The first bean is serialized for type "11" even when it is null. Any error is
            // printed and the rest of the method still runs.
            try {
                String s = JSON.toJSONString(activityBean);
                PrefsUtils.putPrefsValue(getContext(), "gjr_splash_activity_config", s);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        // Type "4" always caches an event with no ActiveBean, only the full list, whatever the
        // list holds.
        if ("4".equals(type)) {
            activeEventMap.put(type, buildActiveEvent(null, result, type));
            return;
        }

        // Without a first bean, type "10" resets its banner URL to an empty string. A list-only
        // event is still posted and cached, so the type is not refetched on the next resume.
        if (activityBean == null) {
            if ("10".equals(type)) {
                PrefsUtils.putPrefsValue(getContext(), "gjr_help_pay_banner_url", "");
            }
            activeEventMap.put(type, buildActiveEvent(null, result, type));
            return;
        }

        String imageUrl = activityBean.getImageUrl();
        if ("10".equals(type)) {
            PrefsUtils.putPrefsValue(getContext(), "gjr_help_pay_banner_url", imageUrl);
        }

        // A bean with an empty image URL gives an event without detail. Otherwise a fresh
        // ActiveBean copy from copyActiveBean is attached.
        if (TextUtils.isEmpty(imageUrl)) {
            activeEventMap.put(type, buildActiveEvent(null, result, type));
        } else {
            activeEventMap.put(type, buildActiveEvent(activityBean.copyActiveBean(), result, type));
        }
    }

    @Override
    public void showStatus(String message, String type) {
        // A query failure still caches an event with neither detail nor list. For the known types,
        // that non-null entry stops a retry on later resumes until the map is cleared.
        Logger.info("zzh", ">queryActivityByTypeError>>" + message);
        if ("10".equals(type)) {
            PrefsUtils.putPrefsValue(getContext(), "gjr_help_pay_banner_url", "");
        }
        activeEventMap.put(type, buildActiveEvent(null, null, type));
    }

    @Override
    public void showNotice(String msg) {
        Logger.info("zzh", ">queryActivityAfterRegisterError>" + msg);
    }

    @Override
    public void showLegacyActivities(List<ActivityBean> result) {
        // The first bean's image URL is written to the type-"10" banner preference. If that URL is
        // not empty, an event of type 109 is posted directly and not cached in activeEventMap.
        if (result != null && result.size() > 0) {
            ActivityBean activityBean = result.get(0);
            String imageUrl = activityBean.getImageUrl();
            PrefsUtils.putPrefsValue(getContext(), "gjr_help_pay_banner_url", imageUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                //发送活动事件
                ActiveEventBean event = new ActiveEventBean(activityBean.copyActiveBean());
                event.setType(109);
                ActiveEventBean.postEvent(event);
            }
        }
    }
    @Override
    public void showLegacyMessage(String response) {
        Logger.info("zzh", ">queryActivityHomePageError>>" + response);
    }

    /**
     * 封装活动详情和列表并发送事件，类型为{@param type}，未知类型返回null
     *
     * @param activeBean
     * @param result
     * @param type
     * @return
     */
    private ActiveEventBean buildActiveEvent(ActiveBean activeBean, List<ActivityBean> result, String type) {
        // Example: type "10" gives an event of type 112 that is posted and then returned. For a
        // type not listed, nothing is posted, and the caller stores the returned null in the map.
        ActiveEventBean activeEvent = new ActiveEventBean(activeBean);
        activeEvent.setActiveList(result);
        if (TextUtils.equals(type, "2")) {
            activeEvent.setType(110);
        } else if (TextUtils.equals(type, "3")) {
            activeEvent.setType(109);
        } else if (TextUtils.equals(type, "4")) {
            activeEvent.setType(111);
        } else if (TextUtils.equals(type, "10")) {
            activeEvent.setType(112);
        } else if (TextUtils.equals(type, "11")) {
            activeEvent.setType(113);
        } else {
            return null;
        }
        ActiveEventBean.postEvent(activeEvent);
        return activeEvent;
    }
}
