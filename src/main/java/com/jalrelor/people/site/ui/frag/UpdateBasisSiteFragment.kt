/*
 * Loads one site's details, lets the user change its location, scope and cost-rule status, and
 * saves location and scope back. initData asks the presenter for the site; showSiteProjectInfo
 * stores the returned bean in siteProjectInfo and redraws the rows through refreshView. Picker
 * screens report back through onActivityResult, which writes into that same bean and redraws. On
 * save, the site point must fall inside the scope polygon before the fields go to
 * mPresenter.updateSiteInfo. siteProjectInfo has to be set by showSiteProjectInfo before any
 * handler or refreshView reads it.
 */
package com.jalrelor.people.site.ui.frag

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.MapBuilder
import com.alibaba.fastjson.JSON
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolygonOptions
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteFragment
import com.jalrelor.people.site.bean.SiteProjectInfoBean
import com.jalrelor.people.site.other.SiteCallbacks
import com.jalrelor.people.site.ui.SearchAddActivity
import com.jalrelor.people.site.ui.SiteScopeActivity
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import net.evrirex.custom.component.SubmitButton

class UpdateBasisSiteFragment : BaseSiteFragment() {
    companion object {

        /**
         * The three request codes differ, so onActivityResult can tell which screen returned a
         * result.
         */
        private const val REQUEST_LOCATION = 1001
        fun getLocationRequestCode() = REQUEST_LOCATION

        private const val REQUEST_SCOPE = 1002 // 工地范围
        fun getScopeRequestCode() = REQUEST_SCOPE

        private const val REQUEST_COST = 1003 // 费用规则
        fun getCostRequestCode() = REQUEST_COST

        /**
         * getSiteIdTypeKey lets callers build arguments with the same key that siteId reads.
         */
        private const val ARG_SITE_ID_TYPE = "siteIdType"
        fun getSiteIdTypeKey() = ARG_SITE_ID_TYPE
    }

    /**
     * Gets the site name once details arrive; a null listener means no title update.
     */
    var mOnUpdateTitleListener: SiteCallbacks.TitleCallback? = null
    /**
     * Read once, on first access, from the arguments; falls back to an empty string when there are
     * no arguments or the key is absent.
     */
    private val siteId by lazy {
        arguments?.getString(ARG_SITE_ID_TYPE) ?: ""
    }

    /**
     * The working copy that every handler edits; reading it before showSiteProjectInfo has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var siteProjectInfo: SiteProjectInfoBean

    override fun getLayoutId(): Int = R.layout.cam_frag_update_basis_site

    /**
     * Starts the load; its data comes back through showSiteProjectInfo.
     */
    override fun initData() {
        loadSiteDetail(siteId)
    }

    override fun initView() {
        setClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showAddMachineFailed(msg: String?) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true)
    }

    override fun showSiteProjectInfo(bean: SiteProjectInfoBean?) {
        showNetLoadSuccess()
        // A null bean is replaced by a default one, so the later handlers always have an object to
        // write into.
        siteProjectInfo = bean ?: SiteProjectInfoBean()
        // The title is forwarded only when the name is non-null.
        siteProjectInfo .name?.let {
            mOnUpdateTitleListener?.onTitleSet(it)
        }
        refreshView()
    }

    override fun showQuitSiteFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancel, is dropped for all three request
        // codes.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_LOCATION) {
            if (data == null) return
            val provinceName = data.getStringExtra("proviceName")
            val cityName = data.getStringExtra("cityName")
            val areaName = data.getStringExtra("areaName")
            val address = data.getStringExtra("address")
            val latitude = data.getStringExtra("latitude")
            val longitude = data.getStringExtra("longitude")
            // The city is left out when it equals the province: province "P", city "P", area "A",
            // address "X" gives "PAX", while city "C" gives "PCAX".
            val showAddress = StringBuilder()
                .append(provinceName)
                .append(if (TextUtils.equals(cityName, provinceName)) "" else cityName)
                .append(areaName)
                .append(address)
                .toString()
            siteProjectInfo.lat = latitude!!.toDouble()
            siteProjectInfo.lon = longitude!!.toDouble()
            siteProjectInfo.addr = showAddress

            refreshView()
        } else if (requestCode == REQUEST_SCOPE) {
            if (data == null) return

            // Each returned point becomes a GeomsBean in the same order; an absent list leaves
            // geoms empty.
            val latlngList = data.getParcelableArrayListExtra<LatLng>("fenceLatlng")
            val geoms = mutableListOf<SiteProjectInfoBean.GeomsBean>()
            latlngList?.forEach {
                val item = SiteProjectInfoBean.GeomsBean()
                item.lat = it.latitude
                item.lon = it.longitude
                geoms.add(item)
            }
            siteProjectInfo.geoms = geoms
            // The list and its JSON string are both replaced, so they stay in step.
            siteProjectInfo.setStrGeoms(JSON.toJSONString(geoms))
            // Defaults to 0 when the extra is absent; with empty geoms, refreshView then shows the
            // scope as not created.
            siteProjectInfo.roundRadius = data.getIntExtra("fenceRadius", 0)
            siteProjectInfo.addr = data.getStringExtra("address")
            // The scope screen also returns a centre point and an address, which overwrite the
            // location chosen before.
            val latlng = data.getParcelableExtra<LatLng>("latlng")
            siteProjectInfo.lat = latlng!!.latitude
            siteProjectInfo.lon = latlng.longitude
            refreshView()
        } else if (requestCode == REQUEST_COST) {
            // Only the OK result code matters here; no data from the intent is read.
            siteProjectInfo.costIsExist = 1
            refreshView()
        }
    }

    private fun setClick() {
        // Opens the location picker by route path with a flag in the bundle and REQUEST_LOCATION
        // as the request code.
        requireView().findViewById<View>(R.id.selectAddressBg).setOnClickListener {
            // 选择位置
            NavigationHelper.startActivityWithBundleForResult(
                getHostActivity(),
                "/map/LocationAddressActivity",
                BundleUtils.bundleOf("isShowCommonlyUsedAddress", true),
                REQUEST_LOCATION
            )
        }

        requireView().findViewById<View>(R.id.createScopeBg).setOnClickListener {
            // 创建工地范围
            val intent = Intent(getHostActivity(), SiteScopeActivity::class.java)
            // Passes the site id, so the scope screen works on this site.
            intent.putExtra("siteId", siteId)
            // Started from the fragment, so the result comes to this fragment's onActivityResult
            // under REQUEST_SCOPE.
            startActivityForResult(intent, REQUEST_SCOPE)
        }

        requireView().findViewById<View>(R.id.costRulesBg).setOnClickListener {
            // 费用规则
            val activity = getHostActivity()
            // Sends the current coordinates and id, and opens nothing when the host activity is
            // null.
            activity?.let {
                SearchAddActivity.startMechanical(
                    activity, siteProjectInfo.lat, siteProjectInfo.lon, siteProjectInfo.id
                )
            }
        }

        requireView().findViewById<SubmitButton>(R.id.save).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Goes on only if lastViewId is positive after super.onClick has run.
                if (lastViewId <= 0) {
                    return
                }

                // A transparent loading backdrop keeps the form visible while the request runs.
                setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                showNetLoading()

                // 计算是否在 range 之内
                val geom = ArrayList<LatLng>()
                // Polygon vertices come from the stored geoms in order.
                siteProjectInfo.geoms.forEach {
                    geom.add(LatLng(it.lat, it.lon))
                }

                // A scope made only of a radius has no geoms, so the list is empty and
                // isInsideScope returns false; the dialog shows, and loading is hidden before
                // returning.
                if (!isInsideScope(LatLng(siteProjectInfo.lat, siteProjectInfo.lon), geom)) {
                    CommonDialog.Builder().setRightVisible(true)
                        .setLeftVisible(false)
                        .setTitleVisible(false)
                        .setContentVisible(true)
                        .setContent("工地位置没有在工地范围内，\n请修改工地位置或范围。")
                        .createForFragment(this@UpdateBasisSiteFragment)
                        .showDialog("position_range_confirmation")
                    showNetLoadSuccess()
                    return
                }

                // The map pairs each key with its value; on this path the location and scope
                // already passed the containment check.
                mPresenter.updateSiteInfo(
                    siteId, MapBuilder.createMap(
                        "addr", siteProjectInfo.addr,
                        "lat", siteProjectInfo.lat,
                        "lon", siteProjectInfo.lon,
                        "name", siteProjectInfo.name,

                        "geoms", siteProjectInfo.geoms
                    )
                )
            }
        })

        // The button re-checks this condition whenever refreshView calls updateState.
        requireView().findViewById<SubmitButton>(R.id.save).setConditionListener {
            // 信息是否完整
            isFormComplete()
        }

    }

    /**
     * Returns false for a null centre or a null or empty scope, which blocks saving. The test uses
     * an invisible polygon added to a throwaway MapView, because contains is a method of the map
     * polygon. The polygon is removed and the view destroyed before returning.
     */
    private fun isInsideScope(centerLatlng: LatLng?, scopeArrayList: ArrayList<LatLng>?): Boolean {
        if (centerLatlng == null) return false
        if (scopeArrayList == null) return false
        if (scopeArrayList.isEmpty()) return false

        // 用不可见的多边形判断中心点是否在范围内
        var mapView = MapView(context)
        val aMap = mapView.map
        val polygonOptions = PolygonOptions()
        polygonOptions.visible(false)
        polygonOptions.addAll(scopeArrayList)
        val polygon = aMap.addPolygon(polygonOptions)
        val boo = polygon.contains(centerLatlng)
        polygon.remove()
        mapView.onDestroy()
        return boo
    }

    private fun loadSiteDetail(siteId: String) {
        // Loading is shown before the request, so the form stays covered until the presenter
        // answers.
        showNetLoading()
        mPresenter.getSiteProjectInfo(siteId)
    }

    private fun refreshView() {
        siteProjectInfo?.run {
            // 选择位置
            if (!TextUtils.isEmpty(addr))
                setAddressView(addr)
            else
                setAddressView(null)
            // 工地范围
            if (geoms?.size ?: 0 > 0 || roundRadius > 0) {
                updateScopeView(true)
            } else {
                updateScopeView(false)
            }
            // 费用规则
            updateCostRulesView(costIsExist == 1)

            // Must come after the row texts are set, because isFormComplete reads the displayed
            // text.
            requireView().findViewById<SubmitButton>(R.id.save).updateState()
        }
    }

    /** 表单填写是否完整 */
    private fun isFormComplete(): Boolean {
        // Both the address row and the scope row must show text; the cost row is left out, and its
        // placeholder marks it as skippable.
        return requireView().findViewById<AppCompatTextView>(R.id.selectAddress).text.isNotEmpty()
                && requireView().findViewById<AppCompatTextView>(R.id.createScope).text.isNotEmpty()
    }

    private fun setAddressView(addr: String?) {
        if (!TextUtils.isEmpty(addr)) {
            // The title gets a trailing colon only while a value is shown beside it.
            requireView().findViewById<TextView>(R.id.selectAddressTitle).text = "选择工地位置："
            requireView().findViewById<AppCompatTextView>(R.id.selectAddress).text = addr
        } else {
            requireView().findViewById<TextView>(R.id.selectAddressTitle).text = "选择工地位置"
            requireView().findViewById<AppCompatTextView>(R.id.selectAddress).text = ""
        }
    }

    private fun updateScopeView(isCreate: Boolean) {
        if (isCreate) {
            requireView().findViewById<TextView>(R.id.createScopeTitle).text = "工地范围："
            requireView().findViewById<AppCompatTextView>(R.id.createScope).text = "已创建"
        } else {
            requireView().findViewById<TextView>(R.id.createScopeTitle).text = "工地范围"
            requireView().findViewById<AppCompatTextView>(R.id.createScope).text = ""
        }
    }

    private fun updateCostRulesView(isCreate: Boolean) {
        // Configured rules show in larger, darker text; otherwise a smaller grey placeholder
        // shows.
        if (isCreate) {
            requireView().findViewById<TextView>(R.id.costRulesTitle).text = "费用规则："
            requireView().findViewById<AppCompatTextView>(R.id.costRules).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            requireView().findViewById<AppCompatTextView>(R.id.costRules).setTextColor(ResourcesCompat.getColor(resources, R.color.color_333333, null))
            requireView().findViewById<AppCompatTextView>(R.id.costRules).text = "已配置"
        } else {
            requireView().findViewById<TextView>(R.id.costRulesTitle).text = "费用规则"
            requireView().findViewById<AppCompatTextView>(R.id.costRules).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            requireView().findViewById<AppCompatTextView>(R.id.costRules).setTextColor(ResourcesCompat.getColor(resources, R.color.color_666666, null))
            requireView().findViewById<AppCompatTextView>(R.id.costRules).text = "（可跳过）"
        }
    }

    override fun onRetryData() {
        super.onRetryData()
        // A retry reloads the same site id that was read from the arguments.
        loadSiteDetail(siteId)
    }

    override fun onRefreshComplete() {
        // Clears the loading state once a refresh completes.
        showNetLoadSuccess()
    }

}
