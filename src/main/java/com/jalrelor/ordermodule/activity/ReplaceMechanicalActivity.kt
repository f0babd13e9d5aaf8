/*
 * Lets the user pick one replacement machine from a list and returns its id. initView reads the
 * "all_id" extra, installs an empty adapter and the button listener, shows loading, then passes
 * the ids to the presenter's removeMachine. showSnatchableList fills the adapter or shows an empty
 * state. Tapping a row makes it the single selection and enables the button, which returns the
 * selected id under "all_id" with RESULT_OK.
 */
package com.jalrelor.ordermodule.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.adapter.ReplaceMechanicalAdapter
import com.jalrelor.ordermodule.bean.MechanicalBean
import com.jalrelor.ordermodule.mvp.presenter.impl.MechanicalPresenter
import app.listeners.ClickGuardListener
import app.util.IntentRouter
import order.view2.MechanicalListView

@Route(path = "/ordermodule/ReplaceMechanicalActivity")
class ReplaceMechanicalActivity : BaseStateBarActivity<MechanicalPresenter>() ,
    MechanicalListView {

    /**
     * 已选的机械id
     */
    private var selectedIds: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_replace_mechanical
    }

    override fun createPresenter(): MechanicalPresenter {
        return MechanicalPresenter()
    }

    private fun createAdapter(list: ArrayList<MechanicalBean>): BaseQuickAdapter<MechanicalBean, *> {
        return ReplaceMechanicalAdapter(list, this).also {
            it.setOnItemClickListener { _, _, position ->
                if (!it.data[position].isSelect) {
                    it.   data.forEach {
                        it.isSelect = false
                    }
                    it.   data[position].isSelect = true
                    it.  notifyDataSetChanged()
                    findViewById<TextView>(R.id.tvButton).isEnabled = true
                }
            }
        }
    }

    override fun showSnatchableError(errorCode: Int?, message: String?) {
        // Error code 600200 is shown as an empty result; other codes show the network-error image
        // with true passed as the last argument.
        if (errorCode == 600200) {
            showNetLoadEmpty(message, R.mipmap.empty_one, false)
        } else {
            showNetLoadEmpty(message, R.mipmap.net_error, true)
        }
    }

    override fun showSnatchableList(snatchableList: BaseResp<List<MechanicalBean>>?) {
        // A null response, null data and an empty list all end in the same empty state.
        snatchableList?.data?.let {
            if (it.isEmpty()) {
                showNetLoadEmpty("没有可更换的机械", R.mipmap.empty_one, false)
                return
            }
            (findViewById<RecyclerView>(R.id.mRecyclerView).adapter as BaseQuickAdapter<MechanicalBean, *>).replaceData(it)
            showNetLoadSuccess()
            return
        }
        showNetLoadEmpty("没有可更换的机械", R.mipmap.empty_one, false)

    }

    override fun initView() {
        readIntentExtras()
        //设置列表
        configRecyclerView()
        //设置点击事件
        setClick()
        // Loading is shown even when ids is null, just before finish.
        showNetLoading()
        val ids = selectedIds
        if (null == ids) {
            finish()
            return;
        }
        mPresenter.removeMachine(ids)

    }

    override fun onRetryData() {
        super.onRetryData()
        val ids = selectedIds
        if (null == ids) {
            finish()
            return;
        }
        mPresenter.removeMachine(ids)

    }

    private fun configRecyclerView() {
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = createAdapter(ArrayList())
    }

    private fun setClick() {
        findViewById<TextView>(R.id.tvButton).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(view: View?) {
                super.onClick(view)
                // A lastViewId of -1 is treated as no valid click.
                if (lastViewId == -1) {
                    return
                }
                // Stays -1 if no row is selected; otherwise it takes the selected row's id.
                var id = -1
                (findViewById<RecyclerView>(R.id.mRecyclerView).adapter as BaseQuickAdapter<MechanicalBean, *>).   data.forEach {
                    if (it.isSelect) {
                        id = it.id
                    }
                }
                // The id goes back as a string under "all_id", the same key this screen was opened
                // with.
                setResult(Activity.RESULT_OK, IntentRouter.buildIntent("all_id",
                    id.toString()
                ))
                finish()


            }
        })
    }

    private fun readIntentExtras() {
        selectedIds = intent.getStringExtra("all_id")
    }
}
