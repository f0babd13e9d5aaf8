/*
 * Hosts a uCrop fragment that crops one image, passed in as a route argument, to a fixed aspect
 * ratio and returns the cropped file to the caller. In initView the router injects the arguments,
 * applyCropRatio turns cropStatus into a ratio, buildUCrop sets up a request writing to a new
 * cache file, and addCropFragment mounts the fragment. The confirm button asks the fragment to
 * crop and save, and the fragment then reports back through onCropFinish, which returns the result
 * Uri and closes the page.
 */
package com.jalrelor.people.picture.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.picture.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import java.io.File
import kotlin.jvm.JvmField

/**
* @Describe: 裁剪照片页
*/
@Route(path = "/photo/PictureCropPage")
class PictureCropActivity : BaseStateBarActivity<BasePresenter<*, *>>(), UCropFragmentCallback{

    /**
     * Image to crop; initView dereferences it with !!, so callers must pass it in the route.
     */
    @JvmField
    @Autowired
    var sourceFileUri: Uri ?= null

    /**
     * Picks the ratio in applyCropRatio: 1 gives 1:1, 2 gives 4:3, 3 gives 16:9, and any other
     * value gives 1:1.
     */
    @JvmField
    @Autowired
    var cropStatus: Int = 0

    private var cropFragment: UCropFragment ?= null

    /**
     * Written by applyCropRatio and read by buildUCrop and the ratio label, so applyCropRatio has
     * to run first.
     */
    var cropRatioX: Float = 1f
    var cropRatioY: Float = 1f

    private var tempImageName: String = "tempCropImage.jpg"

    override fun getLayoutId(): Int = R.layout.p_s_activity_crop_picture
    override fun createPresenter(): BasePresenter<*, *>? = null
    override fun loadingProgress(showLoader: Boolean) {}
    override fun isStatusBar(): Boolean = false

    @SuppressLint("CommitTransaction")
    private fun addCropFragment(uCrop: UCrop){
        // The fragment is built from the extras of the uCrop intent, which carry the source,
        // destination and options set in buildUCrop.
        cropFragment = uCrop.getFragment(uCrop.getIntent(this@PictureCropActivity).extras)
        // commitAllowingStateLoss lets the add go through even if the activity state was already
        // saved.
        supportFragmentManager.beginTransaction().add(R.id.mContentFL, cropFragment!!, "UCropFragment").commitAllowingStateLoss()
    }

    private fun applyCropRatio() {
        when (cropStatus) {
            1 -> {
                cropRatioX = 1f
                cropRatioY = 1f
            }
            2 -> {
                cropRatioX = 4f
                cropRatioY = 3f
            }
            3 -> {
                cropRatioX = 16f
                cropRatioY = 9f
            }
            else -> {
                cropRatioX = 1f
                cropRatioY = 1f
            }
        }
    }

    private fun buildUCrop(sourceFileUri: Uri): UCrop {
        val path = sourceFileUri.path
        // The timestamp gives each request its own output file in cacheDir, so an earlier crop
        // result is not overwritten.
        tempImageName = "tempCropImage_${System.currentTimeMillis()}.jpg"
        val uCrop = UCrop.of(sourceFileUri, Uri.fromFile(File(cacheDir, tempImageName)))
        uCrop.withAspectRatio(cropRatioX, cropRatioY)
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(60)
        options.setAllowedGestures(1, 0, 0)
        options.setCropGridRowCount(1)
        options.setCropGridColumnCount(2)
        options.setHideBottomControls(true)
        options.setShowCropFrame(true)
        options.setMaxBitmapSize(2048)
        uCrop.withOptions(options)
        return uCrop
    }

    override fun onCropFinish(result: UCropFragment.UCropResult ?) {
        if (result == null) return
        // -1 is the value of Activity.RESULT_OK; any code other than that and RESULT_ERROR is
        // ignored and the page stays open.
        when (result.mResultCode) {
            -1 -> {
                val resultUri = UCrop.getOutput(result.mResultData)
                val intent = Intent()
                intent.data = resultUri
                setResult(RESULT_OK, intent)
                finish()
                // This log still runs after finish(), which only schedules the activity to close.
                LogUtils.logInfo("wsc", "resultUri = $resultUri")
            }
            UCrop.RESULT_ERROR -> {
                val throwable = UCrop.getError(result.mResultData)
                throwable?.printStackTrace()
                ToastUtils.showGrayMessage("图片裁剪失败，请重试！")
                finish()
            }
        }
    }

    /* ---------------------------------------- 控件基本操作 ----------------------------------------------- */

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Injection must come first, because it fills sourceFileUri and cropStatus, which the
        // following steps read.
        ARouter.getInstance().inject(this)

        applyCropRatio()
        addCropFragment(buildUCrop(sourceFileUri!!))
        // Shows the ratio as whole numbers; for example, cropStatus 3 gives "16:9".
        findViewById<TextView>(R.id.mCropRatioTv).text = "${cropRatioX.toInt()}:${cropRatioY.toInt()}"
        findViewById<TextView>(R.id.mCropCompeteTv).setOnClickListener {
            // The crop outcome does not come back here; the fragment delivers it through
            // onCropFinish.
            cropFragment?.cropAndSaveImage()
        }
        findViewById<TextView>(R.id.mCropCancelTv).setOnClickListener {
            finish()
        }

    }
}
