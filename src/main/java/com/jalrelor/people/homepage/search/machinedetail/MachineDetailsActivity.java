/*
 * Shows one machine listing, identified by the id, lon and lat extras that ARouter injects, and
 * handles the actions a user can take on it. initView injects those fields, shows the loading
 * state and calls MachineDetailPresenter.loadDetails. The result comes back through the view
 * methods showDetails or showLoadError. showDetails stores the bean in machineDetails and binds it
 * into the layout binding that viewDataBinding creates. Every click handler reads machineDetails
 * and does nothing while it is null, so actions work only once a response has arrived. A
 * ReservedEvent re-evaluates which bottom buttons the current user sees.
 */
package com.jalrelor.people.homepage.search.machinedetail;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.ShareBean;
import com.jalrelor.common.base.ui.utils.StatusBarUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.base.ui.view.LoadingDialog;
import com.jalrelor.common.eventbugmsg.ReservedEvent;
import com.jalrelor.common.network.ServerUrls;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.MapNavigator;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.databinding.ActivityTenderDetailsNewBinding;
import com.jalrelor.people.databinding.MachineDetailItemLayoutBinding;
import com.jalrelor.people.homepage.search.machinedetail.bean.MachineDetailsBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.school.BannerImageLoader;
import com.jalrelor.people.tim.ImManager;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Transformer;

import app.config4.SystemConfigManager;
import app.network.NetworkUtils;
import app.util.BundleUtils;
import bridge.ServiceRegistry;
import display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/homepage/MachineDetailsActivity")
public class MachineDetailsActivity extends BaseStateBarActivity<MachineDetailPresenter> implements MachineDetailsContract.MachineDetailsView {
    private static final String TAG = "MachineDetailsActivity";
    UMShareAPI shareApi;
    /**
     * Filled by the generated injector from the "id" extra; it stays 0 if the extra is missing and
     * is passed to loadDetails as is.
     */
    @Autowired(name = "id")
    long machineId;
    /**
     * Sent with lat to the presenter; MachineDetailsModelImpl turns a coordinate that is 0 or
     * below into an absent value, so 0 means no location.
     */
    @Autowired(name = "lon")
    double lon;
    @Autowired(name = "lat")
    double lat;
    private TextView callPhoneView;
    /**
     * Null until showDetails or bindMachineDetails runs; the click handlers and
     * updateActionButtons test it before use.
     */
    private MachineDetailsBean machineDetails;
    private ActivityTenderDetailsNewBinding binding;
    /**
     * Created in initView and dismissed in showDetails, so showDetails relies on initView having
     * run first.
     */
    private LoadingDialog loadingDialog;


    /**
     * Hides the three badge views; initView calls it before any data is bound, so binding must
     * already be set by then.
     */
    private void hideBadges() {
        binding.machineDetailItemBinding.badgeSecond.setVisibility(View.GONE);
        binding.machineDetailItemBinding.badgeThird.setVisibility(View.GONE);
        binding.machineDetailItemBinding.badgeFirst.setVisibility(View.GONE);
    }

    @SuppressLint("CheckResult")
    private void bindClicks() {
        RxView.clicks(binding.reportIcon)
                .subscribe(this::onPhoneClick);
        RxView.clicks(binding.machineDetailItemBinding.moreParamsText)
                .subscribe(this::onParamsClick);
    }

    /**
     * A listing with no owner id, or one owned by the logged-in user, shows only the single share
     * button. Anyone else's listing shows call, message, send order and the share group. For
     * example, on one's own listing the call button is hidden. Nothing changes while
     * machineDetails is null.
     */
    private void updateActionButtons() {
        String loginUserUnique = LoginUtils.getUserUnique2();
        ActivityTenderDetailsNewBinding internalBinding = binding;
        MachineDetailsBean details = this.machineDetails;
        if (details != null) {
            if (TextUtils.isEmpty(details.getUserUnique()) || TextUtils.equals(loginUserUnique, this.machineDetails.getUserUnique())) {
                internalBinding.bottomViewBinding.callPhoneText.setVisibility(View.GONE);
                internalBinding.bottomViewBinding.messageGroup.setVisibility(View.GONE);
                internalBinding.bottomViewBinding.sendOrderText.setVisibility(View.GONE);
                internalBinding.bottomViewBinding.shareGroup.setVisibility(View.GONE);
                internalBinding.bottomViewBinding.shareSingleText.setVisibility(View.VISIBLE);
            } else {
                internalBinding.bottomViewBinding.callPhoneText.setVisibility(View.VISIBLE);
                internalBinding.bottomViewBinding.messageGroup.setVisibility(View.VISIBLE);
                internalBinding.bottomViewBinding.sendOrderText.setVisibility(View.VISIBLE);
                internalBinding.bottomViewBinding.shareGroup.setVisibility(View.VISIBLE);
                internalBinding.bottomViewBinding.shareSingleText.setVisibility(View.GONE);
            }
        }
    }

    private void onPhoneClick(Object ignored) throws Exception {
        MachineDetailsBean details = this.machineDetails;
        // Passes the machine id and the constant 2 to openComplaint.
        if (details != null && !TextUtils.isEmpty(String.valueOf(details.getMachineId()))) {
            PageRouter.getInstance().openComplaint(this, this.machineDetails.getMachineId(), 2);
        }
    }

    /**
     * With typeId 12 and names A, B and C, the fragment reads
     * #/moreParams?machineTypeId=12&machineTypeName=A&machineBrandName=B&machineModelName=C. The
     * names are URL-encoded before they are appended.
     */
    private void onParamsClick(Object ignored) throws Exception {
        // Nothing opens until details are loaded, since every query value comes from them.
        if (this.machineDetails != null) {
            NavigationHelper.startActivityWithBundle(this, "/homepage/LuchCircleWebViewActivity", BundleUtils.
                    bundleOf("isLogin", "0",
                            "isGreen", "1",
                            "url_intent", ServerUrls.UrlBuilder.getMessageUrl() + "#/moreParams?" +
                                    "machineTypeId=" + this.machineDetails.getTypeId() +
                                    "&machineTypeName=" + Uri.encode(this.machineDetails.getTypeName()) +
                                    "&machineBrandName=" + Uri.encode(this.machineDetails.getBrandName()) +
                                    "&machineModelName=" + Uri.encode(this.machineDetails.getModelName())));
        }
    }

    /**
     * Stores the bean before any check, so a null bean still clears machineDetails; returns early
     * if the binding or its item binding is not yet available.
     */
    private void bindMachineDetails(MachineDetailsBean details) {
        this.machineDetails = details;
        if (details == null) {
            return;
        }
        ActivityTenderDetailsNewBinding internalBinding = binding;
        if (internalBinding == null || internalBinding.machineDetailItemBinding == null) {
            return;
        }

        // setContentVisible reads only its second flag, so this call always shows the report group
        // whatever the share data is.
        setContentVisible(details.getShare() != null, true);

        List<String> bannerImages = new ArrayList<>();
        if (this.machineDetails.getMachineImg() != null) {
            bannerImages.addAll(this.machineDetails.getMachineImg());
        }
        // An empty or absent image list becomes one empty entry, so the banner still has a page to
        // show.
        if (bannerImages.isEmpty()) {
            bannerImages.add("");
        }
        // Pages advance every 3000 ms.
        this.binding.machineDetailItemBinding.banner
                .setImagesUpdate(bannerImages)
                .setOnBannerListener(MachineDetailsActivity::onBannerClick)
                .needPadding(true)
                .setBannerStyle(2)
                .setImageLoader(new BannerImageLoader(0))
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setIndicatorGravity(7)
                .start();
        this.binding.machineDetailItemBinding.nameText.setText(details.getRealName());
        String authenticationCode = details.getAuthenticationCode();
        if (TextUtils.isEmpty(authenticationCode)) {
            this.binding.machineDetailItemBinding.authCodeText.setVisibility(View.GONE);
        } else {
            this.binding.machineDetailItemBinding.authCodeText.setVisibility(View.VISIBLE);
            this.binding.machineDetailItemBinding.authCodeText.setText("(ID:" + authenticationCode + ")");
        }
        this.binding.machineDetailItemBinding.ratingStar.setStar(details.getGrade());
        this.binding.machineDetailItemBinding.gradeCommentText.setText(details.getGradeAndComment());
        this.binding.machineDetailItemBinding.distanceText.setText(details.getDistanceName());
        // Joins type and model type with a hyphen, for example "A-B"; a null part prints as
        // "null".
        this.binding.machineDetailItemBinding.typeModelText.setText(details.getTypeName() + "-" + details.getModelTypeName());
        MachineDetailItemLayoutBinding itemBinding = internalBinding.machineDetailItemBinding;
        // bindOptionalText sets the text on its first view, here brandModelText, and hides both
        // views when the value is empty.
        bindOptionalText(itemBinding.brandModelText, itemBinding.brandModelLabel, details.getBrandAndModel());
        // The extra label and value are hidden on every bind.
        this.binding.machineDetailItemBinding.extraLabel.setVisibility(View.GONE);
        this.binding.machineDetailItemBinding.extraText.setVisibility(View.GONE);

        // oneDp is what dp2px returns for 1.0; if that is 3 px, the certified padding below is 15
        // px across and 6 px top and bottom.
        int oneDp = DensityUtils.dp2px(MachineDetailsActivity.this, 1.0F);
        TextView authView = internalBinding.machineDetailItemBinding.authText;
        // A GPS id marks the listing as certified, with 14 sp text and wider padding; without one
        // the uncertified badge is shown at 11 sp.
        if (!TextUtils.isEmpty(details.getGpsId())) {
            authView.setPadding(oneDp * 5, oneDp * 2, oneDp * 5, oneDp * 2);
            authView.setText("平台认证：实拍图片·实时定位·真实信息");
            authView.setTextSize(14);
            authView.setBackgroundResource(R.drawable.corners_f5fffb_solid3);
        } else {
            authView.setPadding(oneDp * 4, oneDp, oneDp * 4, oneDp);
            authView.setText("未认证");
            authView.setTextSize(11);
            authView.setBackgroundResource(R.drawable.corners_eeeeee_solid3);
        }
        MachineDetailItemLayoutBinding deliveryBinding = internalBinding.machineDetailItemBinding;
        bindOptionalText(deliveryBinding.deliveryTimeText, deliveryBinding.deliveryTimeLabel, details.getDeliveryTime());
        String manHourCost = details.getManHourCost();
        // Only an empty price, or exactly "0" after trimming, shows the negotiable label; "0.00"
        // is shown as a price.
        if (TextUtils.isEmpty(manHourCost) || TextUtils.equals(manHourCost.trim(), "0")) {
            String negotiable = "面议";
            this.binding.machineDetailItemBinding.priceText.setPartColorText(negotiable, 1, negotiable.length(), "#E02020");
        } else {
            // The bounds passed are 1 and the price's own length, for example 1 and 3 for "200",
            // so the unit appended after it lies past the end bound.
            this.binding.machineDetailItemBinding.priceText.setPartColorText(manHourCost + details.getPriceUnit(), 1, manHourCost.length(), "#E02020");
        }

        bindAddress(details.getAddress());

        String intro = details.getIntro();
        if (TextUtils.isEmpty(intro)) {
            this.binding.machineDetailItemBinding.introText.setVisibility(View.GONE);
        } else {
            this.binding.machineDetailItemBinding.introText.setVisibility(View.VISIBLE);
            this.binding.machineDetailItemBinding.introText.setText(intro);
        }
        // The status is shown only for listings with a GPS id, the same test as the certified
        // badge above.
        bindStatus(details);
    }

    /**
     * Builds the share payload from the listing's share data and hands it to the share bridge with
     * null as the third argument.
     */
    private void shareContent(String title, String url, String description, String thumbUrl) {
        ShareBean bean = new ShareBean();
        bean.setWebUrl(url);
        bean.setContent(description);
        bean.setTitle(title);
        bean.setImageUrl(thumbUrl);
        ServiceRegistry.shareBridge.share(this, bean, null);
    }

    /**
     * An empty or null address hides the whole address layout rather than showing an empty line.
     */
    private void bindAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            String machineAddress = address;
            this.binding.machineDetailItemBinding.addressLayout.setVisibility(View.VISIBLE);
            this.binding.machineDetailItemBinding.addressText.setText(machineAddress);
        } else {
            this.binding.machineDetailItemBinding.addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only when the listing has a GPS id. Status "0" and "1" each get their own background
     * and text colour. A null status is treated as an empty string, so it and any other value, for
     * example "2", hide the view again.
     */
    private void bindStatus(MachineDetailsBean bean) {
        TextView statusView = binding.machineDetailItemBinding.statusText;
        if (TextUtils.isEmpty(bean.getGpsId())) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(bean.getStatusName());
            String status = bean.getStatus();
            switch (status == null ? "" : status) {
                case "0":
                    statusView.setBackgroundResource(R.drawable.corners_e5f8f1_solid2);
                    statusView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_01ba72, null));
                    break;
                case "1":
                    statusView.setBackgroundResource(R.drawable.corners_fad9d6_solid2);
                    statusView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_e64338, null));
                    break;
                default:
                    statusView.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * The text is set on the first view passed; an empty or null value hides both views, and a
     * non-empty one shows both.
     */
    private void bindOptionalText(TextView labelView, TextView valueView, String remoteText) {
        if (TextUtils.isEmpty(remoteText)) {
            labelView.setVisibility(View.GONE);
            valueView.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.VISIBLE);
            labelView.setText(remoteText);
        }
    }

    @Override
    public void showLoadError(String failureMsg) {
        dismissLoading();
        showNetErrorMsg(failureMsg);
        setContentVisible(false, false);
    }

    @Override
    protected void initView() {
        LogUtils.logInfo(TAG, "initView==");
        // Injection must come first because it reads the id, lon and lat extras that initData
        // sends to the presenter.
        ARouter.getInstance().inject(this);
        callPhoneView = findViewById(R.id.call_phone);
        // hideBadges and setSendOrderLabel use binding, so viewDataBinding must already have run.
        hideBadges();
        shareApi = UMShareAPI.get(this);
        this.loadingDialog = new LoadingDialog(this, R.style.loading_them);
        LogUtils.logError("机械设备ID:==" + machineId);
        //默认展示加载中
        showNetLoading();
        // The loading state is shown before the request, so the first response or error replaces
        // it.
        initData();
        setSendOrderLabel();
    }

    private static void onBannerClick(int index) {
    }

    private void setSendOrderLabel() {
        this.binding.bottomViewBinding.sendOrderText.setText("发单");
    }

    @Override
    protected void onRetryData() {
        //切换加载中背景
        setNetLoadingBackgroundColor(getResources().getColor(R.color.white));
        // Sends loadDetails again with the same injected id and coordinates.
        initData();
    }


    private void setContentVisible(final boolean visible, final boolean isVisible) {
        // Shows or hides the report group from the second flag only.
        binding.reportGroup.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading indicator whenever the activity stops.
        dismissLoading();
    }

    @OnClick({R.id.callPhone, R.id.mMessageImage, R.id.mMessageText, R.id.sendOrder,
            R.id.mShareImage, R.id.mShareText, R.id.mShareSingle, R.id.addressBg})
    public void onViewClicked(View view) {
        // Every action needs a loaded listing; taps before the response arrives are ignored.
        if (this.machineDetails == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.callPhone:
                if (this.machineDetails != null) {
                    // A listing with status "1" shows the busy dialog only while the machine
                    // switch is on; otherwise the encrypted number is passed to
                    // RouterService.callPhone.
                    if (TextUtils.equals(this.machineDetails.getStatus(), "1") && SystemConfigManager.getInstance().isMachineSwitchOn()) {
                        DialogUtils.showBusyDialog(getContext());
                    } else {
                        NavigationHelper.getService(RouterService.class).callPhone(mContext, this.machineDetails.getEncryptNo());
                    }
                }
                break;
            case R.id.mShareSingle:
            case R.id.mShareText:
            case R.id.mShareImage:
                // All three share views use this branch, and it needs the listing's share data.
                if (this.machineDetails != null && this.machineDetails.getShare() != null) {
                    shareContent(this.machineDetails.getShare().getTitle(), this.machineDetails.getShare().getUrl(), this.machineDetails.getShare().getContent(), this.machineDetails.getShare().getThumb());
                }
                break;
            case R.id.mMessageImage:
            case R.id.mMessageText:
                // Same busy check as calling; past it, chat needs a logged-in user and a network,
                // and opens with the owner's id and real name.
                if (this.machineDetails != null && TextUtils.equals(this.machineDetails.getStatus(), "1") && SystemConfigManager.getInstance().isMachineSwitchOn()) {
                    DialogUtils.showBusyDialog(getContext());
                } else {
                    if (!LoginUtils.isLoggedIn()) {
                        LoginUtils.jumpToLogin();
                        return;
                    }

                    if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                        ToastUtils.showGrayIfNotEmpty(BaseApplication.getApplication().getString(R.string.network_not_available));
                    } else if (this.machineDetails != null) {
                        ImManager.getInstance().loginAndOpenChat(this.machineDetails.getUserUnique(), this.machineDetails.getRealName());
                    }
                }
                break;
            case R.id.sendOrder:
                // A logged-out user is sent to login; otherwise the find-machine publisher opens
                // in one-to-one mode with the machine id as a string.
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.jumpToLogin();
                } else if (this.machineDetails != null && !TextUtils.isEmpty(String.valueOf(this.machineDetails.getMachineId()))) {
                    NavigationHelper.startActionFromContextWithBundle(view.getContext(), "/publish/FindMachineActivity", BundleUtils.bundleOf("isOneToOne", true,
                            "machineId", String.valueOf(this.machineDetails.getMachineId())));
                }
                break;

            case R.id.addressBg:
                if (this.machineDetails != null) {
                    // Latitude is passed before longitude.
                    MapNavigator.showNavigationDialog(this, this.machineDetails.getAddress(), this.machineDetails.getLat(), this.machineDetails.getLon());
                }
                break;
        }
    }


    @Override
    public void viewDataBinding(View view) {
        //设置状态栏的高度
        StatusBarUtils.setStatusBarPadding((this.binding = (ActivityTenderDetailsNewBinding) DataBindingUtil.bind(view)).titleLayout);
        bindClicks();
    }

    @Override
    public void showDetails(MachineDetailsBean details) {
        // Loading ends before the null check, so both outcomes leave the loading state.
        dismissLoading();
        showNetLoadSuccess();
        this.machineDetails = details;
        // A null bean shows a failure toast and hides the report group; machineDetails stays null,
        // so actions stay disabled.
        if (details == null) {
            ToastUtils.showGrayIfNotEmpty("信息获取失败");
            setContentVisible(false, false);
        } else {
            bindMachineDetails(details);
            loadingDialog.dismiss();
            // Button visibility depends on the owner id, so it runs after machineDetails is set.
            updateActionButtons();
        }
    }

    @Override
    protected MachineDetailPresenter createPresenter() {
        return new MachineDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tender_details_new;
    }

    protected void initData() {
        mPresenter.loadDetails(machineId, lon, lat);
    }


    @Override
    protected boolean isStatusBar() {
        return false;
    }


    /**
     * Re-checks the buttons against the current login whenever a ReservedEvent is posted; before
     * details load it has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReservedEvent reservedEvent) {
        updateActionButtons();
    }

    @Override
    protected boolean regEvent() {
        return true;
    }
}
