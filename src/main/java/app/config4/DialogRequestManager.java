/*
 * Decides whether a main-dialog request goes ahead by comparing its priority with a shared static
 * one. Accepted requests have a new MainDialogPresenter fetch the dialog.
 */
package app.config4;

import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.init.mvp.MainDialogPresenter;

/**
 * 弹窗信息请求
 */
public class DialogRequestManager {

    public static final String TAG = "DialogRequestManager";

    /**
     * Starts at 0, meaning no current dialog, and changes only through the setter. With 3 stored,
     * requests of 2 or 3 proceed and 5 is dropped.
     */
    private static int currentDialogPriority;


    //请求弹窗
    public static void requestMainDialog(int priority) {
        LogUtils.logInfo(TAG, "requestMainDialog==" + priority + "==currentDialogPriority==" + currentDialogPriority);
        //当前没有弹窗，或请求的优先级数值不大于当前弹窗的优先级
        if (currentDialogPriority == 0 || priority <= currentDialogPriority) {
            //弹窗请求
            requestInitConfig(priority);
        }
    }

    public static void requestInitConfig(int priority) {
        LogUtils.logInfo(TAG, "requestInitConfig==");
        //弹窗请求
        new MainDialogPresenter().requestMainDialog(priority);
    }

    public static int getCurrentDialogPriority() {
        return currentDialogPriority;
    }

    public static void setCurrentDialogPriority(int currentDialogPriority) {
        DialogRequestManager.currentDialogPriority = currentDialogPriority;
    }
}
