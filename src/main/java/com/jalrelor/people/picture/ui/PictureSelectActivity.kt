/*
 * Lets the user choose a gallery image or take a camera photo, optionally sends it through the
 * crop screen, uploads it with OssUploader and finishes with the local path and the OSS URL as the
 * activity result. A click on either source goes through a permission check, then to the gallery
 * or camera, and onActivityResult passes the returned image to startCrop or uploadFile. Upload
 * callbacks are posted to the handler, which updates progress, finishes the screen or shows the
 * error with a retry button. The uploadAttempt counter, changed only under the activity's lock,
 * makes sure only the newest upload's callbacks touch the UI. initView must run before any click
 * or upload, since it creates the handler and the permission helper.
 */
package com.jalrelor.people.picture.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.FileProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.FileUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.common.utils.PrefsUtils
import com.jalrelor.people.picture.R
import com.jalrelor.toolslib.dialog.SimpleDialog
import com.evrirex.arouter.NavigationHelper
import com.tbruyelle.rxpermissions2.RxPermissions

import app.network.NetworkUtils
import app.store.AppConstants

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Route(path = "/photo/PictureSelectPage")
class PictureSelectActivity : BaseStateBarActivity<BasePresenter<*, *>>() {

    /**
     * Filled from the "needToast" extra; when false, finishWithResult skips the success toast.
     */
    @Autowired
    @JvmField
    var needToast: Boolean = true

    /**
     * Any nonzero value sends a picked or captured image to the crop screen, which also receives
     * this value, instead of uploading it directly.
     */
    @Autowired
    @JvmField
    var cropStatus: Int = 0// 0: 不裁剪
    /**
     * The three request codes let onActivityResult tell camera, gallery and crop results apart.
     */
    private val cameraRequestCode = 10002
    private val pickRequestCode = 10001
    private val cropRequestCode = 10003
    var permissions: RxPermissions? = null
    /**
     * Created in initView with the calling thread's looper; upload callbacks post their UI work
     * through it, and cancel and onDestroy clear its queue.
     */
    var handler: Handler? = null
    /**
     * Target file for the camera app; kept in saved instance state so the camera result can still
     * find it after the activity is recreated.
     */
    var photoFile: File? = null
    /**
     * Written only under the activity's lock, and only when its attempt is still the current one.
     */
    @Volatile
    var uploadTask: OSSAsyncTask<*>? = null
    // Bumped on each new upload and on cancel. Callbacks of an older attempt are ignored.
    @Volatile
    private var uploadAttempt = 0
    /**
     * Last path given to uploadFile; the preview and the retry button reuse it.
     */
    var filePath: String? = null
    private val mimeType = "image/*"
    /**
     * Switches the cancel button's meaning: false cancels the running upload, true retries the
     * failed one.
     */
    var uploadFailed = false
    var outputUri: Uri? = null

    override fun getLayoutId(): Int {
        return R.layout.p_s_layout_picture_select
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // Must run before cropStatus or needToast are read, so the extras replace the defaults
        // first.
        ARouter.getInstance().inject(this)
        permissions = RxPermissions(this)
        handler = Handler()
        findViewById<TextView>(R.id.mPictureTv).setOnClickListener { onPictureClick(it) }
        findViewById<TextView>(R.id.mCameraTv).setOnClickListener { onCameraClick(it) }
        // Starts on the source chooser with the upload panel hidden.
        findViewById<View>(R.id.mGroupTitle).visibility = View.VISIBLE
        findViewById<Group>(R.id.mGroupUpload).visibility = View.GONE
        //取消按钮
        findViewById<TextView>(R.id.mCancelTv).setOnClickListener {
            // No failure yet, so the button cancels: the counter moves on and the task is
            // canceled.
            if (!uploadFailed) {
                cancelUpload()
                // Drops progress and success posts already queued, so a late onSuccess cannot
                // finish the screen after a cancel.
                handler?.removeCallbacksAndMessages(null)
                // Returns to the source chooser so the user can pick another image.
                findViewById<View>(R.id.mGroupUpload).visibility = View.GONE
                findViewById<View>(R.id.mGroupUploadType).visibility = View.VISIBLE
                findViewById<View>(R.id.mGroupTitle).visibility = View.VISIBLE
            } else {
                // Retry branch; without a network it stays in the failed state, so the next click
                // retries again.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.showGrayIfNotEmpty("当前无网络，请检查网络设置")
                    findViewById<TextView>(R.id.mImageCountIv).text = "当前无网络，请检查网络设置"
                    return@setOnClickListener
                }
                findViewById<TextView>(R.id.mImageCountIv).text = "1张提交中..."
                // Retries with the stored path, which starts a new attempt.
                uploadFile(filePath)
            }
        }
    }

    /**
     * Requests directly only when the stored flag says permission was granted before; otherwise it
     * explains in a dialog first and asks only when the dialog reports which as 1.
     */
    @SuppressLint("CheckResult")
    private fun onPictureClick(view: View) {
        //没有相机权限用dialog申请
        if (hasCameraPermission()) {
            permissions?.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                ?.subscribe { isGrant ->
                    onGalleryPermissionResult(isGrant)
                }
        } else {
            val dialog = SimpleDialog.create(
                ActivityStackManager.getInstance().getTopActivity(),
                "拍照及文件存储权限申请",
                "需要您授权拍照及文件存储权限才可以修改头像及图片上传哦,请允许使用相关权限,我们将谨慎保护隐私!",
                "允许", "取消", false
            ) { _, which ->
                if (which == 1) {
                    permissions?.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )?.subscribe { isGrant ->
                        onPickPermissionResult(isGrant)
                    }
                } else {
                    ToastUtils.showGrayIfNotEmpty("小匠需要您授权相册拍照及文件存储权限才可以修改头像及图片上传哦")
                }
            }
            dialog.show()
        }
    }

    /**
     * Records the flag after a grant so later clicks skip the dialog; a null result counts as
     * denied.
     */
    private fun onPickPermissionResult(it:Boolean?) {
        if (it == true) {
            PrefsUtils.putPrefsValue(context, "app_camera_state", true)
            openGallery()
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权相册拍照及文件存储权限才可以修改头像及图片上传哦")
        }
    }

    /**
     * Used on the direct path, where the flag is already stored.
     */
    private fun onGalleryPermissionResult(it:Boolean?) {
        if (it == true) {
            openGallery()
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权相册拍照及文件存储权限才可以修改头像及图片上传哦")
        }
    }

    @SuppressLint("CheckResult")
    private fun onCameraClick(view: View) {
        //没有相机权限用dialog申请
        if (hasCameraPermission()) {
            permissions?.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                ?.subscribe { isGrant ->
                    onCameraPermissionGranted(isGrant)
                }
        } else {
            val dialog = SimpleDialog.create(
                ActivityStackManager.getInstance().getTopActivity(),
                "拍照及文件存储权限申请",
                "需要您授权拍照及文件存储权限才可以修改头像及图片上传哦,请允许使用相关权限,我们将谨慎保护隐私!",
                "允许", "取消", false
            ) { _, which ->
                if (which == 1) {
                    permissions?.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )?.subscribe { isGrant ->
                        onCameraPermissionResult(isGrant)
                    }
                } else {
                    ToastUtils.showGrayIfNotEmpty("小匠需要您授权相册拍照及文件存储权限才可以修改头像及图片上传哦")
                }
            }
            dialog.show()
        }
    }

    /**
     * Same as onPickPermissionResult, but opens the camera.
     */
    private fun onCameraPermissionResult(it:Boolean?) {
        if (it == true) {
            PrefsUtils.putPrefsValue(context, "app_camera_state", true)
            openCamera()
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权拍照及文件存储权限才可以上传图片哦")
        }
    }

    /**
     * Direct-path counterpart of onCameraPermissionResult.
     */
    private fun onCameraPermissionGranted(it:Boolean?) {
        if (it == true) {
            openCamera()
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权拍照及文件存储权限才可以上传图片哦")
        }
    }

    /**
     * The crop screen's result comes back under cropRequestCode and is then uploaded.
     */
    private fun startCrop(sourceFileUri: Uri?) {
        val bundle = Bundle()
        bundle.putParcelable("sourceFileUri", sourceFileUri)
        bundle.putInt("cropStatus", cropStatus)
        NavigationHelper.startActivityWithBundleForResult(this, "/photo/PictureCropPage",
            bundle, cropRequestCode)
    }

    /**
     * Reads the stored flag, not the system permission state; the flag is set only after a grant
     * from the dialog path.
     */
    private fun hasCameraPermission(): Boolean {
        return PrefsUtils.getPrefsValue(
            ActivityStackManager.getInstance().getTopActivity(),
            "app_camera_state",
            false
        ) as Boolean
    }


    private fun openGallery() {
        val pickIntent = Intent(Intent.ACTION_PICK, null)
        // Restricts the picker to images in external media storage.
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType)
        startActivityForResult(pickIntent, pickRequestCode)
    }


    /**
     * Returns without doing anything when the photo directory path is empty; the photo is named by
     * the current time in milliseconds, as <millis>.jpg.
     */
    private fun openCamera() {
        val filePath = AppConstants.getPhotoDirectory()
        if (TextUtils.isEmpty(filePath)) return
        val file = File(filePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        photoFile = File(file, System.currentTimeMillis().toString() + ".jpg")
        val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            val outFileUri = FileProvider.getUriForFile(
                this, packageName + ".fileprovider",
                photoFile!!
            )
            outputUri = outFileUri
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, outFileUri)
        } else {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
        }
        startActivityForResult(intentCamera, cameraRequestCode)
    }

    /**
     * The camera app can run long enough for this activity to be destroyed, so the target path is
     * saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photoFile?.let { outState.putString("photoFile", it.absolutePath) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString("photoFile")?.let { photoFile = File(it) }
    }

    /**
     * Results other than RESULT_OK are ignored and leave the screen as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cropRequestCode) {
                if (data == null) {
                    return
                }
                // The crop screen returns the cropped image's URI, which is turned into a file
                // path for upload.
                val uri = data.data
                val filePath = FileUtils.getPathFromUri(uri)
                uploadFile(filePath)
            } else if (requestCode == pickRequestCode) {
                if (data == null) {
                    return
                }
                val uri = data.data
                val filePath = FileUtils.getPathFromUri(uri)
                LogUtils.logInfo("wsc","filePath = $filePath")
                if(cropStatus != 0){
                    startCrop(uri)
                }else{
                    uploadFile(filePath)
                }
            } else if (requestCode == cameraRequestCode) {
                // The camera returns no data here; the image is in photoFile, which was named
                // before launch.
                LogUtils.logInfo("wsc","CAMERA_REQUEST_CODE = ${photoFile?.getAbsolutePath()}")
                if(cropStatus != 0){
                    startCrop(Uri.fromFile(photoFile))
                }else{
                    uploadFile(photoFile?.getAbsolutePath())
                }
            }
        }
    }

    /**
     * Clears queued posts and cancels the upload so no callback touches this activity after it is
     * destroyed.
     */
    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        cancelUpload()
        super.onDestroy()
    }

    /**
     * Increasing the counter makes every callback still in flight fail its attempt check, even if
     * the task has not been stored yet.
     */
    private fun cancelUpload() {
        synchronized(this) {
            uploadAttempt++
            uploadTask?.cancel()
        }
    }

    /**
     * A null path only shows a toast. Otherwise it stores the path, shows the upload panel and
     * takes a new attempt number. The task is saved only if no newer upload or cancel happened
     * meanwhile, and canceled at once otherwise. For example, attempt 3 starts, the user cancels
     * and the counter becomes 4; when uploadPortrait returns, 3 differs from 4, so its task is
     * canceled.
     */
    fun uploadFile(filePath: String?) {
        if (filePath == null) {
            ToastUtils.showGrayIfNotEmpty("图片获取失败")
            return
        }
        this.filePath = filePath
        showUploading()
        val attempt = synchronized(this) { ++uploadAttempt }
        GlobalScope.launch {
            val task = OssUploader.uploadPortrait(filePath,
                object : OssUploader.UploadCallback {
                    override fun onProgress(currentSize: Long, totalSize: Long) {
                        // Posting moves the UI work to the handler's thread, and the attempt is
                        // checked there, after any cancel or newer upload.
                        handler?.post { if (attempt == uploadAttempt) updateProgress(currentSize, totalSize) }
                    }

                    override fun onSuccess(
                        filePath: String?,
                        ossUrl: String?
                    ) {
                        handler?.post { if (attempt == uploadAttempt) finishWithResult(filePath, ossUrl) }
                    }

                    override fun onError(errorMsg: String?) {
                        uploadTask?.cancel()
                        handler?.post { if (attempt == uploadAttempt) showUploadError(errorMsg) }
                    }
                }
            )
            // The qualified this is needed because inside launch a plain this is the
            // CoroutineScope, not the activity's lock.
            synchronized(this@PictureSelectActivity) {
                if (attempt == uploadAttempt) uploadTask = task else task.cancel()
            }
        }
    }

    /**
     * Setting uploadFailed turns the next cancel-button click into a retry.
     */
    fun showUploadError(errorMsg: String?) {
        findViewById<TextView>(R.id.mImageCountIv).text = errorMsg
        findViewById<TextView>(R.id.mCancelTv).text = "重试"
        uploadFailed = true
    }

    /**
     * 显示上传进度
     */
    fun showUploading() {
        // Loads the preview from this.filePath, so uploadFile sets that field before calling this.
        GlideUtils.loadImage(this, this.filePath, findViewById<ImageView>(R.id.mImageIv))
        findViewById<View>(R.id.mGroupUploadType).visibility = View.GONE
        findViewById<View>(R.id.mGroupTitle).visibility = View.GONE
        findViewById<Group>(R.id.mGroupUpload).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mImageCountIv).text = "1张提交中..."
        findViewById<TextView>(R.id.mCancelTv).text = "取消"
        // Resets the button to cancel for the new attempt.
        uploadFailed = false
    }

    /**
     * 上传结果回调
     */
    fun finishWithResult(filePath: String?, ossUrl: String?) {
        val intent = Intent()
        // Callers read the "filePath" and "ossUrl" extras from the result.
        intent.putExtra("filePath", filePath)
        intent.putExtra("ossUrl", ossUrl)
        setResult(Activity.RESULT_OK, intent)
        if (needToast)
            ToastUtils.showGrayMessage("上传成功")
        finish()
    }

    fun updateProgress(currentSize: Long, totalSize: Long) {
        // Multiplies before dividing so integer division keeps the percent; 512 of 2048 bytes
        // gives 51200 / 2048 = 25.
        findViewById<ProgressBar>(R.id.mProgressBar).progress = (currentSize * 100 / totalSize).toInt()
    }

}
