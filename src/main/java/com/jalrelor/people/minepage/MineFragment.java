/*
 * Drives a personal "mine" page: a presenter-backed fragment that loads the user's profile info,
 * account totals, order-wait counts and unread-message counts, then renders them into bound views
 * and three sub-models for orders, sites and machines. initData asks the presenter for the info,
 * and the presenter answers through the show* callbacks. showMineInfo is the hub: it fills the
 * counters, menu list, banner, role flags and cached preferences. Pull-to-refresh, onResume,
 * visibility changes and EventBus events all trigger reloads. The canRefresh, routePending and
 * pendingFunctionId fields work together: a menu tap made after a failed load is held, the info is
 * reloaded, and the tap is replayed once fresh info arrives.
 */
package com.jalrelor.people.minepage;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.eventbugmsg.FlagEvent;
import com.jalrelor.common.eventbugmsg.MarkerEvent;
import com.jalrelor.common.eventbugmsg.ReservedEvent;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.common.utils.DensityUtils;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.ui.view.MyBanner;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.eventbusmsg.ActiveEventBean;
import com.jalrelor.people.eventbusmsg.AlertEvent;
import com.jalrelor.people.eventbusmsg.UpdateAvatarEventBusBean;
import com.jalrelor.people.lifecycle.bean.ActivityBean;
import com.jalrelor.people.minepage.bean.MineAccountBean;
import com.jalrelor.people.minepage.bean.MineInfoBean;
import com.jalrelor.people.minepage.bean.MineListBean;
import com.jalrelor.people.minepage.bean.MineOrderWaitBean;
import com.jalrelor.people.minepage.component.MechanicalMenuModel;
import com.jalrelor.people.minepage.component.OrderMenuModel;
import com.jalrelor.people.minepage.component.SiteEntryModel;
import com.jalrelor.people.minepage.item.MineMenuModuleItem;
import com.jalrelor.people.minepage.logincenter.certification.bean.RealNameBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.minepage.mvp.MineContract;
import com.jalrelor.people.minepage.mvp.MinePresenterImpl;
import com.jalrelor.people.mypayacount.bean.DriverSpendBean;
import com.jalrelor.people.school.BannerImageLoader;
import com.evrirex.arouter.NavigationHelper;
import com.google.android.material.imageview.ShapeableImageView;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.youth.banner.Transformer;

import app.analytics.AnalyticsTracker;
import api.ApiEndpoints;
import app.callback.ResultCallback;
import app.store.AppFlags;
import event.UserInfoRefreshEvent;
import display.IntentUtils;
import imageurl.ImageUrls;
import app.network.NetworkUtils;
import subscribe.SubscribeConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的Fragment
 */
public class MineFragment extends BaseMvpFragment<MinePresenterImpl> implements MineContract.MineView {

    /**
     * Avatar URL pushed by an avatar-update event; while non-empty it replaces the server head
     * image in refreshUserInfo, and login flag events and MarkerEvent reset it to empty.
     */
    private String avatarPath = "";
    private static final String TAG = MineFragment.class.getSimpleName();
    @BindView(R.id.mBanner)
    MyBanner mBanner;
    @BindView(R.id.mAvatarIv)
    ImageView mAvatarIv;
    @BindView(R.id.mUserNameTv)
    TextView mUserNameTv;
    @BindView(R.id.tv_membership_level)
    TextView tv_membership_level;
    @BindView(com.jalrelor.common.base.R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mUserInfoTv)
    TextView mUserInfoTv;
    @BindView(R.id.mine_message)
    LinearLayout mMessageLayout;
    @BindView(R.id.mine_message_dot)
    ImageView mMessageIv;
    @BindView(R.id.mMenuRecyclerView)
    RecyclerView mMenuRecyclerView;
    /**
     * Declared but never read or assigned in this class; the menu list is fed through menuAdapter
     * instead.
     */
    List<MineListBean> mineListBeans;
    /**
     * Holds the module list from the last successful info load; rows report taps through
     * onMenuItemClick.
     */
    JacenMultiAdapter<MineInfoBean.ModuleListBean.MenuListBean> menuAdapter;

    @BindView(R.id.tv_in)
    TextView tv_in;
    @BindView(R.id.tv_out)
    TextView tv_out;
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @BindView(R.id.mineCoinCount)
    TextView mineCoinCount;
    @BindView(R.id.mineCollectionCount)
    TextView mineCollectionCount;
    @BindView(R.id.mineSubscribeCount)
    TextView mineSubscribeCount;
    @BindView(R.id.mineCouponsCount)
    TextView mineCouponsCount;
    @BindView(R.id.me_banner_life_img)
    ShapeableImageView meBannerLifeImg;

    /**
     * The three sub-models are created in initView; updateSiteData and updateMachineList use them
     * without null checks, so showMineInfo must not run before initView.
     */
    private OrderMenuModel orderMenuModel;
    private MechanicalMenuModel mechanicalMenuModel;
    private SiteEntryModel siteMenuModel;

    private MineInfoBean mineInfo;
    /**
     * Set true by each successful info load and false by a failed load or a ReservedEvent;
     * handleMenuClick uses it to choose between opening a route at once and reloading first.
     */
    private boolean canRefresh = true;
    /** 我的信息加载失败时点击的菜单，等信息重新请求成功后再路由该功能 */
    private boolean routePending = false;
    /**
     * Function identification of the menu item tapped while canRefresh was false; it is cleared
     * only when handlePendingRoute finds a matching item.
     */
    private String pendingFunctionId;

    /** IM未读数 */
    private int imUnreadCount = -1;
    /** 系统消息未读数 */
    private int systemMessageCount = -1;


    /**
     * The dot shows only for a logged-in user with a positive count from either source; the
     * initial -1 values count as "none". Example: system -1, IM 2, logged in → visible; the same
     * counts while logged out → gone.
     */
    private void updateMessageDot() {
        boolean show = ((systemMessageCount > 0 || imUnreadCount > 0)) && (isLoggedIn());
        mMessageIv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The index comes from the banner library and matches the position in the list built by
     * setupBanner, because both walk getBannerList in the same order.
     */
    private void openBannerItem(MineInfoBean mineInfo, int index) {
        MineInfoBean.BannerBean bannerBean = mineInfo.getBannerList().get(index);
        PageRouter.getInstance().openLinkGlobal(bannerBean.getUrl());
    }

    /**
     * Rebuilds the image list from scratch on every info load, so a shrinking banner list replaces
     * the old pages. An empty or null list hides the banner entirely.
     */
    private void setupBanner(MineInfoBean mineInfo) {
        if (mineInfo.getBannerList() != null && mineInfo.getBannerList().size() > 0) {
            mBanner.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<>();
            for (MineInfoBean.BannerBean banner : mineInfo.getBannerList()) {
                images.add(banner.getImgPath());
            }
            // Pages rotate every 3000 ms; the listener captures this mineInfo, so taps resolve
            // against the list that produced the images.
            mBanner.setImagesUpdate(images)
                    .setOnBannerListener(index -> openBannerItem(mineInfo, index))
                    .needPadding(true)
                    .setBannerStyle(1)
                    .setImageLoader(new BannerImageLoader(0))
                    .setBannerAnimation(Transformer.Default)
                    .setDelayTime(3000)
                    .setIndicatorGravity(6)
                    .start();
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Maps server roles onto the global AppFlags. Ids 1, 2, 3 and 5 set flagThree, flagTwo,
     * flagFour and flagFive; any other id is ignored. A role counts as open only when its status
     * is the string "1". Example: [{id 2, "1"}, {id 5, "0"}] leaves only flagTwo true.
     */
    private void updateRoleStatus(List<MineInfoBean.RoleListBean> roleList) {
        // 默认全部未开通，先重置为false
        AppFlags.flagTwo = false;
        AppFlags.flagThree = false;
        AppFlags.flagFour = false;
        AppFlags.flagFive = false;
        // The reset above runs first, so a null or empty role list clears every flag rather than
        // keeping stale values.
        if (roleList == null || roleList.size() <= 0) {
            return;
        }
        for (MineInfoBean.RoleListBean roleListBean : roleList) {
            boolean open = TextUtils.equals(roleListBean.getStatus(), "1");
            // If the same id appears twice, the later entry wins because each pass overwrites the
            // flag.
            switch (roleListBean.getId()) {
                case 1:
                    AppFlags.flagThree = open;
                    break;
                case 2:
                    AppFlags.flagTwo = open;
                    break;
                case 3:
                    AppFlags.flagFour = open;
                    break;
                case 5:
                    AppFlags.flagFive = open;
                    break;
            }
        }
    }

    /**
     * Runs on every data-bearing showMineInfo for a logged-in user, registering an unread watcher
     * whose count drives the IM half of the message dot.
     */
    private void setupImConversation() {
        if (isLoggedIn()) {
            // IM 未登录时先登录
            if (com.jalrelor.people.tim.ImManager.getInstance().getLoginStatus2() == 3) {
                com.jalrelor.people.tim.ImManager.getInstance().loginTuiKit();
            }
            ConversationManagerKit.getInstance().addUnreadWatcher(count -> onUnreadCountChanged(count));
        }
    }

    /**
     * The dialog listener dials only when the second position reports 2; any other selection just
     * closes it.
     */
    private void showCallDialog(String title, String content, final String phone) {
        DialogUtils.createDoubleRightDialog(getActivity(), title, content,
                "取消", "立即拨打", true, new DialogUtils.ItemSelectListener() {
                    @Override
                    public void onSelect(int pos_1, int pos_2) {
                        if (pos_2 == 2) {
                            IntentUtils.dialPhone(getActivity(), phone);
                        }
                    }
                }).show();
    }

    /**
     * Fixed function identifications open native screens or phone dialogs directly. Any other item
     * opens its server-provided route, but only when the last info load succeeded; otherwise the
     * tap is deferred through routeAfterLogin.
     */
    private void handleMenuClick(MineInfoBean.ModuleListBean.MenuListBean.ListBean menuListBean) {
        // The analytics label is built from the menu name, so renaming a menu on the server
        // changes the tracked event.
        AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-菜单-" + menuListBean.getMenuName());
        if (TextUtils.equals(menuListBean.getFunctionIdentification(), "gjr-zxkf")) {
            openCustomerService();
        } else if (TextUtils.equals(menuListBean.getFunctionIdentification(), "gjr-kfrx")) {
            showCallDialog("联系客服", "拨打客服热线:400-555-0100", "4005550100");
        } else if (TextUtils.equals(menuListBean.getFunctionIdentification(), "gjr-kfjd")) {
            showCallDialog("客服监督", "拨打客服监督电话:0100-5550199", "01005550199");
        } else if (TextUtils.equals(menuListBean.getFunctionIdentification(), "gjr-sjrz")) {
            NavigationHelper.navigate(getActivity(), "/minepage/StoreCertificationActivity");
        } else if (TextUtils.equals(menuListBean.getFunctionIdentification(), "gjr-gjrz")
                || TextUtils.equals(menuListBean.getFunctionIdentification(), "gjr-gjxx")) {
            NavigationHelper.navigate(getActivity(), "/auth/certification_list");
        } else if (TextUtils.equals(menuListBean.getFunctionIdentification(), "gjr-gszz")) {
            NavigationHelper.navigate(getActivity(), "/minepage/AptitudeActivity");
        }else if (TextUtils.equals(menuListBean.getFunctionIdentification(), "gjr-yxk")) {
            NavigationHelper.navigate(getActivity(), "/trading/WithdrawAuthenticationPage");
        } else {
            // canRefresh false means the last info load failed, so the route may be stale; reload
            // first and replay the tap from handlePendingRoute.
            if (canRefresh) {
                PageRouter.getInstance().openLinkGlobal(menuListBean.getRoutePath());
            } else {
                routeAfterLogin(menuListBean);
            }
        }
    }

    /**
     * Customer service needs both a login and a network connection; either check failing stops the
     * flow before any IM call.
     */
    private void openCustomerService() {
        if (!ensureLogin()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showGrayIfNotEmpty(getContext().getString(R.string.network_not_available));
            return;
        }
        loginTim();
    }

    /**
     * Returns false after starting the login screen, so callers can bail out with a single check.
     */
    private boolean ensureLogin() {
        if (isLoggedIn()) {
            return true;
        }
        LoginUtils.jumpToLogin();
        return false;
    }

    private void onUnreadCountChanged(int count) {
        imUnreadCount = count;
        updateMessageDot();
    }

    /**
     * Passed to the order sub-model as its request listener; it asks only for the wait count and
     * does nothing while logged out or before the presenter exists.
     */
    private void refreshPersonalData() {
        if (mPresenter == null || !isLoggedIn()) return;
        mPresenter.loadOrderWaitCount();
    }

    /**
     * Pull-to-refresh always reloads the info, but asks for order-wait counts only for a logged-in
     * user; the spinner is finished later in showMineInfo or showMineInfoError.
     */
    private void onSmartRefresh(RefreshLayout refreshLayout) {
        mPresenter.refreshMineInfo();
        if (isLoggedIn()) {
            mPresenter.loadOrderWaitCount();
        }
    }

    /**
     * Logged-out users see dashes instead of the account values.
     */
    @Override
    public void showAccount(MineAccountBean bean) {
        if (!isLoggedIn()) {
            tv_in.setText("-");
            tv_balance.setText("-");
        } else {
            tv_in.setText(bean.getSumEarnMoney());
            tv_balance.setText(bean.getAccountBalance());
        }
    }

    @Override
    public void showUnreadCount(int count) {
        systemMessageCount = count;
        updateMessageDot();
    }

    /**
     * Marks the data stale so later menu taps go through the reload path. The error is shown only
     * when a deferred tap is waiting, because otherwise the failure came from a background reload.
     */
    @Override
    public void showMineInfoError(String error) {
        canRefresh = false;
        dismissLoading();
        mSmartRefreshLayout.finishRefresh(false);
        // routePending stays true here, so the next successful load still replays the deferred
        // tap.
        if (routePending) {
            ToastUtils.showGrayIfNotEmpty(error);
        }
    }

    /**
     * 显示数据
     */
    @Override
    public void showMineInfo(MineInfoBean mineInfo) {
        // Re-enables direct menu routing and ends both the loading dialog and the pull-to-refresh
        // spinner before any rendering.
        canRefresh = true;
        dismissLoading();
        mSmartRefreshLayout.finishRefresh();
        this.mineInfo = mineInfo;
        if (mineInfo != null) {
            // Face status is cached on every load so other screens can read it without this bean.
            DataCachePrefs.getInstance().putInt("faceStatus", mineInfo.getFaceStatus());
            if (!TextUtils.isEmpty(mineInfo.getUserMachineVipMax())) {
                tv_membership_level.setVisibility(View.VISIBLE);
                tv_membership_level.setText(mineInfo.getUserMachineVipMax());
            } else {
                tv_membership_level.setVisibility(View.GONE);
            }
            MineInfoBean.SccMapBean mapBean = mineInfo.getSccMap();
            // Counters need both the map and a logged-in user; if either is missing, every counter
            // and account field falls back to a dash.
            if (mapBean != null && LoginUtils.isLoggedIn()) {
                mineCoinCount.setText(String.valueOf(mapBean.getCraftsmanCoin()));
                mineCollectionCount.setText(String.valueOf(mapBean.getCollection()));
                // Which subscription count is shown depends on the same link-mode switch that
                // onViewClicked uses to route the subscription tap.
                if (SubscribeConfig.getInstance().isLinkMode()) {
                    mineSubscribeCount.setText(String.valueOf(mapBean.getSubCount()));
                } else {
                    mineSubscribeCount.setText(String.valueOf(mapBean.getSubscribe()));
                }
                mineCouponsCount.setText(String.valueOf(mapBean.getReceiveCouponCount()));
                if (orderMenuModel != null) {
                    orderMenuModel.updateCounts(mapBean);
                }
            } else {
                tv_in.setText("-");
                tv_out.setText("-");
                tv_balance.setText("-");
                mineCoinCount.setText("-");
                mineCollectionCount.setText("-");
                mineSubscribeCount.setText("-");
                mineCouponsCount.setText("-");
                if (orderMenuModel != null) {
                    orderMenuModel.updateCounts(null);
                }
            }

            // The menu list goes to the adapter as-is, then only the first module whose name
            // matches the common-services label is scanned for the withdrawal item's route.
            if (mineInfo.getModuleInfo() != null) {
                List<MineInfoBean.ModuleListBean.MenuListBean> moduleInfo = mineInfo.getModuleInfo().getMenuList();
                menuAdapter.setData(moduleInfo);
                for (MineInfoBean.ModuleListBean.MenuListBean menuListBean : moduleInfo) {
                    if ("常用服务".equals(menuListBean.getModuleName())) {
                        List<MineInfoBean.ModuleListBean.MenuListBean.ListBean> listBeans = menuListBean.getList();
                        if (listBeans == null) {
                            // A null item list ends the module scan as well, because the break
                            // leaves the outer loop.
                            break;
                        }
                        for (MineInfoBean.ModuleListBean.MenuListBean.ListBean listBean : listBeans) {
                            if ("gjr-yxk".equals(listBean.getFunctionIdentification())) {
                                String route = listBean.getRoutePath();
                                DataCachePrefs.getInstance().putString("gjr-yxk", route);
                                break;
                            }
                        }
                        // Stops after the first matching module even when the withdrawal item was
                        // not in it, so any previously cached route is left as it was.
                        break;
                    }
                }
            }

            onInfoReady(mineInfo);

            // Real-name data is copied into preferences and the bank-card name; when it is null,
            // earlier cached values stay as they were.
            RealNameBean realName = mineInfo.getRealName();
            if (realName != null) {
                DataCachePrefs.getInstance().putString("realName", realName.getRealName());
                DataCachePrefs.getInstance().putString("identityCard", realName.getIdentityCard());
                DataCachePrefs.getInstance().putString("mobile", LoginUtils.getMobile2());
                LoginUtils.setBankCardRealName2(realName.getRealName());
            }
            setupImConversation();
            updateMachineList(mineInfo.getMachineList());
            updateSiteData(mineInfo.getSiteData());
            setupBanner(mineInfo);
            // Runs after the menu data is bound and canRefresh is true, so a replayed tap takes
            // the direct-route branch of handleMenuClick.
            handlePendingRoute(mineInfo);
            updateRoleStatus(mineInfo.getRoleList());
        } else {
            tv_membership_level.setVisibility(View.GONE);
            mineCoinCount.setText("-");
            mineCollectionCount.setText("-");
            mineSubscribeCount.setText("-");
            mineCouponsCount.setText("-");
            tv_in.setText("-");
            tv_out.setText("-");
            tv_balance.setText("-");
            if (orderMenuModel != null) {
                orderMenuModel.updateCounts(null);
                orderMenuModel.updateWaitHint(null);
            }
            updateMachineList(null);
            updateSiteData(null);
        }
    }

    /**
     * Replays a deferred menu tap against fresh data. The flag is cleared first, so the replay
     * cannot queue a second deferral. The labeled break stops both loops at the first item whose
     * identification matches.
     */
    private void handlePendingRoute(MineInfoBean mineInfo) {
        if (!routePending) {
            return;
        }
        routePending = false;
        if (mineInfo.getModuleInfo() == null) {
            return;
        }
        outter:
        for (MineInfoBean.ModuleListBean.MenuListBean menuListBean : mineInfo.getModuleInfo().getMenuList()) {
            // Null modules or item lists are skipped rather than ending the search.
            if (menuListBean == null || menuListBean.getList() == null) {
                continue;
            }
            for (MineInfoBean.ModuleListBean.MenuListBean.ListBean listBean : menuListBean.getList()) {
                if (TextUtils.equals(listBean.getFunctionIdentification(), pendingFunctionId)) {
                    handleMenuClick(listBean);
                    pendingFunctionId = null;
                    break outter;
                }
            }
        }
    }

    private void onInfoReady(MineInfoBean mineInfo) {
        // 站点数据在 updateSiteData 中处理
    }

    private void initSiteView() {
        siteMenuModel = new SiteEntryModel();
        siteMenuModel.bindRootView(findViewById(R.id.siteIncludeLayout));
    }

    /**
     * A missing site block resets both badges to 0 instead of keeping the previous numbers.
     */
    private void updateSiteData(MineInfoBean.SiteDataBean siteDataBean) {
        if (siteDataBean == null) {
            siteMenuModel.updateBadges(0, 0);
            return;
        }
        siteMenuModel.updateBadges(
                siteDataBean.getSiteNum(),
                siteDataBean.getJoinSiteNum());
    }

    /**
     * Null is passed straight through; showMineInfo does this when it has no data.
     */
    private void updateMachineList(List<MineInfoBean.MachineListBean> machines) {
        mechanicalMenuModel.showMachines(machines);
    }

    private void initMechanicalView() {
        mechanicalMenuModel = new MechanicalMenuModel(findViewById(R.id.myMechanicalInclude));
    }

    /**
     * The request listener lets the order sub-model ask the fragment for fresh wait counts.
     */
    private void initOrderView() {
        orderMenuModel = new OrderMenuModel();
        orderMenuModel.setRequestListener(this::refreshPersonalData);
        orderMenuModel.attach(findViewById(R.id.orderIncludeLayout));
    }

    @Override
    protected MinePresenterImpl createPresenter() {
        return new MinePresenterImpl();
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    /**
     * Account failures only close the loading dialog; the account fields keep their previous text.
     */
    @Override
    public void showAccountError(String error) {
        dismissLoading();
    }

    @Override
    public void showDriverSpend(DriverSpendBean bean) {
        if (!isLoggedIn()) {
            tv_out.setText("-");
        } else {
            tv_out.setText(bean.getOutTotalSpeedMoney());
        }
    }

    @Override
    public void showDriverSpendError(String error) {
        dismissLoading();
    }

    @Override
    public void showOrderWait(MineOrderWaitBean bean) {
        if (orderMenuModel != null) {
            orderMenuModel.updateWaitHint(bean);
        }
    }
    /**
     * A failed wait-count load clears the hint rather than leaving an old one.
     */
    @Override
    public void showOrderWaitError(String error) {
        if (orderMenuModel != null) {
            orderMenuModel.updateWaitHint(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Builds the sub-models and the menu list; the adapter starts with null data until
     * showMineInfo supplies modules.
     */
    @Override
    protected void initView() {
        initOrderView();
        initSiteView();
        initMechanicalView();
        mSmartRefreshLayout.setOnRefreshListener(this::onSmartRefresh);

        menuAdapter = new JacenMultiAdapter<>(getActivity(), null, new MineMenuModuleItem(listBeans -> onMenuItemClick(listBeans)));
        mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMenuRecyclerView.setAdapter(menuAdapter);
        // Converted to pixels once here and captured by the decoration below; every row except the
        // first gets this top gap.
        int decorationOffset = DensityUtils.dp2px(12.0F);
        mMenuRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = decorationOffset;
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.loadMineInfo();
    }

    @Override
    public void showCachedMineInfo(MineInfoBean cachedInfo) {
        showMineInfo(cachedInfo);
    }

    /**
     * Tears down the conversation module and the order countdown before the base class finishes
     * destruction.
     */
    @Override
    public void onDestroy() {
        ConversationManagerKit.getInstance().destroyConversation();
        if (orderMenuModel != null) {
            orderMenuModel.stopCountdown();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoRefreshEvent e) {
        refreshUserInfo();
    }

    /**
     * Redraws the header from the login state and always ends by refreshing the info. Logged in,
     * it also reloads wait counts, the account summary and spending. The avatar uses avatarPath
     * when set; otherwise it uses the stored head image URL sized for a 65 dp height.
     */
    private void refreshUserInfo() {
        if (!isLoggedIn()) {
            GlideUtils.loadImageWithOptions(mContext, "", mAvatarIv, R.mipmap.heard_logo, R.mipmap.heard_logo);
            mUserNameTv.setText("点击登录");
            mUserInfoTv.setVisibility(View.GONE);
            if (orderMenuModel != null) {
                orderMenuModel.updateWaitHint(null);
            }
        } else {
            String avatarImgPath = LoginUtils.getHeadImg2();
            String targetAvatarPath;
            if (TextUtils.isEmpty(avatarPath)) {
                targetAvatarPath = ImageUrls.getHeightUrl(display.DensityUtils.dp2px(getContext(), 65.0F), avatarImgPath);
            } else {
                targetAvatarPath = avatarPath;
            }
            GlideUtils.loadImageWithOptions(mContext, targetAvatarPath, mAvatarIv, R.mipmap.heard_logo, R.mipmap.heard_logo);
            String nickname = LoginUtils.getNickname2();
            mUserNameTv.setText(nickname);
            mUserInfoTv.setVisibility(View.VISIBLE);
            mPresenter.loadOrderWaitCount();
            mPresenter.loadDriverPandect();
            mPresenter.loadDriverSpend();
        }
        mPresenter.refreshMineInfo();
    }
    /**
     * The countdown stops on every hide or show; when the page is shown again, a logged-in user
     * gets a full refresh, and a logged-out user gets dashes through showMineInfo(null).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (orderMenuModel != null) {
            orderMenuModel.stopCountdown();
        }
        if (!hidden) {
            if (LoginUtils.isLoggedIn()) {
                refreshUserInfo();
            } else {
                mUserNameTv.setText("点击登录");
                mUserInfoTv.setVisibility(View.GONE);
                showMineInfo((MineInfoBean) null);
            }
        }
    }
    /**
     * Runs on every resume, so each return to the page triggers the refreshUserInfo network calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * One handler serves the header, counter and account views; analytics are recorded even when a
     * login gate redirects instead of navigating.
     */
    @OnClick({R.id.mUserClickView, R.id.mAvatarIv, R.id.mUserNameTv, R.id.mUserInfoTv, R.id.mSettingIv, R.id.mine_message,
            R.id.mineVipLinear, R.id.mineCoin, R.id.mineCollection, R.id.mineSubscribe, R.id.mineCoupons, R.id.mShareIv,
            R.id.tv_in, R.id.tv_in_tag, R.id.tv_out, R.id.tv_out_tag, R.id.tv_balance, R.id.tv_balance_tag})
    public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.mAvatarIv:
                case R.id.mUserNameTv:
                case R.id.mUserInfoTv:
                case R.id.mUserClickView:
                    PageRouter.getInstance().openFlutterUserInfoDefault(getActivity(), null);
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-个人资料-flutter");
                    break;
                case R.id.mSettingIv:
                    PageRouter.getInstance().openSettings();
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-设置");
                    break;
                case R.id.mShareIv:
                    // Loading is shown when the request starts and dismissed through
                    // showNetLoadSuccess on both success and failure, so a failure shows no error.
                    mPresenter.getShareBean(new ResultCallback<Object, Object>() {

                        @Override
                        public void onStart() {
                            showNetLoading();
                        }

                        @Override
                        public void onSuccess(Object bean) {
                            showNetLoadSuccess();
                        }

                        @Override
                        public void onFail(Object error) {
                            showNetLoadSuccess();
                        }
                    });
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-分享");
                    break;
                case R.id.mine_message:
                    if (ensureLogin()) {
                        NavigationHelper.navigateFromApplication(BaseApplication.getApplication(),  "/message/MessageListPage");
                    }
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-消息");
                    break;
                case R.id.mineVipLinear:
                    PageRouter.getInstance().openVipMember();
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-会员中心");
                    break;
                case R.id.mineCoin:
                    if (ensureLogin()) {
                        if (!NetworkUtils.isNetworkAvailable(getContext())) {
                            ToastUtils.showGrayIfNotEmpty(getContext().getString(R.string.network_not_available));
                            // Returning here skips the analytics call below, so offline taps are
                            // not tracked.
                            return;
                        }
                        PageRouter.getInstance().openWebViewDefault(ApiEndpoints.coinUrl, "1");
                    }
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-匠币");
                    break;
                case R.id.mineCollection:
                    if (!isLoggedIn()) {
                        LoginUtils.jumpToLogin();
                    } else {
                        PageRouter.getInstance().openFlutterUserInfo(getActivity(), null, 4);
                    }
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-收藏");
                    break;
                case R.id.mineCoupons:
                    PageRouter.getInstance().openPrivacyUrl();
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-优惠券");
                    break;
                case R.id.mineSubscribe:
                    if (!isLoggedIn()) {
                        LoginUtils.jumpToLogin();
                    } else {
                        if (SubscribeConfig.getInstance().isLinkMode()){
                            PageRouter.getInstance().openLinkGlobal(SubscribeConfig.getInstance().getLinkUrl());
                        } else {
                            NavigationHelper.navigate(getActivity(), "/minepage/SubscribeTabActivity");
                        }
                    }
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-订阅");
                    break;
                // The value and its label open the same account screen; the argument 2, 0 or 1
                // differs per field.
                case R.id.tv_balance_tag:
                case R.id.tv_balance:
                    PageRouter.getInstance().openTradingAccount(2);
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-我的交易账户");
                    break;
                case R.id.tv_in_tag:
                case R.id.tv_in:
                    PageRouter.getInstance().openTradingAccount(0);
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-我的交易账户");
                    break;
                case R.id.tv_out_tag:
                case R.id.tv_out:
                    PageRouter.getInstance().openTradingAccount(1);
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "首页-我的-我的交易账户");
                    break;
            }
    }

    /**
     * Marks data stale before refreshing, so menu taps take the reload path until the refreshed
     * info arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReservedEvent reservedEvent) {
        canRefresh = false;
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAvatarEventBusBean eventBusBean) {
        avatarPath = eventBusBean.getAvatarPath();
    }

    /**
     * Only flags 1 and 2 clear the custom avatar and redraw the header; other flag values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagEvent loginEvent) {
        if (1 == loginEvent.flag || 2 == loginEvent.flag) {
            avatarPath = "";
            refreshUserInfo();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarkerEvent markerEvent) {
        avatarPath = "";
    }

    /**
     * 接收用户系统通知消息的提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertEvent alertEvent) {
        checkPendingMessage();
    }

    /**
     * Only events of type 112 are handled, and only the first activity's image is used. The image
     * is shown at full width with natural height, loading a one-tenth-size thumbnail first; an
     * empty list or URL leaves the view as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveEventBean activeEventBean) {
        if (activeEventBean.getType() == 112) {
            Context context = getContext();
            // The event can arrive while the fragment is detached, and Glide needs a live context.
            if (context == null) {
                return;
            }
            List<ActivityBean> list = activeEventBean.activeList;
            if (list != null && !list.isEmpty()) {
                String bannerImg = list.get(0).getImageUrl();
                if (!TextUtils.isEmpty(bannerImg)) {
                    meBannerLifeImg.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = meBannerLifeImg.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    meBannerLifeImg.setLayoutParams(params);
                    Glide.with(context).load(bannerImg)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(0.1f)
                            .into(meBannerLifeImg);
                }
            }
        }
    }

    private boolean isLoggedIn() {
        return LoginUtils.isLoggedIn();
    }

    private void onMenuItemClick(MineInfoBean.ModuleListBean.MenuListBean.ListBean listBeans) {
        handleMenuClick(listBeans);
    }

    /**
     * 页面可见时刷新消息红点
     */
    @Override
    public void setVisibleOrGone(boolean visibleOrGone) {
        super.setVisibleOrGone(visibleOrGone);
        if (visibleOrGone) {
            if (getView() == null) {
                return;
            }
            checkPendingMessage();
        }
    }

    /**
     * Zeroes the system count locally and redraws the dot before the server answer, so the dot
     * hides at once unless IM messages remain; logged-out users get only this local reset.
     */
    private void checkPendingMessage() {
        if (systemMessageCount > 0) {
            systemMessageCount = 0;
            updateMessageDot();
        }
        if (!LoginUtils.isLoggedIn()) {
            return;
        }
        mPresenter.loadUnreadCount();
    }

    /**
     * Login status 1 opens customer service at once; status 3 logs in and then opens it; any other
     * status does nothing.
     */
    private void loginTim() {
        // 检查登录状态
        int loginStatus = TIMManager.getInstance().getLoginStatus();
        LogUtils.logInfo(" TIMManager loginStatus " + loginStatus);
        if (loginStatus == 1) {
            com.jalrelor.people.tim.ImManager.getInstance().openCustomerService();
        } else if (loginStatus == 3) {
            com.jalrelor.people.tim.ImManager.getInstance().loginAndOpen(1, "", "");
        }
    }

    /**
     * Saves the tapped item's identification, shows a blocking loading dialog and reloads the
     * info. showMineInfo then replays the tap, or showMineInfoError shows the error.
     */
    private void routeAfterLogin(MineInfoBean.ModuleListBean.MenuListBean.ListBean menuListBean) {
        routePending = true;
        pendingFunctionId = menuListBean.getFunctionIdentification();
        showLoading();
        mPresenter.refreshMineInfo();
    }
}
