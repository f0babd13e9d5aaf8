package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * The view side of {@link AlarmStatisticsPresenter}, the one presenter the older ButterKnife screens (old login
 * cluster, certification forms and lists, old publish tab) are written against. Each screen overrides only the
 * answers of its own requests, so every answer has an empty default here.
 */
public class AlarmStatisticsContract {

    public interface AlarmStatisticsView extends MvpContract.MvpView {

        // ---- old login cluster (logincenter/bindingphone, perfectmsg) ----

        /** A request of the phone binding failed (type "code" or "bind"). */
        default void showMessage(String msg, String type) {
        }

        /** The server refused the binding; color "" asks for the plain tip dialog. */
        default void showTipDialog(String content, String color) {
        }

        /** The phone is bound and the answer kept as the session. */
        default void onBindSuccess() {
        }

        default void onPerfectSuccess(com.jalrelor.common.base.bean.LoginNewBean.UserBean bean) {
        }

        default void onHeadImageSuccess(com.jalrelor.common.base.bean.LoginNewBean.UserBean bean, String imagePath) {
        }


        // ---- certification forms and lists (identity_certification) ----


        // ---- old publish tab (publishpage) ----


    }
}
