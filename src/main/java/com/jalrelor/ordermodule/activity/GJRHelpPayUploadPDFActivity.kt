/*
 * Lets the user pick a document or image with the system picker, checks it, uploads it to object
 * storage and passes the stored path to the presenter as a help-pay submission. The file icon goes
 * through a stored permission flag and a runtime request before the picker opens. onActivityResult
 * turns the returned Uri into filePath and shows the file name. The commit button checks that
 * filePath and shows loading before uploadFile runs. The upload callback trims the URL and calls
 * one of two presenter methods. The presenter answers through onHelpPaySuccess or
 * onHelpPayFailure, and both clear the loading state.
 */
package com.jalrelor.ordermodule.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.PrefsUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.mvp.contractupdate.ContractUpdateContract
import com.jalrelor.ordermodule.mvp.contractupdate.ContractUpdatePresenterImpl
import com.jalrelor.toolslib.dialog.SimpleDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import app.network.NetworkUtils
import com.jalrelor.common.utils.FileUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.evrirex.custom.component.SubmitButton
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * ARouter fills the fields below only when inject runs in initView, so until then they keep their
 * defaults.
 */
@Route(path = "/ordermodule/GJRHelpPayUploadPDFActivity")
class GJRHelpPayUploadPDFActivity :
    BaseStateBarActivity<ContractUpdatePresenterImpl>(),
    ContractUpdateContract.ContractUpdateView {
    /**
     * Sent to submitItemHelpPay, and stays 0 if the caller passes no extra.
     */
    @Autowired(name = "itemId")
    @JvmField
    var itemId = 0

    /**
     * "8" selects the change submission. Any other value, including the empty default, selects the
     * item submission.
     */
    @Autowired(name = "orderType")
    @JvmField
    var orderType: String = ""

    /**
     * Read only when orderType is "8".
     */
    @Autowired(name = "changeId")
    @JvmField
    var changeId: String = ""

    /**
     * Passed only to the item submission. It is "18" when the caller omits it.
     */
    @Autowired(name = "tradeType")
    @JvmField
    var tradeType: String = "18"

    /**
     * Created in initData, so the request calls below use safe calls in case it is still null.
     */
    var rxPermissions: RxPermissions? = null
    /**
     * Local path resolved in onActivityResult. While it is empty, commit refuses with a toast.
     */
    var filePath: String = ""

    // 任务引用，用于在销毁时取消
    private var uploadTask: OSSAsyncTask<*>? = null

    private var pendingUpload = false

    /**
     * onActivityResult compares against this to recognise the picker result.
     */
    var requestCode = 2009
    var displayText: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_gjr_help_pay_upload_pdf_layout
    }

    override fun createPresenter(): ContractUpdatePresenterImpl {
        return ContractUpdatePresenterImpl()
    }

    override fun initView() {
        // Must run before initData and the click handlers, which read the injected extras.
        ARouter.getInstance().inject(this)
        initData()
        setClick()
    }

    private fun initData() {
        rxPermissions = RxPermissions(this)
    }

    @SuppressLint("CheckResult")
    private fun setClick() {
        // 按钮校验
        findViewById<SubmitButton>(R.id.bt_commit).setConditionListener { true }

        // The checks run in a fixed order. Each failure shows a toast and returns, so the upload
        // starts only after all of them pass.
        findViewById<SubmitButton>(R.id.bt_commit).setOnClickListener { v ->

            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.showGrayIfNotEmpty("当前无网络，请检查网络设置")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.showGrayIfNotEmpty("还没有选择文件")
                return@setOnClickListener
            }
            // The extension is matched case-insensitively after the last dot. "Scan.PDF" gives
            // "pdf" and is accepted. A name with no dot gives "" and is rejected.
            val allowedExtensions =
                listOf(
                    "pdf",
                    "jpg",
                    "jpeg",
                    "raw",
                    "tiff",
                    "png",
                    "gif",
                    "bmp",
                    "heic",
                    "webp"
                )
            val isValidFormat = allowedExtensions.contains(
                filePath
                    .lowercase(Locale.ROOT)
                    .substringAfterLast('.', "")
            )
            if (isValidFormat) {
                val file = File(filePath)
                // The path may not exist if the picked Uri could not be resolved to a readable
                // file.
                if (file.exists()) {
                    if (isFileNameTooLong(file)) {
                        ToastUtils.showGrayIfNotEmpty("文档名称过长")
                        return@setOnClickListener
                    }
                    // Bytes divided by 1,048,576. 52,428,800 bytes gives 50.00 and passes. 0 bytes
                    // gives 0 and is rejected as an empty document.
                    val fileSizeInMB =
                        file
                            .length()
                            .toDouble() / (1024 * 1024)
                    Log.e(TAG, String.format("文件大小: %.2f MB", fileSizeInMB))

                    if (fileSizeInMB > 100) {
                        ToastUtils.showGrayIfNotEmpty("附件过大请重新选择")
                        return@setOnClickListener
                    } else if (fileSizeInMB <= 0) {
                        ToastUtils.showGrayIfNotEmpty("不能上传空白文档")
                        return@setOnClickListener
                    } else {
                        // Loading stays visible until showNetLoadSuccess runs in an upload error
                        // path or a presenter callback.
                        showNetLoading()
                        uploadFile(filePath)
                    }
                } else {
                    ToastUtils.showGrayIfNotEmpty("选择文件异常,请重试 ")
                }
            } else {
                ToastUtils.showGrayIfNotEmpty(
                    "您上传的文件格式不正确，请上传以下文件格式：PDF、JPG、JPEG、RAW、TIFF、PNG、GIF、BMP、WEBP、HEIC。"
                )
            }
        }

        findViewById<AppCompatImageView>(R.id.img_select_file).setOnClickListener { v ->
            // 选择文件
            requestStoragePermission()
        }
    }

    /**
     * Counts UTF-8 bytes, not characters. A name of 70 Chinese characters at 3 bytes each is 210
     * bytes and too long, while 200 ASCII characters pass.
     */
    private fun isFileNameTooLong(file: File): Boolean {
        val fileNameByteLength = file.name.toByteArray(StandardCharsets.UTF_8).size
        return fileNameByteLength > 200
    }

    @SuppressLint("CheckResult")
    private fun requestStoragePermission() {
        // The flag is a stored preference written after an earlier grant, not a live permission
        // check. Until it is set, the explanation dialog shows first.
        if (!isStoragePermissionGranted()) {
            // 使用 SimpleDialog 显示权限申请的描述
            SimpleDialog
                .create(
                    ActivityStackManager.getInstance().topActivity,
                    "文件存储权限申请",
                    "需要您授权存储权限才可以上传文件哦,请允许使用相关权限",
                    "允许",
                    "取消",
                    false
                ) { id: Int, type: Int ->
                    when (type) {
                        // Only a type of 1 goes on to the system request. Any
                        // other value just shows the refusal toast.
                        1 -> {
                            // The grant result arrives asynchronously. The picker opens only if
                            // every requested permission was granted.
                            rxPermissions
                                ?.request(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )?.subscribe { isGrant ->
                                    if (isGrant) {
                                        // Stores the grant so later taps skip the explanation
                                        // dialog.
                                        PrefsUtils.putPrefsValue(
                                            context,
                                            "app_write_external_state", true
                                        )
                                        openFilePicker()
                                    } else {
                                        ToastUtils.showGrayIfNotEmpty("小匠需要您授权文件存储权限才可以上传哦")
                                    }
                                }
                        }

                        else -> {
                            ToastUtils.showGrayIfNotEmpty("小匠需要您授权文件存储权限才可以上传哦")
                        }
                    }
                }.show()
        } else {
            // The runtime request is repeated even when the flag is set, so a permission revoked
            // since then is asked for again.
            rxPermissions
                ?.request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )?.subscribe { isGrant ->
                    if (isGrant) {
                        openFilePicker()
                    } else {
                        ToastUtils.showGrayIfNotEmpty("小匠需要您授权文件存储权限才可以上传哦")
                    }
                }
        }
    }

    private fun isStoragePermissionGranted(): Boolean {
        return PrefsUtils.getPrefsValue(
            ActivityStackManager.getInstance().topActivity,
            "app_write_external_state", false
        ) as Boolean
    }

    /**
     * Accepts any MIME type. The format check runs only when the user commits.
     */
    private fun openFilePicker() {
        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT)
        getContentIntent.type = "*/*"
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE)
        // The result comes back to onActivityResult under this activity's requestCode field.
        this@GJRHelpPayUploadPDFActivity.startActivityForResult(getContentIntent, this@GJRHelpPayUploadPDFActivity.requestCode)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        val uri: Uri?
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are ignored, which leaves the previous filePath
        // in place.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                uri = data.data
                Log.d(TAG, "onActivityResult: uri----> $uri")
                /// 获取文件路径
                filePath = FileUtils.getPathFromUri(uri)
                Log.d(TAG, "onActivityResult: url----> $filePath")
                // Used only for the displayed name. Whether the file exists is checked at commit.
                val file = File(filePath)
                findViewById<AppCompatTextView>(R.id.help_file_name).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.help_file_name).text = file.name
            }
        }
    }

    private fun uploadFile(filePath: String) {
        // If the coroutine throws without catching, this handler clears loading and puts the
        // message in the file-name view.
        val handler = CoroutineExceptionHandler { _, throwable ->
            runOnUiThread {
                showNetLoadSuccess()
                findViewById<AppCompatTextView>(R.id.help_file_name).text =
                    throwable.message
            }
        }
        lifecycleScope.launch(handler) {
            try {
                // The call returns a task handle at once, kept for onDestroy. Results arrive
                // through the callback, which relaunches in lifecycleScope, whose dispatcher is
                // the main thread, before touching views or the presenter.
                uploadTask = OssUploader.uploadFile(filePath, false, false, object : OssUploader.UploadCallback {
                    override fun onSuccess(
                        filePathValue: String?,
                        ossUrl: String
                    ) {
                        lifecycleScope.launch {
                            Log.d(
                                TAG,
                                "uploadSuccess: filePath---> $filePathValue \r\n ossUrl---> $ossUrl"
                            )
                            Log.d(
                                TAG,
                                "uploadSuccess: orderId---> $itemId  \r\n orderType---> $orderType  \r\n tradeType---> $tradeType  \n changeId---> $changeId  "
                            )
                            // Keeps the text from the first "contract" onward. For
                            // "bucket/contract/x.pdf", the split gives "bucket/" and "/x.pdf", so
                            // the result is "contract/x.pdf".
                            val tempUrl: String = "contract" + ossUrl.split("contract")[1]
                            Log.d(TAG, "uploadSuccess: tempUrl---> $tempUrl")
                            // An orderType of "8" submits by changeId. Any other value submits by
                            // itemId with tradeType.
                            if ("8" == orderType) {
                                mPresenter.submitChangeHelpPay(changeId, orderType, tempUrl)
                            } else {
                                mPresenter.submitItemHelpPay(
                                    itemId,
                                    orderType,
                                    tradeType,
                                    tempUrl
                                )
                            }
                        }
                    }

                    // Clears loading and replaces the shown file name with the error text.
                    override fun onError(errorMsg: String?) {
                        lifecycleScope.launch {
                            showNetLoadSuccess()
                            findViewById<AppCompatTextView>(R.id.help_file_name).text = errorMsg
                        }
                    }

                    // Progress is not shown.
                    override fun onProgress(currentSize: Long, totalSize: Long) {}
                })
            } catch (e: Exception) {
                // Catches exceptions thrown while starting the upload, and restores the UI on the
                // main thread.
                withContext(Dispatchers.Main) {
                    showNetLoadSuccess()
                    findViewById<AppCompatTextView>(R.id.help_file_name).text =
                        e.message
                }
            }
        }
    }

    /**
     * Cancels the upload task before the activity is torn down, so it does not keep running after
     * the screen is gone.
     */
    override fun onDestroy() {
        // 取消正在执行的任务
        uploadTask?.cancel()
        super.onDestroy()
    }

    /**
     * Called by the presenter after the submission succeeds, and closes the screen.
     */
    override fun onHelpPaySuccess() {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage("上传成功")
        finish()
    }

    /**
     * Leaves the screen open with the chosen file still set, so the user can commit again.
     */
    override fun onHelpPayFailure() {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage("上传失败,请重试")
    }
}
