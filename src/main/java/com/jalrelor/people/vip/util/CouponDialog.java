/*
 * Builds and shows a tab dialog for choosing a coupon, from either an activity or a fragment. Each
 * public show method checks its arguments and then goes through showTabDialog. showTabDialog makes
 * a TabDialog.Builder and gives it a TabProvider that holds two CouponsFragment pages, two tab
 * titles and a header view. Selection and reset events from the first page go to the caller's
 * OnCouponSelectListener. The header's explain button fetches a document by code and opens an HTML
 * dialog. The pending request is kept in a static Disposable, which closing the tab dialog
 * disposes. showCouponDialog keeps the last chosen coupon in a static field and passes it back as
 * the default selection next time.
 */
package com.jalrelor.people.vip.util;

import app.coupon.data.CouponDocumentApi;
import display.ArgChecks;
import app.exception.InvalidArgumentException;
import app.listeners.ClickGuardListener;
import com.flyco.tablayout.listener.CustomTabEntity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.bean.CouponExplainbean;
import com.jalrelor.people.vip.bean.CouponsBean;
import com.jalrelor.people.vip.coupons.CouponsFragment;
import com.jalrelor.toolslib.dialog.CommonDialog;
import com.jalrelor.toolslib.dialog.TabDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog {

    /**
     * Callback the caller gives to the show methods. onCouponSelected receives the tab, fragment
     * and coupon reported by the first page's select listener. onCouponMissing receives the coupon
     * that page passes to its reset listener.
     */
    public interface OnCouponSelectListener {
        void onCouponSelected(int tab, Fragment target, CouponsBean cb);
        void onCouponMissing(CouponsBean cb);
    }

    /**
     * The one explanation request in flight, shared by every header this class creates.
     * loadExplain replaces it through onSubscribe, and cancelRequest disposes and clears it.
     */
    private static Disposable disposable;
    /**
     * Coupon remembered between calls to showCouponDialog. A selection sets it, a missing event
     * clears it to null, and it is passed back in as defaultSelected.
     */
    private static CouponsBean selectedCoupon;


    /**
     * Builds the pages in tab order, matching createTabItems. Index 0 is the fragment created with
     * 1 and flag 0; it gets both listeners and the preselected coupon. Index 1, created with 2 and
     * flag 1, has no listeners attached here. Both pages share module, specCode and orderPrice.
     */
    private static List<Fragment> createFragments(String module,String specCode, String orderPrice, CouponsBean selectedCoupon,OnCouponSelectListener listener) {
        final List<Fragment> list = new ArrayList<>();

        // The lambdas adapt the fragment's own listener types to the caller's interface. The
        // notify helpers drop events when the caller passed a null listener.
        CouponsFragment.OnCouponSelectListener selectListener = (tab, fragment, cb) -> notifySelect(listener, tab, fragment, cb);

        CouponsFragment.OnCouponResetListener onLoseListener = cb -> notifyLose(listener, cb);

        final CouponsFragment selectable = CouponsFragment.newInstance(1,module,specCode,orderPrice,0);
        selectable.setOnSelectClickLisytener(selectListener);
        selectable.setOnLoseListener(onLoseListener);
        selectable.setSelectedCoupon(selectedCoupon);
        final CouponsFragment unselectable = CouponsFragment.newInstance(2,module,specCode,orderPrice,1);

        list.add(selectable);
        list.add(unselectable);
        return list;
    }

    /**
     * Returns two fixed CouponExplainbean rows, the use conditions and the use rules, typed as
     * CommonDialog items.
     */
    private static final List<? extends CommonDialog.CommonItem> createExplainList() {
        List<CouponExplainbean> list = new ArrayList<>();
        CouponExplainbean bean = new CouponExplainbean();
        bean.setTitle("使用条件");
        bean.setContent("订单中的商品与优惠券使用类别范围一致。");
        list.add(bean);
        bean = new CouponExplainbean();
        bean.setTitle("使用规则");
        bean.setContent("优惠券的金额大于订单应付金额时，差额部分不予退回。");
        list.add(bean);
        return list;
    }

    /**
     * Two tab entries, whose titles must stay in the same order as createFragments' pages:
     * available coupons first, unavailable second. Both return 0 for their selected and unselected
     * icons.
     */
    private static ArrayList<CustomTabEntity> createTabItems() {
        final ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "可用优惠券";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        list.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "不可用优惠券";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        return list;
    }


    /**
     * Creates the fragments, tabs and header once, up front. The provider then returns those same
     * instances on every call instead of rebuilding them. The builder is passed through so
     * createHeaderView can register its cancel hook on this dialog.
     */
    private static final TabDialog.TabProvider createTabProvider(TabDialog.Builder builder,String documentCode,String module,String specCode,String orderPrice, CouponsBean selected,Context context ,OnCouponSelectListener listener) {

        final List<Fragment> fragmentList = createFragments(module,specCode,orderPrice,selected,listener);
        final ArrayList<CustomTabEntity> items = createTabItems();
        final View headerView = createHeaderView(builder,documentCode, context);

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
     * Inflates the header with no parent view and wires its explain button to loadExplain. It also
     * registers, through builder.wrappedDialog, a DialogInterface whose cancel and dismiss both
     * call cancelRequest.
     */
    private static final View createHeaderView(TabDialog.Builder builder,String documentCode, Context context) {
        final View headerView = LayoutInflater.from(context).inflate(R.layout.header_tab_dialog_one, null, false);
        final View explainView = headerView.findViewById(R.id.explain);
        final ProgressBar loadingView = headerView.findViewById(R.id.loading);

        explainView.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onClick(View view) {
                super.onClick(view);
                // After ClickGuardListener's own onClick has run, a lastViewId of -1 makes this
                // click return without loading anything.
                if (this.lastViewId == -1) return;

                final Context context = view.getContext();
                // The result dialog is created with createForActivity, so only an
                // AppCompatActivity context starts a load; any other context gets a toast instead.
                if (context instanceof AppCompatActivity) {

                    // The button stays unclickable and the spinner stays visible until onNext or
                    // onFailure restores them.
                    explainView.setClickable(false);
                    loadingView.setVisibility(View.VISIBLE);
                    loadExplain(explainView, loadingView,documentCode);
                } else {
                    ToastUtils.showGrayMessage("请在正确的位置使用");
                }
            }
        });
        // Closing the dialog cancels a pending explanation request
        builder.wrappedDialog(new DialogInterface() {
            @Override
            public void cancel() {
                cancelRequest();
            }

            @Override
            public void dismiss() {
                cancelRequest();
            }
        });
        return headerView;
    }

    /**
     * Disposes the stored request only if it is still active, and always nulls the field. Does
     * nothing when no request is pending.
     */
    private static final void cancelRequest() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
    }

    /**
     * Cancels any earlier request first, so the static field refers to at most one subscription.
     * It then fetches the document for documentCode, with the result delivered on the main thread
     * through RxSchedulers.ioToMain.
     */
    private static void loadExplain(View explainView, ProgressBar loadingView,String documentCode) {

        cancelRequest();
        explainView.setClickable(false);
        loadingView.setVisibility(View.VISIBLE);

        ApiClient.getInstance().createService(CouponDocumentApi.class)
                .getDocumentByCode(documentCode)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp<JSONObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping this Disposable is what lets cancelRequest, which runs on dialog
                        // cancel or dismiss, stop the request.
                        disposable = d;
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // The views are only touched if the explain view's context is a
                        // non-finishing AppCompatActivity. In every other case the failure is
                        // dropped, and the button stays unclickable and the spinner visible.
                        if (explainView == null) return;
                        final Context context = explainView.getContext();
                        if (context == null) return;
                        if (!(context instanceof AppCompatActivity)) return;
                        final AppCompatActivity activity = (AppCompatActivity) context;
                        if (activity.isFinishing()) return;
                        explainView.setClickable(true);
                        loadingView.setVisibility(View.GONE);
                        // Shows the message carried by the ApiException.
                        ToastUtils.showGrayMessage(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp<JSONObject> o) {
                        super.onNext(o);
                        // These are the same context checks as in onFailure. If any check fails,
                        // the response is ignored and the views are left as they are.
                        if (explainView == null) return;
                        final Context context = explainView.getContext();
                        if (context == null) return;
                        if (!(context instanceof AppCompatActivity)) return;
                        final AppCompatActivity activity = (AppCompatActivity) context;
                        if (activity.isFinishing()) return;
                        // Restores the button and hides the spinner before the success check, so
                        // both success and error responses re-enable it.
                        explainView.setClickable(true);
                        loadingView.setVisibility(View.GONE);
                        if (isSuccess(o)) {
                            JSONObject data = o.data;
                            // A successful response with no data shows a data-error toast and
                            // opens no dialog.
                            if (data == null) {
                                ToastUtils.showGrayMessage("数据错误");
                                return;
                            }
                            String code = data.getString("code");
                            // Only a document whose code field equals "instructions" opens a
                            // dialog. Any other code leaves nothing on screen except the
                            // re-enabled button.
                            if (TextUtils.equals("instructions", code)) {
                                // 优惠券使用说明弹窗
                                com.jalrelor.toolslib.dialog.CommonDialog.Builder builder = new com.jalrelor.toolslib.dialog.CommonDialog.Builder();

                                // The document's content field is rendered as HTML. Only the
                                // right-hand button is shown, and the dialog is shown under the
                                // tag "coupon_explain_dialog".
                                builder
                                        .setHtmlContent(data.getString("content"))
                                        .setContentVisible(true)
                                        .setCloseVisible(true)
                                        .setTitleVisible(true)
                                        .setTitle("优惠券使用说明")
                                        .setRightText("我知道了")
                                        .setRightVisible(true)
                                        .setLeftVisible(false)
                                        .createForActivity(activity)
                                        .showDialog("coupon_explain_dialog");

                            }
                        } else {
                            // When isSuccess(o) is false, the response's own msg is shown.
                            ToastUtils.showGrayMessage(o.msg);
                        }

                    }
                });

    }
    /**
     * Activity entry point without an order price. It validates the non-null arguments and passes
     * a null fragment, so showTabDialog takes its activity branch. defaultSelected and listener
     * may be null.
     */
    public static final void showInActivity(@NonNull String module,@NonNull String specCode, CouponsBean defaultSelected,@NonNull AppCompatActivity activity, @NonNull String tag, OnCouponSelectListener listener) {
        ArgChecks.requireNonNull(activity);
        ArgChecks.requireNonNull(tag);
        ArgChecks.requireNonNull(module);
        ArgChecks.requireNonNull(specCode);

        showDefaultTabDialog(module,specCode,defaultSelected,null, activity, tag, listener);
    }



    /**
     * Passes "0" as the order price to both coupon pages.
     */
    private static final void showDefaultTabDialog(String module,String specCode, CouponsBean defaultSelected ,Fragment fragment, AppCompatActivity activity, String tag, OnCouponSelectListener listener) {
        showTabDialog(module,specCode,"0",defaultSelected,fragment, activity, tag,listener);
    }


    /**
     * Activity entry point with the caller's order price, which goes unchanged to both pages.
     */
    public static final void showTabsInActivity(@NonNull String module,@NonNull String specCode, @NonNull String orderPrice, CouponsBean defaultSelected, @NonNull AppCompatActivity activity, @NonNull String tag, OnCouponSelectListener listener) {
        ArgChecks.requireNonNull(activity);
        ArgChecks.requireNonNull(tag);
        ArgChecks.requireNonNull(module);
        ArgChecks.requireNonNull(specCode);
        ArgChecks.requireNonNull(orderPrice);

        showTabDialog(module,specCode,orderPrice, defaultSelected, null, activity, tag,listener);
    }



    /**
     * The fragment takes priority. When fragment is non-null, the dialog is attached to it, the
     * header uses fragment.getContext(), and activity is ignored. Otherwise activity must be
     * non-null or InvalidArgumentException is thrown. For example, showInFragment passes a null
     * activity and lands in the first branch, while showInActivity passes a null fragment and
     * reaches the second. Both branches fetch the document with the code "instructions".
     */
    private static final void showTabDialog(String module,String specCode, String orderPrice, CouponsBean defaultSelected, Fragment fragment, AppCompatActivity activity, String tag, OnCouponSelectListener listener) {
        if (fragment != null) {
            final TabDialog.Builder builder = createTabDialog(true);
            builder.tabProvider(createTabProvider(builder,"instructions",module,specCode,orderPrice, defaultSelected,fragment.getContext(), listener))
                    .createWithFragment(fragment)
                    .showDialog(tag);
            return;
        }
        if (activity == null) throw new InvalidArgumentException();

        final TabDialog.Builder builder = createTabDialog(true);
        builder.tabProvider(createTabProvider(builder,"instructions",module,specCode,orderPrice,defaultSelected, activity, listener))
                .createWithActivity(activity)
                .showDialog(tag);
    }

    /**
     * Fragment entry point with an order price. It passes a null activity, so the fragment branch
     * of showTabDialog always runs.
     */
    public static final void showTabsInFragment(@NonNull String module,@NonNull String specCode, @NonNull String orderPrice, CouponsBean defaultSelected, @NonNull Fragment fragment, @NonNull String tag, OnCouponSelectListener listener) {
        ArgChecks.requireNonNull(fragment);
        ArgChecks.requireNonNull(tag);
        ArgChecks.requireNonNull(module);
        ArgChecks.requireNonNull(specCode);
        ArgChecks.requireNonNull(orderPrice);

        showTabDialog(module,specCode,orderPrice,defaultSelected,fragment, null, tag,listener);
    }



    /**
     * Fragment entry point without an order price; like showInActivity, it ends up with "0" as the
     * price.
     */
    public static final void showInFragment(@NonNull String module,@NonNull String specCode, CouponsBean defaultSelected, @NonNull Fragment fragment, @NonNull String tag, OnCouponSelectListener listener) {
        ArgChecks.requireNonNull(fragment);
        ArgChecks.requireNonNull(tag);
        ArgChecks.requireNonNull(module);
        ArgChecks.requireNonNull(specCode);
        showDefaultTabDialog(module,specCode,defaultSelected,fragment, null, tag,listener);
    }


    /**
     * Every call in this class passes true, so the close button is shown.
     */
    private static final TabDialog.Builder createTabDialog(boolean showClose) {
        final TabDialog.Builder builder = new TabDialog.Builder()
                .showClose(showClose);
        return builder;
    }

    /**
     * A null listener silently drops the selection event.
     */
    private static void notifySelect(OnCouponSelectListener listener, int tab, Fragment target, CouponsBean cb) {
        if (listener != null) listener.onCouponSelected(tab, target,cb);
    }

    /**
     * A null listener silently drops the missing event.
     */
    private static void notifyLose(OnCouponSelectListener listener, CouponsBean cb) {
        if (listener != null) listener.onCouponMissing(cb);
    }


    /**
     * The activity takes precedence when both arguments are given, and nothing is shown when both
     * are null. Both paths use the fixed module "0", spec "5" and tag "coupon_dialog". Both pass
     * the remembered selectedCoupon as the default and update it from the listener.
     */
    public static void showCouponDialog(AppCompatActivity activity, Fragment fragment) {
        if (activity != null) {
            CouponDialog.showInActivity("0",
                    "5",
                    selectedCoupon, activity, "coupon_dialog",
                    new CouponDialog.OnCouponSelectListener() {
                        @Override
                        public void onCouponSelected(int tab, Fragment target, CouponsBean cb) {
                            selectedCoupon = cb;
                        }

                        @Override
                        public void onCouponMissing(CouponsBean cb) {
                            selectedCoupon = null;
                        }
                    });
            return;
        }
        if (fragment != null) {
            CouponDialog.showInFragment("0",
                    "5",
                    selectedCoupon, fragment, "coupon_dialog", new CouponDialog.OnCouponSelectListener() {
                        @Override
                        public void onCouponSelected(int tab, Fragment target, CouponsBean cb) {
                            selectedCoupon = cb;
                        }

                        @Override
                        public void onCouponMissing(CouponsBean cb) {
                            selectedCoupon = null;
                        }
                    });
        }
    }


}
