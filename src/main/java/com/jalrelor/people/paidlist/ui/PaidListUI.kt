/*
 * Hosts a PaidListFragment and forwards four values to it as arguments: category id, latitude,
 * longitude and recommendation type. initView injects the fields, reads the same extras from the
 * intent again, and copies them into a Bundle before showing the fragment in mContentFl.
 */
package com.jalrelor.people.paidlist.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.base.BasePaidListActivity
import com.jalrelor.people.paidlist.ui.frag.PaidListFragment
import kotlin.jvm.JvmField

@Route(path = "/paidList/PaidListUI")
class PaidListUI : BasePaidListActivity() {

    /**
     * 分类ID
     */
    @JvmField
    @Autowired
    var typeId: Int? = null

    /**
     * 经纬度
     */
    @JvmField
    @Autowired
    var lat: Double? = null

    /**
     * 经纬度
     */
    @JvmField
    @Autowired
    var lon: Double? = null

    /**
     * 推荐类型
     */
    @JvmField
    @Autowired
    var commendedType: String? = null

    override fun getLayoutId(): Int {
        return R.layout.plm_ui_pail_list
    }

    override fun initView() {
        // 初始化注解类
        ARouter.getInstance().inject(this)

        // Reads the extras again after injection, so missing numeric extras become 0 or 0.0 rather
        // than keeping earlier values.
        intent.also {

            lat = it.getDoubleExtra("lat", 0.0)
            lon = it.getDoubleExtra("lon", 0.0)
            typeId = it.getIntExtra("typeId", 0)
            commendedType = it.getStringExtra("commendedType")
        }

        // Arguments are set before the fragment is shown; any null numeric field is passed as 0.
        getFragment().arguments = Bundle().also {
            it.putInt("typeId", typeId ?: 0)
            it.putDouble("lat", lat ?: 0.0)
            it.putDouble("lon", lon ?: 0.0)
            it.putString("commendedType", commendedType)
        }

        setNowShowFragment(R.id.mContentFl, getFragment())

    }

    /**
     * Lazy creation means the same fragment instance receives the arguments and is then displayed.
     */
    private val fragmentLazy = lazy {
        PaidListFragment()
    }

    private fun getFragment(): PaidListFragment {
        return fragmentLazy.value
    }
}
