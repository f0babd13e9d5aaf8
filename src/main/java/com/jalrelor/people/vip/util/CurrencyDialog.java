/*
 * Shows a tab dialog with a single CurrencyFragment page for picking a CurrencyBean from a
 * CurrencyPopupBean, from either an activity or a fragment. The public show methods validate their
 * arguments and then call showDialog. showDialog builds a TabDialog.Builder with a height ratio of
 * 0.45 and a TabProvider whose page forwards selection and reset events to the caller's
 * OnCurrencySelectListener. The header's explain button opens a dialog listing fixed rule text,
 * without any network request. showCurrencyDialog builds a sample popup bean on each call and
 * stores the last selection in a static field.
 */
package com.jalrelor.people.vip.util;

import display.ArgChecks;
import app.exception.InvalidArgumentException;
import app.listeners.ClickGuardListener;
import com.flyco.tablayout.listener.CustomTabEntity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.adapter.ExplainDialogAdapter;
import com.jalrelor.people.vip.bean.CouponExplainbean;
import com.jalrelor.people.vip.bean.CurrencyPopupBean;
import com.jalrelor.people.vip.coupons.CurrencyFragment;
import com.jalrelor.toolslib.dialog.CommonDialog;
import com.jalrelor.toolslib.dialog.TabDialog;

import java.util.ArrayList;
import java.util.List;

public class CurrencyDialog {

    /**
     * Callback for the page's events: onCurrencySelected gets the tab, fragment and chosen option,
     * and onCurrencyMissing gets the option reported through the reset listener.
     */
    public interface OnCurrencySelectListener {
        void onCurrencySelected(int tab, Fragment target, CurrencyPopupBean.CurrencyBean currency);
        void onCurrencyMissing(CurrencyPopupBean.CurrencyBean currency);
    }

    /**
     * Option remembered between calls to showCurrencyDialog. A selection sets it and a missing
     * event nulls it.
     */
    private static CurrencyPopupBean.CurrencyBean selectedCurrency;

    /**
     * Builds one page with index 0. That page gets both listeners, the preselected option and the
     * popup bean holding the options to display.
     */
    private static List<Fragment> createFragments(CurrencyPopupBean currencyPopupBean,CurrencyPopupBean.CurrencyBean selectedCurrency,OnCurrencySelectListener listener) {
        final List<Fragment> list = new ArrayList<>();
        CurrencyFragment.OnCurrencySelectListener selectListener = (tab, fragment, cb) -> notifySelect(listener, tab, fragment, cb);
        CurrencyFragment.OnCurrencyResetListener onLoseListener = cb -> notifyLose(listener, cb);
        CurrencyFragment one = CurrencyFragment.newInstance(0);
        one.setOnSelectClickLisytener(selectListener);
        one.setOnLoseListener(onLoseListener);
        one.setSelectedCurrency(selectedCurrency);
        one.setPopupBean(currencyPopupBean);
        list.add(one);
        return list;
    }
    /**
     * Fixed sample data: a coin count of 4000, a locked count of 1000, and the four options from
     * createCurrencyBeans.
     */
    private static CurrencyPopupBean createSamplePopupBean() {
        CurrencyPopupBean currencyPopupBean = new CurrencyPopupBean();
        currencyPopupBean.setCoinNum(4000);
        currencyPopupBean.setLockCoinNum(1000);
        List<CurrencyPopupBean.CurrencyBean> currencyBeans = createCurrencyBeans();
        currencyPopupBean.setCurrencyBeans(currencyBeans);
        return currencyPopupBean;
    }

    /**
     * Three fixed sections of rule text (conditions, quantity, binding). createHeaderView passes
     * them to the explain dialog as list items.
     */
    private static final List<? extends CommonDialog.CommonItem> createExplainList() {
        List<CouponExplainbean> list = new ArrayList<>();
        CouponExplainbean bean = new CouponExplainbean();
        bean.setTitle("使用条件");
        bean.setContent("1、当前可用的匠币数量大于1000个(含)；\n2、订单应付金额大于10元(含)。");
        list.add(bean);

        bean = new CouponExplainbean();
        bean.setTitle("使用数量");
        bean.setContent("1、使用匠币数量为1000的整数倍；\n2、1000匠币抵10元。\n3、每单最多用匠币抵扣订单金额的50%。");
        list.add(bean);

        bean = new CouponExplainbean();
        bean.setTitle("绑定说明");
        bean.setContent("1、如提交订单未支付，会造成本次抵扣的匠币暂时被绑定。\n2、被绑定的匠币将在订单取消后返还。");
        list.add(bean);
        return list;
    }

    private static ArrayList<CustomTabEntity> createTabItems() {
        return  null;
    }

    /**
     * Creates the page, tabs and header once, up front. The provider then returns those same
     * instances on every call.
     */
    private static final TabDialog.TabProvider createTabProvider(CurrencyPopupBean currencyPopupBean,CurrencyPopupBean.CurrencyBean selectedCurrency,Context context ,OnCurrencySelectListener listener) {
        final List<Fragment> fragmentList = createFragments(currencyPopupBean,selectedCurrency,listener);
        final ArrayList<CustomTabEntity> items = createTabItems();
        final View headerView = createHeaderView(context);
        return new TabDialog.TabProvider() {
            @Override
            public List<? extends Fragment> getFragments() {
                return fragmentList;
            }
            @Override
            public ArrayList<CustomTabEntity> getTabs() {
                return items;
            }
            @Override
            public View getHeaderView() {
                return headerView;
            }
        };
    }


    /**
     * Reuses the coupon header layout and sets its title. The explain button opens a list-mode
     * CommonDialog built from createExplainList, using an ExplainDialogAdapter with padding turned
     * off, shown under the tag "coupon_explain_dialog".
     */
    private static final View createHeaderView(Context context) {
        final View headerView = LayoutInflater.from(context).inflate(R.layout.header_tab_dialog_one, null, false);
        TextView title = headerView.findViewById(R.id.title);
        title.setText("匠币");
        final View explainView = headerView.findViewById(R.id.explain);
        explainView.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // After ClickGuardListener's onClick has run, a lastViewId of -1 makes this click
                // return without opening the dialog.
                if (this.lastViewId == -1) return;

                final Context context = view.getContext();
                // createForActivity needs an AppCompatActivity; any other context gets a toast
                // instead.
                if (context instanceof AppCompatActivity) {
                    final AppCompatActivity activity = (AppCompatActivity) context;
                    ExplainDialogAdapter adapter = new ExplainDialogAdapter();
                    adapter.setApplyPadding(false);
                    new com.jalrelor.toolslib.dialog.CommonDialog.Builder()
                            .setItems(createExplainList())
                            .setTitle("匠币使用规则")
                            .setAdapter(adapter)
                            .setListMode(true)
                            .setCloseVisible(true)
                            .setRightText("我知道了")
                            .setRightVisible(true)
                            .setLeftVisible(false)
                            .createForActivity(activity)
                            .showWithTag("coupon_explain_dialog");
                } else {
                    ToastUtils.showGrayMessage("请在正确的位置使用");
                }
            }
        });
        return headerView;
    }

    /**
     * Produces four options with ids 0 to 3. Each one uses 1000 coins for a deduction of 10.0.
     */
    private static  List<CurrencyPopupBean.CurrencyBean> createCurrencyBeans(){
        List<CurrencyPopupBean.CurrencyBean> currencyBeans = new ArrayList<>();
        for(int i=0;i<4;i++){
            CurrencyPopupBean.CurrencyBean currencyBean = new CurrencyPopupBean.CurrencyBean();
            currencyBean.setId(i);
            currencyBean.setDeductionMoney(10d);
            currencyBean.setUseCoinNum(1000);
            currencyBeans.add(currencyBean);
        }
        return currencyBeans;
    }

    /**
     * Activity entry point. It validates activity, tag and popup bean, and passes a null fragment
     * so showDialog takes its activity branch. The preselected currency and the listener may be
     * null.
     */
    public static final void showInActivity(@NonNull CurrencyPopupBean currencyPopupBean,CurrencyPopupBean.CurrencyBean currency,@NonNull AppCompatActivity activity, @NonNull String tag, OnCurrencySelectListener listener) {
        ArgChecks.requireNonNull(activity);
        ArgChecks.requireNonNull(tag);
        ArgChecks.requireNonNull(currencyPopupBean);
        showDialog(currencyPopupBean,currency,null, activity, tag, listener);
    }

    /**
     * The fragment takes priority: when it is non-null, the dialog attaches to it and uses its
     * context for the header. Otherwise activity must be non-null or InvalidArgumentException is
     * thrown.
     */
    private static final void showDialog(CurrencyPopupBean currencyPopupBean,CurrencyPopupBean.CurrencyBean defaultSelected, Fragment fragment, AppCompatActivity activity, String tag, OnCurrencySelectListener listener) {
        if (fragment != null) {
            createTabDialog(createTabProvider(currencyPopupBean,defaultSelected,fragment.getContext(), listener), true)
                    .createWithFragment(fragment)
                    .showDialog(tag);
            return;
        }
        if (activity == null) throw new InvalidArgumentException();
        createTabDialog(createTabProvider(currencyPopupBean,defaultSelected, activity, listener), true)
                .createWithActivity(activity)
                .showDialog(tag);
    }

    /**
     * Fragment entry point. It passes a null activity, so showDialog always takes the fragment
     * branch.
     */
    public static final void showInFragment(@NonNull CurrencyPopupBean currencyPopupBean,CurrencyPopupBean.CurrencyBean defaultSelected, @NonNull Fragment fragment, @NonNull String tag, OnCurrencySelectListener listener) {
        ArgChecks.requireNonNull(fragment);
        ArgChecks.requireNonNull(tag);
        ArgChecks.requireNonNull(currencyPopupBean);
        showDialog(currencyPopupBean,defaultSelected,fragment, null, tag, listener);
    }


    /**
     * Sets heightRatio to 0.45, attaches the provider and shows the close button; both callers
     * pass true for showClose.
     */
    private static final TabDialog.Builder createTabDialog(TabDialog.TabProvider tabProvider, boolean showClose) {
        final TabDialog.Builder builder = new TabDialog.Builder()
                .heightRatio(0.45f)
                .tabProvider(tabProvider)
                .showClose(showClose);
        return builder;
    }

    /**
     * A null listener silently drops the selection event.
     */
    private static void notifySelect(OnCurrencySelectListener listener, int tab, Fragment target, CurrencyPopupBean.CurrencyBean cb) {
        if (listener != null) listener.onCurrencySelected(tab, target,cb);
    }

    /**
     * A null listener silently drops the missing event.
     */
    private static void notifyLose(OnCurrencySelectListener listener, CurrencyPopupBean.CurrencyBean cb) {
        if (listener != null) listener.onCurrencyMissing(cb);
    }


    /**
     * The activity takes precedence when both are given, and nothing is shown when both are null.
     * Each call builds a new sample popup bean. Only the activity path passes the remembered
     * selectedCurrency as the default; the fragment path passes null, although both listeners
     * still update the field.
     */
    public static void showCurrencyDialog(AppCompatActivity activity, Fragment fragment) {
        if (activity != null) {
            CurrencyDialog.showInActivity(createSamplePopupBean(), selectedCurrency, activity, "currency_dialog",
                    new CurrencyDialog.OnCurrencySelectListener() {
                        @Override
                        public void onCurrencySelected(int tab, Fragment target, CurrencyPopupBean.CurrencyBean cb) {
                            selectedCurrency = cb;
                        }

                        @Override
                        public void onCurrencyMissing(CurrencyPopupBean.CurrencyBean cb) {
                            selectedCurrency = null;
                        }
                    });
            return;
        }
        if (fragment != null) {
            CurrencyDialog.showInFragment(createSamplePopupBean(), null, fragment, "currency_dialog", new CurrencyDialog.OnCurrencySelectListener() {
                @Override
                public void onCurrencySelected(int tab, Fragment target, CurrencyPopupBean.CurrencyBean cb) {
                    selectedCurrency = cb;
                }

                @Override
                public void onCurrencyMissing(CurrencyPopupBean.CurrencyBean cb) {
                    selectedCurrency = null;
                }
            });
        }
    }


}
