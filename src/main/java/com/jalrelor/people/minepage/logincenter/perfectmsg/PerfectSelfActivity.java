/*
 * Lets a signed-in user edit nickname, sex and avatar, starting from the values LoginUtils
 * returns. An avatar change goes from the camera or gallery to onActivityResult and then to
 * uploadAvatar. uploadAvatar stores the file in an OSS bucket on a worker thread, keeps the object
 * path in headImgUrl and asks the presenter to save it. onHeadImageSuccess then writes that path
 * into the shared login bean. The save button sends nickname and sex through submitProfile, and
 * onPerfectSuccess updates and persists the shared login bean, then closes the screen; both
 * success paths post EventBus messages.
 */
package com.jalrelor.people.minepage.logincenter.perfectmsg;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import app.common.config.AppConstants;
import app.network.NetworkUtils;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.ExecutorUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.FileUtils;
import com.jalrelor.common.utils.Md5Utils;
import com.jalrelor.common.network.oss.OssClientFactory;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.eventbusmsg.UpdateAvatarEventBusBean;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.framework.eventbus.MessageBeen;
import com.jalrelor.people.user.ProfileSyncManager;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import com.evrirex.arouter.ArouterNavigator;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @describe 完善个人信息
 */
@Route(path = "/minepage/PerfectSelfActivity")
public class PerfectSelfActivity extends BaseStateBarActivity<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {

    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.select_man)
    ImageView selectMan;
    @BindView(R.id.select_woman)
    ImageView selectWoman;
    @BindView(R.id.fix_pwd)
    Button fixPwd;
    @BindView(R.id.fix_material)
    Button fixMaterial;
    @BindView(R.id.user_hand_icon)
    RoundedImageView userHandIcon;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.chenged_icon)
    RelativeLayout chengedIcon;
    /**
     * Carries the text chosen in initView into the EditText; no other method in this class reads
     * it.
     */
    private SpannableString nickNameSpannable;
    //性别  默认 0  男 1  女 2
    private int sexType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_self;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    /**
     * Sends the nickname to ProfileSyncManager only when a cached login bean has a user, that
     * user's isRealName is not 1, and the name is non-empty. In every other case nothing is sent.
     */
    private void syncNicknameIfNotRealName(String nickName) {
        if (AppComplication.mLoginNewBean != null && AppComplication.mLoginNewBean.getUser() != null
                && AppComplication.mLoginNewBean.getUser().getIsRealName() != 1
                && !TextUtils.isEmpty(nickName)) {
            ProfileSyncManager.getInstance().syncNickname(nickName);
        }
    }

    @Override
    protected void initView() {
        // The cached head image is a path relative to the image host, so the host prefix is added
        // here; onHeadImageSuccess stores paths in that same relative form. The default head logo
        // shows while loading and on failure.
        String headImgUrlPath = LoginUtils.getHeadImg2();
        GlideUtils.loadImageWithPlaceholderAndError(mContext, "http://image.app.example/" + headImgUrlPath, userHandIcon, R.mipmap.heard_logo, R.mipmap.heard_logo);
        String s = LoginUtils.getNickname2();
        String mobile = LoginUtils.getMobile2();
        // Falls back from nickname to mobile to a fixed placeholder, so the field is never empty
        // when the screen opens.
        if (!TextUtils.isEmpty(s)) {
            nickNameSpannable = new SpannableString(s);
        } else if (!TextUtils.isEmpty(mobile)) {
            nickNameSpannable = new SpannableString(mobile);
        } else {
            nickNameSpannable = new SpannableString("12345678910");
        }
        userName.setText(new SpannedString(nickNameSpannable));
        // Puts the cursor after the last character so that typing appends to the name.
        userName.setSelection(userName.getText().toString().length());
        // Any value other than exactly 女, including empty or null, shows as male. After initView,
        // sexType is therefore 1 or 2, and the 0 default matters only before this runs.
        if (TextUtils.equals("女", LoginUtils.getSex2())) {
            //选中女性
            sexType = 2;
            selectWoman.setImageResource(R.mipmap.six_select);
            selectMan.setImageResource(R.mipmap.six_unselect);
        } else {
            //选中男
            sexType = 1;
            selectMan.setImageResource(R.mipmap.six_select);
            selectWoman.setImageResource(R.mipmap.six_unselect);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, the keyboard is hidden when KeyboardUtils judges the touch to be
        // outside the focused input, and the event then continues through the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//把操作放在用户点击的时候
            View v = getCurrentFocus();      //得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (KeyboardUtils.isShouldHideInput(v, ev)) { //判断用户点击的是否是输入框以外的区域
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //收起键盘
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first: if it consumes them, returning true ends handling,
        // otherwise the activity's default dispatch gets them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the UMeng share API first, whatever its request code, so
        // any result it is waiting for still reaches it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // For a capture, the photo was written to imageFile, whose path may have been restored
            // after recreation; the Intent data is not used. Cancelled or failed results do
            // nothing.
            if (requestCode == REQUEST_CAPTURE_IMAGE) {
                uploadAvatar(imageFile.getAbsolutePath());
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                // The picked URI is turned into a file path, and when FileUtils yields no path the
                // upload is skipped without any message.
                String path = FileUtils.getPathFromUri(data.getData());
                if (!TextUtils.isEmpty(path)) {
                    uploadAvatar(path);
                }
            }
        }
    }

    private void uploadAvatar(String imagePath) {
        // Loading stays visible until onHeadImageSuccess, onError or the failure branch below
        // dismisses it.
        showLoading();
        ExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(imagePath);
                // The key combines the day and the file's MD5, as in portrait/<day>/<md5>.jpg.
                // Uploading the same image twice on one day therefore targets the same object.
                String md5 = Md5Utils.getFileMd5(file);
                String objectKey = String.format("portrait/%s/%s.jpg", DateUtils.formatDay(new java.util.Date()), md5);
                PutObjectRequest put = new PutObjectRequest("app-bucket", objectKey, imagePath);

                // putObject blocks, which is why this runs on the executor. Any exception from
                // client creation, the upload or URL signing goes to the catch below.
                try {
                    OSS oss = OssClientFactory.createOssClient();
                    oss.putObject(put);
                    final String publicUrl = oss.presignPublicObjectURL("app-bucket", objectKey);
                    ExecutorUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have closed while the upload ran, and then nothing
                            // further happens, not even dismissing the loading state.
                            if (isFinishing()) {
                                return;
                            }
                            if (publicUrl.contains("http://app-bucket.oss.example/")) {
                                headImgUrl = publicUrl.replace("http://app-bucket.oss.example/", "");
                            }
                            Map<String, String> params = new HashMap<>();
                            params.put("headImg", headImgUrl);
                            // The local path travels with the request so that onHeadImageSuccess
                            // can show the new picture without downloading it.
                            mPresenter.updateHeadImg(params, imagePath);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ExecutorUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            // A failed upload closes the loading state and shows a toast, leaving
                            // headImgUrl and the cached bean unchanged.
                            dismissLoading();
                            ToastUtils.show("头像更换失败");
                        }
                    });

                }
            }
        });

    }

    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 11010;
    private static final int REQUEST_PICK_IMAGE = 11011;

    private static final String MIME_TYPE_IMAGE = "image/*";

    /**
     * Target file of the current capture. openCamera sets it, the save and restore callbacks carry
     * its path across recreation, and the capture result reads it.
     */
    private File imageFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can cause this activity to be destroyed; without the saved path,
        // imageFile would be null when the capture result arrives.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String cameraPath = savedInstanceState.getString("imageFile");
        if (cameraPath != null) {
            imageFile = new File(cameraPath);
        }
    }

    private void openCamera() {
        // Creates the photo folder when needed and names each file by the current time in
        // milliseconds, so every capture gets a new file.
        File photoDir = new File(AppConstants.PHOTO_DIR);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        imageFile = new File(photoDir, System.currentTimeMillis() + ".jpg");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file URI handed to another app throws, so the file is shared as a content
        // URI through the app's FileProvider, and the flag lets the camera write to it. Older
        // versions take the plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            takePictureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        startActivityForResult(takePictureIntent, REQUEST_CAPTURE_IMAGE);
    }

    private void openGallery() {
        // Picks from external image media limited to image types; the chosen item's URI returns in
        // the result data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MIME_TYPE_IMAGE);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @OnClick({R.id.finish_icon, R.id.select_woman, R.id.select_man, R.id.fix_pwd, R.id.fix_material, R.id.chenged_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                onBackPressed();
                break;
            case R.id.chenged_icon:
                // Both the avatar change and the profile save stop early with a toast when no
                // network is available.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                DialogUtils.createPictureSelectDialog(this, new DialogUtils.ItemSelectListener() {
                    @Override
                    public void onSelect(int position, int source) {
                        //1 拍照  2 相册
                        switch (source) {
                            case 1:
                                // Each branch opens its picker only when getSinglePermission
                                // returns true; otherwise the callback does nothing more.
                                if (getSinglePermission(Manifest.permission.CAMERA, getString(R.string.camerapermission))) {
                                    openCamera();
                                }
                                break;
                            case 2:
                                if (getSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.storagepermission))) {
                                    openGallery();
                                }
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.select_woman:                             //选择女性
                KeyboardUtils.hideKeyboard(this);
                //选中女性
                sexType = 2;
                // Only sexType and the two icons change here; nothing is sent until the save
                // button is pressed.
                selectWoman.setImageResource(R.mipmap.six_select);
                selectMan.setImageResource(R.mipmap.six_unselect);
                break;
            case R.id.select_man:                               //选择男性
                KeyboardUtils.hideKeyboard(this);
                //选中男
                sexType = 1;
                selectMan.setImageResource(R.mipmap.six_select);
                selectWoman.setImageResource(R.mipmap.six_unselect);
                break;
            case R.id.fix_pwd:                                  //密码修改
                // Password change is a separate screen reached by its route path.
                ArouterNavigator.navigate(getContext(), "/homepage/ChangePwdActivity");
                break;
            case R.id.fix_material:
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                // A name made only of spaces is rejected, but an accepted name is sent as typed,
                // including any surrounding spaces.
                KeyboardUtils.hideKeyboard(this);
                //验证是否输入了昵称
                if (TextUtils.isEmpty(userName.getText().toString().trim())) {
                    ToastUtils.show("请输入昵称");
                    return;
                }
                submitProfile(sexType, userName.getText().toString());
                break;
        }
    }

    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        // Supplies the presenter that this screen calls as mPresenter for updateProfile and
        // updateHeadImg.
        return new AlarmStatisticsPresenter();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Any reported failure clears the loading state so that the user can try again.
        ToastUtils.showError(msg);
        dismissLoading();
    }

    private void submitProfile(int sexType, String nickName) {
        // Maps sexType to the sex text sent: 1 gives 男, 2 gives 女, and any other value, the 0
        // default included, also gives 男.
        String sex;
        if (sexType == 1) {
            //男
            sex = "男";
        } else if (sexType == 2) {
            //女
            sex = "女";
        } else {
            sex = "男";
        }

        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickName);
        params.put("sex", sex);
        showLoading();
        // Loading is shown just before the request, and onPerfectSuccess or onError dismisses it.
        mPresenter.updateProfile(params);
    }


    /**
     * Relative object path of the last uploaded avatar. The upload callback writes it on the main
     * thread and onHeadImageSuccess reads it to update the cached user.
     */
    private String headImgUrl = "";

    @Override
    public void onPerfectSuccess(LoginNewBean.UserBean bean) {
        dismissLoading();
        // A null bean only dismisses loading: the screen stays open and nothing is stored or
        // posted.
        if (bean != null) {
            syncNicknameIfNotRealName(bean.getNickname());
            // The shared login bean takes the returned nickname and sex and is saved as JSON under
            // MINE_LOGIN_BEAN_NEW1. Without a cached user, only the event, the toast and finish
            // happen.
            if (AppComplication.mLoginNewBean != null && AppComplication.mLoginNewBean.getUser() != null) {
                AppComplication.mLoginNewBean.getUser().setNickname(bean.getNickname());
                AppComplication.mLoginNewBean.getUser().setSex(bean.getSex());
                DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", new Gson().toJson(AppComplication.mLoginNewBean));
            }
            MessageBeen dataBeen = new MessageBeen();
            // Sends an empty MessageBeen tagged UPDATECOIN over EventBus before the screen
            // finishes.
            EventBus.getDefault().post(EventMessageBeen.getInstance(dataBeen, "UPDATECOIN"));
            ToastUtils.show("修改成功");
            finish();
        }
    }

    @Override
    public void onHeadImageSuccess(LoginNewBean.UserBean bean, String imagePath) {
        ToastUtils.show("头像更换成功");
        dismissLoading();
        // Shows the local file at once, while the cache keeps the relative path from headImgUrl,
        // which initView later prefixes with the image host.
        GlideUtils.loadImage(mContext, imagePath, userHandIcon);
        if (AppComplication.mLoginNewBean != null && AppComplication.mLoginNewBean.getUser() != null) {
            AppComplication.mLoginNewBean.getUser().setHeadImg(headImgUrl);
            DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", new Gson().toJson(AppComplication.mLoginNewBean));
        }
        // Two events go out: UPDATECOIN as after a profile save, and an UpdateAvatarEventBusBean
        // carrying the local path. syncProfile then runs, and unlike after a profile save the
        // screen stays open.
        MessageBeen dataBeen = new MessageBeen();
        EventBus.getDefault().post(EventMessageBeen.getInstance(dataBeen, "UPDATECOIN"));
        EventBus.getDefault().post(new UpdateAvatarEventBusBean(imagePath));
        ProfileSyncManager.getInstance().syncProfile();
    }
}
