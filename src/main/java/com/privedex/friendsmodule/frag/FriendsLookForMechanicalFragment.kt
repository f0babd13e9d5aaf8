/*
 * Runs the "find machinery" posting form on FriendsLookForBaseFragment, with a machinery-category
 * picker and an expected working city. clickListener3 routes taps either to a presenter request
 * for categories or to the location picker. showWorkerTypes opens a bottom dialog that is
 * pre-marked from workTypeList, and the presenter reports the user's choice back through
 * selectMechanicalResults, which replaces workTypeList and the label text. showSubmitLoading sends
 * the description, phone, locations and workTypeList to the presenter. After a successful publish,
 * onPublished opens the supplement page.
 */
package com.privedex.friendsmodule.frag

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.MapBuilder
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.bean.PublishContentBean
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsLookForBaseFragPresenterImpl
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.jalrelor.toolslib.view.CommonlyEditText
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService

/**
 * 找机械
 */
class FriendsLookForMechanicalFragment : FriendsLookForBaseFragment() {

    /**
     * The category tap sets the transparent loading background before showing the loading view,
     * then requests types with updateType(2); both address views open the location picker.
     */
    private val clickListener3 = object : ClickGuardListener() {

        override fun onClick(v: View?) {
            super.onClick(v)
            if (lastViewId <= 0) {
                return
            }
            when (lastViewId) {
                R.id.selectMechanicalType -> { // 选择机械
                    setNetLoadingBackgroundColor(
                        ResourcesCompat.getColor(resources, R.color.transparent, null)
                    )
                    showNetLoading()
                    (mPresenter as FriendsLookForBaseFragPresenterImpl).updateType(2)
                }
                R.id.expectedWorkingCity -> { // 地址
                    openLocationPicker()
                }
                R.id.expectedWorkingCityTitle -> { // 地址
                    openLocationPicker()
                }
            }
        }
    }

    override fun getEmptyPlaceholder(): String = "找机械"

    /**
     * Receives the dialog's selection: the names ["A", "B"] build "A、B、" (length 4),
     * removeRange(3, 4) drops the trailing separator to give "A、B", and an empty selection
     * restores the optional-choice placeholder.
     */
    private fun selectMechanicalResults(allWorkerTypeBean: ArrayList<AllWorkerTypeBean>) {
        val builder = StringBuilder()
        workTypeList.clear()
        allWorkerTypeBean.forEach {
            builder.append(it.name)
            builder.append('、')
            workTypeList.add(it)
        }

        val length = builder.length
        val selectMechanicalType = requireView().findViewById<TextView>(R.id.selectMechanicalType)
        if (length == 0) {
            selectMechanicalType.text = "选择机械分类（选填）"
        } else {
            selectMechanicalType.text =
                "机械分类：" + builder.removeRange(length - 1, length).toString()
        }
    }

    /**
     * Holds the current selection; it is replaced on each dialog result, used to pre-mark the next
     * dialog and sent as workTypes.
     */
    var workTypeList: ArrayList<AllWorkerTypeBean> = arrayListOf()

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
        // Shows the address argument directly, not the stored publishLocation.
        requireView().findViewById<TextView>(R.id.expectedWorkingCity).text = address //选择的位置
    }

    override fun onInitWidgets() {
        super.onInitWidgets()
        val bottomStub = requireView().findViewById<ViewStub>(R.id.bottomStub)
        bottomStub.setLayoutResource(R.layout.item_friends_look_for_mechianical)
        bottomStub.inflate()
    }


    override fun onPublished(
        friendsPublishRes: PublishContentBean?
    ) {
        super.onPublished(friendsPublishRes)
        // A null response opens nothing; otherwise the supplement page opens with look_for_type 3
        // and the new id.
        if (friendsPublishRes == null)
            return
        NavigationHelper.startActivityWithBundleForResult(
            activity,
            "/friends/FriendsLookForSupplementActivity",
            BundleUtils.bundleOf(
                "look_for_type", 3,
                "look_for_id", friendsPublishRes.id
            ), resultRequestCode
        )
    }

    /**
     * 获取工种
     */
    override fun showWorkerTypes(data: List<AllWorkerTypeBean>?, type: Int) {
        super.showWorkerTypes(data, type)
        if (data.isNullOrEmpty()) {
            ToastUtils.showGrayMessage("获取数据失败")
            return
        }
        // Pre-marking only sets isSelect to true for ids already in workTypeList; it never clears
        // a flag, and the scan is every item against every selected entry.
        data.forEach { s ->
            workTypeList.forEach {
                if (s.id == it.id) {
                    s.isSelect = true
                }
            }
        }
        //显示工种展示dialog
        CustomViewDialog.CustomViewBuilder()
            .setWidthRatio(1f)
            .setHeightRatio(0.75f)
            .setGravity(Gravity.BOTTOM)
            .setWindowAnimations(R.style.bottom_screening_anim)
            .setLayoutRes(R.layout.dialog_select_mechanical)
            .setViewCreatedListener { customViewDialog, rootView ->
                mPresenter.showSelectDialog(
                    customViewDialog,
                    rootView,
                    getShareIssueInit().workTypeNum,
                    data,
                    ::selectMechanicalResults
                )
            }
            .createForFragment(this)
            .showDialog("select_mechanical")
    }

    override fun setClick() {
        super.setClick()
        // The category label and both address views share clickListener3, which tells them apart
        // by lastViewId.
        requireView().findViewById<TextView>(R.id.selectMechanicalType).setOnClickListener(clickListener3)
        requireView().findViewById<TextView>(R.id.expectedWorkingCity).setOnClickListener(clickListener3)
        requireView().findViewById<TextView>(R.id.expectedWorkingCityTitle).setOnClickListener(clickListener3)
    }

    override fun showSubmitLoading() {
        super.showSubmitLoading()
        // Only the description is required here, not an address. On success, workTypes is always
        // sent, even when empty, and the map goes to updateData rather than showResult.
        val desc = requireView().findViewById<CommonlyEditText>(R.id.edit).textValue
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showGrayIfNotEmpty("请填写您的需求")
            showNetLoadSuccess()
            return
        }
        //电话号码
        val phone =
            NavigationHelper.getService(LoginService::class.java).getPhone()
        val gps = createGpsLocation()
        mPresenter.updateData(
            MapBuilder.createMap(
                "content", desc,
                "mobile", phone,
                "projectPosition", publishLocation,
                "userPosition", gps,
                "workTypes", workTypeList
            )
        )
    }

}
