/*
 * Shows one engineering project's tender detail. On start it injects the route extras, asks the
 * presenter for the detail and configures a WebView that renders the project's HTML body.
 * Presenter callbacks fill the views, cache the detail bean that the click handlers read later,
 * and open VIP, email, phone-list or share dialogs. The `dialog` field holds only the most
 * recently stored VIP or email dialog. The favorite and subscribe states both come from whether
 * collectionId and subscribeId are zero, and both actions require login and a loaded bean.
 */
package com.jalrelor.people.homepage.engineeringinfo.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.eventbusmsg.SubscribeMsgEventBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.vip.util.VipDialogUtils;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.DialogService;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 工程信息详情页
 */
@Route(path = "/homepage/EngineerInfoDetailActivity")
public class EngineerInfoDetailActivity extends BaseStateBarActivity<EngineerDetailPresenter> implements EngineerInfoContract.EngineerInfoView {
    private static final String TAG = "EngineerInfoDetailActivity";
    /**
     * Identifies the project for every presenter request and stays 0 when the route supplies no
     * "detailId" extra.
     */
    @Autowired
    int detailId;
    /**
     * Shown in the title bar until showDetail replaces it with the bean's own title.
     */
    @Autowired
    String pageTitle;

    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.mProvinceNameTv)
    TextView mProvinceNameTv;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_project_info)
    TextView tvProjectInfo;
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;
    @BindView(R.id.tv_project_category)
    TextView tvProjectCategory;
    @BindView(R.id.btn_subscribe)
    TextView btnSubscribe;
    @BindView(R.id.tv_tenderer_time)
    TextView tvTendererTime;
    @BindView(R.id.btn_call_up)
    TextView btnCallUp;
    @BindView(R.id.tv_company_info)
    TextView tvCompanyInfo;
    @BindView(R.id.tv_proclamation_content)
    TextView tvProclamationContent;
    @BindView(R.id.tv_tenderer_condition)
    TextView tvTendererCondition;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tender_share)
    TextView tenderShare;//分享按钮

    //缓存得到的content
    private String htmlContent;
    /**
     * Null until showDetail runs, so the subscribe, share and favorite handlers return early or do
     * nothing before the first successful load.
     */
    private EngineerDetailBean detailBean;//工程对象缓存


    /**
     * The VIP dialog or email dialog that dismissDialog can close; the phone-list dialog is never
     * stored here.
     */
    Dialog dialog;
    /**
     * Set by the email dialog's callback so the server's reply can be shown inside that dialog;
     * when it is null, the reply falls back to a toast.
     */
    TextView emailResultView;
    private String cachedName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_engineer_detail;
    }

    @Override
    protected void onRetryData() {
        // Repeats the same request as loadDetail, but it neither shows the loading state nor hides
        // the favorite button.
        mPresenter.fetchDetail(detailId);
    }

    @Override
    protected void initView() {
        // Must run before loadDetail, because loadDetail reads pageTitle and detailId; in the
        // other order the request would go out with id 0 and a null title.
        ARouter.getInstance().inject(this);
        loadDetail();
        setupWebView();
    }

    private void setupWebView() {
        webView.setVerticalScrollbarOverlay(true);
        //滚动条风格
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
        settings.setBuiltInZoomControls(true);
        //调整加载后图片的大小使其适应屏幕的大小
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setLoadWithOverviewMode(true);
        // Appends a fixed suffix to the WebView's default user agent, so every request this
        // WebView makes, including resources referenced by the loaded HTML, carries it.
        String userAgent = settings.getUserAgentString();
        String newUserAgent = userAgent + " myAppName/v_1.0 NetType/WIFI";
        settings.setUserAgentString(newUserAgent);
    }

    /**
     * The field is cleared only when the dialog is showing, so a dialog that was created but is
     * hidden stays referenced and will be replaced by the next one stored.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void loadDetail() {

        tvTitle.setText(pageTitle);

        showNetLoading();
        mPresenter.fetchDetail(detailId);

        // Hidden until showDetail makes it visible again, so the favorite control cannot be used
        // before a bean exists.
        tvFavorite.setVisibility(View.GONE);
    }


    /**
     * 拨打电话
     */
    private void dialLinkMan(List linkManList, int dialogId, int position) {
        // The position comes from the tapped row of the dialog and must index into the same list
        // that was handed to that dialog.
        String linkManStr = ((EngineerDetailBean.LinkManListBean) linkManList.get(position)).getPhone();
        DialogUtils.dialPhone(this, linkManStr);
    }

    /**
     * 发送邮件
     */
    private void sendEmail(String emailId, String email, TextView tv) {
        // Stored before the request goes out, because showEmailResult may arrive later and needs
        // this view.
        emailResultView = tv;
        mPresenter.sendEmail(emailId, email, detailId);
    }

    @Override
    public void onDetailLoadedWithDialog(BaseResp<EngineerDetailBean> resp) {
        // Replaces any open dialog with the VIP dialog and passes true through to it; only this
        // variant also marks the page load as successful.
        dismissDialog();
        showDetailDialog(resp, true);
        dismissLoading();
        showNetLoadSuccess();
    }

    @Override
    public void onDetailLoaded(BaseResp<EngineerDetailBean> resp) {
        dismissDialog();
        // Same as onDetailLoadedWithDialog but passes false, and it does not call
        // showNetLoadSuccess.
        showDetailDialog(resp, false);
        dismissLoading();

    }

    @Override
    public void showDetail(EngineerDetailBean detailBean) {
        // The bean is cached before the views are filled, so the click handlers see the same data
        // that the screen shows.
        this.detailBean = detailBean;
        fillDetailViews(detailBean);
        dismissLoading();
        showNetLoadSuccess();
        tvFavorite.setVisibility(View.VISIBLE);
    }

    private void fillDetailViews(EngineerDetailBean detailBean) {
        tvTitle.setText(detailBean.getTitle());
        // A null or empty address shows the placeholder text "未公示" instead of a blank field.
        tvProjectAddress.setText(TextUtils.isEmpty(detailBean.getTendereeAddress()) ? "未公示" : detailBean.getTendereeAddress());
        tvProjectCategory.setText(detailBean.getTypeName());
        tvTendererTime.setText(detailBean.getCreatedTime());
        mProvinceNameTv.setText(detailBean.getProvinceName());//工程地区名

        // The enabled state follows isbHavePhone, and a disabled button also has its text
        // replaced.
        btnCallUp.setEnabled(detailBean.isbHavePhone());
        if (!btnCallUp.isEnabled()) {
            btnCallUp.setText("无电话");
        }
        tvCompanyInfo.setText(detailBean.getTenderee());
        //替换标签属性
        htmlContent = detailBean.getContent();
        // Only the exact attribute text width="44%" is widened to full width; other spellings,
        // such as single quotes, are left as they are.
        htmlContent = htmlContent.replace("width=\"44%\"", "width=\"100%\"");
        LogUtils.logInfo(" content " + htmlContent);
        // With a null base URL, relative links and images in the HTML have no server to resolve
        // against.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);

        // The favorite click handler uses the same zero test to choose between adding and
        // cancelling.
        if (detailBean.getCollectionId() == 0) {
            showNotFavorited();
        } else {
            showFavorited();
        }
        //订阅状态
        if (detailBean.getSubscribeId() == 0) {//未订阅状态
            btnSubscribe.setText("订阅");
            btnSubscribe.setSelected(false);
        } else {
            btnSubscribe.setText("已订阅");
            btnSubscribe.setSelected(true);
        }
    }


    private void showDetailDialog(BaseResp<EngineerDetailBean> resp, boolean b) {
        // The returned dialog is kept in the field so dismissDialog can close it; resp.data must
        // be non-null here.
        dialog = VipDialogUtils.showOpenVipDialog(this, resp.msg, resp.data.getContent(),
                resp.data.getCityList(), b);
    }


    @Override
    public void showEmailDialog(List<String> accountList) {
        dismissLoading();
        // The first account pre-fills the dialog; for example, a list of two entries uses only the
        // first, and a null or empty list leaves the field empty.
        String email = "";
        if (accountList != null && !accountList.isEmpty()) {
            email = accountList.get(0);
        }
        if (LoginUtils.isLoggedIn()) {
            // The dialog calls sendEmail with the chosen id, the address and its own result
            // TextView.
            dialog = DialogUtils.createSendEmailDialog(this, LoginUtils.getMobile2(), email, this::sendEmail);
            dialog.show();
        } else {
            // A logged-out user is sent to login and sees no dialog.
            LoginUtils.jumpToLogin();
        }
    }

    @Override
    public void showLinkManList(List<EngineerDetailBean.LinkManListBean> linkManList) {
        dismissLoading();
        // This dialog is not stored in the field, so dismissDialog cannot close it.
        DialogUtils.createCallPhoneListDialog(this, linkManList, (dialogId, position) -> {
            dialLinkMan(linkManList, dialogId, position);
        }).show();
    }

    @Override
    public void onEmailSent() {
        ToastUtils.showGrayIfNotEmpty("邮件发送成功,请注意查收邮件");
        // Closes the email dialog only after the success toast has been shown.
        dismissDialog();
    }

    @Override
    public void showEmailResult(String msg) {
        dismissLoading();
        if (emailResultView != null) {
            emailResultView.setText(msg);
            emailResultView.setVisibility(View.VISIBLE);
        } else
            ToastUtils.showGrayIfNotEmpty(msg);
    }


    @Override
    public void showLoadError(String errorMsg) {
        dismissLoading();
        // A null message is treated as "no data": the screen shows that text and hides the retry
        // button, while a non-null message leaves the retry button as it is.
        if (errorMsg == null) {
            showNetErrorMsg("暂无数据");
            showNetSetRetryBtnVisibility(View.GONE);
        } else
            showNetErrorMsg(errorMsg);
    }


    @Override
    public void showMessage(String msg) {
        ToastUtils.showGrayIfNotEmpty(msg);
    }

    /**
     * 7.1 以下系统清除夜间模式标志
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // Masks off the night bits before the base class applies the configuration; for
            // example, NIGHT_YES|TYPE_NORMAL (0x21) & ~0x30 gives 0x01, which is night-undefined.
            overrideConfiguration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keeps a loading indicator from staying up after the screen is left.
        dismissLoading();
    }

    @OnClick({R.id.finish_icon, R.id.tv_favorite, R.id.btn_call_up, R.id.btn_subscribe, R.id.mAdjunctTv, R.id.tender_share})
    public void onViewClicked(View view) {
        //防止重复点击
        if (ClickUtils.isFastClick()) {
            return;
        }
        LogUtils.logInfo(TAG, "onViewClicked==view.getId==" + view.getId());
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;

            case R.id.btn_subscribe:
                // Login is checked first, so a logged-out tap goes to login even if no detail has
                // loaded yet.
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.jumpToLogin();
                    return;
                }
                if (null != detailBean && detailBean.getSubscribeId() == 0) {
                    // The loading state stays up until a presenter callback, such as onSubscribed,
                    // clears it.
                    showLoading();
                    mPresenter.subscribe2(detailBean);
                }
                break;

            case R.id.tender_share:
                // Sharing needs both a loaded bean and its share block; otherwise the tap is
                // ignored.
                if (null == detailBean || detailBean.getShare() == null) {
                    return;
                }

                EngineerDetailBean.ShareBean url = detailBean.getShare();
                // The listener shows loading when sharing starts and dismisses it when sharing
                // finishes.
                NavigationHelper.getService(DialogService.class).showShareDialog(this, url.getTitle(), url.getUrl(),
                        url.getContent(), url.getThumb(), false, false, new DialogService.ShareListener() {
                            @Override
                            public void onShareStart(int machine) {
                                LogUtils.logInfo(TAG, "startShare machine==");
                                showLoading();
                            }

                            @Override
                            public void onShareFinish(int machine) {
                                LogUtils.logInfo(TAG, "finishShare machine==");
                                dismissLoading();
                            }
                        });
                break;


            case R.id.tv_favorite:
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.jumpToLogin();
                    return;
                }
                if (null == detailBean) {
                    return;
                }
                long collectionId = detailBean.getCollectionId();
                LogUtils.logInfo(" collectionId " + collectionId);
                showLoading();
                // A collectionId of 0 means the project is not saved yet, so any non-zero value
                // cancels the existing entry.
                if (collectionId == 0) {
                    //添加收藏
                    mPresenter.addFavorite(detailBean);
                } else {
                    //取消
                    mPresenter.cancelFavorite(detailBean);
                }
                break;
            case R.id.btn_call_up:
                showLoading();
                // Uses detailId rather than the bean, so this request can run before the detail
                // has loaded.
                mPresenter.fetchPhone(detailId);//可能提示VIP框
                break;
            // This view has no bound field and only routes its clicks here.
            case R.id.mAdjunctTv:
                showLoading();
                mPresenter.fetchAdjunct(detailId);//可能提示VIP框
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubscribed(EngineerDetailBean detailBean, int position, long isSubscribeStateGone) {
        // The button is updated without reading the parameters, and the cached bean's subscribeId
        // is not changed here.
        btnSubscribe.setText("已订阅");
        btnSubscribe.setSelected(true);
        ToastUtils.showGrayIfNotEmpty("订阅成功");
        //订阅
        EventBus.getDefault().post(new
                SubscribeMsgEventBean(detailBean.getTypeId(),
                detailBean.getProvinceId(), 1L));
    }

    @Override
    public void showNotFavorited() {
        tvFavorite.setText("收藏");
    }

    @Override
    public void showFavorited() {
        tvFavorite.setText("取消收藏");
    }


    /**
     * Supplies the presenter that the activity calls through mPresenter.
     */
    @Override
    protected EngineerDetailPresenter createPresenter() {
        return new EngineerDetailPresenter();
    }


}
