/*
 * Hosts a single GrabOrderHistoryFragment on a title-bar screen that has no presenter. The
 * fragment is shown in initView. The title bar's right text opens the fragment's delete-all dialog
 * only after setClearHistory(true) has been called.
 */
package com.jalrelor.ordermodule.activity

import android.view.View
import androidx.fragment.app.Fragment
import app.listeners.ClickGuardListener
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.frag.GrabOrderHistoryFragment
import net.evrirex.custom.AppTitleLayout

class GrabOrderHistoryActivity:BaseStateBarActivity<BasePresenter<MvpContract.MvpView, MvpContract.BaseModel>>() {
    private val fragments = ArrayList<Fragment>().apply {
        add(GrabOrderHistoryFragment())
    }

    override fun initView() {
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener(object :
            ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                // isClearHistory starts false, so right-text clicks do nothing until
                // setClearHistory enables them.
                if (isClearHistory) {
                    (mNowShowFragment as GrabOrderHistoryFragment?)?.showDeleteAllDialog()
                }
            }

        })
        // The list holds exactly one fragment, so index 0 is the only page that can be shown.
        setNowShowFragment(R.id.fragmentContent,fragments[0])
    }

    override fun getLayoutId()= R.layout.order_activity_grab_order_history

    override fun createPresenter(): BasePresenter<MvpContract.MvpView, MvpContract.BaseModel>? =null

    private var isClearHistory:Boolean = false
    fun setClearHistory(clearHistory : Boolean ){
        isClearHistory = clearHistory
    }
}
