/*
 * Shows a membership page with a list of opened items, a three-column benefits grid, a renewal tip
 * block and two buttons. LanveNorPresenter.loadLanveNorOpenInfo loads the data on every onResume,
 * on retry and after an OpenGpsSuccessEvent. The result arrives in showLanveNorOpenInfo, which
 * stores it in lanveNorOpenBean1 and redraws through showVipOpenInfo. The stored bean decides
 * whether a load shows the loading state first and where the pay button routes. initView draws the
 * empty state with a null bean before any data arrives.
 */
package com.jalrelor.people.member;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.databinding.FragmentLanveNorBinding;
import com.jalrelor.people.eventbusmsg.OpenGpsSuccessEvent;
import com.jalrelor.people.member.bean.GpsPaySuccessEventBean;
import com.jalrelor.people.member.mvp.LanveNorContract;
import com.jalrelor.people.member.mvp.LanveNorPresenter;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.jalrelor.people.vip.lanvenor.item.OpenLanveNorRightsItem;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.jakewharton.rxbinding2.view.RxView;

import app.velvario.VelvaRioAdapter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class LanveNorFragment extends BaseMvpFragment<LanveNorPresenter> implements LanveNorContract.View2 {


    private String tag = LanveNorFragment.class.getSimpleName();
    private FragmentLanveNorBinding binding;
    private JacenMultiAdapter<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> topLanveNorAdapter;
    private JacenMultiAdapter<LanveNorOpenBean.MemberBenefitsMapBean.MemberBenefitsListBean> lanveNorRightsAdapter;
    /**
     * Holds the last bean shown, or null before the first load or after a null was drawn.
     * loadVipOpenInfo and onPayClick both read it.
     */
    private LanveNorOpenBean lanveNorOpenBean1;

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gps_vip;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.openTitleRecycler.setLayoutManager(linearLayoutManager);
        // The list starts with null data, and each row is drawn through the VelvaRioAdapter
        // instance.
        topLanveNorAdapter = new JacenMultiAdapter(getContext(), null, new VelvaRioAdapter(getContext()));
        binding.openTitleRecycler.setAdapter(topLanveNorAdapter);

        OpenLanveNorRightsItem openLanveNorRightsItem = new OpenLanveNorRightsItem(getContext());
        GridLayoutManager gpmLayoutManger = new GridLayoutManager(requireActivity(), 3);
        binding.rightsRecycler.setLayoutManager(gpmLayoutManger);
        lanveNorRightsAdapter = new JacenMultiAdapter(getContext(), null, openLanveNorRightsItem);
        binding.rightsRecycler.setAdapter(lanveNorRightsAdapter);
        bindClicks();
        // Drawing null gives size 0, which shows the default title, hides the opened list and sets
        // the title to "已开通(0)".
        showVipOpenInfo(null);
    }

    private void bindClicks() {
        // The click handlers are declared to throw Exception, which RxJava's Consumer allows; both
        // subscriptions go through addDisposable.
        addDisposable(RxView.clicks(binding.buyTv).subscribe(click -> {
            onBuyClick(click);
        }));

        addDisposable(RxView.clicks(binding.payTotalValueConfirm).subscribe(click -> {
            onPayClick(click);
        }));
    }

    @Override
    protected LanveNorPresenter createPresenter() {
        return new LanveNorPresenter();
    }

    private void showTips(LanveNorOpenBean lanveNorOpenBean) {
        LogUtils.logInfo(tag, "initTips==");
        // The renewal views change only when a renew block exists; otherwise they keep whatever
        // they showed before.
        if (lanveNorOpenBean != null && lanveNorOpenBean.getRenew() != null) {
            binding.expireLayout.setVisibility(lanveNorOpenBean.getRenew().isShow() ? View.VISIBLE : View.GONE);
            binding.tipLine.setVisibility(lanveNorOpenBean.getRenew().isShow() ? View.VISIBLE : View.GONE);
            binding.expireTv.setText(lanveNorOpenBean.getRenew().getRenewInfo());
            binding.buyTv.setText(lanveNorOpenBean.getRenew().getButtonName());
        }
        // The default title text is replaced only by a non-empty msg, and showCount applies the
        // same check.
        if (lanveNorOpenBean != null && lanveNorOpenBean.getVipOpenMap() != null
                && !TextUtils.isEmpty(lanveNorOpenBean.getVipOpenMap().getMsg())) {
            binding.openTitleDefault.setText(lanveNorOpenBean.getVipOpenMap().getMsg());
        }
    }

    private void showCount(LanveNorOpenBean LanveNorOpenBean) {
        LogUtils.logInfo(tag, "initCount==");
        int size = 0;
        // A null bean, map or list gives size 0. A list of 2 gives "已开通(2)", hides the default
        // title and shows the list and its bottom view.
        if (LanveNorOpenBean != null && LanveNorOpenBean.getVipOpenMap() != null && LanveNorOpenBean.getVipOpenMap().getVipOpenList()!=null) {
            size = LanveNorOpenBean.getVipOpenMap().getVipOpenList().size();
          if (!TextUtils.isEmpty(LanveNorOpenBean.getVipOpenMap().getMsg())){
              binding.openTitleDefault.setText(LanveNorOpenBean.getVipOpenMap().getMsg());
          }

        }
        binding.openTitle.setText(String.format("已开通(%s)", size));
        binding.openTitleDefault.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        binding.openTitleRecyclerBottom.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        binding.openTitleRecycler.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
    }

    private void onBuyClick(Object click) throws Exception {
        LogUtils.logInfo(tag, "fragmentLanveNorBuyTv==clicks==");
        // The buy button always opens with argument 2, while the pay button falls back to argument
        // 1.
        PageRouter.getInstance().openLanveNor(requireActivity(), 2);
    }

    private void onPayClick(Object click) throws Exception {
        LogUtils.logInfo(tag, "openLanveNorPayTotalValueConfirm==clicks==");
        // A server-supplied routerPath takes priority; when the bean is missing or the path is
        // empty, the page opens with argument 1.
        if (lanveNorOpenBean1 != null && !TextUtils.isEmpty(lanveNorOpenBean1.getRouterPath())) {
            PageRouter.getInstance().openLinkGlobal(lanveNorOpenBean1.getRouterPath());
        } else {
            PageRouter.getInstance().openLanveNor(requireActivity(), 1);
        }
    }


    private void loadVipOpenInfo() {
        // The loading state appears only while nothing has been drawn yet, so reloads on later
        // resumes refresh without it.
        if (lanveNorOpenBean1 == null) {
            showNetLoading();
        }
        mPresenter.loadLanveNorOpenInfo();
    }

    private void showVipOpenInfo(LanveNorOpenBean lanveNorOpenBean) {
        // The bean is stored before drawing, and passing null clears it, so the next load shows
        // loading again.
        lanveNorOpenBean1 = lanveNorOpenBean;
        showCount(lanveNorOpenBean);
        if (lanveNorOpenBean != null && lanveNorOpenBean.getVipOpenMap() != null) {
            LogUtils.logWarn(tag, "showGpsVipOpenInfoSuccess22===" + lanveNorOpenBean.getVipOpenMap().getVipOpenList());
            // The adapter receives the list even when it is null, but the height change runs only
            // for a non-null list.
            topLanveNorAdapter.setData(lanveNorOpenBean.getVipOpenMap().getVipOpenList());
            if (lanveNorOpenBean.getVipOpenMap().getVipOpenList() != null) {
                setLanveNorOpenTitleRwParams(lanveNorOpenBean.getVipOpenMap().getVipOpenList().size());
            }
        }

        if (lanveNorOpenBean != null && lanveNorOpenBean.getMemberBenefitsMap() != null) {
            LogUtils.logInfo(tag, "showGpsVipOpenInfoSuccess33===" + lanveNorOpenBean.getMemberBenefitsMap().getMemberBenefitsList());
            lanveNorRightsAdapter.setData(lanveNorOpenBean.getMemberBenefitsMap().getMemberBenefitsList());
        }

        showTips(lanveNorOpenBean);
        showButtonName(lanveNorOpenBean);
    }

    private void setLanveNorOpenTitleRwParams(int size) {
        LogUtils.logInfo(tag, "setLanveNorOpenTitleRwParams==size==" + size);
        // With 0 or 1 items the list keeps its layout height. With 2 or more, openTitleRecycler is
        // fixed at 240dp converted to pixels.
        if (size <= 1) {
            return;
        }
        if (binding != null && binding.rightsRecycler != null) {
            ViewGroup.LayoutParams layoutParams = binding.openTitleRecycler.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = DisplayUtils.dpToPx(240f);
                binding.openTitleRecycler.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void showLanveNorOpenInfo(LanveNorOpenBean lanveNorOpenBean) {
        LogUtils.logInfo(tag, "showLanveNorOpenInfoSuccess===" + lanveNorOpenBean);
        // The loading state is cleared before drawing, so the page shows even if drawing the bean
        // fails partway.
        dismissLoading();
        showNetLoadSuccess();
        showVipOpenInfo(lanveNorOpenBean);
    }

    @Override
    public void showHasLanveNorOpenInfo(LanveNorOpenBean lanveNorOpenBean) {
        LogUtils.logInfo(tag, "showHasLanveNorOpenInfoSuccess==");
        dismissLoading();
        showNetLoadSuccess();
    }

    @Override
    public void showHasLanveNorOpenError(String msg) {
        LogUtils.logInfo(tag, "showHasLanveNorOpenInfoFailed==" + msg);
        dismissLoading();
        showNetErrorMsg(msg);
    }

    @Override
    public void showOpenLanveNorError(String msg) {
        dismissLoading();
        showNetErrorMsg(msg);
    }

    @Override
    public void showLanveNorOpenError(String msg) {
        dismissLoading();
        showNetErrorMsg(msg);
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
        // The retry reloads through the presenter directly, skipping the null-bean loading check
        // in loadVipOpenInfo.
        mPresenter.loadLanveNorOpenInfo();
    }

    @Override
    public void showOpenLanveNorSuccess(BaseResp response) {
        dismissLoading();
        showNetLoadSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GpsPaySuccessEventBean gpsPaySuccessEventBean) {
        // The payment event only reveals the notice and scrolls to the top; it does not reload.
        binding.noticeTv.setVisibility(View.VISIBLE);
        binding.noticeLine.setVisibility(View.VISIBLE);
       binding.scrollView.scrollTo(0,0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenGpsSuccessEvent openGpsSuccessEvent) {
        LogUtils.logInfo("onEvent==OpenGpsSuccessEvent==" + openGpsSuccessEvent);
        if (openGpsSuccessEvent != null) {
            // The loading state is shown no matter what is stored, and loadVipOpenInfo shows it
            // again when the bean is still null.
            showNetLoading();
            loadVipOpenInfo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so the data comes from here and not from
        // initData.
        loadVipOpenInfo();
    }

    @Override
    public void viewDataBinding(View rootView) {
        super.viewDataBinding(rootView);
        // The binding is assigned only here, and every view access in this class goes through it.
        binding = DataBindingUtil.bind(rootView);
    }

    private void showButtonName(LanveNorOpenBean lanveNorOpenBean) {
        if (lanveNorOpenBean != null) {
            // The pay button text is replaced only when a bean exists, so a null draw keeps the
            // previous text.
            binding.payTotalValueConfirm.setText(lanveNorOpenBean.getButtonName());
        }
    }
}
