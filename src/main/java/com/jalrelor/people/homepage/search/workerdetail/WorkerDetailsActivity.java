/*
 * Shows one worker's profile and the actions a viewer can take on it. initView injects the routing
 * extras, shows the loading state and asks the presenter for the detail; the presenter answers
 * through showDetail or showError. bindData fills the banner, name, rating, price, proficiency,
 * craft type, intro, distance and ID views from the bean. updateActionButtons then swaps the
 * bottom bar depending on whether the worker is the signed-in user. detailsBean is the state
 * shared by the click handlers, which skip their main action while it is still null.
 */
package com.jalrelor.people.homepage.search.workerdetail;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.ShareBean;
import com.jalrelor.common.base.ui.utils.StatusBarUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.base.ui.view.LoadingDialog;
import com.jalrelor.common.eventbugmsg.ReservedEvent;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.databinding.ActivityWokerDetailsNewBinding;
import com.jalrelor.people.homepage.search.BasicShareActivity;
import com.jalrelor.people.homepage.search.workerdetail.bean.NewWorkDetailBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.school.BannerImageLoader;
import com.jalrelor.people.tim.ImManager;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Transformer;

import app.network.NetworkUtils;
import app.util.BundleUtils;
import bridge.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/homepage/WorkerDetailsActivity")
public class WorkerDetailsActivity extends BasicShareActivity<WorkerDetailPresenter> implements WorkerDetailContract.View2 {

    private static final String TAG = "WorkerDetailsActivity";
    /**
     * Filled from the "id" extra during injection in initView; stays 0 when the extra is absent.
     */
    @Autowired
    long workerId;
    /**
     * Only forwarded, unchanged, to the order-publishing page by the send-order button.
     */
    @Autowired
    String secondLevelId;
    /**
     * Viewer's coordinates from the "lon" and "lat" extras, passed with workerId to each detail
     * request; both stay 0.0 when absent.
     */
    @Autowired
    double lon;
    @Autowired
    double lat;
    UMShareAPI shareApi;
    /**
     * Created in initView; showDetail dismisses it once a non-null bean has been bound.
     */
    private LoadingDialog loadingDialog;
    /**
     * Latest bean delivered by the presenter, null until the first successful response;
     * updateActionButtons and every click handler read it.
     */
    private NewWorkDetailBean detailsBean;

    /**
     * Set in viewDataBinding; bindData returns early while it or its baseInfo is null.
     */
    private ActivityWokerDetailsNewBinding binding;

    @Override
    protected WorkerDetailPresenter createPresenter() {
        return new WorkerDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_woker_details_new;
    }

    /**
     * Runs on the main thread because it changes view visibility; a ReservedEvent only recomputes
     * the bottom buttons from the current bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReservedEvent event) {
        updateActionButtons();
    }

    /**
     * 更新页面的底部功能按钮
     */
    private void updateActionButtons() {
        String uniqueId = LoginUtils.getUserUnique2();
        // The worker counts as the viewer's own profile when its userUnique is empty or equals the
        // signed-in user's; then only the single share button shows. While detailsBean is still
        // null the else branch runs, showing call, message, order and share.
        if (detailsBean != null && (TextUtils.isEmpty(detailsBean.getUserUnique()) || TextUtils.equals(uniqueId, detailsBean.getUserUnique()))) {
            binding.bottomView.callPhoneText.setVisibility(View.GONE);
            binding.bottomView.messageGroup.setVisibility(View.GONE);
            binding.bottomView.sendOrderText.setVisibility(View.GONE);
            binding.bottomView.shareGroup.setVisibility(View.GONE);
            binding.bottomView.shareSingleText.setVisibility(View.VISIBLE);
        } else {
            binding.bottomView.callPhoneText.setVisibility(View.VISIBLE);
            binding.bottomView.messageGroup.setVisibility(View.VISIBLE);
            binding.bottomView.sendOrderText.setVisibility(View.VISIBLE);
            binding.bottomView.shareGroup.setVisibility(View.VISIBLE);
            binding.bottomView.shareSingleText.setVisibility(View.GONE);
        }
    }

    /**
     * Only the report group is toggled; the error paths pass false so reporting is hidden when no
     * worker is loaded.
     */
    private void setContainerVisible(boolean isFromImservice, boolean isReportVisible) {
        binding.reportGroup.setVisibility(isReportVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the bean first, so a bean passed before the binding exists is still kept for the
     * click handlers even though no view is filled.
     */
    private void bindData(NewWorkDetailBean workDetailBean) {
        detailsBean = workDetailBean;
        LogUtils.logInfo(TAG, "setData====detailsBean==" + detailsBean);
        if (detailsBean == null || binding == null || binding.baseInfo == null) {
            return;
        }
        // Once a bean is bound, the report group is shown regardless of whether share data exists.
        setContainerVisible(workDetailBean.getShare() != null, true);
        List<String> picList = new ArrayList<>();
        if (detailsBean.getWorkPictures() != null) {
            picList.addAll(detailsBean.getWorkPictures());
        }
        // An empty or missing picture list becomes one empty URL, so the banner always starts with
        // at least one page.
        if (picList.isEmpty()) {
            picList.add("");
        }
        // Auto-advance delay is 3000 ms; setImagesUpdate replaces any earlier picture list on a
        // repeat bind.
        binding.baseInfo.banner.setImagesUpdate(picList)
                .setOnBannerListener(WorkerDetailsActivity::onBannerClick)
                .needPadding(true)
                .setBannerStyle(2)
                .setImageLoader(new BannerImageLoader(0))
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setIndicatorGravity(7)
                .start();

        LogUtils.logInfo(TAG, "setData====getCraftTypeName==" + detailsBean.getCraftTypeName()
                + "==getGradeAndComment==" + detailsBean.getGradeAndComment()
                + "==getGradeAndComment==" + detailsBean.getGradeAndComment()
                + "==detailsBean.getWorkingYearsTypeName()==" + detailsBean.getWorkingYearsTypeName()
        );
        // The real name wins, and the nickname is the fallback when the real name is null or
        // empty.
        if (!TextUtils.isEmpty(detailsBean.getRealName())) {
            binding.baseInfo.nameText.setText(detailsBean.getRealName());
        } else {
            binding.baseInfo.nameText.setText(detailsBean.getNickName());
        }
        binding.baseInfo.ratingStar.setStar(detailsBean.getGrade());
        binding.baseInfo.gradeCommentText.setText(detailsBean.getGradeAndComment());
        binding.baseInfo.craftYearsText.setVisibility(View.GONE);

        // Cost and unit are joined before formatting, e.g. "200" and "/day" give "200/day", then
        // placed into worker_text_style and parsed as HTML.
        String expectCost = getResources().getString(R.string.worker_text_style, "期望服务价格", detailsBean.getManHourCost() + detailsBean.getPriceUnit());
        binding.baseInfo.priceText.setText(Html.fromHtml(expectCost));

        String proficiencyString = getResources().getString(R.string.worker_text_style, "熟练度", detailsBean.getProficiency());
        binding.baseInfo.proficiencyText.setText(Html.fromHtml(proficiencyString));
        // The label text is set first and the view is hidden afterwards when proficiency is empty.
        if (TextUtils.isEmpty(detailsBean.getProficiency())) {
            binding.baseInfo.proficiencyText.setVisibility(View.GONE);
        }

        // With first craft type id 0, the label comes from the child skill names, falling back to
        // the craft type name. Otherwise it shows the first-level name alone when it equals the
        // craft type name, else "first:craft", e.g. "Plumbing:Pipe repair".
        if (detailsBean.getFirstCraftTypeId() == 0) {
            if (!TextUtils.isEmpty(detailsBean.getDetailWorkSkillChildNames())) {
                binding.baseInfo.craftTypeText.setText(detailsBean.getDetailWorkSkillChildNames());
            } else {
                binding.baseInfo.craftTypeText.setText(detailsBean.getCraftTypeName());
            }
        } else {
            if (TextUtils.equals(detailsBean.getCraftTypeName(), detailsBean.getFirstCraftTypeName())) {
                binding.baseInfo.craftTypeText.setText(detailsBean.getFirstCraftTypeName());
            } else {
                binding.baseInfo.craftTypeText.setText(detailsBean.getFirstCraftTypeName() + ":" + detailsBean.getCraftTypeName());
            }
        }
        binding.baseInfo.introText.setText(detailsBean.getIntro());
        binding.baseInfo.distanceText.setText(detailsBean.getDistanceName());

        String authenticationCode = workDetailBean.getAuthenticationCode();
        // The ID suffix appears only for a non-empty code, e.g. code A12 gives "(ID:A12)".
        if (TextUtils.isEmpty(authenticationCode)) {
            binding.baseInfo.authCodeText.setVisibility(View.GONE);
        } else {
            binding.baseInfo.authCodeText.setVisibility(View.VISIBLE);
            binding.baseInfo.authCodeText.setText("(ID:" + authenticationCode + ")");
        }
        // Bottom buttons depend on the bean's userUnique, so they are recomputed after every bind.
        updateActionButtons();
    }

    private static void onBannerClick(int position) {

    }


    @Override
    public void showDetail(NewWorkDetailBean workDetailBean) {
        LogUtils.logInfo(TAG, "workerDetailSuccess==" + workDetailBean);
        dismissLoading();
        showNetLoadSuccess();
        detailsBean = workDetailBean;
        bindData(workDetailBean);

        // bindData returns early on null without touching views, so this branch covers that case:
        // a toast, the report group hidden, and the dialog dismiss skipped.
        if (detailsBean == null) {
            ToastUtils.showGrayIfNotEmpty("信息获取失败");
            setContainerVisible(false, false);
            return;
        }
        loadingDialog.dismiss();
        updateActionButtons();
    }

    @Override
    public void showError(String e) {
        dismissLoading();
        showNetErrorMsg(e);

        setContainerVisible(false, false);
    }


    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return false;    //不集成沉浸式
    }

    /**
     * The only place the detail request starts; initView and onRetryData both call it with the
     * injected id and coordinates.
     */
    protected void initData() {
        mPresenter.fetchDetail(workerId, lon, lat);
    }

    @Override
    protected void initView() {
        LogUtils.logInfo(TAG, "initView==222");
        ARouter.getInstance().inject(this);
        shareApi = UMShareAPI.get(this);
        loadingDialog = new LoadingDialog(this, R.style.loading_them);
        LogUtils.logError("工人id==" + workerId);
        showNetLoading();
        initData();
        initSendButtonText();
    }

    private void initSendButtonText() {
        binding.bottomView.sendOrderText.setText("发单");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onRetryData() {
        setNetLoadingBackgroundColor(getResources().getColor(R.color.white));
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissLoading();
    }

    @Override
    public void viewDataBinding(View view) {
        //使用Binding实例
        binding = DataBindingUtil.bind(view);
        // Pads the title layout for the status bar, then wires clicks; bindClicks needs binding to
        // be set first.
        StatusBarUtils.setStatusBarPadding(binding.appTitleLayout);
        bindClicks();
    }

    private void bindClicks() {

        // Report icon clicks come through RxView instead of the click annotation and go to
        // onSendInviteClick.
        RxView.clicks(binding.reportIcon).subscribe(this::onSendInviteClick);
    }

    /**
     * Opens the complaint page with the loaded worker's id and the constant 1; does nothing until
     * a bean has loaded.
     */
    private void onSendInviteClick(Object o) throws Exception {
        if (detailsBean == null) {
            return;
        }
        PageRouter.getInstance().openComplaint(this, detailsBean.getId(), 1);
    }

    /**
     * 分享
     */
    private void shareWorkDetail(String title, String url, String content, String iconUrl) {
        // Packs the four share fields into a ShareBean and hands it to the registered share bridge
        // with this activity and a null third argument.
        ShareBean shareBean = new ShareBean();
        shareBean.setWebUrl(url);
        shareBean.setContent(content);
        shareBean.setTitle(title);
        shareBean.setImageUrl(iconUrl);

        ServiceRegistry.shareBridge.share(this, shareBean, null);
    }

    @OnClick({R.id.sendOrder, R.id.mShareSingle, R.id.mShareText, R.id.mMessageText, R.id.callPhone, R.id.mShareImage, R.id.mMessageImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mMessageText:
            case R.id.mMessageImage:
                // Messaging needs login, network and a non-empty userUnique. The chat name is the
                // formatted real name when present, else the nickname. Without login the user is
                // sent to the login page instead.
                if (LoginUtils.isLoggedIn()) {
                    if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                        ToastUtils.showGrayIfNotEmpty(BaseApplication.getApplication().getString(R.string.network_not_available));
                        return;
                    }
                    if (detailsBean != null) {
                        if (!TextUtils.isEmpty(detailsBean.getUserUnique())) {
                            String nickName = detailsBean.getNickName();
                            if (!TextUtils.isEmpty(detailsBean.getRealName())) {
                                nickName = NameFormatUtils.formatNameWithTitle(detailsBean.getRealName());
                            }
                            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                                ToastUtils.showGrayIfNotEmpty(BaseApplication.getApplication().getString(R.string.network_not_available));
                                return;
                            }

                            ImManager.getInstance().loginAndOpenChat(detailsBean.getUserUnique(), nickName);
                        }

                    } else {
                        LogUtils.logError("wsc", "detailsBean = null");
                    }
                } else {
                    LoginUtils.jumpToLogin();
                }
                break;
            case R.id.mShareSingle:
            case R.id.mShareText:
            case R.id.mShareImage:

                // Sharing happens only when the bean carries share data; its title, url, content
                // and thumb go straight into shareWorkDetail.
                if (detailsBean != null && detailsBean.getShare() != null) {
                    shareWorkDetail(detailsBean.getShare().getTitle(),
                            detailsBean.getShare().getUrl(),
                            detailsBean.getShare().getContent(),
                            detailsBean.getShare().getThumb());
                }
                break;
            case R.id.callPhone:
                if (detailsBean != null) {
                    // Calling needs no login; it passes the bean's encrypted number to the router
                    // service's callPhone.
                    NavigationHelper.getService(RouterService.class).callPhone(mContext, detailsBean.getEncryptNo());
                }
                break;
            case R.id.sendOrder:
                if (LoginUtils.isLoggedIn()) {
                    if (detailsBean != null) {
                        // Opens the publishing page one-to-one with this worker: isOneToOne true,
                        // workerId as a string, and the injected secondLevelId passed through.
                        NavigationHelper.startActionFromContextWithBundle(view.getContext(), "/publish/FindWorkersActivity",
                                BundleUtils.bundleOf("isOneToOne", true, "workerId", String.valueOf(detailsBean.getId()), "secondLevelId", secondLevelId));
                    }
                } else {
                    LoginUtils.jumpToLogin();
                }
                break;
        }
    }
}
