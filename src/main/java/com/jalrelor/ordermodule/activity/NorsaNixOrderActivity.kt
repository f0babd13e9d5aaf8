/*
 * Builds a five-tab order pager. It creates one NorsaNixOrderStateFragment per tab title, each
 * given that title and the logged-in user id. It then hands fragments and titles to
 * NorsaNixFragmentAdapter on the ViewPager, which the tab layout mirrors.
 */
package com.jalrelor.ordermodule.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.adapter.NorsaNixFragmentAdapter
import com.jalrelor.ordermodule.frag.NorsaNixOrderStateFragment
import com.jalrelor.ordermodule.mvp.norsanix.NorsaNixStubContract
import com.jalrelor.ordermodule.mvp.norsanix.NorsaNixStubPresenterImpl
import kotlinx.android.synthetic.main.activity_cloud_box_order_layout.*
import app.router.AppRouter

/**
 * 云盲盒商品状态布局
 */
@Route(path = "/ordermodule/NorsaNixOrderActivity")
class NorsaNixOrderActivity : BaseStateBarActivity<NorsaNixStubPresenterImpl>(),
    NorsaNixStubContract.NorsaNixStubView {

    /**
     * The id is read once, when the activity object is constructed, and every tab fragment gets
     * this same value.
     */
    private var userId: String = AppRouter.getInstance().getLoginUserId()
    private fun initData() {
        val fragments = mutableListOf<NorsaNixOrderStateFragment>()
        val tabTitles = arrayListOf("全部", "待支付", "待发货", "待收货", "已完成")
        tabTitles.forEach { title ->
            fragments.add(NorsaNixOrderStateFragment(title, userId))
        }
        // Fragments are added in title order, so page i pairs with title i.
        val adapterTabs = NorsaNixFragmentAdapter(supportFragmentManager, fragments, tabTitles)
        viewPager.adapter = adapterTabs
        // The tab labels and selection then follow the pager's adapter.
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun setClick() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_box_order_layout
    }

    override fun initView() {
        initData()
        setClick()
    }

    override fun createPresenter(): NorsaNixStubPresenterImpl {
        return NorsaNixStubPresenterImpl()
    }

}
