/*
 * Lets the user set a site's check-in area either as a circle with a radius or as an irregular
 * shape of points, each edited in its own fragment. initView attaches the keyboard listener and
 * the clicks, then asks the presenter for the project info. showSiteProjectInfo fills in missing
 * values (current GPS position, a 500 radius) and opens the shape tab if points exist, otherwise
 * the circle tab. Switching tabs carries the location from the tab visited before into the one
 * being shown. An address chosen on the search screen returns through onActivityResult, and after
 * a save, onRefreshComplete may open the follow-up setup screens before closing.
 */
package com.jalrelor.people.site.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.event.RefreshEvent
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.KeyboardUtils
import com.amap.api.maps.model.LatLng
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.ServerUrls
import com.jalrelor.common.utils.SoftKeyboardHelper
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.bean.SiteProjectInfoBean
import com.jalrelor.people.site.ui.frag.SiteRadiusScopeFragment
import com.jalrelor.people.site.ui.frag.SiteRulesScopeFragment
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService

class SiteScopeActivity
    : BaseSiteActivity() {

    private val siteId: String? by lazy {
        intent.getStringExtra(SITE_ID_KEY)
    }

    // Decided in applyProjectInfo from the server data before defaults are filled in, so the
    // default radius of 500 added there does not count as a scope.
    private var hasScope = false         //是否设置过轨迹

    // These flags let switchTab copy a location only from a fragment that has already been shown,
    // so it never reads from one that was never displayed.
    private var radiusVisited = false    //轨迹选择 是否点击了 圆点轨迹
    private var irregularVisited = false //轨迹选择 是否点击了 不规则轨迹

    private lateinit var mSiteProjectInfoBean: SiteProjectInfoBean

    // Reads mSiteProjectInfoBean, so it must not be accessed before applyProjectInfo has set the
    // bean. The mode is "edit" when the server sent at least one point; with null or empty geoms
    // the list stays empty and the mode is "add".
    private val rulesFragment: SiteRulesScopeFragment by lazy {
        SiteRulesScopeFragment().apply {
            val dotList = arrayListOf<LatLng>()
            //设置初始 轨迹点范围
            mSiteProjectInfoBean.geoms?.forEach {
                dotList.add(LatLng(it.lat, it.lon))
            }

            //设置初始 考勤定位
            setInitialData(dotList, mSiteProjectInfoBean.addr, LatLng(mSiteProjectInfoBean.lat, mSiteProjectInfoBean.lon))

            //设置初始模式 新建或编辑
            arguments = BundleUtils.bundleOf(
                "modelType",
                if (dotList.size > 0) "edit"
                else "add",
            )
        }
    }
    // The radius passed here may be the default 500 set in applyProjectInfo; like rulesFragment,
    // it needs the bean set first.
    private val radiusFragment: SiteRadiusScopeFragment by lazy {
        SiteRadiusScopeFragment().apply {
            //设置初始 圆点范围
            setScope(mSiteProjectInfoBean.roundRadius, mSiteProjectInfoBean.addr, LatLng(mSiteProjectInfoBean.lat, mSiteProjectInfoBean.lon))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.cam_activity_site_scope
    }

    private inner class ClickListener : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            when (lastViewId) {
                R.id.tabRadius -> {
                    switchTab(0)
                }
                R.id.tabIrregular -> {
                    switchTab(1)
                }
            }
        }
    }

    // Index 0 shows the circle, and any other index shows the shape. On the first call from
    // showSiteProjectInfo neither visited flag is set, so nothing is copied between fragments;
    // later switches pass the address and point the user left in the other tab.
    private fun switchTab(index: Int) {
        when (index) {
            0 -> { //圆点轨迹
                R.id.tabRadius.also {
                    findViewById<TextView>(it)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    findViewById<TextView>(it)
                        .setBackgroundResource(R.drawable.corners_0a7efc_solid10)
                }
                R.id.tabIrregular.also {
                    findViewById<TextView>(it)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.color_666666, null))
                    findViewById<TextView>(it)
                        .setBackgroundResource(R.drawable.corners_cccccc_solid10)
                }
                if(irregularVisited) radiusFragment.setLocation(rulesFragment.getAddressOrEmpty(), rulesFragment.getEffectiveLatLng())
                setNowShowFragment(R.id.fragRoot, radiusFragment)
                radiusVisited = true
            }
            else -> { //不规则轨迹
                KeyboardUtils.hideKeyboard(this)
                R.id.tabIrregular.also {
                    findViewById<TextView>(it)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    findViewById<TextView>(it)
                        .setBackgroundResource(R.drawable.corners_0a7efc_solid10)
                }
                R.id.tabRadius.also {
                    findViewById<TextView>(it)
                        .setTextColor(ResourcesCompat.getColor(resources, R.color.color_666666, null))
                    findViewById<TextView>(it)
                        .setBackgroundResource(R.drawable.corners_cccccc_solid10)
                }
                // The circle fragment's zoom is passed along, so the shape map opens at the same
                // scale the user last saw.
                if(radiusVisited) rulesFragment.setTargetLocation(radiusFragment.address, radiusFragment.center, radiusFragment.zoom)
                setNowShowFragment(R.id.fragRoot, rulesFragment)
                irregularVisited = true
            }
        }
    }

    private fun initData() {
        showNetLoading()
        // A null siteId is sent as an empty string.
        mPresenter?.getSiteProjectInfo(siteId.orEmpty())
    }

    private val tabClickListener = ClickListener()

    private fun setClick() {
        findViewById<TextView>(R.id.searchText).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                NavigationHelper.startActivityWithBundleForResult(
                    this@SiteScopeActivity,
                    "/search/SearchAddressUI",
                    null,
                    REQUEST_CODE_ADDRESS
                )
            }
        })
        R.id.tabRadius.also { findViewById<TextView>(it).setOnClickListener(tabClickListener) }
        R.id.tabIrregular.also { findViewById<TextView>(it).setOnClickListener(tabClickListener) }
    }


    private fun applyProjectInfo(bean: SiteProjectInfoBean) {
        // A null list or null radius counts as 0, so either points or a positive radius marks the
        // site as already having a scope.
        if ((bean.geoms?.size ?: 0) > 0) {
            hasScope = true
        }
        if ((bean.roundRadius ?: 0) > 0) {
            hasScope = true
        }
        // A null or empty address is replaced, together with lat and lon, by the app's main GPS
        // values, so both fragments get a starting centre.
        if (TextUtils.isEmpty(bean.addr)) {
            bean.addr = BaseApplication.sMainGpsBean.address
            bean.lat = BaseApplication.sMainGpsBean.latitude
            bean.lon = BaseApplication.sMainGpsBean.longitude
        }
        // Only an exact 0 is replaced; a null radius stays null.
        if (bean.roundRadius == 0) {
            //没有 半径 给一个默认值
            bean.roundRadius = 500
        }
        this@SiteScopeActivity.mSiteProjectInfoBean = bean
    }

    fun saveScope(map: HashMap<String, Any?>) {
        setNetLoadingBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.transparent,
                null
            )
        )
        showNetLoading()
        // Sends the caller's field map for this site; onRefreshComplete handles the success path.
        mPresenter?.updateSiteInfo(siteId.orEmpty(), map)
    }

    override fun showSiteProjectInfo(bean: SiteProjectInfoBean?) {
        if (bean == null) {
            showNetErrorMsg("获取数据失败")
            return
        }
        showNetLoadSuccess()
        applyProjectInfo(bean)
        // applyProjectInfo does not change geoms, so three server points open tab 1 (shape), and
        // none open tab 0 (circle).
        switchTab(if ((mSiteProjectInfoBean.geoms?.size ?: 0) > 0) 1 else 0)
    }

    override fun showQuitSiteFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    // hasScope reflects the state before this save, so only a first-time setup opens the site
    // detail and the punch-setting page; siteId?.toLong() passes null when there is no id. The
    // activity is finished in both cases.
    override fun onRefreshComplete() {
        showNetLoadSuccess()
        RefreshEvent.post()

        //保存成功, 并且未设置过轨迹 跳转完善 打卡设置
        if (!hasScope) {
            SiteDetailUI.start(this, siteId?.toLong())
            NavigationHelper.getService(RouterService::class.java).openUrl(
                ServerUrls.UrlBuilder.getPunchSettingUrl(siteId.toString())
            )
        }
        finish()
    }

    override fun initView() {
        // The keyboard can change before the data arrives; the isInitialized check keeps the lazy
        // fragments from being created while the bean is still unset. Once it is set, the visible
        // fragment is laid out again.
        SoftKeyboardHelper.attach(this).setOnSoftKeyboardStatusListener { isShow ->
            if (this::mSiteProjectInfoBean.isInitialized) {
                if (mNowShowFragment == radiusFragment) {
                    radiusFragment.onLayoutReady()
                }
                if (mNowShowFragment == rulesFragment) {
                    rulesFragment.centerOnLayout()
                }
                Log.i(TAG, "initView: $isShow")
            }
        }
        setClick()
        initData()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE_ADDRESS) {
            // A missing coordinate reads as 0.0.
            val lat = data!!.getDoubleExtra("lat", 0.0)
            val lon = data.getDoubleExtra("lon", 0.0)
            val address = data.getStringExtra("address")
            val addressName = data.getStringExtra("name")

            // The result is dropped if the project info has not loaded, because touching either
            // fragment would read the unset bean.
            if (!this::mSiteProjectInfoBean.isInitialized) return
            when (mNowShowFragment) {
                radiusFragment -> {
                    // The address and the name are joined without a separator, so "Road 1" and
                    // "Park" become "Road 1Park".
                    radiusFragment.setLocation(address + addressName, LatLng(lat, lon))
                }
                rulesFragment -> {
                    rulesFragment.setTargetLocation(address + addressName, LatLng(lat, lon), radiusFragment.zoom)
                }
            }
        }
    }

    // Repeats the request from initData with the same empty-string fallback for siteId.
    override fun onRetryData() {
        super.onRetryData()
        mPresenter?.getSiteProjectInfo(siteId.orEmpty())
    }

    override fun showAddMachineFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    companion object Launcher {
        const val SITE_ID_KEY = "siteId"

        const val REQUEST_CODE_ADDRESS = 1002

        //启动页面时
        fun start(act: Activity?, siteId: String) {
            // A null act is ignored, and the screen is not opened.
            if (act != null) {
                val intent = Intent(act, SiteScopeActivity::class.java)
                intent.putExtra(SITE_ID_KEY, siteId)
                act.startActivity(intent)
            }
        }
    }


}
