/*
 * Screen for editing one block of text whose title, labels, hint, button text and prefilled value
 * all come from Intent extras, with voice input that can be added to the text. On save, the
 * edit_user extra picks the path: three named values send the trimmed text as a cancel reason
 * through the presenter, with an id read from the edit_user_parameter JSON. Any other value hands
 * the text back to the caller as the edit_des result. The three result callbacks show a toast or a
 * one-button dialog depending on the response code. The three error callbacks post an
 * OrderActionEvent carrying that id and close the screen. Voice input runs in this order: click,
 * an explanation dialog if no grant is stored, the runtime permission request, then the recording
 * dialog.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.DialogBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.dialog.CommonDialog2;
import com.jalrelor.common.eventbugmsg.OrderActionEvent;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.common.utils.PrefsUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.audio.AudioInputDialog;
import com.jalrelor.people.publishpage.machine.presenter.impl.MachineInfoPresenter;
import com.jalrelor.toolslib.dialog.SimpleDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.login.LoginRequiredClickListener;
import org.greenrobot.eventbus.EventBus;
import com.jalrelor.common.utils.KeyboardUtils;
import app.util.Logger;
import app.util.MapBuilder;
import app.publish.view.CommonResultView;

import java.util.ArrayList;

@Route(path = "/publish/EditDesActivity")
public class EditDesActivity extends BaseStateBarActivity<MachineInfoPresenter> implements CommonResultView {

    /**
     * Tag passed to every Logger call in this class.
     */
    private static final String className = EditDesActivity.class.getName();

    /**
     * Each of these views is package-private so EditDesActivity_ViewBinding can assign it
     * directly. They stay null until that binding runs and become null again after unbind.
     */
    @BindView(R.id.mAppTitleTv)
    TextView mAppTitleTv;
    @BindView(R.id.mAppBackIb)
    ImageButton mAppBackIb;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ed_content)
    AppCompatEditText edContent;
    @BindView(R.id.tx_count)
    TextView txCount;
    @BindView(R.id.editDesTitle)
    TextView editDesTitle;
    @BindView(R.id.editDes)
    TextView editDes;
    @BindView(R.id.titleLine)
    View titleLine;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.voiceText)
    TextView voiceText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_des;
    }

    @Override
    protected MachineInfoPresenter createPresenter() {
        return new MachineInfoPresenter();
    }

    /**
     * Created in initView before the voice listener is attached, so a tap on the voice button
     * always finds it set.
     */
    private RxPermissions rxPermissions = null;

    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        Logger.info(className, "initView==");

        // setClick runs first so its TextWatcher is already installed when configArguments writes
        // the edit_des text, and the counter then reflects prefilled text (a 12-character value
        // shows 12/500). configArguments throws IllegalArgumentException when button_name or
        // edit_hidden is missing, which stops the rest of initView.
        setClick();
        configArguments();

        edContent.requestFocus();
        KeyboardUtils.showSoftInput(edContent, this);

        rxPermissions = new RxPermissions(this);

        voiceText.setOnClickListener(view -> onVoiceClick(view));

    }

    private void onVoiceClick(View view) {
        // Rapid repeat taps are ignored, and the keyboard is hidden before any dialog opens.
        if (ClickUtils.isFastDoubleClick()) return;
        KeyboardUtils.hideSoftInput(this);

        // 录音权限说明弹窗只在尚未授权过时显示
        if (!(Boolean) PrefsUtils.getPrefsValue(ActivityStackManager.getInstance().getTopActivity(), "app_record_audio_state", Boolean.FALSE)) {
            SimpleDialog.create(ActivityStackManager.getInstance().getTopActivity(), "录音权限申请", "要您授权录音权限才可以语音输入哦，请允许使用该权限",
                    "允许", "取消", false, (which, result) -> onRecordPermissionDialog(which, result)).show();

        } else {
            // Reached once the stored flag is true. Only a grant writes it, and nothing here
            // resets it, so later taps skip the explanation and go straight to the system request.
            requestRecordPermission();
        }
    }

    /**
     * which is not read. Only result 1 continues to the system request, and any other result just
     * shows the toast.
     */
    private void onRecordPermissionDialog(int which, int result) {
        if (result == 1) {
            requestRecordPermission();
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦");
        }
    }

    @SuppressLint("CheckResult")
    private void requestRecordPermission(){
        // Each tap makes a new request, and the subscription is not kept. The boolean result is
        // handled in onRecordPermissionResult.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(aBoolean -> onRecordPermissionResult(aBoolean));
    }

    /**
     * A grant is stored before the recorder opens, so the next tap skips the explanation dialog. A
     * denial only toasts and leaves the flag unchanged.
     */
    private void onRecordPermissionResult(Boolean aBoolean) throws Exception {
        final boolean granted = aBoolean.booleanValue();
        if (granted) {
            /** 允许申请录音权限 */
            PrefsUtils.putPrefsValue(this, "app_record_audio_state", Boolean.TRUE);
            openAudioRecorder();
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦");
        }
    }

    private void openAudioRecorder() {
        // Snapshot taken before the dialog opens. Each result replaces the whole field with this
        // snapshot plus the result; for example, "abc" and a result of "de" give "abcde" with the
        // cursor after the e. Text typed while the dialog is open is therefore replaced.
        final String oldText = edContent.getText().toString();
        new AudioInputDialog().showDialog(this, getSupportFragmentManager(), new AudioInputDialog.VoiceResultCallback() {
            @Override
            public void onResult(String result) {
                edContent.setText(String.format("%s%s", oldText, result));
                edContent.setSelection(edContent.getText().length());
            }
        });
    }

    private void configArguments() {
        Logger.info(className, "configArguments==");

        Intent intent = getIntent();

        // 标题
        String title = intent.getStringExtra("title");
        // The flags are needResetShow, onlyInput, invokeByInput and eidt. A missing title blanks
        // the title but keeps it visible because onlyInput is true.
        configLayoutValue(title, mAppTitleTv, true, true, false, false);


        // 描述标题
        String desTitle = intent.getStringExtra("des_title");
        // A missing des_title or des clears that view and sets it to GONE, since onlyInput is
        // false.
        configLayoutValue(desTitle, editDesTitle, true, false, false, false);

        // 描述
        String des = intent.getStringExtra("des");
        configLayoutValue(des, editDes, true, false, false, false);

        // Both divider views are hidden only when both texts are absent.
        if (TextUtils.isEmpty(desTitle) && TextUtils.isEmpty(des)) {
            titleLine.setVisibility(View.GONE);
            lineOne.setVisibility(View.GONE);
        }

        // 按钮名称
        String buttonName = intent.getStringExtra("button_name");
        // needResetShow is false here, so a missing or empty button_name throws
        // IllegalArgumentException, and callers must supply it.
        configLayoutValue(buttonName, tvSave, false, false, false, false);

        // 编辑框提示文本
        String editHidden = intent.getStringExtra("edit_hidden");
        // eidt puts the value into the hint rather than the text. As with button_name, an absent
        // edit_hidden throws because needResetShow is false.
        configLayoutValue(editHidden, edContent, false, true, false, true);

        // 编辑框的描述
        String editDes = intent.getStringExtra("edit_des");
        // invokeByInput writes the value into the EditText as real text with the cursor at its
        // end. When the value is absent, the cursor is only set to 0. This local editDes hides the
        // editDes field.
        configLayoutValue(editDes, edContent, true, true, true, false);

    }

    /**
     * Applies one extra to one view. With invokeByInput the view must be an EditText. Otherwise it
     * must be a TextView: an empty value clears it (VISIBLE if onlyInput, else GONE) or throws
     * when needResetShow is false, and a non-empty value becomes the hint if eidt is set, else the
     * text. A view of the wrong type throws IllegalArgumentException.
     */
    private void configLayoutValue(String value, View view, boolean needResetShow, boolean onlyInput,
            boolean invokeByInput, boolean eidt) {


        Logger.info(className, "configLayoutValue==");

        if (invokeByInput) {

            if (view instanceof EditText) {
                final EditText et = (EditText) view;
                if (!TextUtils.isEmpty(value)) {
                    et.setText(value);
                    et.setSelection(value.length());
                } else {
                    et.setSelection(0);
                }
            } else {
                throw new IllegalArgumentException("view 使用的不对");
            }
        } else {

            if (view instanceof TextView) {

                if (TextUtils.isEmpty(value)) {

                    if (needResetShow) {

                        TextView tv = (TextView) view;
                        tv.setText("");
                        tv.setVisibility(onlyInput ? View.VISIBLE : View.GONE);
                    } else {
                        throw new IllegalArgumentException("参数不能为null");
                    }

                } else {
                    TextView tv = (TextView) view;
                    if (eidt) {
                        tv.setHint(value);
                    } else {
                        tv.setText(value);
                    }
                }
            } else {
                throw new IllegalArgumentException("view 使用的不对");
            }
        }

    }

    private void setClick() {
        Logger.info(className, "setClick==");

        mAppBackIb.setOnClickListener(clickListener);
        tvSave.setOnClickListener(clickListener);

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character, spaces included, unlike the trimmed text used on save.
                // Nothing in this code stops input past 500.
                txCount.setText(String.format("%d/500", s.toString().length()));
            }
        });
    }

    /**
     * Back and save both route here. super.onClick runs first, and the switch then reads
     * lastViewId from LoginRequiredClickListener rather than view.getId().
     */
    private View.OnClickListener clickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View view) {

            super.onClick(view);

            switch (lastViewId) {

                case R.id.mAppBackIb:
                    KeyboardUtils.hideSoftInput(EditDesActivity.this);
                    // Back finishes without calling setResult, so a caller waiting for edit_des
                    // receives Android's default canceled result.
                    EditDesActivity.this.finish();
                    break;

                case R.id.tv_save:

                    Intent intent = getIntent();
                    String editUser = intent.getStringExtra("edit_user");
                    // A switch on a null String throws NullPointerException, so a missing
                    // edit_user becomes "" and falls into the default case.
                    if (TextUtils.isEmpty(editUser)) {
                        editUser = "";
                    }
                    // Trimmed, so input made only of spaces counts as empty in the checks below
                    // and comes back as "" on the default path.
                    String text = edContent.getText().toString().trim();

                    switch (editUser) {

                        // Each of the three named cases rejects empty text with a toast, shows
                        // loading, then reads an id from the edit_user_parameter JSON. This case
                        // and ReleaseOrderReceiveDetailsActivity read orderId;
                        // OrderDetailsReleaseFragment reads itemsId.
                        case "OrderDetailsReceivedActivity":

                            if (TextUtils.isEmpty(text)) {
                                ToastUtils.show("请输入取消原因");
                            } else {
                                showNetLoading();

                                String parameterStr = intent.getStringExtra("edit_user_parameter");
                                JSONObject jsonObject = JSON.parseObject(parameterStr);
                                String orderId = jsonObject.getString("orderId");

                                String cancelReason = text;
                                mPresenter.showInfo(orderId, cancelReason);
                            }
                            break;

                        case "OrderDetailsReleaseFragment":

                            if (TextUtils.isEmpty(text)) {
                                ToastUtils.show("请输入取消原因");
                            } else {

                                showNetLoading();

                                String parameterStr = intent.getStringExtra("edit_user_parameter");
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(parameterStr);
                                String itemsId = jsonObject.getString("itemsId");

                                String cancelReason = text;
                                mPresenter.showWarning(itemsId, cancelReason);
                            }
                            break;

                        case "ReleaseOrderReceiveDetailsActivity":

                            if (TextUtils.isEmpty(text)) {
                                ToastUtils.show("请输入取消原因");
                            } else {

                                showNetLoading();

                                String parameterStr = intent.getStringExtra("edit_user_parameter");
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(parameterStr);
                                String orderId = jsonObject.getString("orderId");

                                String cancelReason = text;
                                mPresenter.showNotice(orderId, cancelReason);
                            }
                            break;

                        default:

                            // Any other caller gets the trimmed text back under the same edit_des
                            // key used as an input extra, with RESULT_OK.
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("edit_des", text);
                            EditDesActivity.this.setResult(Activity.RESULT_OK, resultIntent);
                            EditDesActivity.this.finish();
                            break;

                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * A null response returns silently after loading has already been ended by the caller. Codes
     * 500002 and 500004 open a one-button dialog titled with resp.msg and differ only in the type
     * passed. Any other code only toasts resp.msg and leaves the screen open.
     */
    private void handleCancelResponse(BaseResp resp, String eventName, String id) {
        if (resp == null) {
            return;
        }
        switch (resp.code) {
            case 500002:
                showCancelDialog(1, resp.msg, "", "", "我知道了", null, eventName,
                        id);
                break;
            case 500004:
                showCancelDialog(2, resp.msg, "", "", "我知道了", null, eventName,
                        id);
                break;
            default:
                ToastUtils.show(resp.msg);
                break;
        }
    }

    /**
     * Builds a dialog with a centered, empty body. A cancel button is added only when cancel is
     * non-empty, so the calls here, which pass "", get only the other button. Negative click just
     * dismisses. Positive click for type 1 or 2 dismisses, posts the event, then finishes; any
     * other type only dismisses.
     */
    private void showCancelDialog(int type, String title, String contend, String cancel, String other,
            Object mInsureOrder,
            String event, String id) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.title = title;
        dialogBean.des = contend;
        dialogBean.desType = 0;
        dialogBean.desGravity = Gravity.CENTER_HORIZONTAL;
        dialogBean.dialogType = 1;
        dialogBean.buttons = new ArrayList<>();
        if (!TextUtils.isEmpty(cancel)) {
            dialogBean.buttons.add(new DialogBean.DialogButton(cancel, "", 0, "", 0));
        }
        dialogBean.buttons.add(new DialogBean.DialogButton(other, "", 0, "", 1));
        CommonDialog2 dialog = new CommonDialog2(this);
        CommonDialog2 commonDialog2 = dialog.setDialogBean(dialogBean);
        commonDialog2.setListener(new CommonDialog2.DialogClickListener() {
            @Override
            public void onNegtiveClick(DialogBean.DialogButton button) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(DialogBean.DialogButton button) {
                dialog.dismiss();
                if (type == 1) {
                    // The map has id as its key and the value stored under that same key in
                    // edit_user_parameter. For example, id "orderId" with parameter
                    // {"orderId":"42"} posts orderId → "42".
                    EventBus.getDefault().post(
                            new OrderActionEvent(event, MapBuilder.mapOf(id, JSON.parseObject(
                                    getIntent().getStringExtra("edit_user_parameter")).getString(id))));
                    finish();
                } else if (type == 2) {
                    EventBus.getDefault()
                            .post(new OrderActionEvent(event, MapBuilder.mapOf(id, JSON.parseObject(
                                    getIntent().getStringExtra("edit_user_parameter")).getString(id))));
                    finish();
                }
            }
        }).show();
    }

    @Override
    public void onDataLoaded(BaseResp resp) {

        showNetLoadSuccess();
        // The other two result callbacks differ only in the pair passed: onSuccess uses
        // cancelProject/itemsId, and onResultReceived uses cancelOrder/orderId.
        handleCancelResponse(resp, "cancelReceiveOrder", "orderId");
    }

    @Override
    public void onNetworkError(String text) {
        // No code is checked on this path: it posts cancelReceiveOrder with the orderId from
        // edit_user_parameter, toasts, and closes. onFailed and onWarning do the same for their
        // own event and key.
        showNetLoadSuccess();

        EventBus.getDefault().post(
                new OrderActionEvent("cancelReceiveOrder", MapBuilder.mapOf("orderId", JSON.parseObject(
                        getIntent().getStringExtra("edit_user_parameter")).getString("orderId"))));
        ToastUtils.show("取消成功");
        finish();
    }

    @Override
    public void onSuccess(BaseResp resp) {
        showNetLoadSuccess();
        handleCancelResponse(resp, "cancelProject", "itemsId");
    }

    @Override
    public void onFailed(String text) {

        // Mirrors onNetworkError with the cancelProject event and the itemsId key.
        showNetLoadSuccess();

        EventBus.getDefault().post(
                new OrderActionEvent("cancelProject", MapBuilder.mapOf("itemsId", JSON.parseObject(
                        getIntent().getStringExtra("edit_user_parameter")).getString("itemsId"))));
        ToastUtils.show("取消成功");
        finish();
    }

    @Override
    public void onResultReceived(BaseResp resp) {

        showNetLoadSuccess();
        handleCancelResponse(resp, "cancelOrder", "orderId");
    }

    @Override
    public void onWarning(String text) {

        // Mirrors onNetworkError with the cancelOrder event and the orderId key.
        showNetLoadSuccess();

        EventBus.getDefault().post(
                new OrderActionEvent("cancelOrder", MapBuilder.mapOf("orderId", JSON.parseObject(
                        getIntent().getStringExtra("edit_user_parameter")).getString("orderId"))));
        ToastUtils.show("取消成功");
        finish();
    }

}
