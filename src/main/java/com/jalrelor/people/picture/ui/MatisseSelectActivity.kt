/*
 * Lets the user pick images from the album or take a photo, uploads them through OssUploader, and
 * returns the upload results to the caller. initView injects the extras and wires the buttons.
 * Each button requests a permission through RxPermissions and, if it is granted, opens the album
 * or camera through ServiceRegistry.dialogBridge. onActivityResult collects the paths and calls
 * startUpload, which switches the layout to the upload group and starts the batch upload on a
 * coroutine. Callbacks return to the UI thread to update progress, show an error with a retry
 * option, or finish with result extras. The needRetry and uploadCancelled fields decide what the
 * single cancel/retry button does.
 */
package com.jalrelor.people.picture.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.network.NetworkUtils
import bridge.ServiceRegistry
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.AsyncTaskGroup
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.picture.R
import com.jalrelor.people.picture.mvp.matisse.MatisseContract
import com.jalrelor.people.picture.mvp.matisse.MattissePresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import kotlinx.android.synthetic.main.p_s_layout_picture_select.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField

@Route(path = "/photo/MatisseSelectPage")
class MatisseSelectActivity : BaseStateBarActivity<MattissePresenter>(),
    MatisseContract.View2 {

    /**
     * Decides whether finishWithResult shows a success toast; true unless the extra says
     * otherwise.
     */
    @Autowired
    @JvmField
    var needToast = true

    /**
     * Count passed to dialogBridge.openAlbum; stays 1 when the extra is absent.
     */
    @Autowired
    @JvmField
    var mCount: Int = 1

    /**
     * Prefix handed to OssUploader.uploadContracts.
     */
    @Autowired
    @JvmField
    var mAliPrefix: String? = null

    private var permissions: RxPermissions? = null

    /**
     * Set on the coroutine only after uploadContracts returns, so it can still be null right after
     * startUpload.
     */
    private var uploadTask: AsyncTaskGroup<*>? = null

    @Volatile
    private var uploadCancelled = false

    /**
     * Kept so that a retry re-uploads the same selection.
     */
    private var filePaths: List<String>? = null
    /**
     * True after an upload error, which turns mCancelTv from a cancel button into a retry button.
     */
    private var needRetry = false

    /**
     * Path returned by openCamera, read back when the camera result arrives.
     */
    private var cameraImagePath: String? = null

    private val pictureRequestCode = 10001
    private val cameraRequestCode = 10002

    override fun createPresenter(): MattissePresenter {
        return MattissePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.p_s_layout_picture_select
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // Must run first so that needToast, mCount and mAliPrefix hold the caller's extras before
        // any click can use them.
        ARouter.getInstance().inject(this)
        permissions = RxPermissions(this)
        mPictureTv.setOnClickListener(::requestPicturePermission)
        mCameraTv.setOnClickListener(::requestCameraPermission)
        mGroupTitle.visibility = View.VISIBLE
        mGroupUpload.visibility = View.GONE
        mCancelTv.setOnClickListener {
            onUploadButtonClick(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The album branch returns whatever the result code is, so an album result never reaches
        // the camera check.
        if (requestCode == pictureRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                filePaths = Matisse.obtainPathResult(data)
                startUpload(filePaths)
            }
            return
        }

        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            // With no stored camera path, the result is ignored.
            val path = cameraImagePath ?: return
            filePaths = arrayListOf(path)
            startUpload(filePaths)
        }
    }


    private fun onUploadButtonClick(view: View) {
        if (!needRetry) {
            // The flag is set before cancelAll so that any callback already queued sees the
            // cancellation.
            uploadCancelled = true
            uploadTask?.cancelAll()
            mGroupUpload.visibility = View.GONE
            mGroupUploadType.visibility = View.VISIBLE
            mGroupTitle.visibility = View.VISIBLE
        } else {
            // Retry goes ahead only when the network is up; otherwise the message appears both as
            // a toast and in the count label.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.showGrayIfNotEmpty("当前无网络，请检查网络设置")
                mImageCountIv.setText("当前无网络，请检查网络设置")
                return
            }
            val paths = filePaths ?: return
            startUpload(paths)
        }
    }

    override fun onDestroy() {
        // Stops queued callbacks from touching a destroyed activity.
        uploadCancelled = true
        uploadTask?.cancelAll()
        super.onDestroy()
    }

    private fun startUpload(filePaths: List<String>?) {
        // showUploading reads index 0, so an empty list must stop here.
        if (filePaths.isNullOrEmpty()) {
            ToastUtils.showGrayIfNotEmpty("图片获取失败")
            return
        }
        showUploading(filePaths)
        // Cleared so that a retry after an earlier cancel is not silenced.
        uploadCancelled = false
        GlobalScope.launch {
            uploadTask = OssUploader.uploadContracts(mAliPrefix, filePaths, object : OssUploader.BatchUploadCallback {
                override fun onProgress(percent: Int) {
                    runOnUiThread { setUploadProgress(percent) }
                }

                override fun onComplete(list: ArrayList<Map<String, Any?>>?) {
                    // A null list is dropped, so the screen stays in its uploading state.
                    if (list == null) return
                    runOnUiThread { if (!uploadCancelled) finishWithResult(list) }
                }

                override fun onError(errorMsg: String?) {
                    runOnUiThread { if (!uploadCancelled) showUploadError(errorMsg) }
                }
            })
            // If cancel was pressed while uploadTask was still null, cancelAll had nothing to
            // stop; this catches that case.
            if (uploadCancelled) uploadTask?.cancelAll()
        }
    }

    private fun showUploadError(error: String?) {
        mImageCountIv.text = error
        mCancelTv.text = "重试"
        needRetry = true
    }

    private fun showUploading(filePaths: List<String>) {
        GlideUtils.loadImage(this, filePaths[0], mImageIv)
        mGroupUploadType.visibility = View.GONE
        mGroupTitle.visibility = View.GONE
        mGroupUpload.visibility = View.VISIBLE
        // For example, three paths show "3张提交中...".
        mImageCountIv.text = "${filePaths.size}张提交中..."
        mCancelTv.text = "取消"
        needRetry = false
    }

    private fun setUploadProgress(percentage: Int) {
        mProgressBar.progress = percentage
    }

    /**
     * Expects a non-empty list whose first map holds String values under "localPath" and "ossUrl";
     * otherwise the index or the cast throws. The whole list also goes out as "ossList".
     */
    private fun finishWithResult(list: ArrayList<Map<String, Any?>>) {
        val intent = Intent().apply {
            putExtra("filePath", list[0]["localPath"] as String)
            putExtra("ossUrl", list[0]["ossUrl"] as String)
            putExtra("ossList", list)
        }
        setResult(Activity.RESULT_OK, intent)
        if (needToast) {
            ToastUtils.showGrayMessage("上传成功")
        }
        finish()
    }

    private fun requestPicturePermission(it: View) {
        // The album button is gated on the CAMERA permission, the same as the camera button.
        permissions?.request(Manifest.permission.CAMERA)?.subscribe {
            handlePictureGrant(it)
        }
    }


    private fun requestCameraPermission(it: View) {
        permissions?.request(Manifest.permission.CAMERA)?.subscribe {
            handleCameraGrant(it)
        }
    }

    private fun handleCameraGrant(grant: Boolean) {
        if (grant) {
            // Stores the returned path for onActivityResult to upload.
            cameraImagePath = ServiceRegistry.dialogBridge.openCamera(this, cameraRequestCode)
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权相册权限才可以上传图片哦")
        }
    }

    private fun handlePictureGrant(grant: Boolean) {
        if (grant) {
            ServiceRegistry.dialogBridge.openAlbum(this, mCount, pictureRequestCode)
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权相册权限才可以上传图片哦")
        }
    }
}
