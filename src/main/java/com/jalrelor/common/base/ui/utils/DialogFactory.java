/*
 * Builds the app's dialogs from inflated layouts and returns them unshown, so each caller must
 * call show() itself. Each builder creates a Dialog with a style and inflates a layout. It fills
 * any texts and wires each button to report through one of three listener interfaces. It then sets
 * the window gravity, the outside-touch rule, the content view and the cancelable flag. The tag
 * and index pair each button sends is fixed, and callers switch on it. Some confirm buttons leave
 * the dialog open and pass control to the listener, which must then dismiss it.
 */
package com.jalrelor.common.base.ui.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.R;

import java.util.Objects;

import net.evrirex.custom.ClearEditText;

/**
 * Holds only static builders and listener types. Nothing is stored between calls; each dialog's
 * click handlers share only the dialog and views captured by their lambdas.
 */
public class DialogFactory {
    //通用
    public interface IndexClickListener {
        /**
         * Index names the button within its dialog. Tag is 0 in most builders, 1 from the
         * authentication confirm button, and a view id from the two double-select builders.
         */
        public void onSelected(int tag, int index);
    }

    //通用
    public interface InputResultListener {
        /**
         * Called after the cancel button has already dismissed the dialog.
         */
        public void onCancel();

        /**
         * Receives the result under the key "content": the trimmed input text from
         * createInputDialog, or the tapped option's text from createSexDialog.
         */
        public void onResult(Bundle bundle);
    }

    public interface ChoiceConfirmListener {
        /**
         * Gets the dialog itself, the entered text (an empty string on cancel) and tag 0 for
         * cancel or 1 for confirm. Confirm does not dismiss, so the listener closes the dialog
         * once it accepts the value.
         */
        public void onChoice(Dialog dialg, String parameter, int tag);
    }

    /**
     * Centered contact dialog whose message comes from formatting a string resource with jiangName
     * and parsing it as HTML. Close reports index 0, copy reports 1 and call reports 2; each
     * dismisses after reporting. The listener must not be null, since every click calls it.
     */
    public static Dialog createAddWxDialog(Context mContext, String jiangName, boolean cancel, IndexClickListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.showDialogTheme);
        RelativeLayout view = (RelativeLayout) ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.add_gjr_wx_dialog_layout, null);
        AppCompatTextView jxb_wx = view.findViewById(R.id.tv_gjr_jxb_wx);
        jxb_wx.setText(Html.fromHtml(mContext.getString(R.string.gjr_jiang_x_b, jiangName)));
        // 用于关闭当前加微信的弹框
        view.findViewById(R.id.img_add_wx_close_pop).setOnClickListener(v -> {
            listener.onSelected(0, 0);
            dialog.dismiss();
        });
        // 去复制公众号
        view.findViewById(R.id.tv_go_add_wx).setOnClickListener(v -> {
            listener.onSelected(0, 1);
            dialog.dismiss();
        });

        // 拨打电话
        view.findViewById(R.id.tv_go_call_iphone).setOnClickListener(v -> {
            listener.onSelected(0, 2);
            dialog.dismiss();
        });

        final Window window = dialog.getWindow();

        // getAttributes returns the window's own attribute object, so setting gravity on it
        // changes the window.
        final WindowManager.LayoutParams wlp = window.getAttributes();

        // 居中显示
        wlp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setContentView(view);
        // Dialog only cancels on an outside touch while it is cancelable, and this call comes
        // after setCanceledOnTouchOutside. So neither the back key nor an outside touch closes the
        // dialog; only its buttons do.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Centered dialog for entering an account, pre-filled when alipay is non-empty. Passing
     * exactly "确定" as okText shows the bind title; any other value, including null, shows the
     * change title. Cancel reports an empty string with tag 0 and dismisses. Confirm reports the
     * field text with tag 1 and leaves the dialog open.
     */
    @SuppressLint("SetTextI18n")
    public static Dialog createBindAlipayDialog(Context mContext, String okText, String alipay, boolean cancel, ChoiceConfirmListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.showDialogTheme);
        LinearLayout view = (LinearLayout) ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bing_alipay_dialog_layout, null);
        AppCompatEditText aliacc = view.findViewById(R.id.edt_alipay_account);
        AppCompatTextView edtTitle = view.findViewById(R.id.tv_bind_alipay_title);
        AppCompatTextView tvOk = view.findViewById(R.id.tv_ok);
        if (!TextUtils.isEmpty(alipay)) {
            aliacc.setText(alipay);
        }
        if ("确定".equals(okText)) {
            //去绑定
            edtTitle.setText("绑定支付宝账号");
        } else {
            edtTitle.setText("修改支付宝账号");
        }
        tvOk.setText(okText);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            listener.onChoice(dialog, "", 0);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            Editable text = aliacc.getText();
            // Throws NullPointerException rather than passing a null on to the listener.
            Objects.requireNonNull(text);
            listener.onChoice(dialog, text.toString(), 1);
        });

        final Window window = dialog.getWindow();

        final WindowManager.LayoutParams wlp = window.getAttributes();

        // 居中显示
        wlp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows authDesc when it is non-empty, otherwise the layout's own text. Cancel reports (0, 0)
     * and dismisses; confirm reports (1, 1) and leaves the dialog open for the listener to close.
     */
    @SuppressLint("SetTextI18n")
    public static Dialog createBindAuthDialog(Context mContext, String authDesc, boolean cancel, IndexClickListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.showDialogTheme);
        LinearLayout view = (LinearLayout) ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bing_authentication_dialog_layout, null);
        AppCompatTextView authDes = view.findViewById(R.id.tv_desc);
        if (!TextUtils.isEmpty(authDesc)) {
            authDes.setText(authDesc);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            listener.onSelected(0, 0);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            listener.onSelected(1, 1);
        });

        final Window window = dialog.getWindow();

        final WindowManager.LayoutParams wlp = window.getAttributes();

        // 居中显示
        wlp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Uses the same view ids, title choice and button results as createBindAlipayDialog, inside a
     * different layout; the only other difference is a full-width window.
     */
    @SuppressLint("SetTextI18n")
    public static Dialog createDateTimeDialog(Context mContext, String okText, String alipay, boolean cancel, ChoiceConfirmListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.showDialogTheme);
        LinearLayout view = (LinearLayout) ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.date_time_dialog_layout, null);
        AppCompatEditText aliacc = view.findViewById(R.id.edt_alipay_account);
        AppCompatTextView edtTitle = view.findViewById(R.id.tv_bind_alipay_title);
        AppCompatTextView tvOk = view.findViewById(R.id.tv_ok);
        if (!TextUtils.isEmpty(alipay)) {
            aliacc.setText(alipay);
        }
        if ("确定".equals(okText)) {
            //去绑定
            edtTitle.setText("绑定支付宝账号");
        } else {
            edtTitle.setText("修改支付宝账号");
        }
        tvOk.setText(okText);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            listener.onChoice(dialog, "", 0);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {

            Editable text = aliacc.getText();
            Objects.requireNonNull(text);
            listener.onChoice(dialog, text.toString(), 1);
        });

        final Window window = dialog.getWindow();

        final WindowManager.LayoutParams wlp = window.getAttributes();

        // 居中显示，宽度撑满
        wlp.gravity = Gravity.CENTER;
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the window spans the screen width and
        // takes its content's height.
        window.setLayout(-1, -2);
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shared window setup for createInputDialog and createSexDialog. It applies the gravity, sets
     * the content view and uses cancel for both the back key and outside touches. It does not call
     * show().
     */
    private static void applyWindowAndShow(Dialog dialog, LinearLayout view, boolean cancel, int gravity) {
        final Window window = dialog.getWindow();

        final WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = gravity;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setContentView(view);
        // Both flags come from one value, so with false only the dialog's buttons close it.
        dialog.setCancelable(cancel);
    }

    /**
     * Centered menu: the close icon reports index -1 and the seven option handlers below report 0
     * to 6 in wiring order. All use tag 0 and dismiss after reporting.
     */
    public static Dialog createFindAllTypeDialog(Context mContext, String jiangName, boolean cancel, IndexClickListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.showDialogTheme);
        RelativeLayout view = (RelativeLayout) ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gjr_find_all_type_dialog_layout, null);
        // 用于关闭当前弹框
        view.findViewById(R.id.img_add_wx_close_pop).setOnClickListener(v -> {
            listener.onSelected(0, -1);
            dialog.dismiss();
        });
        // 找机械的点击
        view.findViewById(R.id.p_find_mechanics).setOnClickListener(v -> {
            listener.onSelected(0, 0);
            dialog.dismiss();
        });
        // 出租的点击
        view.findViewById(R.id.p_rent_mechanics).setOnClickListener(v -> {
            listener.onSelected(0, 1);
            dialog.dismiss();
        });
        // 购买的点击
        view.findViewById(R.id.p_buy_mechanics).setOnClickListener(v -> {
            listener.onSelected(0, 2);
            dialog.dismiss();
        });
        // 出售的点击
        view.findViewById(R.id.p_sell_mechanics).setOnClickListener(v -> {
            listener.onSelected(0, 3);
            dialog.dismiss();
        });

        // 找机械人员的点击
        view.findViewById(R.id.p_find_mechanics_people).setOnClickListener(v -> {
            listener.onSelected(0, 4);
            dialog.dismiss();
        });
        // 雇主找人的点击
        view.findViewById(R.id.p_employer_find_people).setOnClickListener(v -> {
            listener.onSelected(0, 5);
            dialog.dismiss();
        });
        // 师傅找工人的点击
        view.findViewById(R.id.p_master_find_worker).setOnClickListener(v -> {
            listener.onSelected(0, 6);
            dialog.dismiss();
        });

        final Window window = dialog.getWindow();

        final WindowManager.LayoutParams wlp = window.getAttributes();

        // 居中显示
        wlp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 输入框对话框
     */
    public static Dialog createInputDialog(Context context, String mTitle, String mDefValue,
                                           String mHint, final InputResultListener listener) {
        // Centered and not closable by back key or outside touch. It closes only on cancel, or on
        // confirm when no listener is given.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        LinearLayout view = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_show_input, null);
        final ClearEditText mInputEt = view.findViewById(R.id.mInputEt);
        ((TextView) view.findViewById(R.id.title)).setText(mTitle);
        mInputEt.setText(mDefValue);
        mInputEt.setHint(mHint);
        // Dismisses before calling onCancel; a null listener is allowed here.
        view.findViewById(R.id.mCancelTv).setOnClickListener(v -> {
            dialog.dismiss();
            if (null != listener) {
                listener.onCancel();
            }
        });
        // With a listener, confirm sends the trimmed text under "content" and leaves the dialog
        // open, so the listener decides when to dismiss; input "  Tom " arrives as "Tom".
        view.findViewById(R.id.mConfirmTv).setOnClickListener(v -> {
            if (null != listener) {
                Bundle bundle = new Bundle();
                bundle.putString("content", mInputEt.getText().toString().trim());
                listener.onResult(bundle);
            } else {
                dialog.dismiss();
            }
        });
        applyWindowAndShow(dialog, view, false, Gravity.CENTER);
        return dialog;
    }

    /**
     * 选择性别框
     */
    public static Dialog createSexDialog(Context context, final InputResultListener listener) {
        // Bottom picker that the back key and outside touches can cancel. Tapping either option
        // dismisses first, then reports that view's displayed text under "content", so the result
        // is whatever text the layout gives it.
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        LinearLayout view = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_show_sex, null);
        final TextView manTv = view.findViewById(R.id.manTv);
        final TextView womanTv = view.findViewById(R.id.womanTv);
        view.findViewById(R.id.mCancelTv).setOnClickListener(v -> {
            dialog.dismiss();
            if (null != listener) {
                listener.onCancel();
            }
        });
        view.findViewById(R.id.manTv).setOnClickListener(v -> {
            dialog.dismiss();
            if (null != listener) {
                Bundle bundle = new Bundle();
                bundle.putString("content", manTv.getText().toString());
                listener.onResult(bundle);
            } else {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.womanTv).setOnClickListener(v -> {
            dialog.dismiss();
            if (null != listener) {
                Bundle bundle = new Bundle();
                bundle.putString("content", womanTv.getText().toString());
                listener.onResult(bundle);
            }
        });
        // Widens the first option to BaseApplication.screenWidth pixels. The cast requires the
        // view's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) manTv.getLayoutParams();
        params.width = BaseApplication.screenWidth;
        manTv.setLayoutParams(params);
        applyWindowAndShow(dialog, view, true, Gravity.BOTTOM);
        return dialog;
    }

    /**
     * 更新版本弹框
     */
    public static Dialog createAppUpdateDialog(Context mContext, boolean cancel, IndexClickListener listener) {
        // Uses its own dialog style, unlike the other builders. Cancel reports index 0 and update
        // reports 1; each dismisses.
        final Dialog dialog = new Dialog(mContext, R.style.showAppUpdateDialogTheme);
        LinearLayout view = (LinearLayout) ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.app_version_update_dialog_layout, null);
        view.findViewById(R.id.tv_version_update_cancel).setOnClickListener(v -> {
            listener.onSelected(0, 0);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_version_update_ure).setOnClickListener(v -> {
            listener.onSelected(0, 1);
            dialog.dismiss();
        });

        final Window window = dialog.getWindow();

        final WindowManager.LayoutParams wlp = window.getAttributes();

        // 在底部，宽度撑满
        wlp.gravity = Gravity.BOTTOM;
        // Sets MATCH_PARENT width and WRAP_CONTENT height on the attributes, giving a full-width
        // panel at the bottom edge.
        wlp.width = -1;
        wlp.height = -2;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 提现失败
     */
    public static Dialog createWithdrawFailDialog(Context mContext, String authDesc, boolean cancel, IndexClickListener listener) {
        // Shows authDesc as given, even when empty. Here setCancelable also receives cancel, so
        // that flag governs both outside touches and the back key. OK reports (0, 0) and
        // dismisses.
        final Dialog dialog = new Dialog(mContext, R.style.showDialogTheme);
        LinearLayout view = (LinearLayout) ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.with_draw_fail_dialog_layout, null);
        AppCompatTextView authDes = view.findViewById(R.id.tv_withdraw_fail_msg);
        authDes.setText(authDesc);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            listener.onSelected(0, 0);
            dialog.dismiss();
        });

        final Window window = dialog.getWindow();

        final WindowManager.LayoutParams wlp = window.getAttributes();

        // 居中显示
        wlp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setContentView(view);
        dialog.setCancelable(cancel);
        return dialog;
    }

    /**
     * 提现成功
     */
    @SuppressLint("SetTextI18n")
    public static Dialog createWithdrawSuccessDialog(Context mContext, String cardNum, String account, boolean cancel, IndexClickListener listener) {
        // Fills two fixed templates; cardNum "100" shows as "您提现¥100元", and account is placed
        // between "请留意" and "到账信息". OK reports (0, 0) and dismisses.
        final Dialog dialog = new Dialog(mContext, R.style.showDialogTheme);
        LinearLayout view = (LinearLayout) ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.with_draw_success_dialog_layout, null);
        AppCompatTextView tvCardNum = view.findViewById(R.id.tv_withdraw_num);
        AppCompatTextView tvCardAccount = view.findViewById(R.id.tv_account);
        tvCardNum.setText("您提现¥" + cardNum + "元");
        tvCardAccount.setText("请留意" + account + "到账信息");

        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            listener.onSelected(0, 0);
            dialog.dismiss();
        });

        final Window window = dialog.getWindow();

        final WindowManager.LayoutParams wlp = window.getAttributes();

        // 居中显示
        wlp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 创建两种选择的提示框
     *
     * @param context        上下文显示这个提示框
     * @param title          标题
     * @param contentText    内容
     * @param ok             确认按钮文字
     * @param concel         取消按钮文字
     * @param isCanceledOnTouchOutside 点击外部是否取消
     */
    public static Dialog createDoubleLiftSelectDialog(Context context, String title, String contentText,
                                                      String ok, String concel, boolean isCanceledOnTouchOutside,
                                                      final IndexClickListener listener) {
        // Confirm reports tag R.id.confirm with index 1, and cancel reports R.id.concel with index
        // 2; each then dismisses. setCancelable(true) is unconditional, so the back key closes the
        // dialog without calling the listener.
        final Dialog customizeDialog = new Dialog(context,R.style.showDialogTheme);
        LinearLayout dialogView = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.dialog_show_double_lift_select,null);
        TextView titleView =dialogView.findViewById(R.id.title);
        // A null or empty title hides the title view. The other texts are concatenated onto an
        // empty string, so a null argument shows as the text "null".
        if(TextUtils.isEmpty(title)){
            titleView.setVisibility(View.GONE);
        }else
            {titleView.setVisibility(View.VISIBLE);
            titleView.setText(""+title);}
        TextView contentView =dialogView.findViewById(R.id.content);
        contentView.setText(""+contentText);
        TextView okView =dialogView.findViewById(R.id.confirm);
        okView.setText(""+ok);
        TextView concelView =dialogView.findViewById(R.id.concel);
        concelView.setText(""+concel);
        dialogView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelected(R.id.confirm, 1);
                customizeDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.concel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelected(R.id.concel, 2);
                customizeDialog.dismiss();
            }
        });
        final Window window = customizeDialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        // 居中显示
        wlp.gravity = Gravity.CENTER;
        customizeDialog.onWindowAttributesChanged(wlp);
        // 外部点击取消
        if(isCanceledOnTouchOutside){
            customizeDialog.setCanceledOnTouchOutside(true);
        }else{
            customizeDialog.setCanceledOnTouchOutside(false);
        }
        customizeDialog.setContentView(dialogView);
        customizeDialog.setCancelable(true);
        return customizeDialog;
    }

    /**
     * 创建两种选择的提示框
     *
     * @param context        上下文显示这个提示框
     * @param title          标题
     * @param contentText    内容
     * @param ok             取消按钮文字
     * @param concel         确认按钮文字
     * @param isCanceledOnTouchOutside 点击外部是否取消
     */
    public static Dialog  createDoubleRightSelectDialog(Context context, String title, CharSequence contentText,
                                                      String ok, String concel, boolean isCanceledOnTouchOutside,
                                                      final IndexClickListener listener) {
        // ok labels the concel view and concel labels the confirm view. In both double-select
        // builders, index 1 is the button showing ok and 2 the one showing concel, but the tags
        // are swapped here.
        final Dialog customizeDialog =new Dialog(context,R.style.showDialogTheme);
        LinearLayout dialogView = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.dialog_show_double_right_select,null);
        TextView titleView =dialogView.findViewById(R.id.title);
        if(TextUtils.isEmpty(title)){
            titleView.setVisibility(View.GONE);
        }else
            {titleView.setVisibility(View.VISIBLE);
            titleView.setText(""+title);}
        TextView contentView =dialogView.findViewById(R.id.content);
        contentView.setText(""+contentText);

        TextView okView =dialogView.findViewById(R.id.concel);
        okView.setText(""+ok);
        TextView concelView =dialogView.findViewById(R.id.confirm);
        concelView.setText(""+concel);
        dialogView.findViewById(R.id.concel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelected(R.id.concel, 1);
                customizeDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelected(R.id.confirm, 2);
                customizeDialog.dismiss();
            }
        });
        final Window window = customizeDialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        // 居中显示
        wlp.gravity = Gravity.CENTER;
        customizeDialog.onWindowAttributesChanged(wlp);
        // 外部点击取消
        customizeDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        customizeDialog.setContentView(dialogView);
        customizeDialog.setCancelable(true);
        return customizeDialog;
    }

}
