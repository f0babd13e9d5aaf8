/*
 * Shows the joined sites as one flat list. Each page from the presenter becomes a title row per
 * site, then that site's machine rows and worker rows, and a more row when the site has more
 * members than are listed. Scrolling to the bottom asks for the next page, gated by page, loading
 * and hasMore. Only showJoinSiteList and showSiteListError clear loading.
 */
package com.jalrelor.people.site.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.base.BaseSiteActivity
import com.jalrelor.people.site.bean.JoinSiteBean
import com.jalrelor.people.site.bean.JoinSiteItemBean
import com.jalrelor.people.site.ui.mine.MySiteDetailUI
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import app.site.adapter.JoinSiteAdapter
import app.site.adapter.JoinSiteMoreAdapter
import app.site.adapter.SiteTitleAdapter
import app.site.adapter.SiteWorkerAdapter
import net.evrirex.custom.AppTitleLayout

/**
 * 我的工地: the sites the user has joined (siteProject/userSite/list), each as a title row, its
 * machine and worker rows, and a "more" row. The title and "more" rows open the site's detail.
 */
@Route(path = "/site/MySiteActivity")
class MySiteActivity : BaseSiteActivity() {

    /**
     * Site entries and the rows built from them share this one list, so a clicked row's position
     * indexes it directly.
     */
    private val items = ArrayList<JoinSiteItemBean>()
    private var adapter: JacenMultiAdapter<JoinSiteItemBean>? = null
    private val pageSize = 10
    /**
     * The last page that loaded. It only moves when a page arrives, so after a failed load-more
     * the next scroll asks for the same page again.
     */
    private var page = 1
    /**
     * Set before a load-more request and cleared by either result, so further scrolls send no
     * duplicate request.
     */
    private var loading = false
    private var hasMore = true

    override fun getLayoutId(): Int = R.layout.cam_activity_my_site

    override fun initView() {
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout)?.setTitleText("我的工地")
        // The listener reads tag_eight first, then tag_nine. A view with neither tag, or with a
        // tag that is not an Int, ignores the click; a stale position gives a null siteId rather
        // than an exception.
        val openSite = View.OnClickListener { v ->
            val position = (v.getTag(R.id.tag_eight) ?: v.getTag(R.id.tag_nine)) as? Int ?: return@OnClickListener
            MySiteDetailUI.start(this, items.getOrNull(position)?.siteId)
        }
        // The four view types are listed in the same order as the four renderers that follow, and
        // items is passed in as the backing list.
        adapter = JacenMultiAdapter(
            this,
            items,
            intArrayOf(JoinSiteItemBean.TITLE, JoinSiteItemBean.MECHANICAL, JoinSiteItemBean.WORKER, JoinSiteItemBean.MORE),
            SiteTitleAdapter().apply { mOnClick = openSite },
            JoinSiteAdapter(),
            SiteWorkerAdapter(),
            JoinSiteMoreAdapter().apply { mOnItemClick = openSite }
        )
        findViewById<RecyclerView>(R.id.mRecyclerView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // While the first page is still loading, items is empty, so no second request
                // starts beside it.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Also runs with dy 0 after a layout, so a first page that fits the screen loads the next.
                    if (items.isNotEmpty() && !loading && hasMore && !recyclerView.canScrollVertically(1)) {
                        loading = true
                        mPresenter.joinSiteList(false, false, pageSize, page + 1)
                    }
                }
            })
        }
        showNetLoading()
        mPresenter.joinSiteList(true, true, pageSize, 1)
    }

    override fun onRetryData() {
        showNetLoading()
        mPresenter.joinSiteList(true, true, pageSize, 1)
    }

    override fun showJoinSiteList(isRefresh: Boolean, isShowLoading: Boolean, bean: JoinSiteBean?) {
        showNetLoadSuccess()
        loading = false
        if (isRefresh) {
            items.clear()
            page = 1
        } else {
            page++
        }
        // hasMore counts sites, not rows: a page of 10 sites leaves it true, and a page of 7 sets
        // it false.
        hasMore = (bean?.list?.size ?: 0) >= pageSize
        // Numbering uses page after the update above. On page 2 with pageSize 10, the first site
        // gets 0 + 1 + 10 = 11.
        bean?.list?.forEachIndexed { index, site ->
            site.siteNowIndex = index + 1 + (page - 1) * pageSize
            site.setItemViewType(JoinSiteItemBean.TITLE)
            items.add(site)
            site.machineList?.forEach { machine ->
                items.add(JoinSiteItemBean().also {
                    it.siteId = site.siteId
                    it.machineBean = machine
                    it.setItemViewType(JoinSiteItemBean.MECHANICAL)
                })
            }
            site.craftsmanList?.forEach { worker ->
                items.add(JoinSiteItemBean().also {
                    it.siteId = site.siteId
                    it.workerBean = worker
                    it.setItemViewType(JoinSiteItemBean.WORKER)
                })
            }
            // The more row is added when the listed members fall short of mcTotal, and a null list
            // counts as 0. For example, an mcTotal of 5 with 2 machines and 1 worker gets a more
            // row; an mcTotal of 3 would not.
            if (site.mcTotal > (site.machineList?.size ?: 0) + (site.craftsmanList?.size ?: 0)) {
                items.add(JoinSiteItemBean().also {
                    it.siteId = site.siteId
                    it.setItemViewType(JoinSiteItemBean.MORE)
                })
            }
        }
        adapter?.setData(items)
        // The empty state shows only when there are no rows at all; a load-more page with no sites
        // keeps the earlier rows on screen.
        if (items.isEmpty()) {
            showNetLoadEmpty("暂无工地", R.mipmap.empty_three, false)
        }
    }

    override fun showSiteListError(isRefresh: Boolean, isShowLoading: Boolean, msg: String?) {
        loading = false
        // A failed load-more keeps the sites already shown.
        if (!isRefresh) {
            ToastUtils.showGrayMessage(msg)
            return
        }
        // A failed first load or retry replaces the list with the error view; a null message
        // becomes empty text.
        showNetLoadEmpty(msg ?: "", R.mipmap.net_error, true)
    }
}
