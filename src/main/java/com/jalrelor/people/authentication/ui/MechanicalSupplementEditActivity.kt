/*
 * An Android screen for filling in a machine's nameplate details: an address with coordinates,
 * plus up to six nameplate photos shown in a three-column grid. It starts from a
 * MechanicalSharedBean read from the intent extras and pre-fills the address and photos from it.
 * The map picker and the image picker return through onActivityResult, which writes into the
 * address view's tags or the grid's adapter. On confirm, the address view and adapter are read
 * back into a copy of the bean, which is sent as JSON to MechanicalEditActivity before this screen
 * closes with a result.
 */
package com.jalrelor.people.authentication.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.listeners.ClickGuardListener

import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.item.CertificationPicAdapter
import com.jalrelor.people.authentication.mvp.certification.MachineContract
import com.jalrelor.people.authentication.mvp.certification.MachineEmptyPresenter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter

import app.util.ActivityUtil
import app.util.BundleUtils
import app.util.Logger
import app.util.MapBuilder

import display.DensityUtils

import imageurl.ImageUrls

import bridge.ServiceRegistry

import kotlinx.android.synthetic.main.auth_layout_mechanical_supplement_edit.*

/**
 * 铭牌补录（表单上）
 */
class MechanicalSupplementEditActivity : BaseStateBarActivity<MachineEmptyPresenter>(), MachineContract.View2 {


    // Read once, on first access, from the launching intent's extras; initData and createInitPics
    // both rely on it.
    private val mMechanicalSharedBean: MechanicalSharedBean by lazy {
        MechanicalSharedBean.getBundleBean(intent.extras)
    }


    override fun createPresenter(): MachineEmptyPresenter {
        return MachineEmptyPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_mechanical_supplement_edit
    }


    // Listeners are attached before the data loads; configAddress only writes to views, so the
    // order does not matter for them.
    override fun initView() {
        setClick()
        initData()
    }

    // Request code for the map address picker; onActivityResult matches it to handle the returned
    // address.
    private val LOCATION_ADDRESS_RESULT = 1002

    private fun setClick() {
        // The condition always returns true, so the button's condition never blocks it; the
        // validation happens inside the click handler.
        confirm.setConditionListener {
            // 按钮状态
            true
        }

        // Opens the map route for a result; the chosen place arrives in onActivityResult under
        // LOCATION_ADDRESS_RESULT.
        addressBg.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }

                NavigationHelper.startActivityWithBundleForResult(
                    this@MechanicalSupplementEditActivity,
                    "/map/LocationAddressActivity",
                    null, LOCATION_ADDRESS_RESULT
                )
            }
        })

        nameplateSample.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }

                Logger.info("dev", "lalalallalalal")

            }

        })


        confirm.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) { // 防止重复点击
                    return
                }

                // A non-empty address means configAddress has run, and it is the only place that
                // sets the latitude and longitude tags read next.
                val address = addressTv.text.toString().trim()
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showGrayMessage("请选择地址")
                    return
                }

                // The tags are always stored as Strings, both from initData and from the map
                // result, so these casts match.
                val lat = addressTv.getTag(R.id.ID_latitude) as String
                val lon = addressTv.getTag(R.id.ID_longitude) as String

                // Only real photos are collected; the placeholder "add" tile is skipped. For
                // example, two photos plus the tile give two URLs.
                val adapter = recyclerView.adapter as JacenMultiAdapter<CertificationPeopleBean.PicBean>
                val ossUrls = mutableListOf<String>()
                adapter.getList().forEach {
                    if (!it.isAdd) {
                        ossUrls.add(it.imageUrl)
                    }
                }
                if (ossUrls.isEmpty()) {
                    ToastUtils.showGrayMessage("请上传铭牌")
                    return
                }

                // The edits go into a copy, so the bean held from the intent extras keeps its
                // original address, coordinates and images.
                val sharedBean = mMechanicalSharedBean.clone()
                sharedBean.apply {
                    this.address = address
                    this.lat = lat.toDouble()
                    this.lon = lon.toDouble()
                    this.nameplateImages = ossUrls
                }
                val intent = Intent(this@MechanicalSupplementEditActivity, MechanicalEditActivity::class.java)
                // MechanicalEditActivity receives the bean as a JSON string under
                // "mechanical_details_key".
                intent.putExtras(BundleUtils.bundleOf("mechanical_details_key", JSON.toJSONString(sharedBean)))
                startActivity(intent)
                // This screen closes right after starting the next one, so a back press from the
                // editor does not return here.
                ActivityUtil.closeWithResult(this@MechanicalSupplementEditActivity)
            }

        })
    }

    private fun initData() {
        val address = mMechanicalSharedBean.address
        // The saved coordinates are turned into Strings so the tags have the same type as the ones
        // the map result sets.
        if (!TextUtils.isEmpty(address)) {
            configAddress(address, mMechanicalSharedBean.lat.toString(), mMechanicalSharedBean.lon.toString())
        }

        configRecyclerView()
    }

    private fun configRecyclerView() {
        // 按每行三列设置图片间距
        recyclerView.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            private var mDip2px10 = 0
            private var mDip2px6 = 0

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: androidx.recyclerview.widget.RecyclerView,
                state: androidx.recyclerview.widget.RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The dp sizes are worked out once, using the first laid-out view's context, and
                // then cached in the decoration's fields.
                if (mDip2px10 == 0) {
                    mDip2px10 = DensityUtils.dp2px(view.context, 10f)
                    mDip2px6 = DensityUtils.dp2px(view.context, 6f)
                }

                outRect.top = mDip2px10
                // The adapter stores each item's position under tag_nine. A view without that tag
                // keeps only the top offset. For example, pos 4 gives 4 % 3 = 1, the middle
                // column.
                val position = view.getTag(R.id.tag_nine) ?: return
                val pos = position as Int
                // Each tile gets 12dp of horizontal offset in total. Column 0 takes 12dp on the
                // right, column 2 takes 12dp on the left, and column 1 takes 6dp on each side.
                val lineMod = pos % 3
                if (lineMod == 0) {
                    outRect.right = mDip2px6 * 2
                } else if (lineMod == 1) {
                    outRect.right = mDip2px6
                    outRect.left = mDip2px6
                } else {
                    outRect.left = mDip2px6 * 2
                }
            }
        })

        recyclerView.adapter = createAdapter()
    }

    private fun createAdapter(): JacenMultiAdapter<CertificationPeopleBean.PicBean> {
        val picAdapter = CertificationPicAdapter()
        // The initial list comes from createInitPics, so the placeholder tile, if there is one, is
        // always the last item.
        val adapter = JacenMultiAdapter(context, createInitPics(), intArrayOf(7), picAdapter)

        picAdapter.mPicOnClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) { // 防止重复点击
                    return
                }

                if (v == null) {
                    return
                }

                // The photo and delete handlers both read the position from the same tag_nine tag
                // that the item decoration uses.
                val position = v.getTag(R.id.tag_nine) ?: return
                val pos = position as Int

                val bean = adapter.getItem(pos)
                if (bean.isAdd) { // 添加
                    KeyboardUtils.hideKeyboard(this@MechanicalSupplementEditActivity)
                    val routerService = NavigationHelper.getService(RouterService::class.java)
                    // The picked image returns in onActivityResult under SELECT_PIC, carrying an
                    // "ossUrl" extra.
                    routerService.openImagePicker(this@MechanicalSupplementEditActivity, true, 2, SELECT_PIC)
                } else { // 预览
                    // Photos come before the placeholder tile, so a photo's adapter position is
                    // also its index in this preview list; that lets pos be passed straight to
                    // showPopup.
                    val previewList = arrayListOf<Map<String, String>>()

                    // Both the large and small preview URLs are sized to the screen width.
                    val screenWidth = DensityUtils.getScreenWidth(mContext as Activity)
                    adapter.getList().forEach {
                        if (!it.isAdd) {
                            previewList.add(
                                MapBuilder.stringMapOf(
                                    "url", ImageUrls.getWidthUrl(screenWidth, it.imageUrl),
                                    "smallUrl", ImageUrls.getWidthUrl(screenWidth, it.imageUrl)
                                )
                            )
                        }
                    }

                    ServiceRegistry.activityBridge.showPopup(v, previewList, pos)
                }
            }

        }

        picAdapter.mDeleteOnClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) { // 防止重复点击
                    return
                }

                if (v == null) {
                    return
                }

                val position = v.getTag(R.id.tag_nine) ?: return
                val pos = position as Int

                // When the grid is full (six photos and no tile), a new "add" tile is appended
                // before the removal, so deleting one photo lets the user add another.
                val list = adapter.getList() ?: return
                if (!list.last().isAdd) {
                    list.add(CertificationPeopleBean.PicBean().apply {
                        isAdd = true
                    })
                }

                // The removal happens after the tile check, so the tile always stays at the end,
                // after the photos.
                adapter.removeItem(pos)
            }

        }
        return adapter
    }

    // The capacity of 10 is only an initial size; the limit is the six-photo check below.
    private fun createInitPics(): ArrayList<CertificationPeopleBean.PicBean> {
        val initAmbients = mMechanicalSharedBean.nameplateImages
        val amLists = ArrayList<CertificationPeopleBean.PicBean>(10)
        initAmbients?.forEach {
            amLists.add(CertificationPeopleBean.PicBean().apply {
                imageUrl = it
            })
        }

        // The "add" tile is shown only while fewer than six photos exist. For example, four saved
        // images give five items, and six give six items with no tile.
        if (amLists.size < 6) {
            amLists.add(CertificationPeopleBean.PicBean().apply {
                isAdd = true
            })
        }
        return amLists
    }

    private val SELECT_PIC = 1009
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or one that returns no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        if (requestCode == LOCATION_ADDRESS_RESULT) {
            val proviceName = data.getStringExtra("proviceName") // 省名
            val cityName = data.getStringExtra("cityName") // 市名
            val areaName = data.getStringExtra("areaName") // 区名

            val address = data.getStringExtra("address")
            val latitude = data.getStringExtra("latitude")
            val longitude = data.getStringExtra("longitude")

            // When the city name equals the province name, the city is left out. For example,
            // province P, city P, area A and address S give "PAS", while city C gives "PCAS".
            val isSameCity = TextUtils.equals(cityName, proviceName)
            val addressStr = proviceName + (if (isSameCity) "" else cityName) + areaName + address

            configAddress(addressStr, latitude!!, longitude!!)
        } else if (requestCode == SELECT_PIC) {
            // The host is removed from the upload URL before it is stored, so the nameplate list
            // holds the value from stripOssHost.
            val ossUrl = data.getStringExtra("ossUrl") ?: return

            // 添加上传的铭牌图片
            val picOssUrl = OssUploader.stripOssHost(ossUrl)
            addPic(picOssUrl)
        }
    }


    // The text holds the display address, and the coordinates ride along as String tags for the
    // confirm handler to read.
    private fun configAddress(addressValue: String, latitude: String, longitude: String) {
        addressTv.text = addressValue
        addressTv.setTag(R.id.ID_latitude, latitude)
        addressTv.setTag(R.id.ID_longitude, longitude)
    }

    // size counts the trailing "add" tile, which must be there for the picker to open, so
    // inserting at size - 1 puts the photo just before the tile.
    private fun addPic(ossUrl: String) {
        val adapter = recyclerView.adapter as JacenMultiAdapter<CertificationPeopleBean.PicBean>
        val size = adapter.itemCount
        val picBean = CertificationPeopleBean.PicBean()
        picBean.imageUrl = ossUrl
        adapter.insertItem(picBean, size - 1)


        // After inserting into a list of six (five photos plus the tile), seven items exist;
        // removing index 6 drops the tile, leaving six photos.
        if (size > 5) {
            adapter.removeItem(size)
        }
    }
}
