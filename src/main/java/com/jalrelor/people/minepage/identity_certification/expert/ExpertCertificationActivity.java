/*
 * Expert certification screen with two modes selected by infoLocked. It starts locked: initView
 * requests the saved certification, the fields are filled from it, name, school and title refuse
 * touches, and submit only saves the intro once it differs from what was loaded. If the presenter
 * reports status 900059, the form unlocks, and submit then validates every field and sends the
 * full application. The edited intro and the certificate image come back through onActivityResult.
 */
package com.jalrelor.people.minepage.identity_certification.expert;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.authentication.item.ImageAdapter;
import com.jalrelor.people.minepage.identity_certification.expert.bean.ExpertAuthInfoBean;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;

import event.RefreshEvent;

import app.network.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import net.evrirex.custom.NetLoadView;

import org.greenrobot.eventbus.EventBus;

/**
 * 专家认证
 */
@Route(path = "/minepage/ExpertCertificationActivity")
public class ExpertCertificationActivity extends BaseStateBarActivity<ExpertCertificationPresenter> implements
        ExpertCertificationContract.ExpertView {

    private static final int REQUEST_EDIT_INTRO = 10001;
    private static final int REQUEST_PICK_FILE = 10002;

    @BindView(R.id.mUserNameEt)
    EditText mUserNameEt;
    @BindView(R.id.mSchoolEt)
    EditText mSchoolEt;
    @BindView(R.id.mTitleEt)
    EditText mTitleEt;
    @BindView(R.id.mResumeTv)
    TextView mResumeTv;
    @BindView(R.id.mSubmitTv)
    TextView mSubmitTv;
    @BindView(com.jalrelor.common.base.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNetLoadView)
    NetLoadView mNetLoadView;
    /**
     * Starts true and is cleared only in onAuthInfoError. It decides the button label, touch
     * blocking, the adapter flag and what submit does.
     */
    private boolean infoLocked = true;
    /**
     * Intro as last loaded. In locked mode the watcher compares the current intro with it to
     * enable or disable submit.
     */
    private String originalIntro = "";

    private JacenMultiAdapter<String> fileAdapter;
    /**
     * Set from the picker's "ossUrl" extra and cleared when the image is deleted. validateInput
     * requires it before an unlocked submit.
     */
    private String certificateUrl;

    @Override
    protected ExpertCertificationPresenter createPresenter() {
        return new ExpertCertificationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_certification_new;
    }

    @Override
    protected void initView() {
        updateSubmitButton();
        // infoLocked still holds its initial true here, so the saved info is requested and the
        // three edit fields get blocking touch listeners.
        if (infoLocked) {
            loadAuthInfo();

            mUserNameEt.setOnTouchListener(this::onNameTouch);

            mSchoolEt.setOnTouchListener(this::onSchoolTouch);

            mTitleEt.setOnTouchListener(this::onTitleTouch);
        }


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the negated lock flag. The "add" string is a placeholder item that
        // opens the image picker when tapped.
        fileAdapter = new JacenMultiAdapter<>(this, null,
                new ImageAdapter(!infoLocked));
        mRecyclerView.setAdapter(fileAdapter);
        fileAdapter.addData("add");
        fileAdapter.setOnClickListener(this::onFileItemClick);

        mResumeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only in locked mode. With originalIntro "abc", editing to "abcd" enables
                // submit and going back to "abc" disables it.
                if (infoLocked && s != null && TextUtils.equals(s.toString(), originalIntro)) {
                    mSubmitTv.setEnabled(false);
                } else if (infoLocked) {
                    mSubmitTv.setEnabled(true);
                }
            }
        });
        mResumeTv.setOnClickListener(this::openIntroEditor);

        mSubmitTv.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Deleting is refused while locked. Otherwise the item and certificateUrl are cleared
     * together, and "add" is reinserted at 0 once the list is empty so a new image can be picked.
     */
    private void onFileItemClick(View view, int position) {
        KeyboardUtils.hideKeyboard(this);
        if (view.getId() == R.id.mDelIv) {
            if (infoLocked) {
                ToastUtils.showGrayIfNotEmpty("您的证件照片不能修改哦");
                return;
            }
            fileAdapter.removeItem(position);
            certificateUrl = null;
            if (fileAdapter.getItemCount() == 0) {
                fileAdapter.insertItem("add", 0);
            }
        } else if ("add".equals(fileAdapter.getItem(position))) {
            NavigationHelper.getService(RouterService.class)
                    .openImagePicker(this, true,
                            0, REQUEST_PICK_FILE);
        }
    }

    /**
     * While locked, returning true consumes every touch so the field cannot be edited. The toast
     * is tied to ACTION_DOWN, so a gesture shows it once rather than on each move or up event.
     */
    private boolean onTitleTouch(View v, MotionEvent event) {
        if (infoLocked) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtils.showGrayIfNotEmpty("您的职称不能修改哦");
            }
            return true;
        }
        return false;
    }

    /**
     * Same blocking rule as onTitleTouch, applied to the school field.
     */
    private boolean onSchoolTouch(View v, MotionEvent event) {
        if (infoLocked) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtils.showGrayIfNotEmpty("您的毕业院校不能修改哦");
            }
            return true;
        }
        return false;
    }

    private void updateSubmitButton() {
        if (infoLocked) {
            mSubmitTv.setText("保存信息");
        } else {
            mSubmitTv.setText("确定认证");
        }
    }

    /**
     * Same blocking rule as onTitleTouch, applied to the name field.
     */
    private boolean onNameTouch(View v, MotionEvent event) {
        if (infoLocked) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtils.showGrayIfNotEmpty("您的姓名不能修改哦");
            }
            return true;
        }
        return false;
    }

    private void loadAuthInfo() {
        // Shows the loading state before the request starts; showAuthInfo or onAuthInfoError ends
        // it.
        mNetLoadView.setVisibility(View.VISIBLE);
        showNetLoading();
        mPresenter.fetchAuthInfo();
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
        mPresenter.fetchAuthInfo();
    }

    private void fillAuthInfo(ExpertAuthInfoBean bean) {
        // originalIntro is assigned before mResumeTv.setText, because setText triggers the
        // watcher, which compares against it; the equal text leaves submit disabled.
        originalIntro = bean.getIntro();
        mUserNameEt.setText(bean.getRealname());
        mSchoolEt.setText(bean.getProfessorSchool());
        mTitleEt.setText(bean.getJobTitle());
        mResumeTv.setText(bean.getIntro());
        // The first item, the "add" placeholder, is replaced only when the saved data has a file
        // path.
        if (!TextUtils.isEmpty(bean.getFilePath())) {
            fileAdapter.replaceItem(bean.getFilePath(),
                    0);
        }
    }

    private void openIntroEditor(View view) {
        // The editor gets a title, a button label, a hint and the current trimmed intro; its
        // result comes back under the "edit_des" extra.
        Bundle bundle = new Bundle();
        bundle.putString("title", "个人简介");
        bundle.putString("button_name", "确认");
        bundle.putString("edit_hidden", "请输入");
        bundle.putString("edit_des", mResumeTv.getText().toString().trim());
        NavigationHelper.startActivityWithBundleForResult(this,
                "/publish/EditDesActivity",
                bundle,
                REQUEST_EDIT_INTRO);
    }


    private void onSubmitClick(View view) {
        // Checks run in order: rapid repeat taps are dropped, then a missing network shows a
        // toast, and only then does the mode choose between saving the intro and a validated full
        // submit.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showGrayIfNotEmpty(getContext().getString(R.string.network_not_available));
            return;
        }
        if (infoLocked) {
            saveIntro();
        } else {
            if (validateInput()) {
                submitCertification();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT_INTRO:
                String intro = data.getStringExtra("edit_des");
                if (intro != null)
                    mResumeTv.setText(intro);
                break;
            case REQUEST_PICK_FILE:
                String filePath = data.getStringExtra("filePath");
                certificateUrl = data.getStringExtra("ossUrl");
                // The picked image only replaces the "add" placeholder. If a file already sits at
                // 0 it stays shown, while certificateUrl still takes the new value.
                if ("add".equals(fileAdapter.getItem(0))) {
                    fileAdapter.replaceItem(filePath, 0);
                }
                break;
        }

    }

    private void submitCertification() {
        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("imgUrl", certificateUrl);
        map.put("intro", mResumeTv.getText().toString().trim());
        map.put("jobTitle", mTitleEt.getText().toString().trim());
        map.put("professorSchool", mSchoolEt.getText().toString().trim());
        map.put("realName", mUserNameEt.getText().toString().trim());
        mPresenter.submitAuthInfo(map);
    }

    private void saveIntro() {
        showLoading();
        String trim = mResumeTv.getText().toString().trim();
        mPresenter.saveIntro(trim);
    }

    private boolean validateInput() {
        // Fields are checked in the order name, school, title, certificate, and the first empty
        // one shows its toast and stops. Text of only whitespace counts as empty after trim.
        if (TextUtils.isEmpty(mUserNameEt.getText().toString().trim())) {
            ToastUtils.showGrayIfNotEmpty("您的姓名未填写 无法认证");
            return false;
        } else if (TextUtils.isEmpty(mSchoolEt.getText().toString().trim())) {
            ToastUtils.showGrayIfNotEmpty("毕业院校未填写 无法认证");
            return false;
        } else if (TextUtils.isEmpty(mTitleEt.getText().toString().trim())) {
            ToastUtils.showGrayIfNotEmpty("您的职称未填写 无法认证");
            return false;
        } else if (TextUtils.isEmpty(certificateUrl)) {
            ToastUtils.showGrayIfNotEmpty("专业证书未上传 无法认证");
            return false;
        }
        return true;
    }

    @Override
    public void showAuthInfo(ExpertAuthInfoBean bean) {
        showNetLoadSuccess();
        fillAuthInfo(bean);
    }

    @Override
    public void onAuthInfoError(String msg, int status) {
        // Status 900059 unlocks the form: the label updates and a new adapter is built with the
        // new flag and an "add" placeholder, since the flag is only passed to the adapter's
        // constructor. The touch listeners from initView now return false. Any other status shows
        // msg as a load error.
        if (900059 == status) {
            infoLocked = false;
            updateSubmitButton();
            fileAdapter = new JacenMultiAdapter<>(this, null,
                    new ImageAdapter(!infoLocked));
            mRecyclerView.setAdapter(fileAdapter);
            fileAdapter.addData("add");
            fileAdapter.setOnClickListener(this::onFileItemClick);
            showNetLoadSuccess();
        } else {
            showNetErrorMsg(msg);
        }
    }

    @Override
    public void onSubmitResult(boolean success, String msg) {
        // On success a RefreshEvent(4) is posted before the screen closes. The loading dialog is
        // dismissed in both cases, and an empty message falls back to a default.
        if (success) {
            ToastUtils.showGrayMessage("申请成功");
            EventBus.getDefault().post(new RefreshEvent(4));
            finish();
        } else {
            ToastUtils.showGrayIfNotEmpty(TextUtils.isEmpty(msg) ? "申请失败" : msg);
        }
        dismissLoading();
    }

    @Override
    public void onSaveResult(boolean result) {
        dismissLoading();
        ToastUtils.showGrayMessage(result ? "保存成功" : "保存失败");
        if (result) {
            finish();
        }
    }
}
