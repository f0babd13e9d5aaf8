/*
 * Turns server responses into user feedback. handleRespWithListener reads dialogType and either
 * shows a toast with the message, does nothing, or builds a CommonDialog2 from the response's
 * dialog description. The response code 600006 always gets a fixed membership-limit dialog instead
 * of the server's content. Generic dialogs copy the server buttons, route clicks through
 * handleButtonAction to dismiss and open links, and then forward the click to an optional caller
 * listener. All state is static: currentDialog tracks the last generic dialog for closeDialog, and
 * pendingDialog is shown once and then cleared.
 */
package com.jalrelor.people.common.helper;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.DialogBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.dialog.CommonDialog2;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.main.MainDialogBean;
import com.evrirex.arouter.NavigationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 处理是否需要弹框：把接口返回的dialog字段转换成dialog进行显示
 */
public class DialogHelper {

    private static final String TAG = "DialogHelper";

    private static Dialog tipDialog;

    /**
     * Clears the field after showing it, so a second call does nothing until another pending
     * dialog is stored. Although this is an instance method, it acts on the static field.
     */
    public void showPendingDialog() {
        if (pendingDialog != null) {
            pendingDialog.show();
            pendingDialog = null;
        }
    }

    private static Dialog pendingDialog;

    /**
     * Set only by initDialog. Dialogs from showMainDialog and initMemberDialog are not tracked
     * here, so closeDialog cannot reach them.
     */
    static CommonDialog2 currentDialog;

    public static void closeDialog() {
        LogUtils.logInfo(TAG, "closeDialog==");
        // A dialog that is no longer showing is left referenced, because the field is cleared only
        // inside this branch.
        if (currentDialog != null && currentDialog.isShowing()) {
            LogUtils.logInfo(TAG, "cancel==");
            currentDialog.cancel();
            currentDialog = null;
        }
    }

    public static void handleButtonAction(CommonDialog2 dialog, DialogBean.DialogButton dialogButton) {
        LogUtils.logInfo(TAG, "handleButtonAction==dialogButton==" + dialogButton);
        // A null button returns early, before the dismiss below, so the dialog stays open.
        if (dialogButton == null) {
            return;
        }
        // Action 1 opens the router link. Every other value only logs, and in both cases the
        // dialog is still dismissed below.
        switch (dialogButton.buttonAction) {
            case 1:
                //1:关闭弹窗并跳转
                if (!TextUtils.isEmpty(dialogButton.router)) {
                    LogUtils.logInfo(TAG, "handleButtonAction22==" + dialogButton.router);
                    PageRouter.getInstance().openLinkGlobal(dialogButton.router);
                }
                break;
            default:
                LogUtils.logInfo(TAG, "handleButtonAction11==" + dialogButton);
                break;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void handleResp(BaseResp baseResp, Context context) {
        LogUtils.logInfo(TAG, "handleResp====baseResp==" + baseResp);
        handleRespWithListener(baseResp, context, null);
    }

    /**
     * Nothing happens when the response or context is null. dialogType 1 shows a dialog, 2 and 3
     * are ignored, and 0 or any other value shows msg as a toast.
     */
    public static void handleRespWithListener(BaseResp baseResp, Context context, CommonDialog2.DialogClickListener takeOrderListener) {
        LogUtils.logInfo(TAG, "handleResp====takeOrderListener==" + takeOrderListener + "==takeOrderListener==" + baseResp);
        if (baseResp != null && context != null) {
            switch (baseResp.dialogType) {
                case 1:
                    showDialogWithListener(baseResp, context, takeOrderListener);
                    break;
                case 2:
                case 3:
                    break;
                case 0:
                default:
                    ToastUtils.showGrayMessage(baseResp.msg);
                    break;
            }
        }
    }


    private static void handleUpdate(Context context, BaseResp<MainDialogBean> baseResp) {
        LogUtils.logInfo(TAG, "handleUpdate==");
        if (baseResp == null || baseResp.data == null || baseResp.data.getUpdateContent() == null) {
            return;
        }
        MainDialogBean.UpdateContentBean updateContent = baseResp.data.getUpdateContent();
        String describe = updateContent.getDescribe();
        updateContent.getRequestAddress();
        updateContent.getForce();
        List<String> mDatas = new ArrayList<>();
        mDatas.add(describe);
    }


    /**
     * 初始化对话框
     */
    private static void initDialog(BaseResp baseResp, Context context, CommonDialog2.DialogClickListener takeOrderListener) {
        LogUtils.logInfo(TAG, "initDialog==" + takeOrderListener + "==baseResp==" + baseResp);
        if (baseResp == null || baseResp.dialogBean == null) {
            return;
        }
        // Builds a new DialogBean rather than passing the server object, copying only the display
        // fields listed here.
        DialogBean dialogBean = new DialogBean();
        dialogBean.title = baseResp.dialogBean.title;
        dialogBean.titleGravity = baseResp.dialogBean.titleGravity;
        dialogBean.des = baseResp.dialogBean.des;
        dialogBean.desType = baseResp.dialogBean.desType;
        dialogBean.desGravity = baseResp.dialogBean.desGravity;
        dialogBean.closeType = baseResp.dialogBean.closeType;
        dialogBean.buttons = new ArrayList<>();
        if (baseResp.dialogBean.buttons != null) {
            for (DialogBean.DialogButton button : baseResp.dialogBean.buttons) {
                // Each button's second argument is cleared to an empty string. The tag is set to
                // the response code, so listeners can tell which response produced the click.
                DialogBean.DialogButton dialogButton = new DialogBean.DialogButton(button.buttonName, "", button.buttonAction, button.router, button.buttonStyle);
                dialogButton.tag = baseResp.code;
                dialogBean.buttons.add(dialogButton);
            }
        }
        CommonDialog2 dialog = new CommonDialog2(context);
        // Stored before show so that closeDialog can cancel it later.
        currentDialog = dialog;
        currentDialog.setDescription("对话框")
                .setDialogBean(dialogBean)
                .setListener(new CommonDialog2.DialogClickListener() {
                    @Override
                    public void onNegtiveClick(DialogBean.DialogButton dialogButton) {
                        LogUtils.logInfo(TAG, "initDialog==onNegtiveClick");
                        // Runs the built-in action and dismissal first, so the caller's listener
                        // sees the click only after the dialog has closed.
                        handleButtonAction(dialog, dialogButton);
                        if (takeOrderListener != null) {
                            LogUtils.logInfo(TAG, "onNegtiveClick===");
                            takeOrderListener.onNegtiveClick(dialogButton);
                        }
                    }

                    @Override
                    public void onPositiveClick(DialogBean.DialogButton dialogButton) {
                        LogUtils.logInfo(TAG, "initDialog==onPositiveClick");
                        handleButtonAction(dialog, dialogButton);
                        if (takeOrderListener != null) {
                            LogUtils.logInfo(TAG, "onPositiveClick===");
                            takeOrderListener.onPositiveClick(dialogButton);
                        }
                    }
                })
                .show();
    }

    /**
     * 会员相关
     */
    private static void initMemberDialog(BaseResp baseResp, Context context) {
        // Builds fixed local content and does not read baseResp. Both buttons have empty routes,
        // so handleButtonAction is not used here.
        DialogBean dialogBean = new DialogBean();
        dialogBean.title = "会员上限";
        dialogBean.titleGravity = 1;
        dialogBean.des = "会员每日可查看200条信息，还请明天再来";
        dialogBean.desGravity = 0;
        dialogBean.buttons = new ArrayList<>();
        dialogBean.buttons.add(new DialogBean.DialogButton("我知道了", "", 0, "", 0));
        dialogBean.buttons.add(new DialogBean.DialogButton("去充值", "", 1, "", 1));
        CommonDialog2 dialog = new CommonDialog2(context);
        dialog.setDescription("这是一个自定义Dialog。")
                .setDialogBean(dialogBean)
                .setListener(new CommonDialog2.DialogClickListener() {
                    @Override
                    public void onPositiveClick(DialogBean.DialogButton dialogButton) {
                        LogUtils.logInfo(TAG, "initMemberDialog==onPositiveClick");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick(DialogBean.DialogButton dialogButton) {
                        LogUtils.logInfo(TAG, "initMemberDialog==onNegtiveClick");
                        // Opens the member page through the given context and then dismisses the
                        // dialog.
                        NavigationHelper.startActionFromContext(context, "/member/VipMemberPage");
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * 初始化对话框
     */
    public static CommonDialog2 showMainDialog(BaseResp baseResp, Context context, CommonDialog2.DialogClickListener takeOrderListener) {
        // Works like initDialog, but the buttons get no code tag and the dialog is not stored in
        // currentDialog. The dialog is returned so the caller can close it, and the result is null
        // when the response has no dialogBean.
        LogUtils.logInfo(TAG, "mainDialog==" + takeOrderListener + "==baseResp==" + baseResp);
        if (baseResp == null || baseResp.dialogBean == null) {
            return null;
        }
        DialogBean newDialogBean = new DialogBean();
        newDialogBean.title = baseResp.dialogBean.title;
        newDialogBean.titleGravity = baseResp.dialogBean.titleGravity;
        newDialogBean.des = baseResp.dialogBean.des;
        newDialogBean.desType = baseResp.dialogBean.desType;
        newDialogBean.desGravity = baseResp.dialogBean.desGravity;
        newDialogBean.closeType = baseResp.dialogBean.closeType;
        newDialogBean.buttons = new ArrayList<>();

        if (baseResp.dialogBean.buttons != null) {
            for (DialogBean.DialogButton button : baseResp.dialogBean.buttons) {
                DialogBean.DialogButton dialogButton = new DialogBean.DialogButton(button.buttonName, "", button.buttonAction, button.router, button.buttonStyle);
                newDialogBean.buttons.add(dialogButton);
            }
        }
        CommonDialog2 dialog = new CommonDialog2(context);
        dialog.setDescription("对话框")
                .setDialogBean(newDialogBean)
                .setListener(new CommonDialog2.DialogClickListener() {
                    @Override
                    public void onNegtiveClick(DialogBean.DialogButton dialogButton) {
                        LogUtils.logInfo(TAG, "initDialog==onNegtiveClick==mainDialog==");
                        handleButtonAction(dialog, dialogButton);
                        if (takeOrderListener != null) {
                            LogUtils.logInfo(TAG, "onNegtiveClick==mainDialog==");
                            takeOrderListener.onNegtiveClick(dialogButton);
                        }
                    }

                    @Override
                    public void onPositiveClick(DialogBean.DialogButton dialogButton) {
                        LogUtils.logInfo(TAG, "mainDialog==onPositiveClick");
                        handleButtonAction(dialog, dialogButton);
                        if (takeOrderListener != null) {
                            LogUtils.logInfo(TAG, "onPositiveClick==mainDialog==");
                            takeOrderListener.onPositiveClick(dialogButton);
                        }
                    }
                })
                .show();
        return dialog;
    }

    /**
     * 弹框
     */
    private static void showDialog(BaseResp baseResp, Context context) {
        LogUtils.logInfo(TAG, "showDialog==" + baseResp);
        showDialogWithListener(baseResp, context, null);
    }


    private static void showDialogWithListener(BaseResp baseResp, Context context, CommonDialog2.DialogClickListener takeOrderListener) {
        LogUtils.logInfo(TAG, "showDialog==" + takeOrderListener + "==baseResp==" + baseResp);
        // 600006: member daily limit reached
        if (baseResp.code != 600006) {
            initDialog(baseResp, context, takeOrderListener);
        } else {
            initMemberDialog(baseResp, context);
        }
    }
}
