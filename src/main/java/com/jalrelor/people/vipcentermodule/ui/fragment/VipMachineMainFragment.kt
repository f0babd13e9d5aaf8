/*
 * Builds a VIP center screen: a row of price menus with a pointer arrow and detail panel, a coupon
 * list, a paged four-column grid of membership gains with a dot indicator, an ad banner, and a
 * status line about machine VIPs. initView creates the three adapters, wires the lists, shows the
 * loading state and then calls bindListeners, which needs the adapters to exist already. initData
 * asks mPresenter for the center data, and the result arrives in showLanveNorCenter or
 * showLanveNorCenterError. A coupon tap goes through mPresenter.loadCoupons, and its result
 * returns to showCoupons with the tapped row position. The last menu tap is remembered in
 * selectedView, selectedPosition and arrowScrollListener.
 */
package com.jalrelor.people.vipcentermodule.ui.fragment

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.ServerUrls
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.people.vipcentermodule.R
import com.jalrelor.people.vipcentermodule.base.VipBaseFragment
import com.jalrelor.people.vipcentermodule.bean.CouponBean
import com.jalrelor.people.vipcentermodule.bean.CouponsBean
import com.jalrelor.people.vipcentermodule.bean.LanveNorCenterInfoBean
import com.jalrelor.people.vipcentermodule.bean.VipGainBean
import com.jalrelor.people.vipcentermodule.bean.VipPriceBean
import com.jalrelor.people.vipcentermodule.ui.activity.VipMachineListActivity
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.youth.banner.Banner
import com.youth.banner.Transformer
import net.evrirex.custom.circleindicator.CircleIndicatorByRecyclerView
import vipcenter.ui.CouponAdapter
import vipcenter.ui.VipGainAdapter
import vipcenter.ui.VipMenuAdapter
import app.banner.BannerImageLoader

/**
 * ARouter registers the fragment under this path string, so other modules can look it up by path.
 */
@Route(path = "/vipcenter/VipCenterGpsMainFragment")
class VipMachineMainFragment : VipBaseFragment() {

    /**
     * The three adapters stay null until initView creates them and hold no data until
     * showLanveNorCenter fills them.
     */
    private var priceAdapter: JacenMultiAdapter<VipPriceBean>? = null;
    var gainAdapter: JacenMultiAdapter<VipGainBean>? = null;
    var couponAdapter: JacenMultiAdapter<CouponBean>? = null;

    /**
     * Written on each price menu tap in bindListeners.
     */
    private var selectedView: View? = null
    private var selectedPosition = 0
    /**
     * Keeps the scroll listener added for the most recent menu tap, so the next tap can remove it
     * and only one listener moves the arrow.
     */
    private var arrowScrollListener: RecyclerView.OnScrollListener? = null


    /**
     * Moves the arrow under the tapped menu item, keeps it following that item while the menu list
     * scrolls, and slides the detail container up into place.
     */
    private fun showDetail(view: View?, position: Int) {
        // A null view returns at once, with no arrow move and no animation.
        view?: return
        // 箭头移动到点击项下方，并显示详情
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // The horizontal center of the tapped item, in screen coordinates.
        val startX = location[0] + view.width / 2
        val screenWidth = resources.displayMetrics.widthPixels
        // Holds half of the arrow's width, which is the margin used for clamping and centering.
        val arrowWidth = requireView().findViewById<ImageView?>(R.id.iv_arrow)!!.width / 2
        val endX =  screenWidth - arrowWidth;
        var arrowX =startX
        // Clamps the center so the whole arrow stays on screen. For example, with a 1080px screen
        // and a half-width of 20, endX is 1060, so a center at 1070 becomes 1060 and the arrow's
        // left edge goes to 1040.
        if (arrowX < arrowWidth) {
            arrowX = arrowWidth
        } else if (arrowX > endX) {
            arrowX = endX
        }

        // Subtracting the half-width puts the arrow's center, not its left edge, at arrowX.
        requireView().findViewById<ImageView?>(R.id.iv_arrow)!!.animate()
            .x((arrowX - arrowWidth).toFloat())          // 平移到点击位置
            .setDuration(150)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()

        // 列表滚动时箭头跟随
        val menuRv = requireView().findViewById<RecyclerView?>(R.id.mLanveNorMenuListRecyclerView)!!
        // Without this removal each tap would add another listener, and older listeners would keep
        // tracking views tapped earlier.
        arrowScrollListener?.let { menuRv.removeOnScrollListener(it) }
        arrowScrollListener = (object : RecyclerView.OnScrollListener() {
                // Recomputes the captured view's center on every scroll step. Unlike the tap path,
                // this position is not clamped to the screen edges.
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    // 使用 View 的实际位置
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val startX = location[0] + view.width / 2
                    requireView().findViewById<ImageView?>(R.id.iv_arrow)!!.animate()
                        .x(
                            (startX - requireView().findViewById<ImageView?>(R.id.iv_arrow)!!
                                .width / 2).toFloat()
                        )
                        .setDuration(150)
                        .start()
                }
            }).also { menuRv.addOnScrollListener(it) }



        // The container animates from 20px below its resting place back to zero over 400ms, and
        // this replays on every tap.
        val containerAnim = ObjectAnimator.ofFloat(
            requireView().findViewById<LinearLayout?>(R.id.detail_container),
            "translationY",
            20f, 0f
        ).apply {
            duration = 400L
        }
        containerAnim.start()
    }

    /**
     * Every banner item opens the same authentication route, because the position argument is not
     * used.
     */
    private fun openNorsaNix(vipCenterFragment: VipMachineMainFragment, position: Int) {
        NavigationHelper.startActionFromContext(
            vipCenterFragment.context,
            "/authenticationmodule/NorsaNixOActivity"
        )
    }

    /**
     * The spacing is converted to pixels once, when the fragment is constructed, and is used as
     * the right gap by createItemDecoration.
     */
    val itemSpacing = DensityUtils.dpToPx(10f);  // 10dp 的间距


    private fun bindListeners() {
        // isFastClick drops rapid repeat taps before the more-coupons URL is opened through
        // RouterService.
        requireView().findViewById<TextView?>(R.id.mMoreCouponTv)!!.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            NavigationHelper.getService(RouterService::class.java).openUrl((ServerUrls.UrlBuilder.getMoreCouponsUrl()))

        }

        // All three horizontal lists share the same spacing rule, with no gap after the last item.
        requireView().findViewById<RecyclerView?>(R.id.mLanveNorMenuListRecyclerView)!!
            .addItemDecoration(createItemDecoration())
        requireView().findViewById<RecyclerView?>(R.id.mLanveNorCouponListRecyclerView)!!
            .addItemDecoration(createItemDecoration())
        requireView().findViewById<RecyclerView?>(R.id.mLanveNorGainListRecyclerView)!!
            .addItemDecoration(createItemDecoration())

        requireView().findViewById<TextView?>(R.id.mSubmitTv)!!
            .setOnClickListener {
                // Passes payType 2 and the index of the selected menu. If the list is [a, b*, c],
                // vipMenuPosition is 1. If nothing is selected it stays 0, and if several items
                // are selected the last one wins.
                val bundle = Bundle()
                bundle.putInt("payType",2)
                // 取最后一个选中的套餐位置，默认 0
                var menuPosition = 0
                priceAdapter?.getList()?.forEachIndexed { index, menu ->
                    if (menu.isSelected) menuPosition = index
                }
                bundle.putInt("vipMenuPosition",menuPosition)
                NavigationHelper.startActivityWithBundle(
                    requireActivity(),
                    "/vip/OpenLanveNorPage",
                    bundle
                )
            }
        // Opens the machine list in its buy mode, with the same fast-click guard.
        requireView().findViewById<TextView?>(R.id.mMachineVipOpenTv)!!.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            VipMachineListActivity.start(requireActivity(), VipMachineListActivity.BUY_VALUE)
        }

        // Only coupons not yet marked selected trigger a load. Received coupons are flagged
        // selected in showLanveNorCenter, so tapping them does nothing. The position is passed
        // through so showCoupons can update that row.
        couponAdapter?.setOnClickListener { view, positon ->
            val coupon = couponAdapter?.getItem(positon)
            if (coupon != null && !coupon.isSelected) {
                // The result comes back through showCoupons with this same position, and that call
                // marks the row as received.
                mPresenter.loadCoupons(coupon.no, positon)
            }
        }

        // On each tap the arrow and detail text are refreshed first, and the selection change
        // after that is skipped when the item is already selected.
        priceAdapter?.setOnClickListener { view, position ->
            selectedPosition = position
            selectedView = view
            showDetail(view, position)  // 每次都直接显示

            val adapter = priceAdapter ?: return@setOnClickListener
            val menu = adapter.getItem(position)

            // 处理 tv_detail 的内容
            val content = menu.content?.takeIf { it.isNotEmpty() }?.let { originalContent ->
                // 检查是否包含"\n"转义字符
                if (originalContent.contains("\\n")) {
                    // 将"\n"转义字符转换为实际的换行符
                    originalContent.replace("\\n", "\n")
                } else {
                    // 如果不包含"\n"转义字符,直接使用原始内容
                    originalContent
                }
            }

            // Null or empty content hides the detail container, so the arrow can point at an item
            // that has no panel.
            if (content != null) {
                requireView().findViewById<TextView?>(R.id.tv_detail)!!.text = content
                requireView().findViewById<LinearLayout?>(R.id.detail_container)!!.visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout?>(R.id.detail_container)!!.visibility = View.GONE
            }
            // A tap on the already selected item stops here and does not rebind the list.
            if (menu.isSelected) return@setOnClickListener
            // Leaves exactly the tapped index selected and every other item cleared.
            adapter.getList().forEachIndexed { index, vipPriceBean ->
                vipPriceBean?.isSelected = index == position
            }
            // Passes the same list back in so the adapter rebinds and shows the new selection.
            adapter.setData(adapter.getList())
        }
    }

    override fun initView() {


        // Each adapter starts with null data, and showLanveNorCenter supplies the lists later.
        priceAdapter = JacenMultiAdapter<VipPriceBean>(requireContext(), null, VipMenuAdapter())
        gainAdapter = JacenMultiAdapter<VipGainBean>(requireContext(), null, VipGainAdapter())
        couponAdapter = JacenMultiAdapter<CouponBean>(requireContext(), null, CouponAdapter())

        requireView().findViewById<RecyclerView?>(R.id.mLanveNorMenuListRecyclerView)!!.adapter =
            priceAdapter
        requireView().findViewById<RecyclerView?>(R.id.mLanveNorCouponListRecyclerView)!!.adapter =
            couponAdapter

        // The gain list uses a four-column grid that snaps page by page.
        requireView().findViewById<RecyclerView?>(R.id.mLanveNorGainListRecyclerView)!!.layoutManager =
            GridLayoutManager(this.context, 4)
        requireView().findViewById<RecyclerView?>(R.id.mLanveNorGainListRecyclerView)!!.adapter =
            gainAdapter
        val helper: SnapHelper = PagerSnapHelper()
        // The same snap helper is given to the indicator, so the dots follow the page the list
        // settles on.
        helper.attachToRecyclerView(requireView().findViewById<RecyclerView?>(R.id.mLanveNorGainListRecyclerView))
        requireView().findViewById<CircleIndicatorByRecyclerView?>(R.id.mCircleIndicator2)!!
            .attachToRecyclerView(requireView().findViewById<RecyclerView?>(R.id.mLanveNorGainListRecyclerView), helper)
        // The indicator observes gainAdapter, so its dot count updates when setData replaces the
        // gain list.
        gainAdapter?.registerAdapterDataObserver(
            requireView().findViewById<CircleIndicatorByRecyclerView?>(R.id.mCircleIndicator2)!!
                .getAdapterDataObserver()
        )

        // The loading state stays until showLanveNorCenter or showLanveNorCenterError replaces it.
        showNetLoading()
        // Runs after the adapters exist, because bindListeners attaches click handlers to them
        // through safe calls that would skip null adapters.
        bindListeners()
    }

    /**
     * Fills every section from one response. Sections with no data are hidden, and a null bean
     * leaves the adapters empty.
     */
    override fun showLanveNorCenter(bean: LanveNorCenterInfoBean?) {
        showNetLoadSuccess();

        // 设置默认选中第一个
        if (bean?.lanveNorPrices?.isNotEmpty() == true) {
            // The first menu is marked selected on the bean itself before setData, and the detail
            // panel below is filled from that same item. The arrow is not moved here.
            bean.lanveNorPrices?.get(0)?.isSelected = true  // 直接设置选中状态
        }
        priceAdapter?.setData(bean?.lanveNorPrices)

        val selectedLanveNorBean = bean?.lanveNorPrices?.getOrNull(0);
        if (selectedLanveNorBean != null) {
            // 处理 tv_detail 的内容
            val content = selectedLanveNorBean.content?.takeIf { it.isNotEmpty() }?.let { originalContent ->
                // 检查是否包含"\n"转义字符
                if (originalContent.contains("\\n")) {
                    // 将"\n"转义字符转换为实际的换行符
                    originalContent.replace("\\n", "\n")
                } else {
                    // 如果不包含"\n"转义字符,直接使用原始内容
                    originalContent
                }
            }

            if (content != null) {
                requireView().findViewById<TextView?>(R.id.tv_detail)!!.text = content
                requireView().findViewById<LinearLayout?>(R.id.detail_container)!!.visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout?>(R.id.detail_container)!!.visibility = View.GONE
            }
        }

        // Received coupons are flagged selected and then appended after the unreceived ones. For
        // example, unreceived [A, B] and received [C] become [A, B, C], with only C selected.
        bean?.receivedCoupons?.forEach {
            it.isSelected = true
        }
        // A null unreceived list is replaced with an empty one so addAll has a target.
        if (bean?.notReceivedCoupons == null) {
            bean?.notReceivedCoupons = mutableListOf()
        }

        if (bean?.receivedCoupons?.isNotEmpty() == true) {
            bean.notReceivedCoupons?.addAll(bean.receivedCoupons)
        }
        couponAdapter?.setData(bean?.notReceivedCoupons)
        // The coupon Group hides or shows the coupon header and list together.
        if ((couponAdapter?.itemCount ?: 0) == 0) {
            requireView().findViewById<Group?>(R.id.mCouponGroup)!!.visibility = View.GONE
        } else {
            requireView().findViewById<Group?>(R.id.mCouponGroup)!!.visibility = View.VISIBLE
        }

        gainAdapter?.setData(bean?.lanveNorMembershipInterests)//权益
        // The title wording depends on vipCount, but the number shown is the gain item count. With
        // vipCount 2 and 8 gains the title reads 已解锁8大权益.
        if ((bean?.vipCount ?: 0) > 0) {

            requireView().findViewById<TextView?>(R.id.mVipGainTitleTv)!!.text = "已解锁${gainAdapter?.itemCount}大权益"
        } else {
            requireView().findViewById<TextView?>(R.id.mVipGainTitleTv)!!.text = "会员${gainAdapter?.itemCount}大权益"

        }

        // The gain group is only ever hidden here. Nothing in this method makes it visible again.
        if ((gainAdapter?.itemCount ?: 0)== 0) {

            requireView().findViewById<Group?>(R.id.mVipGainGroup)!!.visibility = View.GONE
        }

        // Every advertisement adds its imageUrl, including null values, so the list's size matches
        // the ad count.
        val imgs = ArrayList<String?>().apply {
            bean?.advertisement?.forEach {
                add(it.imageUrl)
            }
        }

        if (imgs.isEmpty()) {
            requireView().findViewById<Banner?>(R.id.mBanner)!!.visibility = View.GONE
        }else{
            // The banner rotates every 3000ms, and every click goes to openNorsaNix.
            requireView().findViewById<Banner?>(R.id.mBanner)!!.setImagesUpdate(imgs)
                .setBannerStyle(1)
                .setImageLoader(BannerImageLoader(10))
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setIndicatorGravity(6)
                .setOnBannerListener { position -> openNorsaNix(this, position) }
                .start()
        }


        // Chooses one of four texts. Both counts positive uses vcm_machine_vip_1 with both
        // numbers, only vipCount uses _2, only noVipCount uses _3, and neither gives plain text.
        // Html.fromHtml renders any markup in the string resources.
        if ((bean?.vipCount ?: 0)> 0&&(bean?.noVipCount?:0)>0) {
            requireView().findViewById<TextView?>(R.id.mMachineVipOpenTv)!!.text =
                Html.fromHtml(resources.getString(R.string.vcm_machine_vip_1,
                    bean?.vipCount?:0,bean?.noVipCount?:0))

        } else if ((bean?.vipCount ?: 0)> 0) {
            requireView().findViewById<TextView?>(R.id.mMachineVipOpenTv)!!.text =
                Html.fromHtml(resources.getString(R.string.vcm_machine_vip_2,bean?.vipCount?:0))


        } else if ((bean?.noVipCount ?: 0)> 0) {
            requireView().findViewById<TextView?>(R.id.mMachineVipOpenTv)!!.text =
                Html.fromHtml(resources.getString(R.string.vcm_machine_vip_3,bean?.noVipCount?:0))


        } else {
            requireView().findViewById<TextView?>(R.id.mMachineVipOpenTv)!!.text =
                "未开通 >"
        }
    }


    /**
     * The returned coupons list is not read. The row at viewPosition is marked selected and
     * replaced so that further taps on it do nothing, and then a toast is shown.
     */
    override fun showCoupons(coupons: MutableList<CouponsBean>?, viewPosition: Int) {
        val coupon = couponAdapter?.getItem(viewPosition)?.also { it.isSelected = true }
        couponAdapter?.replaceItem(coupon, viewPosition)
        ToastUtils.showGrayIfNotEmpty("领取成功")
    }

    /**
     * Gives every item except the last a right gap of itemSpacing. With three items, positions 0
     * and 1 get the gap and position 2 gets none.
     */
    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The check compares the adapter position with the adapter's current item count,
                // not with the number of visible children.
                val position = parent.getChildAdapterPosition(view)
                // 最后一项右侧不留间距
                if (position != (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.right = itemSpacing
                }
            }
        }
    }

    /**
     * The error is passed to the base class's error state, from which onRetryData can reload.
     */
    override fun showLanveNorCenterError(content: String?) {
        showNetErrorMsg(content)
    }

    override fun getLayoutId(): Int {
        return R.layout.vcm_ui_vip_machine_main_fragment
    }

    override fun initData() {
        // Starts the load whose result goes to showLanveNorCenter or showLanveNorCenterError.
        mPresenter?.loadLanveNorCenter();
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onError(err: String?) {
        // Shows a toast only when the message is not empty, as the helper's name says.
        ToastUtils.showGrayIfNotEmpty(err)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRetryData() {
        // Retries the same request that initData starts.
        mPresenter?.loadLanveNorCenter()
    }

    override fun onStart() {
        super.onStart()
    }


}
