/*
 * Shows one tab of a coupon picker: the coupons usable for the current order, followed by coupons
 * the user can still claim, or else the unusable coupons, which are read-only. initView reads the
 * arguments, builds a multi-type adapter and calls loadData. loadData starts one or two presenter
 * requests, whose replies arrive through onCouponsLoaded and onReceiveCouponsLoaded. showCoupons
 * merges both replies into the shared items list, using the serverLoaded and receiveLoaded flags
 * to decide when the list is complete or empty. At most one coupon can be selected; the submit
 * button reports it with the tab position and closes the dialog.
 */
package com.jalrelor.people.vip.coupons;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuardListener;
import app.util.BundleUtils;

import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.bean.CouponsBean;
import com.jalrelor.people.vip.bean.CouponsToReceiveBean;
import com.jalrelor.people.vip.bean.CouponsToReceiveTitleBean;
import com.jalrelor.people.vip.bean.ResponseCouponsToReceiveBean;
import com.jalrelor.people.vip.coupons.adapter.CouponsAdapter;
import com.jalrelor.people.vip.coupons.adapter.CouponsToReceiveAdapter;
import com.jalrelor.people.vip.coupons.adapter.CouponsToReceiveTitleAdapter;
import com.jalrelor.people.vip.coupons.mvp.presenter.impl.CouponsPresenter;
import com.jalrelor.toolslib.dialog.TabDialog;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.IViewItem;
import com.elleren.jacenmultiadapter.OnItemClickListener;

import com.jalrelor.people.vip.coupons.mvp.view.CouponsView;

import java.util.ArrayList;
import java.util.List;

import net.evrirex.custom.component.SubmitButton;

public class CouponsFragment extends BaseMvpFragment<CouponsPresenter> implements CouponsView,
        TabDialog.BadgeAware, TabDialog.CloseAware {

    /**
     * Bundle keys written by newInstance and read back by configArguments, so both sides must use
     * these same constants.
     */
    private static final String USABLE_STATUS_KEY = "usable_status";
    /**
     * 服务ID
     */
    private static final String COUPON_SERVER_KEY = "coupon_server";
    /**
     * 当前优惠券价格
     */
    private static final String COUPON_PRICE_KEY = "coupon_price";
    /**
     * 当前订单可以使用的优惠券张数
     */
    private static final String COUPON_TOTAL_NUM_KEY = "coupon_total_num";
    /**
     * Fragment在Dialog中的位置
     */
    private static final String COUPON_FRAGMENT_POSITION_KEY = "coupon_fragment_position";
    /**
     * 可用
     */
    public static final int STATUS_USABLE = 1;
    /**
     * 不可用
     */
    public static final int STATUS_UNUSABLE = 2;
    /**
     * 小红点回调接口
     */
    private TabDialog.PageBadgeListener tabCallback;
    /**
     * 关闭回调接口
     */
    private TabDialog.OnCloseListener closeListener;
    /**
     * 点击回调接口
     */
    private OnCouponSelectListener selectListener;
    /**
     * 使用中的优惠券失效之后的回调函数
     */
    private OnCouponResetListener loseListener;
    /**
     * 显示哪一类的优惠券
     */
    private int usableStatus = 1;
    /**
     * 服务ID
     */
    private String couponServer;
    /**
     * 当前优惠券价格
     */
    private String couponPrice;
    /**
     * 当前订单可以使用的优惠券张数
     */
    private String couponTotalNum;
    /**
     * 当前选中的优惠券
     */
    private CouponsBean selectedCoupon;
    /**
     * Fragment在Dialog中的位置
     */
    private int fragmentPosition;

    /**
     * Its adapter is the JacenMultiAdapter built in createAdapter; several methods cast
     * getAdapter() to that type, so they rely on configRecyclerView having run first.
     */
    private RecyclerView recyclerView;
    private SubmitButton submitButton;
    /**
     * 数据列表
     */
    private List<IViewItem> items = new ArrayList<>();
    /**
     * 已加载优惠券信息
     */
    private boolean serverLoaded = false;
    /**
     * 已加载可领取优惠券列表数据
     */
    private boolean receiveLoaded = false;

    private void bindViews() {
        recyclerView = findViewById(R.id.recycleView);
        submitButton = findViewById(R.id.affirm);
    }

    // 切换详情
    private void toggleDetails(int itemPosition) {
        // itemPosition indexes the adapter's own list, which after setData holds the same entries
        // as items. The flag is flipped on that element in place and the whole list is then
        // redrawn.
        JacenMultiAdapter adapter = (JacenMultiAdapter) recyclerView.getAdapter();

        CouponsBean bean = (CouponsBean) adapter.getList().get(itemPosition);
        ((CouponsBean) adapter.getList().get(itemPosition)).setOpenDetails(!bean.isOpenDetails());
        adapter.notifyDataSetChanged();
    }

    /**
     * 领取
     *
     * @param itemPosition 点击位置
     */
    private void onReceiveClick(int itemPosition) {
        // The position comes from the claimable-item adapter and indexes items; a title row or an
        // ordinary coupon at that index is ignored.
        IViewItem item = items.get(itemPosition);
        if (!(item instanceof CouponsToReceiveBean)) {
            return;
        }
        CouponsToReceiveBean bean = (CouponsToReceiveBean) item;

        // 构建没有阴影的加载提示
        setNetLoadingBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.transparent, null));
        showNetLoading();

        // The row position is passed along so that onReceiveSuccess or onReceiveResult can replace
        // or remove the same row when the claim reply arrives.
        mPresenter.loadCoupons(bean.getNo(), itemPosition);
    }

    /**
     * The five values go into the arguments bundle rather than fields, so the framework keeps them
     * when it re-creates the fragment; configArguments reads them back in initView.
     */
    public static final CouponsFragment newInstance(int usableStatus, String couponServer,
                                                    String couponPrice, String couponTotalNum, int position) {
        CouponsFragment fragment = new CouponsFragment();
        fragment.setArguments(BundleUtils.bundleOf(USABLE_STATUS_KEY, usableStatus,
                COUPON_SERVER_KEY, couponServer, COUPON_PRICE_KEY, couponPrice,
                COUPON_TOTAL_NUM_KEY, couponTotalNum, COUPON_FRAGMENT_POSITION_KEY, position));
        return fragment;
    }

    /**
     * Clears the list and both load flags and cancels requests still pending in the presenter
     * before starting new ones; setData then empties the visible list.
     */
    private void loadData() {
        items.clear();
        serverLoaded = false;
        receiveLoaded = false;

        mPresenter.cancelRequests();
        RecyclerView.Adapter recyclerViewAdapter = recyclerView.getAdapter();
        if (recyclerViewAdapter != null) {
            ((JacenMultiAdapter) recyclerViewAdapter).setData(items);
        }

        // The last argument chooses which list is queried: "0" for the unusable tab, "1" for the
        // usable one. Only the usable tab also asks for claimable coupons, so there two replies
        // arrive, in either order, and meet in showCoupons.
        if (usableStatus == STATUS_UNUSABLE) {
            mPresenter.queryCouponList(couponServer, couponPrice, couponTotalNum, "0");
        } else {
            mPresenter.queryCouponList(couponServer, couponPrice, couponTotalNum, "1");
            // 加载可领取数据
            mPresenter.receiveCoupon(couponServer, couponPrice, couponTotalNum);
        }
    }

    /**
     * 展示优惠券
     */
    private synchronized void showCoupons(List<CouponsBean> beans, List<CouponsToReceiveBean> couponsToReceiveBeans, boolean isAvailableCoupon) {
        // Coupons always go to the head of items, and the claim title plus claimable entries go to
        // the tail, so the order is the same whichever reply comes first. Example with 2 coupons
        // and 3 claimables arriving first: items becomes [title, r1, r2, r3]; the coupon reply
        // then turns the title divider on and inserts at 0, giving [c1, c2, title, r1, r2, r3].
        // The method holds the fragment's lock, so two calls cannot interleave their edits.
        if (isAvailableCoupon) {
            serverLoaded = true;
            // If the coupon list is empty on the usable tab and the claimables have not arrived
            // yet, nothing is shown; the later claimable reply decides between the empty view and
            // the list.
            if (beans == null || beans.size() <= 0) {
                // 当前有没有可用的优惠券
                if (usableStatus == STATUS_USABLE) {
                    // 当前是可用优惠券列表界面
                    if (receiveLoaded && items.size() <= 0) {
                        // 可领取优惠券列表已加载并且为空
                        showNetLoadEmpty(usableStatus == STATUS_USABLE ? "您暂无可以使用的优惠券"
                                : usableStatus == STATUS_UNUSABLE ? "您暂无不可以使用的优惠券"
                                : "暂无数据", R.mipmap.empty_nine, false);
                    } else if (receiveLoaded) {
                        // 可领取优惠券列表已加载且不为空
                        IViewItem multiItem = items.get(0);
                        // With no coupons above it, the claim title becomes the first row and
                        // drops its divider.
                        if (multiItem instanceof CouponsToReceiveTitleBean) {
                            ((CouponsToReceiveTitleBean) multiItem).setShowDivider(false);
                        }
                        showNetLoadSuccess();
                        ((JacenMultiAdapter) recyclerView.getAdapter()).setData(items);
                    }
                } else {
                    // 当前不是可用优惠券列表界面
                    showNetLoadEmpty(usableStatus == STATUS_USABLE ? "您暂无可以使用的优惠券"
                            : usableStatus == STATUS_UNUSABLE ? "您暂无不可以使用的优惠券"
                            : "暂无数据", R.mipmap.empty_nine, false);
                }

                // An empty list cannot contain the earlier selection, so the badge goes to 0 and
                // any coupon set through setSelectedCoupon is reported as missing.
                if (tabCallback != null) {
                    tabCallback.updateBadge(this, 0);
                }
                if (loseListener != null && selectedCoupon != null) {
                    loseListener.onCouponMissing(selectedCoupon);
                }
                return;
            }
            showNetLoadSuccess();
            if (tabCallback != null) {
                // The badge counts only the returned coupons, not the claimable ones.
                tabCallback.updateBadge(this, beans.size());
            }

            // 已选值判断
            markSelected(beans);

            // If the claimables arrived first, their title now gets coupons above it, so its
            // divider is turned on.
            if (receiveLoaded && items.size() > 0) {
                IViewItem multiItem = items.get(0);
                if (multiItem instanceof CouponsToReceiveTitleBean) {
                    ((CouponsToReceiveTitleBean) multiItem).setShowDivider(true);
                }
            }
            items.addAll(0, beans);
        } else {
            // The test "!serverLoaded || items.size() > 0" holds while the coupon reply is still
            // pending or rows already exist. Only when the coupons came back empty does this reply
            // switch the page to success or to the empty view.
            receiveLoaded = true;
            if (couponsToReceiveBeans != null && couponsToReceiveBeans.size() > 0) {
                // 可领取数据非空
                if (!serverLoaded || items.size() > 0) {
                    // 当前存在已经加载过的数据
                } else {
                    // 当前列表数据为空
                    showNetLoadSuccess();
                }

                CouponsToReceiveTitleBean bean = createTitleBean(couponsToReceiveBeans.size());
                // The divider is off only when the coupons have loaded empty, leaving the title on
                // top. If the coupons are still pending, it starts on, and the coupon branch turns
                // it off later if they come back empty.
                bean.setShowDivider(serverLoaded && items.size() <= 0 ? false : true);
                items.add(bean);
                items.addAll(couponsToReceiveBeans);
            } else {
                if (!serverLoaded || items.size() > 0) {
                    // 当前存在已经加载过的数据
                } else {
                    // 当前列表数据为空
                    showNetLoadEmpty(usableStatus == STATUS_USABLE ? "您暂无可以使用的优惠券"
                            : usableStatus == STATUS_UNUSABLE ? "您暂无不可以使用的优惠券"
                            : "暂无数据", R.mipmap.empty_nine, false);
                }
            }
        }

        ((JacenMultiAdapter) recyclerView.getAdapter()).setData(items);
    }

    /**
     * Runs only after setSelectedCoupon gave a coupon. It matches by conNo with TextUtils.equals,
     * which also counts two nulls as equal; the first match is marked and the loop stops. The
     * beans are marked before they are inserted, so the first draw already shows the selection. If
     * nothing matches, the lose listener learns that the old selection is gone.
     */
    private void markSelected(List<CouponsBean> couponsBeans) {
        if (selectedCoupon == null) {
            return;
        }
        boolean findMarked = false;
        for (CouponsBean bean : couponsBeans) {
            if (TextUtils.equals(selectedCoupon.getConNo(), bean.getConNo())) {
                bean.setSelect(true);
                findMarked = true;
                break;
            }
        }

        if (loseListener == null) {
            return;
        }

        if (!findMarked) {
            // 当前可用优惠券列表中中不存在之前勾选的Coupon了
            loseListener.onCouponMissing(selectedCoupon);
        }
    }

    /**
     * Without a bundle the field defaults stay. Missing keys give STATUS_USABLE, "0" for the total
     * count, null for server and price, and 0 for the position.
     */
    private void configArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            usableStatus = bundle.getInt(USABLE_STATUS_KEY, STATUS_USABLE);
            couponServer = bundle.getString(COUPON_SERVER_KEY);
            couponPrice = bundle.getString(COUPON_PRICE_KEY);
            couponTotalNum = bundle.getString(COUPON_TOTAL_NUM_KEY, "0");
            fragmentPosition = bundle.getInt(COUPON_FRAGMENT_POSITION_KEY);
        }
    }

    private JacenMultiAdapter createAdapter() {
        final JacenMultiAdapter adapter = createMultiAdapter();
        adapter.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps at most one coupon selected. Example: with c0 selected, tapping c2 selects
                // c2 and clears c0; tapping c2 again clears every coupon. Title and claimable rows
                // fail the instanceof check and do nothing, and the unusable tab ignores all taps.
                if (STATUS_UNUSABLE == usableStatus) {
                    // 不可用无效
                    return;
                }
                List selectList = adapter.getList();
                IViewItem item = (IViewItem) selectList.get(position);
                if (item instanceof CouponsBean) {
                    if (((CouponsBean) item).isSelect()) {
                        // 取消
                        for (int i = 0; i < selectList.size(); i++) {
                            IViewItem multiItem = (IViewItem) adapter.getList().get(i);
                            if (multiItem instanceof CouponsBean) {
                                ((CouponsBean) multiItem).setSelect(false);
                            }
                        }
                    } else {
                        // 改变
                        for (int i = 0; i < selectList.size(); i++) {
                            IViewItem multiItem = (IViewItem) adapter.getList().get(i);
                            if (multiItem instanceof CouponsBean) {
                                ((CouponsBean) multiItem).setSelect(position == i);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return adapter;
    }

    private void setClick() {
        submitButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The guard's own onClick runs first; if lastViewId is -1 after it, the click ends
                // without reporting anything.
                if (lastViewId == -1) {
                    // 未点击
                    return;
                }

                List<IViewItem> beans = ((JacenMultiAdapter) recyclerView.getAdapter()).getList();
                CouponsBean selBean = null;
                // Every row is scanned. If several were selected, the last one wins; with none,
                // selBean stays null and the listener receives null.
                for (IViewItem item : beans) {
                    if (!(item instanceof CouponsBean)) {
                        continue;
                    }

                    CouponsBean bean = (CouponsBean) item;
                    if (bean.isSelect()) {
                        selBean = bean;
                    }
                }

                if (selectListener != null) {
                    selectListener.onCouponSelected(fragmentPosition, CouponsFragment.this, selBean);
                }

                // The close listener runs after the select listener, so the selection is delivered
                // before the dialog closes.
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        submitButton.setConditionListener(() -> canSubmit());
    }

    private static boolean canSubmit() {
        // Always true, so the submit condition never blocks a click.
        return true;
    }

    private CouponsAdapter createCouponItemAdapter(int couponType) {
        CouponsAdapter couponsAdapter = new CouponsAdapter();
        // The tab's usableStatus is passed as the coupon type, and the item's extra click is
        // routed to toggleDetails.
        couponsAdapter.setCouponType(couponType);
        couponsAdapter.setOnItemOtherListener(this::toggleDetails);
        return couponsAdapter;
    }

    private JacenMultiAdapter<IViewItem> createMultiAdapter() {
        CouponsAdapter couponsAdapter = createCouponItemAdapter(usableStatus);
        JacenMultiAdapter adapter = null;

        // The usable tab registers three item adapters: coupons, claim title and claimable
        // coupons. The unusable tab registers only the coupon adapter, so its list must hold only
        // CouponsBean rows. Each sub-adapter gets a back-reference to the multi-adapter.
        if (usableStatus == STATUS_USABLE) {
            CouponsToReceiveTitleAdapter titleAdapter = createTitleAdapter();
            CouponsToReceiveAdapter toReceiveAdapter = createReceiveItemAdapter();
            adapter = new JacenMultiAdapter<>(getContext(), createCouponList(),
                    couponsAdapter, titleAdapter, toReceiveAdapter);
            titleAdapter.setMultiAdapter(adapter);
            toReceiveAdapter.setMultiAdapter(adapter);
        }
        if (adapter == null) {
            adapter = new JacenMultiAdapter<>(getContext(), createCouponList(),
                    couponsAdapter);
        }
        couponsAdapter.setMultiAdapter(adapter);

        return adapter;
    }

    /**
     * 创建标题Bean
     *
     * @param receiveCount 可领取数量
     * @return CouponsToReceiveTitleBean 类型
     */
    private CouponsToReceiveTitleBean createTitleBean(int receiveCount) {
        CouponsToReceiveTitleBean bean = new CouponsToReceiveTitleBean();
        bean.setCount(receiveCount);
        return bean;
    }


    private CouponsToReceiveAdapter createReceiveItemAdapter() {
        CouponsToReceiveAdapter toReceiveAdapter = new CouponsToReceiveAdapter();
        toReceiveAdapter.setOnItemOtherListener(this::onReceiveClick);
        return toReceiveAdapter;
    }


    private CouponsToReceiveTitleAdapter createTitleAdapter() {
        return new CouponsToReceiveTitleAdapter();
    }

    private List<CouponsBean> createCouponList() {
        return new ArrayList<>();
    }

    @Override
    public void onLoadError(String msg) {
        // A failed request shows the message with the network-error image and resets the badge to
        // 0.
        showNetLoadEmpty(msg, R.mipmap.net_error);
        if (tabCallback != null) {
            tabCallback.updateBadge(this, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupons;
    }

    @Override
    protected void initView() {
        // Order matters. Arguments come first because createMultiAdapter and
        // updateSubmitVisibility read usableStatus. Views are bound before listeners and the
        // adapter are attached. loadData runs last, because its replies write into the adapter.
        configArguments();
        bindViews();
        setClick();
        configRecyclerView();
        updateSubmitVisibility();
        showNetLoading();
        loadData();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected CouponsPresenter createPresenter() {
        return new CouponsPresenter();
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
        // A retry reruns the full loadData, which clears the list and flags before querying again.
        loadData();
    }

    @Override
    public void onDataMessage(String msg) {

    }

    private void configRecyclerView() {
        recyclerView.setAdapter(createAdapter());
    }

    private void updateSubmitVisibility() {
        // The button is hidden on the unusable tab, where taps never select anything.
        submitButton.setVisibility(usableStatus == STATUS_USABLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCouponsLoaded(List<CouponsBean> beans) {
        showCoupons(beans, null, true);
    }

    @Override
    public void onReceiveCouponsLoaded(ResponseCouponsToReceiveBean response) {
        // A null list from the response is handled by showCoupons the same way as an empty one.
        showCoupons(null, response.getList(), false);
    }

    @Override
    public void setBadgeListener(TabDialog.PageBadgeListener listener) {
        tabCallback = listener;
    }

    @Override
    public void setOnCloseListener(TabDialog.OnCloseListener listener) {
        closeListener = listener;
    }

    /**
     * 设置失效回调函数
     *
     * @param listener 失效回调函数
     */
    public void setOnLoseListener(OnCouponResetListener listener) {
        loseListener = listener;
    }

    /**
     * 设置选中回调函数
     *
     * @param listener 选中回调函数
     */
    public void setOnSelectClickLisytener(OnCouponSelectListener listener) {
        selectListener = listener;
    }

    /**
     * 优惠券领取
     */
    @Override
    public void onReceiveResult(int code, String message, int position) {
        // Code -2 removes the claimable row at that position. Every code then shows the message as
        // a toast and replaces the loading indicator with the list.
        if (code == -2) {
            items.remove(position);
            ((JacenMultiAdapter) recyclerView.getAdapter()).setData(items);
        }
        ToastUtils.showGrayMessage(message);
        showNetLoadSuccess();
    }

    /**
     * 优惠券领取
     */
    @Override
    public void onReceiveSuccess(List<CouponsBean> items, int position) {
        // The first returned coupon takes the claimed row's place, marked as selected. All other
        // coupons are cleared first, so it is the only selection. The parameter shadows the field,
        // hence this.items. A null or empty reply is passed on as code -1, which keeps the row.
        if (items != null && items.size() > 0) {
            CouponsBean bean = items.get(0);
            bean.setSelect(true);
            this.items.remove(position);
            // 重置一遍
            for (IViewItem item : this.items) {
                if (item instanceof CouponsBean) {
                    ((CouponsBean) item).setSelect(false);
                }
            }
            this.items.add(position, bean);
            ((JacenMultiAdapter) recyclerView.getAdapter()).setData(this.items);
            showNetLoadSuccess();
        } else {
            onReceiveResult(-1, "领取失败", position);
        }
    }

    /**
     * 选中回调数据接口
     */
    public interface OnCouponSelectListener {
        /**
         * 点击回调
         *
         * @param currentPosition 当前Fragment在Dialog中的位置
         * @param fragment        选中的Fragment
         * @param bean            选中的数据
         */
        void onCouponSelected(int currentPosition, Fragment fragment, CouponsBean bean);
    }

    /**
     * 已选优惠券数据失效
     */
    public interface OnCouponResetListener {
        /**
         * 选中回调
         *
         * @param bean 选中的数据
         */
        void onCouponMissing(CouponsBean bean);
    }

    /**
     * markSelected reads this when the coupon list arrives, so it must be set before loading to
     * take effect.
     */
    public void setSelectedCoupon(CouponsBean selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
    }

}
