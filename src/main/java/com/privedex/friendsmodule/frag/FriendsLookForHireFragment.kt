/*
 * Runs the "find workers" posting form on top of FriendsLookForBaseFragment, adding a
 * project-address picker and, when friendId is set (edit mode), a worker-type list. onInitWidgets
 * inflates the bottom layout and creates supplementModel only in edit mode, so every later call
 * into it does nothing for a new post. Submitting passes through showSubmitLoading, which checks
 * the fields and sends a map to the presenter. onPublishUpdated either finishes with the edited id
 * or opens the supplement page for a new post, whose result is handed back to supplementModel
 * through onActivityResult.
 */
package com.privedex.friendsmodule.frag

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.MapBuilder
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean
import com.privedex.friendsmodule.bean.PublishContentBean
import com.privedex.friendsmodule.model.FriendsLookForSupplementModelUI
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsLookForBaseFragPresenterImpl
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.toolslib.view.CommonlyEditText
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService

/**
 * 找工人fragment
 */
class FriendsLookForHireFragment : FriendsLookForBaseFragment() {

    /**
     * Stays null unless friendId was non-empty when the bottom stub was inflated, so each use
     * below goes through a null check.
     */
    private var supplementModel: FriendsLookForSupplementModelUI? = null
    override fun getEmptyPlaceholder(): String = "找工人"

    override fun setLocation(
        latitude: String?,
        longitude: String?,
        address: String?,
        provinceStr: String?,
        cityStr: String?,
        areaStr: String?,
        mProvinceCode: String?,
        mCityCode: String?,
        mAreaCode: String?
    ) {
        super.setLocation(
            latitude,
            longitude,
            address,
            provinceStr,
            cityStr,
            areaStr,
            mProvinceCode,
            mCityCode,
            mAreaCode
        )
        // Reads publishLocation, which super.setLocation has just updated, rather than the address
        // argument.
        requireView().findViewById<TextView>(R.id.selectAddress).text = publishLocation?.address//选择的位置
    }

    override fun onInitWidgets() {
        super.onInitWidgets()
        val bottomStub = requireView().findViewById<ViewStub>(R.id.bottomStub)
        // The listener is registered before inflate() below, so it runs during that call and
        // supplementModel exists once onInitWidgets returns.
        bottomStub.setOnInflateListener { _, inflated ->
            if (!TextUtils.isEmpty(friendId)) {
                // 编辑模式可以重新选择工种
                val recyclerView = inflated.findViewById<RecyclerView>(R.id.rootRecyclerView).apply {
                    visibility = View.VISIBLE
                }
                // Picture adding is turned off here; tapping select shows a loading view with a
                // transparent background and asks the presenter for worker types via
                // updateType(1).
                supplementModel =
                    FriendsLookForSupplementModelUI(recyclerView, 2).apply {
                        allowAddPic = false
                        initView()
                        mOnSelectClickListener = object : FriendsLookForSupplementModelUI.Companion.OnSelectClickListener {
                            override fun onSelect() {
                                showNetLoading()
                                setNetLoadingBackgroundColor(
                                    ResourcesCompat.getColor(resources, R.color.transparent, null)
                                )
                                (mPresenter as FriendsLookForBaseFragPresenterImpl).updateType(1)
                            }
                        }
                    }
            }
        }
        bottomStub.setLayoutResource(R.layout.friends_item_friends_look_for_hire_2)
        bottomStub.inflate()
    }

    /**
     * 显示工种dialog
     */
    override fun showWorkerTypes(data: List<AllWorkerTypeBean>?, type: Int) {
        // super runs even for a failed load; a null or empty list only shows a toast, and in
        // create mode supplementModel is null, so no dialog appears.
        super.showWorkerTypes(data, type)
        if (data.isNullOrEmpty()) {
            ToastUtils.showGrayMessage("获取数据失败")
            return
        }

        //显示工种展示dialog
        supplementModel?.showWorkTypeDialog(data)
    }

    override fun onPublishUpdated(friendsPublishRes: PublishContentBean?) {
        super.onPublishUpdated(friendsPublishRes)
        // In edit mode the fragment finishes with the same friendId; for a new post it opens the
        // supplement page with look_for_type 2 and the new id, and a null response opens nothing.
        if (!TextUtils.isEmpty(friendId)) {
            finishWithResult(friendId)
        } else {
            if (friendsPublishRes == null) {
                return
            }
            NavigationHelper.startActivityWithBundleForResult(
                activity,
                "/friends/FriendsLookForSupplementActivity",
                BundleUtils.bundleOf(
                    "look_for_type", 2,
                    "look_for_id", friendsPublishRes.id
                ),
                resultRequestCode
            )
        }
    }

    override fun showLookDetails(data: FriendsLookDetailsBean?) {
        super.showLookDetails(data)
        data?.apply {
            projectPosition?.apply {
                // Numeric fields are turned into strings with toString so the loaded project
                // position goes through the same setLocation path as a picked one and updates the
                // label.
                setLocation(
                    this.lat.toString(),
                    this.lon.toString(),
                    this.address,
                    this.provinceName,
                    this.cityName,
                    this.areaName,
                    this.provinceId.toString(),
                    this.cityId.toString(),
                    this.areaId.toString()
                )
            }
            supplementModel?.bindDetails(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded whatever its request code, after the base class has seen it.
        supplementModel?.onActivityResult(requestCode, resultCode, data)
    }

    override fun setClick() {
        super.setClick()
        // The address label and its title share one listener, so tapping either opens the picker.
        requireView().findViewById<TextView>(R.id.selectAddress).setOnClickListener(clickListener2)
        requireView().findViewById<TextView>(R.id.selectAddressTitle).setOnClickListener(clickListener2)
    }

    override fun showSubmitLoading() {
        super.showSubmitLoading()
        // The description is checked before the address; each failed check shows a toast, calls
        // showNetLoadSuccess and returns without calling the presenter.
        val desc = requireView().findViewById<CommonlyEditText>(R.id.edit).textValue
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showGrayIfNotEmpty("请填写您的需求")
            showNetLoadSuccess()
            return
        }
        if (TextUtils.isEmpty(publishLocation?.address)) {
            ToastUtils.showGrayIfNotEmpty("请选择工程地址")
            showNetLoadSuccess()
            return
        }

        //电话号码
        val phone =
            NavigationHelper.getService(LoginService::class.java).getPhone()

        mPresenter.showResult(
            MapBuilder.createMap(
                "content", desc,
                "mobile", phone,
                "projectPosition", publishLocation,
                "userPosition", createGpsLocation()
            )
                .apply {
                    // id, imgs and workTypes are sent only in edit mode; imgs and workTypes are
                    // also left out if supplementModel is null.
                    if (!TextUtils.isEmpty(friendId)) {
                        put("id", friendId)
                        supplementModel?.let {
                            put("imgs", it.buildImageMapsFromAdapter())
                            put("workTypes", it.workTypeList)
                        }
                    }
                })
    }

    /**
     * 选择工程地址
     */
    private val clickListener2 = object : ClickGuardListener() {

        override fun onClick(v: View?) {
            super.onClick(v)
            // Returns early unless lastViewId, set by the ClickGuardListener base, is positive.
            if (lastViewId <= 0) {
                return
            }
            openLocationPicker()
        }
    }
}
