/*
 * Hosts a three-page pager of InPutOrderFragment, OutPutOrderFragment and BalanceOrderFragment
 * under a tab strip, and opens on the page the caller chose. initView injects the route arguments
 * first, so accountUiType holds the intent value before it selects the page. Activity results are
 * passed on to the attached fragments. The TradingView callbacks do nothing here, so all data
 * display happens inside the fragments.
 */
package com.jalrelor.people.mypayacount.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.people.mypayacount.R
import com.jalrelor.people.mypayacount.bean.TradingInfoBean
import com.jalrelor.people.mypayacount.bean.TradingRecordBean
import com.jalrelor.people.mypayacount.bean.TradingRecordResponseBean
import com.jalrelor.people.mypayacount.bean.TradingRecordTypeBean
import com.jalrelor.people.mypayacount.mvp.TradingContract
import com.jalrelor.people.mypayacount.mvp.TradingPresenter
import com.jalrelor.people.mypayacount.ui.frag.BalanceOrderFragment
import com.jalrelor.people.mypayacount.ui.frag.InPutOrderFragment
import com.jalrelor.people.mypayacount.ui.frag.OutPutOrderFragment
import kotlinx.android.synthetic.main.my_account_layout.*

@Route(path = "/trading/TradingAccountPage")
class MyAccountActivity : BaseStateBarActivity<TradingPresenter>(), TradingContract.TradingView {


    // One title per page, in adapter order. Its size of 3 must match getCount, and it also sets
    // how many pages stay retained.
    private val tabTitles = listOf("接单收入", "发单支出", "账户余额")

    // Index of the page shown first. It stays 0 when the intent carries no accountUiType extra.
    @Autowired
    @JvmField
    var accountUiType = 0


    override fun initView() {

        // Must run before the currentItem assignment below. Otherwise that assignment reads the
        // default value instead of the caller's page index.
        ARouter.getInstance().inject(this)

        viewPager.adapter = AccountPagerAdapter(supportFragmentManager)
        // A limit of 3 with only 3 pages keeps every page's fragment alive once it is created.
        // With the resume-only-current behaviour, only the visible page is resumed.
        viewPager.offscreenPageLimit = tabTitles.size
        tabLayout.setViewPager(viewPager, tabTitles.toTypedArray())

        viewPager.currentItem = accountUiType
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to each fragment attached directly to this activity's manager, which
        // includes the pager's pages. Fragments nested inside those pages are not reached by this
        // loop.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.my_account_layout;
    }

    override fun showTradingInfoLoadError(msg: String?) {

    }

    override fun showTradingInfo(data: TradingInfoBean?) {

    }

    override fun showTradingRecordTypes(data: List<TradingRecordTypeBean>?) {
    }

    override fun showTradingInfoError(msg: String?) {

    }

    override fun showTradingRecordTypesError(msg: String?) {

    }

    override fun showTradingRecords(data: TradingRecordResponseBean?) {

    }

    override fun onRetryData() {

    }

    override fun createPresenter(): TradingPresenter {
        return TradingPresenter()
    }

    override fun showTradingRecordsError(msg: String?) {

    }

    override fun showTradingRecordDetail(data: TradingRecordBean?) {

    }

    class AccountPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return 3
        }

        /**
         * Positions 0 and 1 map to their own fragments. Every other position, including 2, yields
         * the balance page.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> InPutOrderFragment()
                1 -> OutPutOrderFragment()
                else -> BalanceOrderFragment()
            }
        }
    }
}
