/*
 * Shows the user's VIP status: the regions where VIP is open, a grid of member benefits, and an
 * optional renewal bar. Each onResume resets the list to its empty state and asks the presenter
 * for fresh data. The presenter answers through onVipInfoLoaded or onLoadError, which fill the
 * adapters and toggle what is visible. The open-more and renew buttons launch the VIP center for a
 * result under requestCode, and a "paySuccess" result reloads the data and reveals a success
 * banner.
 */
package com.jalrelor.people.vip.viprights;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.people.R;
import com.jalrelor.toolslib.view.GridLayoutItemDecoration;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;
import com.jalrelor.people.vip.bean.VipCenterInfoBean;
import com.evrirex.arouter.NavigationHelper;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;

import app.vip.adapter.VipBenefitAdapter;
import app.vip.adapter.VipOpenListAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipRightsFragment extends BaseMvpFragment<VipRightsPresenterImpl> implements VipRightsContract.View2 {
    private static final String TAG = "VipRightsFragment";
    @BindView(R.id.fragment_business_vip_open_title_default)
    TextView noBusinessVip;
    @BindView(R.id.open_more_vip)
    TextView mOpenMoreVipTv;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.mAppBackIb)
    ImageButton mAppBackIb;
    @BindView(R.id.mAppRightTv)
    TextView mAppRightTv;

    @BindView(R.id.pay_success_layout)
    LinearLayout paySuccessLayout;
    @BindView(R.id.tv_vip_area)
    TextView tvVipArea;
    @BindView(com.jalrelor.common.base.R.id.mRecyclerView)
    RecyclerView mRecyclerView;// 已开通地区所有会员
    @BindView(R.id.mBidRecyclerView)
    RecyclerView mBidRecyclerView;//竞标信息
    @BindView(R.id.mBidInfo)
    TextView mBidInfo;
    /**
     * Holds the opened-region rows. The renew button reads its current items, so it reflects
     * whatever the last load delivered.
     */
    JacenMultiAdapter<VipCenterInfoBean.VipOpenBean.VipOpenListBean> vipOpenAdapter;
    JacenMultiAdapter<VipCenterInfoBean.MemberBenefitsMapBean.MemberBenefitsListBean> benefitsAdapter;
    @BindView(R.id.mVipRenewGroup)
    Group mVipRenewGroup;//会员续费
    @BindView(R.id.mRenewContentTv)
    TextView mRenewContentTv;//到期时间
    @BindView(R.id.mVipRenewTv)
    TextView mVipRenewTv;//续费按钮
    @BindView(R.id.rela)
    ConstraintLayout rela;


    /**
     * Shared by both VIP center launches. onActivityResult ignores results that carry any other
     * code.
     */
    private final int requestCode = 1000;

    @Override
    protected VipRightsPresenterImpl createPresenter() {
        return new VipRightsPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_rights_new;
    }


    @Override
    protected void initData() {

        // Both adapters start with no data and are filled later by onVipInfoLoaded through
        // setData.
        vipOpenAdapter = new JacenMultiAdapter<>(getContext(), null, new VipOpenListAdapter());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(vipOpenAdapter);


        benefitsAdapter = new JacenMultiAdapter<>(getContext(), null, new VipBenefitAdapter());
        mBidRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Lays out three columns with 10dp gaps, converted to pixels for the current display
        // density.
        mBidRecyclerView.addItemDecoration(new GridLayoutItemDecoration(3, DisplayUtils.dpToPx(getContext(), 10.0F), false));
        mBidRecyclerView.setAdapter(benefitsAdapter);

    }

    @Override
    protected void onRetryData() {
        // Reissues the same request that onResume makes.
        loadVipInfo();
    }

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        // Puts the screen in its loading state until a load result arrives.
        showNetLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result from this fragment's own launches. data is dereferenced
        // without a null check, so a RESULT_OK result must carry an intent.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            if (TextUtils.equals("paySuccess", data.getStringExtra("jumpType"))) {
                showLoading();
                loadVipInfo();
                paySuccessLayout.setVisibility(View.VISIBLE);
                // Scrolls to the top so the newly shown success banner is in view.
                mScrollView.scrollTo(0, 0);
            } else {
                paySuccessLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to the empty state first hides any list from an earlier visit until the new
        // response arrives.
        showNetLoading();
        updateVipListState(null);
        loadVipInfo();
    }

    @OnClick({R.id.mAppBackIb, R.id.open_more_vip, R.id.mVipRenewTv})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps before any navigation happens.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mAppBackIb:
                getActivity().finish();
                break;
            case R.id.open_more_vip:
                // Opens the VIP center with no preselected regions; its result comes back to
                // onActivityResult.
                NavigationHelper.startActivityWithBundleForResult(getActivity(), "/vip/VipCenterActivity", null, requestCode);
                break;
            case R.id.mVipRenewTv:
                ArrayList<ProvinceCityBean> list = new ArrayList<>();
                // Collects only the rows flagged as about to expire; for example, three rows with
                // one expiring give a one-element list. areaId is narrowed to int with a cast.
                for (int i = 0; i < vipOpenAdapter.getItemCount(); i++) {
                    VipCenterInfoBean.VipOpenBean.VipOpenListBean openListBean = vipOpenAdapter.getItem(i);
                    if (openListBean.isBeAboutToExpire()) {
                        list.add(new ProvinceCityBean(openListBean.getName(), (int) openListBean.getAreaId()));
                    }
                }
                Bundle bundle = new Bundle();
                // putParcelableArrayList requires ProvinceCityBean to be Parcelable. The list
                // travels under the same key "list" that VipDialogUtils uses.
                bundle.putParcelableArrayList("list", list);
                NavigationHelper.startActivityWithBundleForResult(getActivity(), "/vip/VipCenterActivity", bundle, requestCode);
                break;
        }
    }


    private void loadVipInfo() {
        mPresenter.requestVipInfo();
    }

    private void showMessage(String title, String content) {
        // Prefers the title and falls back to the content when the title is empty.
        ToastUtils.showGrayIfNotEmpty(TextUtils.isEmpty(title) ? content : title);
    }

    @Override
    public void onVipInfoLoaded(VipCenterInfoBean data) {
        // A null payload is treated as a load failure and shown with a fixed error message.
        dismissLoading();
        if (data == null) {
            showNetErrorMsg("信息获取失败，请稍后再试！");
            return;
        }
        showNetLoadSuccess();
        if (data.getMemberBenefitsMap() != null) {
            benefitsAdapter.setData(data.getMemberBenefitsMap().getMemberBenefitsList());
            mBidInfo.setText(data.getMemberBenefitsMap().getName());
        }
        // When vipOpen is present, updateVipListState below overwrites this label with one of two
        // fixed texts. The server's button name therefore remains only when vipOpen is null.
        mOpenMoreVipTv.setText(data.getButtonName());//开通更多地区会员 TV
        if (data.getVipOpen() != null) {
            // An empty message keeps the layout's default text.
            if (!TextUtils.isEmpty(data.getVipOpen().getMsg())) {
                noBusinessVip.setText(data.getVipOpen().getMsg());
            }
            tvVipArea.setText(data.getVipOpen().getName());
            // The adapter and the empty-state toggle get the same list, so a null or empty list
            // shows the placeholder text instead of rows.
            vipOpenAdapter.setData(data.getVipOpen().getVipOpenList());
            updateVipListState(data.getVipOpen().getVipOpenList());
        }

        // The renewal group appears only when a renew block exists and is flagged to show.
        // Otherwise it is hidden, which clears any state from an earlier load.
        if (data.getRenew() != null && data.getRenew().isShow()) {//renew show bool
            mVipRenewGroup.setVisibility(View.VISIBLE);//续费group
            mRenewContentTv.setText(data.getRenew().getRenewInfo());//到期信息 TV
            mVipRenewTv.setText(data.getRenew().getButtonName());    //renewTv button

        } else {
            mVipRenewGroup.setVisibility(View.GONE);
        }
    }


    private void updateVipListState(List<VipCenterInfoBean.VipOpenBean.VipOpenListBean> vipOpenListBean) {
        // Null and empty are handled alike: both show the no-VIP placeholder and hide the list.
        if (vipOpenListBean != null && vipOpenListBean.size() > 0) {
            showVipList(true);
        } else {
            showVipList(false);
        }
    }

    /**
     * Shows the placeholder and the list as opposites and sets the open-more label to match the
     * visible state.
     */
    private void showVipList(boolean isShow) {
        if (isShow) {
            noBusinessVip.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mOpenMoreVipTv.setText("开通更多地区会员");
        } else {
            noBusinessVip.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mOpenMoreVipTv.setText("开通招标会员");
        }
    }


    @Override
    public void onLoadError(String msg) {
        // Clears the loading indicator before switching to the error state with the presenter's
        // message.
        dismissLoading();
        showNetErrorMsg(msg);
    }
}
