/*
 * Shows a two-row list of worker and craftsman certification entries, loads it through the
 * presenter and reloads it when the screen returns after certain events. initView sets up the
 * RecyclerView with a multi-type adapter and a spacing decoration, then calls initData. initData
 * asks the presenter for the list, and the presenter answers through craftsmanListSuccess or
 * craftsmanListError. Tapping a row opens an edit, selector or details screen. The toggle click on
 * adapter1 rows sends updateCraftShowStatus, and craftsmanShowStatusSuccess updates the rows in
 * place. mIsRefresh is set by events and consumed when the activity restarts.
 */
package com.jalrelor.people.authentication.ui

import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.TypeEvent
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.PeopleCertificationBean
import com.jalrelor.people.authentication.bean.PeopleSharedBean
import com.jalrelor.people.authentication.item.PeopleCertificationAdapter
import com.jalrelor.people.authentication.item.PeopleCertificationAdapter2
import com.jalrelor.people.authentication.mvp.certification.PeopleCertificationContract
import com.jalrelor.people.authentication.mvp.certification.PeopleCertificationPresenter
import com.evrirex.arouter.NavigationHelper
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.DensityUtils
import app.listeners.ClickGuardListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.BundleUtils
import app.util.Logger
import app.util.SharedPrefs

@Route(path = "/auth/certification_list")
class PeopleCertificationActivity : BaseStateBarActivity<PeopleCertificationPresenter>(), PeopleCertificationContract.View2 {

    /**
     * Set by onEvent and checked and cleared in onRestart, so the list reloads once when the
     * screen comes back; onNewIntent clears it because it reloads anyway.
     */
    private var mIsRefresh = false

    /**
     * Must run before initData, because the success callbacks cast the RecyclerView's adapter to
     * JacenMultiAdapter, and that adapter is only set here.
     */
    private fun configRecycler() {
        findViewById<RecyclerView>(R.id.recyclerView).adapter = createAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(object: RecyclerView.ItemDecoration() {

            // Pixel size of 12dp, computed on the first offset call because it needs a view
            // context; 0 means it is not computed yet.
            private var mDip2px12 = 0

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (mDip2px12 == 0) {
                    mDip2px12 = DensityUtils.dip2px(view.context, 12f)
                }
                // Every row gets 12dp above it; only a row whose tag_nine value is true also gets
                // 12dp below it, and a row with no tag keeps just the top gap.
                outRect.top = mDip2px12
                val tag = view.getTag(R.id.tag_nine) ?: return
                val lastItem = tag as Boolean
                if (lastItem) {
                    outRect.bottom = mDip2px12
                }
            }
        })
    }

    private fun createAdapter(): JacenMultiAdapter<PeopleCertificationBean> {
        val adapter1 = PeopleCertificationAdapter()
        val adapter2 = PeopleCertificationAdapter2()
        // Both item adapters are given the parent adapter; the int array is passed together with
        // the two item adapters, in the same order.
        val adapter = JacenMultiAdapter<PeopleCertificationBean>(this, mutableListOf(), intArrayOf(0, 1), adapter1, adapter2).also {
            adapter1.setAdapter(it)
            adapter2.setAdapter(it)
        }
        adapter1.mOnClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Returns with no effect when lastViewId, left by the guard base class after
                // super.onClick, is 0 or less.
                if (lastViewId <= 0) return
                val view = v ?: return
                // The row position is stored in the view's tag_nine tag; without the tag the click
                // is ignored.
                val position = (view.getTag(R.id.tag_nine) ?: return) as Int
                val list = adapter.getList()
                // A loading overlay with a transparent background covers the screen until
                // craftsmanShowStatusSuccess or craftsmanShowStatusError calls showNetLoadSuccess.
                showNetLoading()
                setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                val item = list[position]
                // A status of 0 sends "1", and any other status sends "0". For example, a
                // craftsman row with showStatus 0 calls updateCraftShowStatus(1, "1", null); type
                // 2 puts the value in the third argument instead.
                if (item.type == 1) {
                    mPresenter.updateCraftShowStatus(item.type, if (item.showStatus == 0) "1" else "0", null)
                } else if (item.type == 2) {
                    mPresenter.updateCraftShowStatus(item.type, null, if (item.showStatus == 0) "1" else "0")
                }

            }
        }
        // A row with iViewItemType 1 opens the add/edit flow; any other row opens the details
        // screen.
        adapter.setOnClickListener { _, position ->
            val item = adapter.getItem(position)
            if (item.iViewItemType == 1) {
                when (item.type) {
                    1 -> {
                        // 新增、编辑匠人信息
                        PeopleSharedBean.sPeopleSharedBean = null
                        val json = SharedPrefs.getStringFrom(context, "people_shared_name", "people_shared_builders", "")
                        if (!TextUtils.isEmpty(json)) {
                            val peopleSharedBean = JSON.parseObject(json, PeopleSharedBean::class.java)
                            PeopleSharedBean.sPeopleSharedBean = peopleSharedBean
                        }
                        if (PeopleSharedBean.sPeopleSharedBean != null) {
                            NavigationHelper.startActivityWithBundle(this@PeopleCertificationActivity, "/auth/certification_edit_detailed",
                                BundleUtils.bundleOf("type", 1))
                        } else {
                            NavigationHelper.startActivityWithBundle(this@PeopleCertificationActivity, "/auth/certification_selector",
                                BundleUtils.bundleOf("type", 1, "isShowSearch", true))
                        }
                    }
                    2 -> {
                        // 新增、编辑工人信息
                        PeopleSharedBean.sPeopleSharedBean = null
                        // Same flow as type 1, but it reads the worker draft key and passes type
                        // 2.
                        val json = SharedPrefs.getStringFrom(context, "people_shared_name", "people_shared_work", "")
                        if (!TextUtils.isEmpty(json)) {
                            val peopleSharedBean = JSON.parseObject(json, PeopleSharedBean::class.java)
                            PeopleSharedBean.sPeopleSharedBean = peopleSharedBean
                        }
                        if (PeopleSharedBean.sPeopleSharedBean != null) {
                            NavigationHelper.startActivityWithBundle(this@PeopleCertificationActivity, "/auth/certification_edit_detailed",
                                BundleUtils.bundleOf("type", 2))
                        } else {
                            NavigationHelper.startActivityWithBundle(this@PeopleCertificationActivity, "/auth/certification_selector",
                                BundleUtils.bundleOf("type", 2, "isShowSearch", true))
                        }
                    }
                    else -> {
                        Logger.info("xyz", "没有的类型")
                    }
                }
            } else {
                // 匠人/工人详情
                when (item.type) {
                    // The details screen receives only the type, with no item data.
                    1 -> {
                        // navigate to craftsman details
                        NavigationHelper.startActivityWithBundle(this@PeopleCertificationActivity, "/auth/certification_details",
                            BundleUtils.bundleOf("type", 1))
                    }
                    2 -> {
                        // navigate to work details
                        NavigationHelper.startActivityWithBundle(this@PeopleCertificationActivity, "/auth/certification_details",
                            BundleUtils.bundleOf("type", 2))
                    }
                    else -> {
                        Logger.info("xyz", "没有的类型")
                    }
                }
            }
        }
        return adapter
    }

    /**
     * Shows the loading state, then requests the list; the result arrives in craftsmanListSuccess
     * or craftsmanListError.
     */
    private fun initData() {
        showNetLoading()
        mPresenter.loadCraftsmanList()
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_people_certification
    }

    /**
     * Always builds exactly two entries, workers first and then craftsmen. Each presenter build
     * call runs only when the bean is non-null and its list is not empty; otherwise
     * createTitleItem supplies a plain title. So a null bean still gives two title rows, type 2
     * and type 1.
     */
    override fun craftsmanListSuccess(bean: PeopleCertificationBean?) {
        showNetLoadSuccess()
        val listAll = mutableListOf<PeopleCertificationBean>()
        var titleGroup = bean?.run {
            val workList = workList
            if (workList == null || workList.isEmpty()) {
                return@run null
            }
            mPresenter.buildWorkerItems(workShowStatus, workList)
        }
        var titleCraft = bean?.run {
            val craftList = craftList
            if (craftList == null || craftList.isEmpty()) {
                return@run null
            }
            mPresenter.buildCraftsmanItems(craftShowStatus, craftList)
        }
        if (titleGroup == null) {
            titleGroup = mPresenter.createTitleItem(2, "工人认证")
        }
        if (titleCraft == null) {
            titleCraft = mPresenter.createTitleItem(1, "匠人认证")
        }
        // The !! cannot fail here, since both values were filled just above.
        listAll.add(titleGroup!!)
        // 匠人认证信息
        listAll.add(titleCraft!!)

        val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as JacenMultiAdapter<PeopleCertificationBean>
        adapter.setData(listAll)
    }

    /**
     * Updates the loaded rows instead of reloading. Each row whose type equals the requested type
     * gets the returned status string parsed to Int, copied into craftShowStatus or
     * workShowStatus. For example, type 1 with "1" sets the craftsman rows to 1; the other status
     * string is not read for that type.
     */
    override fun craftsmanShowStatusSuccess(type: Int, craftShowStatus: String?, workShowStatus: String?) {
        showNetLoadSuccess()
        val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as JacenMultiAdapter<PeopleCertificationBean>
        val list = adapter.getList()
        for (item in list) {
            when (item.type) {
                1 -> {
                    // 匠人认证
                    if (type == 1) {
                        item.showStatus = craftShowStatus!!.toInt()
                        item.craftShowStatus = item.showStatus
                    }
                }
                2 -> {
                    // 工人认证
                    if (type == 2) {
                        item.showStatus = workShowStatus!!.toInt()
                        item.workShowStatus = item.showStatus
                    }
                }
                else -> {
                }
            }
        }
        // A full rebind, since any number of rows may have changed.
        adapter.notifyDataSetChanged()
    }

    override fun craftsmanShowStatusError(msg: String?) {
        // Clears the overlay and shows the message; the rows keep their old status.
        showNetLoadSuccess()
        ToastUtils.show(msg)
    }

    override fun craftsmanListError(msg: String?) {
        // Replaces the list with an error state; a retry goes through onRetryData.
        showNetLoadEmpty(msg, R.mipmap.net_error, true)
    }

    override fun createPresenter(): PeopleCertificationPresenter {
        return PeopleCertificationPresenter()
    }

    override fun initView() {
        configRecycler()
        initData()
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Runs on the main thread and only marks a refresh; the reload waits for onRestart. Event
     * types other than 1 and 2 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TypeEvent) {
        if (event.type == 1) {
            mIsRefresh = true
        } else if (event.type == 2) {
            mIsRefresh = true
        }
    }

    /**
     * A new intent reaching this instance always reloads, and clearing the flag keeps onRestart
     * from loading a second time.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mIsRefresh = false
        initData()
    }

    override fun onRestart() {
        super.onRestart()
        if (mIsRefresh) {
            mIsRefresh = false
            initData()
        }
    }

    override fun onRetryData() {
        super.onRetryData()
        // Reloads without calling showNetLoading first, unlike initData.
        mPresenter.loadCraftsmanList()
    }
}
