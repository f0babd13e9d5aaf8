/*
 * Manages three machine photo slots, each an ExampleView found by id and addressed by index 0, 1
 * or 2. Tapping a slot's add control stores its index in mType and opens an image picker under
 * MECHANICAL_PHOTOS_SELECT_CODE; addPic later puts a URL into the slot stored in mType. Tapping a
 * slot's preview control shows its current image full width in a popup. initView wires these
 * listeners and preloads the slots from the shared bean, and verify checks all three before
 * writing their URLs back to the bean.
 */
package com.jalrelor.people.authentication.ui.component

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.widget.ExampleView
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import app.util.MapBuilder
import bridge.ServiceRegistry
import display.DensityUtils
import imageurl.ImageUrls

/**
 * 描述：机械图片信息
 *
 */
class MechanicalEditMechanicalPhotos(val rootView: View) {

    private val mMechanicalPhotosRecyclerView = rootView.findViewById<RecyclerView>(R.id.mechanicalPhotosRecyclerView)

    private val mContext: Context by lazy {
        rootView.context
    }

    /**
     * Index of the slot whose add control was tapped most recently. Only one pick can be pending:
     * a second add before the result arrives redirects addPic to the newer slot.
     */
    private var mType: Int = 0

    companion object {
        /**
         * Request code for the image picker, so the result can be matched when it comes back to
         * the activity.
         */
        const val MECHANICAL_PHOTOS_SELECT_CODE = 1009
    }

    /**
     * Must be assigned before initView or verify, or the lateinit access throws.
     */
    internal lateinit var mMechanicalSharedBean: MechanicalSharedBean

    private fun add(type: Int) {
        mType = type
        // Both this cast and the one in preview need the root view's context to be an Activity, or
        // they throw ClassCastException.
        KeyboardUtils.hideKeyboard(mContext as Activity)
        NavigationHelper.getService(RouterService::class.java)
            .openImagePicker(mContext as Activity, true, 2, MECHANICAL_PHOTOS_SELECT_CODE)
    }

    private fun preview(type: Int) {
        // Indexes outside 0..2 fall back to the first slot.
        val view = when (type) {
            0 -> rootView.findViewById<ExampleView>(R.id.v_machine_left_top)
            1 -> rootView.findViewById<ExampleView>(R.id.v_machine_left)
            2 -> rootView.findViewById<ExampleView>(R.id.v_machine_back)
            else -> rootView.findViewById<ExampleView>(R.id.v_machine_left_top)
        }
        val url = view.getData()?.url
        // Builds a one-entry list with the same width-scaled URL under both keys, and the popup
        // opens at index 0. A slot with no data passes a null url on as it is.
        val images = ArrayList<Map<String, String>>()
        val screenWidth = DensityUtils.getScreenWidth(mContext as AppCompatActivity)
        images.add(
            MapBuilder.stringMapOf(
                "url", ImageUrls.getWidthUrl(screenWidth, url),
                "smallUrl", ImageUrls.getWidthUrl(screenWidth, url)
            )
        )
        ServiceRegistry.activityBridge.showPopup(view, images, 0)
    }

    fun addPic(ossUrl: String) {
        // Values other than 0, 1 or 2 are ignored, so the URL is dropped.
        when (mType) {
            0 -> rootView.findViewById<ExampleView>(R.id.v_machine_left_top)
                .setData(ossUrl)
            1 -> rootView.findViewById<ExampleView>(R.id.v_machine_left)
                .setData(ossUrl)
            2 -> rootView.findViewById<ExampleView>(R.id.v_machine_back)
                .setData(ossUrl)
        }
    }

    internal fun initData() {
        rootView.findViewById<ExampleView>(R.id.v_machine_left_top)
            .setOnAddClickListener { add(0) }
        rootView.findViewById<ExampleView>(R.id.v_machine_left_top)
            .setOnPreviewClickListener { preview(0) }

        rootView.findViewById<ExampleView>(R.id.v_machine_left)
            .setOnAddClickListener { add(1) }
        rootView.findViewById<ExampleView>(R.id.v_machine_left)
            .setOnPreviewClickListener { preview(1) }

        rootView.findViewById<ExampleView>(R.id.v_machine_back)
            .setOnAddClickListener { add(2) }
        rootView.findViewById<ExampleView>(R.id.v_machine_back)
            .setOnPreviewClickListener { preview(2) }

        // Entries fill slots by position, and missing or null entries leave a slot as it is. For
        // example, a two-item list fills the first two slots and leaves the back slot unchanged.
        val imageList = mMechanicalSharedBean.mechanicalPics
        if (imageList != null) {
            imageList.getOrNull(0)?.let {
                rootView.findViewById<ExampleView>(R.id.v_machine_left_top)
                    .setData(it)
            }
            imageList.getOrNull(1)?.let {
                rootView.findViewById<ExampleView>(R.id.v_machine_left)
                    .setData(it)
            }
            imageList.getOrNull(2)?.let {
                rootView.findViewById<ExampleView>(R.id.v_machine_back)
                    .setData(it)
            }
        }
    }

    fun verify(): Boolean {
        // Checks the slots in order and shows only the message for the first empty one, so at most
        // one toast appears per call.
        if (rootView.findViewById<ExampleView>(R.id.v_machine_left_top).getData() == null) {
            ToastUtils.showGrayMessage("请上传机械前左或前右45度图片")
            return false
        }
        if (rootView.findViewById<ExampleView>(R.id.v_machine_left).getData() == null) {
            ToastUtils.showGrayMessage("请上传机械右面或左面图片")
            return false
        }
        if (rootView.findViewById<ExampleView>(R.id.v_machine_back).getData() == null) {
            ToastUtils.showGrayMessage("请上传机械后面图片")
            return false
        }
        // Replaces the bean's list with exactly three URLs in slot order, matching the positions
        // that initData reads.
        mMechanicalSharedBean.mechanicalPics = mutableListOf(
            rootView.findViewById<ExampleView>(R.id.v_machine_left_top).getData()?.url,
            rootView.findViewById<ExampleView>(R.id.v_machine_left).getData()?.url,
            rootView.findViewById<ExampleView>(R.id.v_machine_back).getData()?.url,
        )
        return true
    }

    /**
     * 初始化机械图片信息
     */
    internal fun initView() {
        initData()
    }
}
