/*
 * Opens the two order payment screens directly, with the extras the app passes them, and checks
 * what they draw. The pre-pay test seeds a usable coupon on a second StubServer, plus two price
 * records for one items code, one with the coupon and one without. It then opens the coupon dialog
 * from the third price row, picks the coupon and confirms, expecting the discounted amount on the
 * page. The pay test checks both pay-way rows and that tapping the second moves the selection
 * mark.
 */
package com.jalrelor.people.publishpage.machine.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.vip.coupons.CouponsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import people.TestServer;
import stubserver.StubServer;

/**
 * The order pre-pay page, opened as the find-machine page opens it after a release: picking a coupon in its coupon
 * dialog (the coupons the coupon service holds for the user) asks the server for the prices again with that coupon's number.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPresetPayTest {

    private static StubServer server;
    /** The coupon service: on a custom server the app reaches it on the same host, port 8896 (ServerUrls.getCouponUrl). */
    private static StubServer couponServer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
        // The coupon server is started only once per run, because its fixed port 8896 cannot be
        // bound again while the first server holds it.
        if (couponServer == null) {
            couponServer = StubServer.start(8896);
        }
    }

    @Test
    public void pickedCouponIsSentWithThePriceRequest() throws Exception {
        // The coupon's conNo CON-77 is what the price request must carry once the coupon is
        // picked.
        MineTestSupport.post(couponServer, "coupon/couponUser/useableListByServiceNew",
                "{\"conNo\":\"CON-77\",\"couponNo\":\"CN-77\",\"type\":0,\"name\":\"发单立减券\",\"value\":20,\"valueStr\":\"20\"}");
        MineTestSupport.signIn();
        // the order's price, kept for it with the coupon and without one: the page shows the one its request asks for
        MineTestSupport.post(server, "order/items/couponsInit/save", "{\"itemsCode\":\"IC-PRESET-1\",\"couponConNos\":[\"CON-77\"],"
                + "\"orderAmountTotal\":300,\"needPayAmountTotal\":280,\"couponDeductionAmount\":20,\"couponNum\":1,\"availableCouponNum\":1}");
        // Same itemsCode with an empty couponConNos list. needPayAmountTotal is 300 here against
        // 280 with the coupon, so seeing 280 shows the coupon's number was sent.
        MineTestSupport.post(server, "order/items/couponsInit/save", "{\"itemsCode\":\"IC-PRESET-1\",\"couponConNos\":[],"
                + "\"orderAmountTotal\":300,\"needPayAmountTotal\":300,\"couponNum\":1,\"availableCouponNum\":1}");

        // One demand row in the map shape the pay page takes. releaseResult is a JSON string
        // holding the itemsCode that the price records above are keyed by.
        HashMap<String, Object> demand = new HashMap<>();
        demand.put("priceType", 1);
        demand.put("classId", "12");
        demand.put("name", "挖掘机");
        demand.put("items", new ArrayList<>(Arrays.asList("1台", "3天")));
        HashMap<String, Object> details = new HashMap<>();
        details.put("releaseResult", "{\"itemsCode\":\"IC-PRESET-1\",\"itemsId\":\"5\"}");
        details.put("requestDemand", new ArrayList<>(Arrays.asList(demand)));
        details.put("type", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPresetPayActivity.class)
                .putExtra(OrderPresetPayActivity.RELEASE_ORDER_DETAILS, details);
        ActivityController<OrderPresetPayActivity> controller = Robolectric.buildActivity(OrderPresetPayActivity.class, intent).setup();
        OrderPresetPayActivity page = controller.get();

        ViewGroup priceRows = page.findViewById(R.id.priceLlReuseAddView);
        // Waits for the three price rows the page builds; the third, at index 2, is the coupon
        // row.
        MineTestSupport.idleUntil(() -> priceRows.getChildCount() == 3);
        priceRows.getChildAt(2).performClick(); // the coupon row

        // A one-element array lets the lambda store the fragment it finds, since lambdas capture
        // only effectively final locals.
        CouponsFragment[] usable = new CouponsFragment[1];
        // Polls until the dialog's resumed coupon list has a view, an adapter and at least one
        // item, because coupons arrive from the coupon server asynchronously.
        MineTestSupport.idleUntil(() -> {
            usable[0] = usableCoupons(page);
            return usable[0] != null && usable[0].getView() != null && couponList(usable[0]).getAdapter() != null
                    && couponList(usable[0]).getAdapter().getItemCount() > 0;
        });
        JacenMultiAdapter<?> coupons = (JacenMultiAdapter<?>) couponList(usable[0]).getAdapter();
        int row = -1;
        // The adapter may hold rows of other kinds. The last CouponsBean row is the one tapped,
        // and row stays -1 if there is none.
        for (int i = 0; i < coupons.getItemCount(); i++) {
            if (coupons.getItem(i) instanceof com.jalrelor.people.vip.bean.CouponsBean) {
                row = i;
            }
        }
        assertTrue("the dialog lists the server's coupon", row >= 0);
        // Calls the adapter's item listener directly with a null view, as a tap on that row would,
        // then confirms with the affirm button.
        coupons.getOnClickListener().onItemClick(null, row);
        usable[0].getView().findViewById(R.id.affirm).performClick();

        // the price asked for with the picked coupon is the one shown
        MineTestSupport.idleUntil(() -> people.Screens.visibleTexts(page).toString().contains("280"));
        assertTrue(people.Screens.visibleTexts(page).toString(), people.Screens.visibleTexts(page).toString().contains("280"));
        controller.destroy();
    }

    /** The order pay page (its route's screen, as for a price change) lists WeChat and Alipay, and Alipay can be chosen. */
    @Test
    public void payWaysAreDrawnAndAlipayIsChosen() throws Exception {
        MineTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("user_type", "1").putExtra("pay_id", "PAY-9").putExtra("project_code", "XM-9")
                .putExtra("project_price", "¥50.00");
        ActivityController<OrderPayActivity> controller = Robolectric.buildActivity(OrderPayActivity.class, intent).setup();
        OrderPayActivity page = controller.get();

        RecyclerView ways = page.findViewById(R.id.order_pay_list);
        // Waiting on the drawn child count ensures both pay-way rows are bound before their texts
        // are read.
        MineTestSupport.idleUntil(() -> ways.getChildCount() == 2);
        java.util.List<String> seen = people.Screens.visibleTexts(ways);
        assertTrue(seen.toString(), seen.contains("微信支付") && seen.contains("支付宝支付"));

        // The test treats child 1 as the Alipay row and child 0 as WeChat. The checks then require
        // the mark to move from row 0 to row 1.
        ways.getChildAt(1).performClick();
        MineTestSupport.idleUntil(() -> isChosen(ways.getChildAt(1)));
        assertTrue("Alipay shows as chosen", isChosen(ways.getChildAt(1)));
        assertTrue("WeChat no longer shows as chosen", !isChosen(ways.getChildAt(0)));
        org.junit.Assert.assertEquals("支付", ((android.widget.TextView) page.findViewById(R.id.bt_pay)).getText().toString());
        controller.destroy();
    }

    /**
     * A row counts as chosen when its status image shares its ConstantState with the
     * selected-status icon, compared by reference. A row with no image is never chosen.
     */
    private static boolean isChosen(View row) {
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) row.findViewById(R.id.im_pay_way_status)).getDrawable();
        android.graphics.drawable.Drawable chosen = row.getContext().getDrawable(R.mipmap.icon_select_status_s);
        return shown != null && shown.getConstantState() == chosen.getConstantState();
    }

    /**
     * Finds the coupon dialog by its fragment tag and returns its first resumed CouponsFragment
     * child. It returns null while the dialog or such a child is absent; children that are not
     * resumed are skipped.
     */
    private static CouponsFragment usableCoupons(OrderPresetPayActivity page) {
        Fragment dialog = page.getSupportFragmentManager().findFragmentByTag("coupon_dialog");
        if (dialog == null) {
            return null;
        }
        for (Fragment child : dialog.getChildFragmentManager().getFragments()) {
            if (child instanceof CouponsFragment && child.isResumed()) {
                return (CouponsFragment) child;
            }
        }
        return null;
    }

    /**
     * Assumes the fragment's view exists; the caller checks getView() before calling.
     */
    private static RecyclerView couponList(CouponsFragment fragment) {
        View list = fragment.getView().findViewById(R.id.recycleView);
        return (RecyclerView) list;
    }
}
