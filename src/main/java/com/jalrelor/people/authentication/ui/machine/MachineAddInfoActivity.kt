/*
 * Lets the user edit machine information stored as JSON under the KvStore key "machine_add_info":
 * an address picked on a map page and up to six nameplate photos cropped at 4:3. The saved bean is
 * loaded into addDataBean, and mImageMap is shared with ImageSelectUtils, which fills it as photos
 * are selected. Map results arrive in onActivityResult, which rewrites the bean's address and
 * coordinates. Submitting checks the address and photos, rebuilds the image list, writes the bean
 * back, closes two other screens, notifies AuthNotifier and finishes.
 */
package com.jalrelor.people.authentication.ui.machine

import com.jalrelor.people.common.ui.utils.DialogUtils
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.ImageSelectUtils
import com.jalrelor.common.utils.JsonDateTextUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MachineAddInfoBean
import com.jalrelor.people.authentication.item.ImageAdapter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.google.gson.Gson
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlinx.android.synthetic.main.auth_layout_machine_add_info.*
import notifier.AuthNotifier
import app.storage.KvStore
import java.io.File

@Route(path = "/auth/MachineAddInfoPage")
class MachineAddInfoActivity : BaseStateBarActivity<BasePresenter<*, *>>() {

    override fun getLayoutId() = R.layout.auth_layout_machine_add_info

    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * Request code for the map page; onActivityResult matches it to read the returned location.
     */
    val LOCATION_ADDRESS_RESULT = 10001

    val MACHINE_PICTURE_REQUEST_CODE = 10002 //从相冊中选择
    var mImageAdapter: JacenMultiAdapter<String>? = null

    var mImageMap: HashMap<String, String>? = null

    var addDataBean : MachineAddInfoBean? = null

    private fun initMachineAddInfo() {
        // 从本地存储中获取MachineAddInfoBean对象的JSON字符串
        val json = KvStore.getString("machine_add_info", "")
        // addDataBean can stay null here; onActivityResult creates an empty bean if a location
        // comes back while it is still null.
        addDataBean = JsonDateTextUtils.fromJsonWithStringAdapter(json, MachineAddInfoBean::class.java)
        mAddressTv.text = addDataBean?.address
        // 初始化图片选择适配器
        mImageMap = HashMap()
        mImageAdapter = JacenMultiAdapter(this, null, ImageAdapter())
        // Seeds the list with the saved images, caps it at 6 and routes picks through
        // MACHINE_PICTURE_REQUEST_CODE so onActivityResult can hand them back to ImageSelectUtils.
        ImageSelectUtils.setupImageList(this, mRecyclerView, mImageAdapter, mImageMap, addDataBean?.images, 6, MACHINE_PICTURE_REQUEST_CODE, R.id.mDelIv, ImageSelectUtils.CropRatio.crop4_3)

        // 添加地址点击监听器
        mAddressTv.setOnClickListener {
            NavigationHelper.startActivityWithBundleForResult(this, "/map/LocationAddressActivity",null,LOCATION_ADDRESS_RESULT)
        }
    }

    override fun initView() {

        initMachineAddInfo()

        mNameplateTipsTv.setOnClickListener {
            DialogUtils.createNameplateTipsDialog(this).show()
        }

        mSubmitTv.setOnClickListener {
            if(TextUtils.isEmpty(mAddressTv.text.toString())){
                ToastUtils.showGrayIfNotEmpty("请选择车辆位置")
                return@setOnClickListener
            }

            // Fewer than 2 items is rejected. The loop below skips an item equal to "add", so a
            // single item may be only that entry. A null adapter counts as 1 and fails.
            if((mImageAdapter?.itemCount ?: 1) < 2){
                ToastUtils.showGrayIfNotEmpty("请选择机械铭牌照片")
                return@setOnClickListener
            }

            val imageList = ArrayList<String>()
            for (i in 0 until mImageAdapter!!.itemCount) {
                val item: String? = mImageAdapter?.getItem(i)
                // A mImageMap entry takes priority; its value is stored without the OSS host.
                var uploadedUrl = mImageMap?.get(item)
                if (uploadedUrl != null) {
                    imageList.add(OssUploader.stripOssHost(uploadedUrl))
                } else if (item != null && !File(item).isFile && !TextUtils.equals(item, "add")) {
                    imageList.add(OssUploader.stripOssHost(item))
                }
            }

            addDataBean?.images = imageList
            KvStore.putString("machine_add_info", Gson().toJson(addDataBean))
            // Closes the screens opened before this one before refreshing listeners and finishing
            // itself.
            ActivityStackManager.getInstance().finishActivityByName("LuchCircleWebViewActivity")
            ActivityStackManager.getInstance().finishActivityByClass(MachineUnGpsTipsUI::class.java)
            AuthNotifier.notifyRefresh()
            finish()
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 使用 ImageSelectUtils 统一处理图片选择结果
        ImageSelectUtils.onCropResultAdded(
            requestCode,
            resultCode,
            data,
            MACHINE_PICTURE_REQUEST_CODE,
            mImageAdapter,
            mImageMap,
            6
        )

        //处理位置选中结果
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        //处理位置选中结果
        if (requestCode == LOCATION_ADDRESS_RESULT) {
            var proviceName = data.getStringExtra("proviceName")
            var cityName = data.getStringExtra("cityName")
            var areaName = data.getStringExtra("areaName")
            var address = data.getStringExtra("address")
            val latitude = data.getStringExtra("latitude")
            val longitude = data.getStringExtra("longitude")

            //补充地址文本
            //直辖市的情况下，不重复显示城市名
            if (TextUtils.equals(cityName, proviceName)) {
                cityName = ""
            }
            var addressTxt = "${proviceName}${cityName}${areaName}${address}"
            mAddressTv.text = addressTxt

            // 更新机械信息
            if (addDataBean == null) {
                addDataBean = MachineAddInfoBean()
            }

            addDataBean?.lat = latitude?.toDouble() ?: 0.0
            addDataBean?.lng = longitude?.toDouble() ?: 0.0
            addDataBean?.address = addressTxt

        }

    }
}
