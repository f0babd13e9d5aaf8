/*
 * Shows a worker VIP center with three lists: price plans in a row, member benefits in a four-span
 * grid that snaps by page with a circle indicator, and coupons. initView creates the adapters,
 * spacing and listeners, then initData asks the presenter for the center data. That data comes
 * back through showWorkerVipCenter, which fills all three lists and preselects the first price.
 * Tapping a price moves the arrow under it, shows its detail text and updates the pay and saved
 * amounts. The selectedPriceId and selectedPriceText kept from that choice are what submit and the
 * order navigation use.
 */
package com.jalrelor.people.vipcentermodule.ui.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.ServerUrls
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.people.vipcentermodule.R
import com.jalrelor.people.vipcentermodule.base.VipBaseFragment
import com.jalrelor.people.vipcentermodule.bean.CouponBean
import com.jalrelor.people.vipcentermodule.bean.CouponsBean
import com.jalrelor.people.vipcentermodule.bean.VipGainBean
import com.jalrelor.people.vipcentermodule.bean.VipPriceBean
import com.jalrelor.people.vipcentermodule.bean.WorkerBugInfoBean
import com.jalrelor.people.vipcentermodule.bean.WorkerVipCenterInfoBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.youth.banner.Banner

import net.evrirex.custom.circleindicator.CircleIndicatorByRecyclerView

import numeric.NumberNormalizer

import vipcenter.ui.WorkerCouponAdapter
import vipcenter.ui.WorkerVipGainAdapter
import vipcenter.ui.WorkerVipPriceRenderer

@Route(path = "/vipcenter/VipMachineWorkerFragment")
class VipMachineWorkerFragment : VipBaseFragment() {
    /**
     * Stays null until initView runs. The isSelected flags of its items decide which price is
     * highlighted.
     */
    private var vipPriceAdapter: JacenMultiAdapter<VipPriceBean>? = null
    var vipGainAdapter: JacenMultiAdapter<VipGainBean>? = null
    var couponAdapter: JacenMultiAdapter<CouponBean>? = null
    private var selectedView: View? = null
    private var selectedPosition: Int = 0
    /**
     * Id of the price last applied through updatePriceInfo. It is sent on submit and stays 0 until
     * a price is applied.
     */
    private var selectedPriceId: Long = 0
    /**
     * The one scroll listener that currently keeps the arrow under the tapped price. It is kept so
     * the next showDetail can remove it first; otherwise listeners would pile up, each tracking an
     * older item view.
     */
    private var arrowScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Pixel value of 10dp. createItemDecoration uses it as the right gap of every item except the
     * last.
     */
    val itemSpacing = DensityUtils.dp2px(10f) // 10dp 间距

    /**
     * Plain-number form of the selected real price, passed to openDashboardWithOrder once the
     * order info arrives.
     */
    private var selectedPriceText = ""
    /**
     * No method here changes it, so submit always sends 1.
     */
    private var page = 1

    /**
     * 显示详情布局并对齐箭头
     * @param view 被点击的 item
     * @param position item 的位置
     */
    private fun showDetail(view: View?, position: Int) {
        // With no view, nothing moves: the arrow, scroll tracking and detail animation are all
        // skipped.
        if (view == null) { // 非空校验，避免空指针
            return
        }

        // 1. 获取点击 item 在屏幕中的位置
        val location = IntArray(2)
        // location[0] is the item's left edge in screen pixels. For example, a left edge of 300
        // and a width of 200 give a center of 400.
        view.getLocationOnScreen(location)

        // 2. 计算 item 的中心点在屏幕中的x坐标
        var targetCenterX = location[0] + view.width / 2

        // 3. 屏幕宽度（用于边界校验）
        val screenWidth = resources.displayMetrics.widthPixels

        // 4. 箭头宽度（用于居中偏移）
        val arrowWidth = requireView().findViewById<View>(R.id.iv_arrow).width

        // 5. 边界校验：确保箭头不超出屏幕范围
        val leftLimit = arrowWidth / 2
        // Keeps the center within half an arrow of each screen edge. With an arrow 40 wide on a
        // 1080 screen, the center stays in 20..1060; a center of 5 becomes 20, which puts the
        // arrow's left edge at 0.
        val rightLimit = screenWidth - arrowWidth / 2
        targetCenterX = when {
            targetCenterX < leftLimit -> leftLimit
            targetCenterX > rightLimit -> rightLimit
            else -> targetCenterX
        }

        // 6. 箭头对齐动画（150ms 缓动动画）
        requireView().findViewById<View>(R.id.iv_arrow).animate()
                .x((targetCenterX - arrowWidth / 2).toFloat())
                .setDuration(150) // 动画时长150ms
                .setInterpolator(AccelerateDecelerateInterpolator()) // 缓动插值器
                .start()

        // 7. 监听 RecyclerView 滚动，实时更新箭头位置
        val menuList = requireView().findViewById<RecyclerView>(R.id.mLanveNorMenuListRecyclerView)
        // Removing the old listener first means only the most recently tapped item drives the
        // arrow while the list scrolls.
        arrowScrollListener?.let { menuList?.removeOnScrollListener(it) }
        menuList?.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    // Recomputes the center from the view captured at tap time on every scroll
                    // step. Unlike the tap path, no edge clamp is applied here.
                    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                        val location2 = IntArray(2)
                        view.getLocationOnScreen(location2) // 重新获取位置
                        val newCenterX = location2[0] + view.width / 2

                        // 更新箭头位置（150ms 平滑动画）
                        requireView().findViewById<View>(R.id.iv_arrow).animate()
                                .x((newCenterX - requireView().findViewById<View>(R.id.iv_arrow).width / 2).toFloat())
                                .setDuration(150)
                                .start()
                    }
                }.also { arrowScrollListener = it })

        // 8. 详情布局入场动画（从下往上移动）
        ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.detail_container), "translationY", 20f, 0f)
                .setDuration(400)
                .start()
    }

    @SuppressLint("SetTextI18n")
    private fun updatePriceInfo(item: VipPriceBean) {
        // Called on each new selection. The saved amount is price minus realPrice as Doubles; for
        // example, 99 and 69 give the string 30.0 before toPlainNumber formats it.
        selectedPriceText = NumberNormalizer.toPlainNumber(item.realPrice)
        selectedPriceId = item.id
        requireView().findViewById<TextView>(R.id.mVipPayCountTv).text =
                "￥${NumberNormalizer.toPlainNumber(item.realPrice)}"
        requireView().findViewById<TextView>(R.id.mSavePayMoneyTv).text =
                "已省￥${NumberNormalizer.toPlainNumber((item.price.toDouble() - item.realPrice.toDouble()).toString())}"
    }

    private fun setAgreementText() {
        val agreementStr = "充值即代表同意《会员服务协议》"
        val text = SpannableString(agreementStr)

        // 找到书名号的范围
        val startIndex = agreementStr.indexOf("《")
        // Adding 1 makes the end index exclusive past 》, so the span covers both brackets and the
        // title between them. The string is fixed, so both marks are found.
        val endIndex = agreementStr.indexOf("》") + 1

        // 2. 设置下滑线
        text.setSpan(
                UnderlineSpan(),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 3. 设置深色文字
        context?.let {
            // The color span and the text assignment happen only while a context exists. If there
            // is none, the TextView keeps its old text.
            text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(it, R.color.color_333333)),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            requireView().findViewById<TextView>(R.id.tv_agreement).text = text
        }
    }

    private fun bindListeners() {
        // Opens the agreement page through the router with display flags in the bundle, started
        // from the application context.
        requireView().findViewById<View>(R.id.tv_agreement).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                    "url_intent",
                    "https://image.vipapp.example/usertext/vip/membership-agreement.html"
            )
            bundle.putString("isLogin", "0")
            bundle.putInt("showNav", 0)
            bundle.putString("isShowBack", "1")
            NavigationHelper.startActionFromContextWithBundle(
                    BaseApplication.getApplication(),
                    "/homepage/LuchCircleWebViewActivity",
                    bundle
            )
        }

        // 更多
        requireView().findViewById<View>(R.id.mMoreCouponTv).setOnClickListener(this::onMoreCouponClicked)

        // Each call adds another decoration. bindListeners runs once, from initView.
        requireView().findViewById<RecyclerView>(R.id.mLanveNorMenuListRecyclerView)
                .addItemDecoration(createItemDecoration())
        requireView().findViewById<RecyclerView>(R.id.mLanveNorCouponListRecyclerView)
                .addItemDecoration(createItemDecoration())
        requireView().findViewById<RecyclerView>(R.id.mLanveNorGainListRecyclerView)
                .addItemDecoration(createItemDecoration())
        // Works only after initView has created the adapter; otherwise the safe call leaves
        // coupons without a click handler.
        couponAdapter?.setOnClickListener(this::onCouponClicked)

        requireView().findViewById<View>(R.id.tv_worker_submit)?.setOnClickListener(this::onSubmitClicked)
        vipPriceAdapter?.setOnClickListener { view, position -> onVipPriceClicked(view, position) }
    }

    /**
     * The arrow and detail update before the isSelected check, so tapping the already-selected
     * price still realigns the arrow and refreshes the detail.
     */
    private fun onVipPriceClicked(view: View, position: Int) {
        selectedPosition = position
        selectedView = view

        // 使用此函数进行精准定位
        showDetail(view, position)

        vipPriceAdapter?.apply {
            val item = getItem(position)
            item.content?.let {
                // Empty content turns into null, so the inner let returns null and the outer let
                // does too, which sends control into the run branch that hides the detail. A null
                // content hides it the same way.
                val text = if (TextUtils.isEmpty(it)) null else it // 防止空字符串
                text?.let {
                    // 处理换行符
                    requireView().findViewById<TextView>(R.id.tv_detail).text = if (it.contains(
                                    "\\n"
                            )
                    ) {
                        // "\\n" is a literal backslash followed by n. It is turned into a real
                        // line break for display.
                        it.replace("\\n", "\n") // 替换换行符
                    } else {
                        it
                    }
                    requireView().findViewById<View>(R.id.detail_container).visibility = View.VISIBLE
                }
            } ?: run {
                requireView().findViewById<View>(R.id.detail_container).visibility = View.GONE // 如果没有内容，隐藏详情
            }

            // An already-selected price returns here, so the amounts and the list binding stay as
            // they are.
            if (item.isSelected) {
                return
            }

            // 更新选中状态
            getList().forEachIndexed { index, vipPriceBean ->
                vipPriceBean?.isSelected = index == position
            }
            updatePriceInfo(item)
            setData(getList())
        }
    }

    private fun onMoreCouponClicked(view: View) {
        // Repeated taps that come too quickly are dropped.
        if (ClickUtils.isFastClick()) {
            return
        }
        val routerService = NavigationHelper.getService<RouterService>(RouterService::class.java)
        routerService.openUrl(ServerUrls.UrlBuilder.getMoreCouponsUrl())
    }

    private fun onCouponClicked(view: View, position: Int) {
        couponAdapter?.let {
            val couponBean = it.getItem(position)
            // Null items and coupons already flagged as received are ignored. The position is
            // passed through so showCoupons can update the same row.
            if (couponBean == null || couponBean.isSelected) {
                return
            }
            val couponNo = couponBean.no
            mPresenter.loadCoupons(couponNo, position)
        }
    }

    override fun initView() {
        vipPriceAdapter = JacenMultiAdapter(
                requireActivity(),
                null,
                WorkerVipPriceRenderer(requireActivity()))
        vipGainAdapter = JacenMultiAdapter(requireActivity(), null, WorkerVipGainAdapter())
        couponAdapter = JacenMultiAdapter(requireActivity(), null, WorkerCouponAdapter())
        requireView().findViewById<RecyclerView>(R.id.mLanveNorMenuListRecyclerView).adapter = vipPriceAdapter

        requireView().findViewById<RecyclerView>(R.id.mLanveNorCouponListRecyclerView).adapter = couponAdapter

        // Four spans with a PagerSnapHelper make the benefit grid settle page by page. The
        // indicator gets the same snap helper so its dots follow the snapped page.
        requireView().findViewById<RecyclerView>(R.id.mLanveNorGainListRecyclerView).setLayoutManager(
                GridLayoutManager(
                        context,
                        4
                )
        )
        requireView().findViewById<RecyclerView>(R.id.mLanveNorGainListRecyclerView).adapter = vipGainAdapter

        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(
                requireView().findViewById<RecyclerView>(
                        R.id.mLanveNorGainListRecyclerView
                )
        )
        requireView().findViewById<CircleIndicatorByRecyclerView>(R.id.mCircleIndicator2).attachToRecyclerView(
                requireView().findViewById(
                        R.id.mLanveNorGainListRecyclerView
                ),
                snapHelper
        )
        // Registering the indicator's observer lets it recount its dots when setData later changes
        // the benefit list.
        vipGainAdapter?.registerAdapterDataObserver(
                requireView().findViewById<CircleIndicatorByRecyclerView>(R.id.mCircleIndicator2).adapterDataObserver
        )

        // The loading state lasts until showWorkerVipCenter calls showNetLoadSuccess or
        // showWorkerVipCenterError calls showNetErrorMsg.
        showNetLoading()

        setAgreementText()

        // Must come after the adapters above exist, because it sets click listeners on them.
        bindListeners()
    }

    override fun getLayoutId(): Int {
        return R.layout.vcm_ui_vip_worker_main_fragment
    }

    override fun initData() {
        // onRetryData repeats this same request after a load error.
        mPresenter?.loadWorkerVipCenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRetryData() {
        mPresenter?.loadWorkerVipCenter()
    }

    override fun onStart() {
        super.onStart()
    }

    @SuppressLint("SetTextI18n")
    override fun showWorkerVipCenter(data: WorkerVipCenterInfoBean?) {
        showNetLoadSuccess()
        // The validity dates are shown only when isUserVip is 0. Any other value, or null data,
        // shows 未开通.
        if (data != null && data.isUserVip == 0) {
            requireView().findViewById<TextView>(R.id.mMachineVipOpenTv).text =
                "会员有效期: ${data.userVipInfo.startDate} - ${data.userVipInfo.endDate}"
            data.userVipInfo.startDate
        } else {
            requireView().findViewById<TextView>(R.id.mMachineVipOpenTv).text = "未开通"
        }
        if (!data?.lanveNorPrices.isNullOrEmpty()) {
            // The first price is preselected before setData() binds the list, so the first render
            // already shows it highlighted. Its details and totals follow below.
            data?.lanveNorPrices?.get(0)?.isSelected = true
        }
        vipPriceAdapter?.setData(data?.lanveNorPrices)
        // Repeats the detail logic of onVipPriceClicked for the first price, including hiding on
        // empty content, but without the arrow animation.
        val item = data?.lanveNorPrices?.getOrNull(0)
        item?.let {
            it.content?.let {
                val text = if (TextUtils.isEmpty(it)) null else it // 防止空字符串
                text?.let {
                    // 处理换行符
                    requireView().findViewById<TextView>(R.id.tv_detail).text = if (it.contains("\\n")) {
                        it.replace("\\n", "\n") // 替换换行符
                    } else {
                        it
                    }
                    requireView().findViewById<View>(R.id.detail_container).visibility = View.VISIBLE
                }
            } ?: run {
                requireView().findViewById<View>(R.id.detail_container).visibility = View.GONE // 如果没有内容，隐藏详情
            }
            updatePriceInfo(it)
        }
        // Received coupons are flagged selected so onCouponClicked ignores them. They are then
        // appended after the unreceived ones, so the merged list ends with them.
        data?.receivedCoupons?.let { coupons ->
            coupons.forEach { it.isSelected = true }
        }
        // A null unreceived list is replaced with an empty one so the addAll below has a list to
        // add to.
        if (data?.notReceivedCoupons == null) {
            data?.notReceivedCoupons = ArrayList()
        }
        if (!data?.receivedCoupons.isNullOrEmpty()) { //合并已领取和未领取的优惠券
            data?.notReceivedCoupons?.addAll(data.receivedCoupons)
        }
        couponAdapter?.setData(data?.notReceivedCoupons)
        // The whole coupon group is hidden when the merged list is empty, and shown otherwise.
        if ((couponAdapter?.itemCount ?: 0) == 0) {
            requireView().findViewById<Group>(R.id.mCouponGroup).visibility = View.GONE
        } else {
            requireView().findViewById<Group>(R.id.mCouponGroup).visibility = View.VISIBLE
        }
        vipGainAdapter?.setData(data?.lanveNorMembershipInterests)
        // The title wording depends on vipCount; both forms count the benefit items just bound.
        if ((data?.vipCount ?: 0) > 0) {
            requireView().findViewById<TextView>(R.id.mVipGainTitleTv).text =
                "已解锁${vipGainAdapter?.itemCount}大权益"
        } else {
            requireView().findViewById<TextView>(R.id.mVipGainTitleTv).text =
                "会员${vipGainAdapter?.itemCount}大权益"
        }
        // This method only hides the benefit group when it is empty; it never sets the group back
        // to visible.
        if ((vipGainAdapter?.itemCount ?: 0) == 0) {
            requireView().findViewById<Group>(R.id.mVipGainGroup).visibility = View.GONE
        }
        val urls: MutableList<String> = ArrayList()
        data?.advertisement?.forEach {
            urls.add(it.imageUrl)
        }
        requireView().findViewById<Banner>(
            R.id.mBanner
        ).visibility = View.GONE
    }

    override fun showWorkerBugInfo(data: WorkerBugInfoBean?) {
        // Clears the activity stack down to the one named HomeActivity, then opens the order
        // screen with the returned id and the selected price text.
        ActivityStackManager.getInstance().popUntilName("HomeActivity")
        NavigationHelper.getService(RouterService::class.java)
            .openDashboardWithOrder(data?.id?.toString(), selectedPriceText, 21)
    }

    override fun showWorkerBugInfoError(msg: String?) {
        // Clears the loading state and shows the message, leaving the page as it was.
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun onError(errorMsg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(errorMsg)
    }

    override fun showWorkerVipCenterError(msg: String?) {
        showNetErrorMsg(msg)
    }

    override fun showCoupons(couponNos: MutableList<CouponsBean>?, position: Int) {
        // Flags the coupon as received and rebinds that row, so the next tap on it is ignored.
        couponAdapter?.getItem(position)?.isSelected = true
        couponAdapter?.replaceItem(
                couponAdapter?.getItem(position), position
        )
        ToastUtils.showGrayIfNotEmpty("领取成功")
    }

    private fun onSubmitClicked(view: View) {
        // Sends the selected price id, or 0 if no price has been applied yet.
        mPresenter.loadWorkerBugInfo(selectedPriceId, page)
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item except the last gets a right gap. With three items, positions 0 and 1
                // get itemSpacing and position 2 gets none.
                val position = parent.getChildAdapterPosition(view) // 获取 item 的位置
                // 判断是否是最后一个 item，不设置间距
                if (position != (parent.adapter?.itemCount ?: 0) - 1) { // 不是最后一个
                    outRect.right = itemSpacing // 设置右边间距
                }
            }
        }
    }
}
