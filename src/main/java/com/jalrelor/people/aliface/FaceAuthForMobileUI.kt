/*
 * Lets the user take a camera photo, shrinks it to a small JPEG, uploads it with OssUploader, then
 * asks the presenter to verify identity with that URL and the cached name, ID card and mobile
 * number. Control runs from the submit tap, through the permission check and the camera intent, to
 * onActivityResult. It then goes through decode, scale and compress, to the upload callbacks and
 * finally to onIdentifySuccess or onIdentifyError. currentPhotoPath is the shared state:
 * createImageFile sets it, the camera writes to it, compression overwrites it and deleteTempFile
 * removes it. It is saved in instance state because the activity can be recreated while the camera
 * app is open.
 */
package com.jalrelor.people.aliface

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.people.aliface.mvp.IdentityContract
import com.jalrelor.people.aliface.mvp.IdentityPresenter
import com.jalrelor.people.aliface.utils.UserInfoCache

import app.util.AppContextHolder
import app.holder.StringPair

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Route target; the presenter reports verification back through the two onIdentify callbacks.
 */
@Route(path = "/faceAuth/FaceMobileAuthCAPTUREUI")
class FaceAuthForMobileUI : BaseStateBarActivity<IdentityPresenter>(), IdentityContract.View2 {

    /**
     * Both codes only match results back to the request that made them in onActivityResult and
     * onRequestPermissionsResult.
     */
    private val captureRequestCode = 1
    private val permissionRequestCode = 101
    /**
     * Set only by createImageFile; reading it earlier throws, which is why onSaveInstanceState
     * checks isInitialized.
     */
    private lateinit var currentPhotoPath: String

    override fun createPresenter(): IdentityPresenter = IdentityPresenter()

    override fun getLayoutId(): Int {
        return R.layout.face_auth_mobile
    }

    override fun initView() {
        // Every tap starts the whole flow again, so after a failed verification the user can
        // simply retry.
        findViewById<TextView>(R.id.mSubmitTv).setOnClickListener {
            requestCameraPermission()
        }
    }

    private fun requestCameraPermission() {
        // If already granted, the camera opens; if the user denied before, the dialog explains
        // first; otherwise the system prompt is shown. Each prompt reports back to
        // onRequestPermissionsResult.
        when {
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED -> {
                dispatchTakePictureIntent()
            }

            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) -> {
                showPermissionRationale()
            }

            else -> {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    permissionRequestCode
                )
            }
        }
    }

    private fun saveCompressedImage(originalBitmap: Bitmap): File {
        try {
            // 先调整分辨率
            val compressedBitmap = scaleBitmap(originalBitmap)

            // 逐步压缩直到达标
            var quality = 80
            // Holds only the latest attempt's bytes, because reset() runs before each compress;
            // those bytes are what gets written.
            val baos = ByteArrayOutputStream()
            val maxSizeKB = 48 // 严格不超过 50kb
            var sizeKB: Long
            var attempts = 0
            do {
                baos.reset()
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                // Integer division, so 48.9 KB counts as 48 and passes.
                sizeKB = (baos.size() / 1024).toLong()
                Log.d(TAG, "压缩质量 $quality% → ${sizeKB}KB")
                // Quality is lowered even after the attempt that meets the limit, but that lower
                // value is never used. Example: at 80 the output is 200 KB, so quality goes to 60;
                // 120 KB, so 45; 70 KB, so 40; 45 KB, so the loop stops with the 45 KB bytes.
                quality -= when {
                    sizeKB > 150 -> 20 // 跳跃下降
                    sizeKB > 80 -> 15
                    sizeKB > 48 -> 5
                    else -> 2
                }
                attempts++
            } while (sizeKB > maxSizeKB && quality > 10 && attempts < 15)

            // 覆盖原文件
            val outputFile = File(currentPhotoPath)
            // The compressed bytes replace the camera's file at the same path, so deleteTempFile
            // later removes the upload source too.
            outputFile.delete()
            FileOutputStream(outputFile).use { fos ->
                fos.write(baos.toByteArray())
                fos.flush()
            }
            Log.d(TAG, "最终压缩结果：${outputFile.length() / 1024}KB")
            return outputFile
        } finally {
            // Runs on success and on exception, so the decoded full-size bitmap is always released
            // here.
            originalBitmap.recycle()
        }
    }

    // 创建图片文件
    private fun createImageFile(): File {
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${System.currentTimeMillis()}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // Side effect: this path is where the camera writes and later where the compressed
            // image is stored.
            currentPhotoPath = absolutePath
        }
    }

    // 删除临时文件
    private fun deleteTempFile() {
        try {
            File(currentPhotoPath).delete()
        } catch (e: Exception) {
            Log.e(TAG, "删除临时文件失败", e)
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun dispatchTakePictureIntent() {
        // Nothing happens if no app handles the capture intent or the file can't be created; the
        // loading state isn't shown yet, so the screen stays usable.
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(packageManager)?.also {
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: Exception) {
                    null
                }
                photoFile?.also {
                    // The authority must match a FileProvider declared in the manifest, or this
                    // call throws.
                    val photoURI = FileProvider.getUriForFile(
                        this,
                        "$packageName.fileprovider",
                        it
                    )
                    takePictureIntent.apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        // Lets the camera app write the full-size photo into the file behind this
                        // URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        putExtra("android.intent.extras.CAMERA_FACING", 1)
                    }
                    startActivityForResult(takePictureIntent, captureRequestCode)
                }
            }
        }
    }

    private fun handleCapturedImage() {
        // Reads the full-resolution file the camera wrote, not a thumbnail from the result intent.
        val originalBitmap = BitmapFactory.decodeFile(currentPhotoPath) // 直接从文件读取
        // Decode failure hides the loading state and removes the file but keeps the activity open.
        if (originalBitmap == null) {
            showNetLoadSuccess()
            deleteTempFile()
            return
        }
        val compressedFile = saveCompressedImage(originalBitmap)
        uploadImage(compressedFile)
    }

    // 将 OSS 原始域名替换为图片域名
    private fun processOssUrl(originalUrl: String): String {
        // Only URLs with this exact prefix are rewritten; any other URL is returned unchanged.
        return if (originalUrl.startsWith("http://images-bucket.oss.example")) {
            originalUrl.replace(
                "http://images-bucket.oss.example",
                "https://image.cdn.example/"
            )
        } else {
            originalUrl
        }.apply {
            Log.e(TAG, "processOssUrl: ${this}")
        }
    }

    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        // 获取可用内存（单位：KB）
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // 检查 Bitmap 是否超过可用内存的 30%
        return if (bitmap.allocationByteCount / 1024 > maxMemory * 0.3) {
            val scaleFactor = 2
            val width = bitmap.width / scaleFactor
            val height = bitmap.height / scaleFactor
            Bitmap.createScaledBitmap(bitmap, width, height, true)
        } else {
            // 继续执行原有的分辨率调整逻辑
            val maxDimension = if (bitmap.width > bitmap.height) bitmap.width else bitmap.height
            // coerceAtMost keeps small images at their size; they are never enlarged.
            val scale = (1200f / maxDimension).coerceAtMost(1.0f)
            if (scale < 1.0f) {
                Bitmap.createScaledBitmap(
                    bitmap,
                    (bitmap.width * scale).toInt(),
                    (bitmap.height * scale).toInt(),
                    true
                )
            } else bitmap
        }
    }

    private fun showPermissionRationale() {
        AlertDialog.Builder(this)
            .setTitle("需要相机权限")
            .setMessage("需要进行人脸拍照认证")
            .setPositiveButton("允许") { _, _ ->
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    permissionRequestCode
                )
            }
            .setNegativeButton("取消") { _, _ ->
                finish() // 用户取消则关闭页面
            }
            .show()
    }

    private var uploadJob: Job? = null
    private fun uploadImage(file: File) {
        Log.e(TAG, "uploadImage: ${file.absolutePath}")
        // Handles failures the try block doesn't catch, with the same cleanup as the catch branch.
        val mHandler = CoroutineExceptionHandler { _, _ ->
            runOnUiThread {
                showNetLoadSuccess()
                deleteTempFile()
            }

        }
        uploadJob = lifecycleScope.launch(mHandler) {
            try {
                OssUploader.uploadDocument(file.absolutePath, true, object : OssUploader.UploadCallback {
                    override fun onProgress(currentSize: Long, totalSize: Long) {
                    }

                    override fun onSuccess(filePath: String?, ossUrl: String) {
                        // The callbacks launch into lifecycleScope, whose dispatcher is the main
                        // thread, so the UI calls inside are made there.
                        lifecycleScope.launch {
                            // The file has already been uploaded, so it is removed before
                            // verification starts.
                            deleteTempFile()
                            if (ossUrl.isNotBlank()) {
                                mPresenter.verifyIdentity(
                                    UserInfoCache.getRealName(),
                                    UserInfoCache.getIdentityCard(),
                                    UserInfoCache.getMobile(),
                                    processOssUrl(ossUrl)
                                )
                            } else {
                                // A blank URL ends the loading state with no message and no
                                // verification.
                                showNetLoadSuccess()
                            }
                        }
                    }

                    override fun onError(errorMsg: String?) {
                        lifecycleScope.launch {
                            showNetLoadSuccess()
                            deleteTempFile()
                        }
                    }

                })
            } catch (e: Exception) {
                // Cleanup is switched to the main thread because it changes the UI.
                withContext(Dispatchers.Main) {
                    showNetLoadSuccess()
                    deleteTempFile()
                }
            }
        }

    }

    override fun onIdentifyError(msg: String?) {
        // The toast is posted to the main thread; the activity stays open so the user can try
        // again.
        AppContextHolder.runOnMain {
            ToastUtils.showGrayMessage("验证失败")
        }
        showNetLoadSuccess()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped before any capture, because reading an unset lateinit property throws.
        if (::currentPhotoPath.isInitialized) outState.putString("currentPhotoPath", currentPhotoPath)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the path so handleCapturedImage can find the photo after the activity was
        // recreated during capture.
        savedInstanceState.getString("currentPhotoPath")?.let { currentPhotoPath = it }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or a cancelled capture closes the activity.
        if (requestCode == captureRequestCode && resultCode == Activity.RESULT_OK) {
            showNetLoading()
            handleCapturedImage()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Cancels the coroutine; callbacks it already queued are tied to lifecycleScope and end
        // with it.
        uploadJob?.cancel()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only one permission was requested, so only the first result is checked; an empty
            // array, which means the request was interrupted, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchTakePictureIntent()
            } else {
                ToastUtils.showGrayIfNotEmpty("需要相机权限才能继续")
                finish()
            }
        }
    }

    override fun onIdentifySuccess(data: StringPair?) {
        AppContextHolder.runOnMain {
            ToastUtils.showGrayMessage("验证成功")
        }
        showNetLoadSuccess()
        // Closes the activity after success; the success toast is posted to the main thread first.
        finish()
    }
}
