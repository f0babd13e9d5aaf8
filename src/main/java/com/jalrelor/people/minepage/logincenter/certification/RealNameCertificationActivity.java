/*
 * Screen where the user uploads front and back photos of an ID card and submits them for real-name
 * certification. Tapping either photo area records the side in pictureSide and offers camera or
 * gallery. The picked image comes back through onActivityResult and goes to uploadImage, which
 * hands it to ImageUploadTask on a background executor. The upload classes read pictureSide and
 * write frontImageUrl or backImageUrl back into this activity on the main thread. The submit
 * button needs both URLs, strips the bucket prefix and passes them to the presenter, whose success
 * callback posts an event and closes the screen.
 */
package com.jalrelor.people.minepage.logincenter.certification;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import lib.base.core.config.AppConfig;
import app.network.NetworkUtils;
import com.jalrelor.common.utils.ExecutorUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.widget.dialog.AvatarSourceDialog;
import com.jalrelor.common.utils.FileUtils;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.framework.eventbus.MessageBeen;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证
 */
@Route(path = "/minepage/RealNameCertificationActivity")
public class RealNameCertificationActivity extends BaseStateBarActivity<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView{

    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.imag_picture_up)
    ImageView imagPictureUp;
    @BindView(R.id.imag_picture_down)
    ImageView imagPictureDown;
    @BindView(R.id.certification_picture_up)
    RelativeLayout certificationPictureUp;
    @BindView(R.id.certification_picture_down)
    RelativeLayout certificationPictureDown;
    @BindView(R.id.certification_material)
    Button certificationMaterial;

    private static final int REQUEST_CODE_CAMERA = 11010;//相机
    private static final int REQUEST_CODE_GALLERY = 11011;//相册

    /**
     * Target file for the next camera capture, set by openCamera or openGallery before the picker
     * starts; it is saved and restored with the instance state so a recreated activity still finds
     * the captured image.
     */
    private File tempPhotoFile;
    private static final String IMAGE_MIME_TYPE = "image/*";
    private static final String KEY_TEMP_PHOTO_PATH = "temp_photo_path";
    private static final String KEY_PICTURE_SIDE = "picture_side";
    // 1: front side of the ID card, 2: back side
    int pictureSide = 0;
    /**
     * Upload results for each side; they stay empty until an UploadSuccessTask stores the
     * presigned URL, and the submit branch refuses to continue while either is empty.
     */
    String frontImageUrl = "";
    String backImageUrl = "";

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }

    /**
     * Persists the pending photo path and the selected side, since the activity may be destroyed
     * while the camera or gallery app is in front, and both are needed when the result arrives.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempPhotoFile != null) {
            outState.putString(KEY_TEMP_PHOTO_PATH, tempPhotoFile.getAbsolutePath());
        }
        outState.putInt(KEY_PICTURE_SIDE, pictureSide);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString(KEY_TEMP_PHOTO_PATH);
        if (path != null) {
            tempPhotoFile = new File(path);
        }
        pictureSide = savedInstanceState.getInt(KEY_PICTURE_SIDE, pictureSide);
    }

    /**
     * Shows the loading indicator, then queues the upload; the indicator is dismissed by
     * UploadFailureTask or UploadSuccessTask on the main thread. The same image is given both as a
     * path, for the upload, and as a File, for the preview after success.
     */
    private void uploadImage(String imagePath) {
        showLoading();
        File file = new File(imagePath);
        ExecutorUtils.execute(new ImageUploadTask(this, imagePath, file));
    }

    /**
     * Opens a content picker for images. A fresh temp file is created and offered as output on
     * Android N and later, but the chosen image is read from the returned URI in onActivityResult,
     * not from tempPhotoFile.
     */
    private void openGallery() {
        File dir = new File(AppConfig.PHOTO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        tempPhotoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(IMAGE_MIME_TYPE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.jalrelor.people.fileprovider", tempPhotoFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        } else {
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
    }

    /**
     * Starts the camera app writing the full-size picture into a new file under
     * AppConfig.PHOTO_DIR named by the current time in milliseconds, which onActivityResult then
     * uploads.
     */
    private void openCamera() {
        File dir = new File(AppConfig.PHOTO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        tempPhotoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.jalrelor.people.fileprovider", tempPhotoFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
        }
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Sends both object keys to the presenter; the back image travels under the key sidePath.
     */
    private void submitCertification(String frontImageUrl,String backImageUrl){
        Map<String,String> data = new HashMap<>();
        data.put("frontPath",frontImageUrl);
        data.put("sidePath",backImageUrl);
        ((AlarmStatisticsPresenter)presenter).submitCertification(data);
    }

    /**
     * Called when the presenter reports a successful submission: it shows a toast, posts an
     * EventBus message tagged UPDATECOIN for other subscribers, and closes the screen.
     */
    @Override
    public void onCertificationSuccess() {
        ToastUtils.show("认证完成");
        EventBus.getDefault().post(EventMessageBeen.getInstance(new MessageBeen(), "UPDATECOIN"));
        finish();
    }

    /**
     * Every result is forwarded to UMShareAPI first. Only RESULT_OK continues, so a cancelled
     * picker does nothing and leaves earlier images in place; without a network a toast is shown
     * and nothing is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            boolean isNetWork = NetworkUtils.isNetworkAvailable(getContext());
            if(!isNetWork){
                ToastUtils.show(getContext().getString(R.string.network_not_available));
                return;
            }
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // Uses tempPhotoFile because the camera writes to the file given as
                    // EXTRA_OUTPUT rather than returning the image in data.
                    uploadImage(tempPhotoFile.getAbsolutePath());
                    break;
                case REQUEST_CODE_GALLERY:
                    // The gallery result is a URI; if it cannot be turned into a file path the
                    // pick is silently ignored, with no toast and no loading shown.
                    String picturePath = FileUtils.getPathFromUri(data.getData());
                    if (!TextUtils.isEmpty(picturePath)) {
                        uploadImage(picturePath);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Dispatches all bound clicks. The two photo branches differ only in the side they record;
     * pictureSide is set before the source dialog opens, so it changes even if the user then
     * dismisses the dialog, and upload results read it only when they finish.
     */
    @OnClick({R.id.finish_icon, R.id.certification_picture_up, R.id.certification_picture_down, R.id.imag_picture_up, R.id.imag_picture_down, R.id.certification_material})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
            case R.id.certification_picture_up:
            case R.id.imag_picture_up:
                boolean isNetWork = NetworkUtils.isNetworkAvailable(getContext());
                if(!isNetWork){
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                pictureSide = 1;
                AvatarSourceDialog.create(this, new AvatarSourceDialog.DialogClickListener() {
                    @Override
                    public void onClick(int dialogId, int position) {
                        switch (position){
                            case 1:
                                // Dialog position 1 opens the camera and 2 the gallery, each only
                                // when hasPermission returns true; any other position does
                                // nothing.
                                if (hasPermission(android.Manifest.permission.CAMERA, getString(R.string.camerapermission))) {
                                    openCamera();
                                }
                                break;
                            case 2:
                                if (hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.storagepermission))) {
                                    openGallery();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.certification_picture_down:
            case R.id.imag_picture_down:
                boolean isNetWork1 = NetworkUtils.isNetworkAvailable(getContext());
                if(!isNetWork1){
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                pictureSide = 2;
                AvatarSourceDialog.create(this, new AvatarSourceDialog.DialogClickListener() {
                    @Override
                    public void onClick(int dialogId, int position) {
                        switch (position){
                            case 1:
                                if (hasPermission(android.Manifest.permission.CAMERA, getString(R.string.camerapermission))) {
                                    openCamera();
                                }
                                break;
                            case 2:
                                if (hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.storagepermission))) {
                                    openGallery();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.certification_material:
                boolean isNetWork2 = NetworkUtils.isNetworkAvailable(getContext());
                if(!isNetWork2){
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                // Both sides must have been uploaded before submission; these checks come after
                // the network check, so offline the user sees only the network toast.
                if(TextUtils.isEmpty(frontImageUrl)){
                    ToastUtils.show("请上传身份证正面照");
                    return;
                }
                if(TextUtils.isEmpty(backImageUrl)){
                    ToastUtils.show("请上传身份证反面照");
                    return;
                }
                // only the object key is submitted, not the full bucket URL
                if (frontImageUrl.contains("http://your-bucket-name.oss.example/")){
                    frontImageUrl = frontImageUrl.replace("http://your-bucket-name.oss.example/","");
                }
                if (backImageUrl.contains("http://your-bucket-name.oss.example/")){
                    backImageUrl = backImageUrl.replace("http://your-bucket-name.oss.example/","");
                }
                submitCertification(frontImageUrl,backImageUrl);
                break;
            default:
                break;
        }
    }
}
