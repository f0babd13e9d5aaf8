/*
 * Shows one tab of the picker with coin options taken from a CurrencyPopupBean supplied through
 * setPopupBean. initView and retry hand that bean to the presenter, whose onPopupLoaded fills the
 * coin header texts and either the list or an empty view. Taps keep at most one option selected,
 * and the submit button reports it with the tab position, then closes the dialog. A previously
 * chosen option that the loaded list no longer contains is reported through the lose listener.
 */
package com.jalrelor.people.vip.coupons;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuardListener;
import app.util.BundleUtils;

import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.bean.CurrencyPopupBean;
import com.jalrelor.people.vip.coupons.adapter.CurrencyAdapter;
import com.jalrelor.people.vip.coupons.mvp.presenter.impl.CurrencyPopupPresenter;
import com.jalrelor.toolslib.dialog.TabDialog;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.OnItemClickListener;

import com.jalrelor.people.vip.coupons.mvp.view.CurrencyView;

import java.util.ArrayList;
import java.util.List;

import net.evrirex.custom.component.SubmitButton;

public class CurrencyFragment extends BaseMvpFragment<CurrencyPopupPresenter> implements CurrencyView,
        TabDialog.BadgeAware, TabDialog.CloseAware {


    /**
     * Fragment在Dialog中的位置
     */
    private static final String POSITION_KEY = "coupon_fragment_position";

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
    private OnCurrencySelectListener selectListener;
    /**
     * 之前选中的Currency失效之后的回调函数
     */
    private OnCurrencyResetListener loseListener;
    /**
     * 匠币弹窗数据
     */
    private CurrencyPopupBean popupBean;
    /**
     * 当前选中的Currency
     */
    private CurrencyPopupBean.CurrencyBean selectedCurrency;
    /**
     * Fragment在Dialog中的位置
     */
    private int fragmentPosition;

    private RecyclerView recyclerView;
    private SubmitButton submitButton;
    private TextView titleView;
    private TextView currentCoinView;
    private TextView lockCoinView;

    /**
     * Receives the tab position, this fragment and the selected bean, which is null when none is
     * selected.
     */
    public interface OnCurrencySelectListener {
        void onCurrencySelected(int currentPosition, Fragment fragment, CurrencyPopupBean.CurrencyBean bean);
    }

    /**
     * Called with the earlier selection when the loaded list lacks it or is empty.
     */
    public interface OnCurrencyResetListener {
        void onCurrencyMissing(CurrencyPopupBean.CurrencyBean bean);
    }

    /**
     * Runs only after setSelectedCurrency gave a value. It compares ids with ==, marks the first
     * match and stops; if none matches and a lose listener is set, the old selection is reported
     * as missing.
     */
    private void markSelectedCurrency(List<CurrencyPopupBean.CurrencyBean> beans) {
        if (selectedCurrency == null) {
            return;
        }
        boolean findMarked = false;
        for (CurrencyPopupBean.CurrencyBean bean : beans) {
            if (selectedCurrency.getId() == bean.getId()) {
                bean.setSelect(true);
                findMarked = true;
                break;
            }
        }

        if (loseListener == null) {
            return;
        }

        if (!findMarked) {
            loseListener.onCurrencyMissing(selectedCurrency);
        }
    }

    /**
     * Read by markSelectedCurrency and by the empty branch of onPopupLoaded, so it must be set
     * before the popup data loads.
     */
    public void setSelectedCurrency(CurrencyPopupBean.CurrencyBean selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
    }

    private void showCoinInfo(CurrencyPopupBean popupBean) {
        // A null bean clears all three header texts; onLoadError uses this path.
        if (popupBean == null) {
            titleView.setText("");
            currentCoinView.setText("");
            lockCoinView.setText("");
            return;
        }

        titleView.setText("当前匠币数：");
        currentCoinView.setText(popupBean.getCoinNumStr());
        lockCoinView.setText(popupBean.getLockCoinNumStr());
    }

    private void configArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentPosition = bundle.getInt(POSITION_KEY);
        }
    }

    private JacenMultiAdapter createAdapter() {
        CurrencyAdapter currencyAdapter = createCurrencyItemAdapter();
        final JacenMultiAdapter adapter = new JacenMultiAdapter<>(getContext(), createCurrencyList(),
                currencyAdapter);
        currencyAdapter.setMultiAdapter(adapter);

        adapter.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every row is cast to CurrencyBean because this adapter holds only currency
                // items. Tapping the selected row clears all rows; tapping another selects only
                // that one.
                List selectList = adapter.getList();
                if (((CurrencyPopupBean.CurrencyBean) selectList.get(position)).isSelect()) {
                    // 取消
                    for (int i = 0; i < selectList.size(); i++) {
                        ((CurrencyPopupBean.CurrencyBean) adapter.getList().get(i)).setSelect(false);
                    }
                } else {
                    // 改变
                    for (int i = 0; i < selectList.size(); i++) {
                        ((CurrencyPopupBean.CurrencyBean) adapter.getList().get(i)).setSelect(position == i);
                    }

                }
                adapter.notifyDataSetChanged();
            }
        });
        return adapter;
    }

    private List<CurrencyPopupBean.CurrencyBean> createCurrencyList() {
        // The adapter starts with five newly constructed CurrencyBean rows, and showCurrencies
        // swaps in the loaded list with setData.
        List<CurrencyPopupBean.CurrencyBean> currencyBeans = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            currencyBeans.add(new CurrencyPopupBean.CurrencyBean());
        }
        return currencyBeans;
    }

    private void setClick() {
        submitButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The guard's own onClick runs first; if lastViewId is -1 after it, nothing is
                // reported.
                if (lastViewId == -1) {
                    // 未点击
                    return;
                }

                List<CurrencyPopupBean.CurrencyBean> beans = ((JacenMultiAdapter) recyclerView.getAdapter()).getList();
                CurrencyPopupBean.CurrencyBean selBean = null;
                // If several rows are selected the last one wins, and with none the listener
                // receives null.
                for (CurrencyPopupBean.CurrencyBean bean : beans) {
                    if (bean.isSelect()) {
                        selBean = bean;
                    }
                }

                if (selectListener != null) {
                    selectListener.onCurrencySelected(fragmentPosition, CurrencyFragment.this, selBean);
                }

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

    private void bindViews() {
        recyclerView = findViewById(R.id.recycleView);
        submitButton = findViewById(R.id.affirm);
        titleView = findViewById(R.id.currencyTitle);
        currentCoinView = findViewById(R.id.currencyCurrent);
        lockCoinView = findViewById(R.id.currencyCurrentInstructions);
    }

    public static final CurrencyFragment newInstance(int position) {
        CurrencyFragment fragment = new CurrencyFragment();
        fragment.setArguments(BundleUtils.bundleOf(POSITION_KEY, position));
        return fragment;
    }

    private CurrencyAdapter createCurrencyItemAdapter() {
        return new CurrencyAdapter();
    }

    private void showCurrencies(List<CurrencyPopupBean.CurrencyBean> beans) {
        // Marking happens before setData so that the first draw already shows the earlier
        // selection.
        markSelectedCurrency(beans);
        ((JacenMultiAdapter) recyclerView.getAdapter()).setData(beans);
    }

    @Override
    public void onLoadError(String msg) {
        // Besides the error view and a zero badge, the coin header is cleared.
        showNetLoadEmpty(msg, R.mipmap.net_error);
        showCoinInfo(null);
        if (tabCallback != null) {
            tabCallback.updateBadge(this, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_currency;
    }

    @Override
    protected void initView() {
        // Arguments and views are set up before the adapter is attached. The presenter receives
        // whatever setPopupBean stored, which is null if it was never called.
        configArguments();
        bindViews();
        setClick();
        configRecyclerView();
        showNetLoading();
        mPresenter.showCurrencyPopup(popupBean);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected CurrencyPopupPresenter createPresenter() {
        return new CurrencyPopupPresenter();
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
        // A retry resends the same stored popup bean.
        mPresenter.showCurrencyPopup(popupBean);
    }

    private void configRecyclerView() {
        recyclerView.setAdapter(createAdapter());
    }

    public void setPopupBean(CurrencyPopupBean popupBean) {
        // Must be called before the view is created to be used in the first request; retries reuse
        // it too.
        this.popupBean = popupBean;
    }

    @Override
    public void onPopupLoaded(CurrencyPopupBean popupBean) {
        // The coin header is filled before the list check, so the counts still show when no option
        // is offered. An empty list shows the empty view, sets the badge to 0 and reports any
        // earlier selection as missing.
        List<CurrencyPopupBean.CurrencyBean> beans = popupBean.getCurrencyBeans();
        showCoinInfo(popupBean);
        if (beans != null && beans.size() > 0) {
            showNetLoadSuccess();
            if (tabCallback != null) {
                tabCallback.updateBadge(this, beans.size());
            }
            showCurrencies(beans);
        } else {
            showNetLoadEmpty("抱歉，当前可用匠币数不足1000，\n绑定的匠币将在订单取消后返还。", R.mipmap.empty_four, false);
            if (tabCallback != null) {
                tabCallback.updateBadge(this, 0);
            }

            if (loseListener != null && selectedCurrency != null) {
                loseListener.onCurrencyMissing(selectedCurrency);
            }
        }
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
    public void setOnLoseListener(OnCurrencyResetListener listener) {
        loseListener = listener;
    }

    /**
     * 设置选中回调函数
     *
     * @param listener 选中回调函数
     */
    public void setOnSelectClickLisytener(OnCurrencySelectListener listener) {
        selectListener = listener;
    }


}
