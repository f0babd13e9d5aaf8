/*
 * Robolectric tests of the machine-VIP pages: the machine-VIP tab of VipMemberActivity, the
 * machine choice list, the GPS VIP purchase page reached by the route /vip/OpenLanveNorPage, its
 * coupon dialog, and one machine row renderer. Records are seeded on the shared test server, and
 * coupons and documents on a second server at port 8896. Tests that save membership records delete
 * them in a finally block, using the id in the save answer's data, so the next test's page reads
 * only its own record. Each purchase test signs in with a different phone number. Two helpers walk
 * fragment trees depth first to find the coupon list and the texts of open dialogs.
 */
package com.jalrelor.people.vipcentermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.member.VipMemberActivity;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.vip.coupons.CouponsFragment;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.jalrelor.people.vipcentermodule.ui.activity.VipMachineListActivity;
import com.jalrelor.people.vipcentermodule.ui.fragment.VipMachineMainFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lanvenor.ui.VelvaRioItem;
import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** The member centre opened on the machine-VIP tab shows the VIP plans the server's membership centre holds. */
@RunWith(RobolectricTestRunner.class)
public class VipMachinePageTest {

    /**
     * The shared test server, started once for the class.
     */
    private static StubServer server;

    /** The coupon service: on a custom server the app reaches it on the same host, port 8896 (ServerUrls). */
    private static StubServer couponServer;

    @BeforeClass
    public static void startServer() {
        // The main server is started before the coupon server.
        server = TestServer.start();
        try {
            // Starting fails with an IOException while another server holds the port; couponServer
            // is then left null.
            couponServer = StubServer.start(8896);
        } catch (IOException heldByAnEarlierTestClassOfThisRun) {
            couponServer = null;
        }
    }

    @AfterClass
    public static void stopCouponServer() {
        // frees the port for the next test class that starts the coupon service
        if (couponServer != null) couponServer.stop();
        // Cleared so that a later start in this run begins from null.
        couponServer = null;
    }

    private static void postCoupon(String path, String json) throws Exception {
        // The URL is fixed to port 8896 rather than built from couponServer, so posting works even
        // when this class could not start its own coupon server.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8896/coupon/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void machineVipTabShowsThePlansFromTheServer() throws Exception {
        // The Java literal \\\\n is the JSON text \\n, which decodes to a backslash followed by n;
        // the asserted text shows the page turns it into a real newline.
        MineTestSupport.post(server, "order/vipGps/membership/save", "{\"vipCount\":0,\"noVipCount\":0,\"lanveNorPrices\":["
                + "{\"id\":11,\"desc\":\"1个月\",\"price\":\"100\",\"realPrice\":\"80\",\"content\":\"定位\\\\n轨迹\"},"
                + "{\"id\":12,\"desc\":\"12个月\",\"price\":\"1200\",\"realPrice\":\"800\"}]}");
        MineTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipMemberActivity.class).putExtra("centerType", 2);
        ActivityController<VipMemberActivity> controller = Robolectric.buildActivity(VipMemberActivity.class, intent).setup();
        VipMemberActivity ui = controller.get();

        // The list is looked up inside the condition, because the tab's views may not exist yet
        // when polling starts.
        MineTestSupport.idleUntil(() -> {
            RecyclerView plans = ui.findViewById(R.id.mLanveNorMenuListRecyclerView);
            return plans != null && plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2;
        });
        RecyclerView plans = ui.findViewById(R.id.mLanveNorMenuListRecyclerView);
        assertEquals(2, plans.getAdapter().getItemCount());
        // the first plan is chosen at once and its description shown, its escaped line break made real
        assertEquals("定位\n轨迹", ((TextView) ui.findViewById(R.id.tv_detail)).getText().toString());
        controller.destroy();
    }

    /** A membership centre with no plans still shows the rest of the machine-VIP tab. */
    @Test
    public void machineVipTabWithNoPlansShowsTheBenefitsTitle() throws Exception {
        // The save answer is kept for the id the finally block deletes.
        String kept = MineTestSupport.post(server, "order/vipGps/membership/save", "{\"vipCount\":0,\"noVipCount\":0,\"lanveNorPrices\":[]}");
        try {
            MineTestSupport.signIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipMemberActivity.class).putExtra("centerType", 2);
            ActivityController<VipMemberActivity> controller = Robolectric.buildActivity(VipMemberActivity.class, intent).setup();
            // get() throws when no VipMachineMainFragment is attached, which fails the test at
            // once.
            View page = controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof VipMachineMainFragment).findFirst().get().requireView();
            TextView title = page.findViewById(R.id.mVipGainTitleTv);
            // The title carries a count, 0 here, and is set only once the empty centre has been
            // loaded.
            MineTestSupport.idleUntil(() -> "会员0大权益".contentEquals(title.getText()));
            assertEquals("会员0大权益", title.getText().toString());
            controller.destroy();
        } finally { // the other tab test wants its own plans
            // The record's id is read from data.id in the save answer.
            MineTestSupport.post(server, "order/vipGps/membership/delete/"
                    + com.google.gson.JsonParser.parseString(kept).getAsJsonObject().getAsJsonObject("data").get("id").getAsString(), "{}");
        }
    }

    @Test
    public void machineChoiceOfTheGpsVipPurchaseListsTheUsersMachines() throws Exception {
        // Two machines with custom names, for the list to show by name.
        MineTestSupport.post(server, "machine/save", "{\"customName\":\"一号挖机\",\"typeAndModel\":\"挖掘机 PC200\"}");
        MineTestSupport.post(server, "machine/save", "{\"customName\":\"二号吊车\",\"typeAndModel\":\"汽车吊 QY25\"}");
        MineTestSupport.signIn();
        // as the GPS VIP purchase opens it to pick machines
        ActivityController<VipMachineListActivity> controller = Robolectric.buildActivity(VipMachineListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipMachineListActivity.class)
                        .putExtra(VipMachineListActivity.Companion.getTYPE_KEY(), VipMachineListActivity.Companion.getSELECT_VALUE())
                        .putIntegerArrayListExtra(VipMachineListActivity.Companion.getMACHINE_IDS_KEY(), new ArrayList<>())).setup();
        VipMachineListActivity ui = controller.get();
        MineTestSupport.idleUntil(() -> {
            RecyclerView list = ui.findViewById(R.id.mRecyclerView);
            // At least two rather than exactly two, so the wait ends once the two saved machines
            // are listed.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 2;
        });
        RecyclerView list = ui.findViewById(R.id.mRecyclerView);
        assertTrue(MineTestSupport.drawnRows(list) >= 2);
        List<String> seen = Screens.visibleTexts(list);
        // The message lists every text seen, to show what was drawn when a name is missing.
        assertTrue(seen.toString(), seen.contains("一号挖机") && seen.contains("二号吊车"));
        controller.destroy();
    }

    /** The GPS VIP purchase of a user with a machine shows the plans its membership centre holds and the price of the chosen one. */
    @Test
    public void gpsVipPurchaseShowsThePlansAndThePriceOfTheChosenOne() throws Exception {
        // One record with two plans, 2801 and 2802, and one machine.
        String kept = MineTestSupport.post(server, "order/vipGps/membership/open/save", "{\"vipCount\":0,\"noVipCount\":1,\"lanveNorPrices\":["
                + "{\"id\":2801,\"desc\":\"1个月\",\"price\":\"100\",\"realPrice\":\"80\",\"exchangeRate\":\"10\"},"
                + "{\"id\":2802,\"desc\":\"12个月\",\"price\":\"1200\",\"realPrice\":\"800\",\"exchangeRate\":\"10\"}],"
                + "\"vipOpenList\":[{\"gpsId\":\"G-2801\",\"customName\":\"一号挖机\",\"typeName\":\"挖掘机\"}]}");
        // Order prices per plan: 2802 needs 800 of 1200, and 2801 needs 80 of 100.
        MineTestSupport.post(server, "order/vipGps/init/save", "{\"priceId\":2802,\"couponNum\":0,\"availableCouponNum\":0,"
                + "\"orderMoneyDto\":{\"needMoney\":800,\"totalMoney\":1200}}");
        MineTestSupport.post(server, "order/vipGps/init/save", "{\"priceId\":2801,\"couponNum\":0,\"availableCouponNum\":0,"
                + "\"orderMoneyDto\":{\"needMoney\":80,\"totalMoney\":100}}");
        try {
            // A phone number of its own keeps this user's centre apart from the other purchase
            // tests.
            MineTestSupport.signIn(server, "13900002802");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            ARouter.getInstance().build("/vip/OpenLanveNorPage").navigation(host);
            // Screens.follow returns a plain Activity; the purchase page is cast to reach its
            // views.
            AppCompatActivity ui = (AppCompatActivity) Screens.follow(host);
            TextView pay = ui.findViewById(R.id.mVipPayCountTv);
            // With the first plan chosen by default, the pay text becomes ¥ 80 and the total ¥
            // 100, from the price record of plan 2801.
            MineTestSupport.idleUntil(() -> "¥ 80".contentEquals(pay.getText()));
            RecyclerView plans = ui.findViewById(R.id.mLanveNorMenuListRecyclerView);
            assertEquals(2, plans.getAdapter().getItemCount());
            assertEquals("¥ 80", pay.getText().toString());
            assertEquals("¥ 100", ((TextView) ui.findViewById(R.id.mTotalMoneyTv)).getText().toString());
            // The message holds all page texts, for diagnosis when the machine name is missing.
            assertTrue(Screens.visibleTexts(ui).toString(), Screens.visibleTexts(ui.findViewById(R.id.mMachineListRecyclerView)).contains("一号挖机"));
        } finally { // the other purchase test wants a new user's empty centre
            MineTestSupport.post(server, "order/vipGps/membership/open/delete/"
                    + com.google.gson.JsonParser.parseString(kept).getAsJsonObject().getAsJsonObject("data").get("id").getAsString(), "{}");
        }
    }

    /** The GPS VIP purchase opened on the second plan (vipMenuPosition 1) prices that plan. */
    @Test
    public void gpsVipPurchaseOpenedOnAPlanPricesThatPlan() throws Exception {
        String kept = MineTestSupport.post(server, "order/vipGps/membership/open/save", "{\"vipCount\":0,\"noVipCount\":1,\"lanveNorPrices\":["
                + "{\"id\":3001,\"desc\":\"1个月\",\"price\":\"100\",\"realPrice\":\"80\",\"exchangeRate\":\"10\"},"
                + "{\"id\":3002,\"desc\":\"12个月\",\"price\":\"1200\",\"realPrice\":\"800\",\"exchangeRate\":\"10\"}],"
                + "\"vipOpenList\":[{\"gpsId\":\"G-3001\",\"customName\":\"一号挖机\",\"typeName\":\"挖掘机\"}]}");
        MineTestSupport.post(server, "order/vipGps/init/save", "{\"priceId\":3002,\"couponNum\":0,\"availableCouponNum\":0,"
                + "\"orderMoneyDto\":{\"needMoney\":800,\"totalMoney\":1200}}");
        MineTestSupport.post(server, "order/vipGps/init/save", "{\"priceId\":3001,\"couponNum\":0,\"availableCouponNum\":0,"
                + "\"orderMoneyDto\":{\"needMoney\":80,\"totalMoney\":100}}");
        try {
            MineTestSupport.signIn(server, "13900003001");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // Position 1 is the second plan, 3002, whose price record gives a total of ¥ 1200 and
            // ¥ 800 to pay.
            ARouter.getInstance().build("/vip/OpenLanveNorPage").withInt("vipMenuPosition", 1).navigation(host);
            AppCompatActivity ui = (AppCompatActivity) Screens.follow(host);
            TextView total = ui.findViewById(R.id.mTotalMoneyTv);
            // The wait looks only for a price prefix rather than the exact amount, so a first-plan
            // price fails the assert below rather than timing out.
            MineTestSupport.idleUntil(() -> total.getText().toString().startsWith("¥ "));
            assertEquals("¥ 1200", total.getText().toString());
            assertEquals("¥ 800", ((TextView) ui.findViewById(R.id.mVipPayCountTv)).getText().toString());
        } finally { // the other purchase tests want their own records only
            MineTestSupport.post(server, "order/vipGps/membership/open/delete/"
                    + com.google.gson.JsonParser.parseString(kept).getAsJsonObject().getAsJsonObject("data").get("id").getAsString(), "{}");
        }
    }

    /** The GPS VIP purchase opened with no machine answers the record kept for no machine, not another record's machines. */
    @Test
    public void gpsVipPurchaseWithNoMachineOffersToAddOne() throws Exception {
        // A record tied to machine 601 with a listed machine, next to a record that names no
        // machine.
        String forMachine = MineTestSupport.post(server, "order/vipGps/membership/open/save", "{\"machineIds\":[601],\"noVipCount\":1,"
                + "\"vipOpenList\":[{\"machineId\":601,\"customName\":\"卡特挖机\",\"typeName\":\"挖掘机\"}]}");
        String none = MineTestSupport.post(server, "order/vipGps/membership/open/save", "{\"vipCount\":0,\"noVipCount\":0,\"lanveNorPrices\":["
                + "{\"id\":2901,\"desc\":\"1个月\",\"price\":\"300\",\"realPrice\":\"250\"},{\"id\":2902,\"desc\":\"12个月\",\"price\":\"3000\",\"realPrice\":\"2500\"}]}");
        try {
            MineTestSupport.signIn(server, "13900002803");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            ARouter.getInstance().build("/vip/OpenLanveNorPage").navigation(host);
            AppCompatActivity ui = (AppCompatActivity) Screens.follow(host);
            RecyclerView machines = ui.findViewById(R.id.mMachineListRecyclerView);
            // Any row at all means the answer has been shown.
            MineTestSupport.idleUntil(() -> machines.getAdapter() != null && machines.getAdapter().getItemCount() > 0);
            List<String> seen = Screens.visibleTexts(machines);
            // The add row is there and the other record's machine is not, so the record without
            // machines was the one answered.
            assertTrue(seen.toString(), seen.contains("+ 添加机械") && !seen.contains("卡特挖机"));
        } finally { // the other purchase tests want their own records only
            // Both records are deleted, the one tied to a machine and the one without.
            for (String kept : new String[]{forMachine, none}) MineTestSupport.post(server, "order/vipGps/membership/open/delete/"
                    + com.google.gson.JsonParser.parseString(kept).getAsJsonObject().getAsJsonObject("data").get("id").getAsString(), "{}");
        }
    }

    /** The coupon list a person sees: a coupons tab of the shown coupon dialog that holds two rows or more. */
    private static RecyclerView couponList(FragmentManager manager) {
        // Depth first: a fragment's own coupon list is checked before the fragments it holds. Null
        // is returned until a list with two rows or more exists, which lets the caller poll.
        for (Fragment f : manager.getFragments()) {
            if (f instanceof CouponsFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recycleView);
                if (list.getAdapter() != null && list.getAdapter().getItemCount() >= 2) return list;
            }
            // Only an added fragment is asked for its child manager, since asking a fragment that
            // is not attached throws IllegalStateException.
            RecyclerView inner = f.isAdded() ? couponList(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void couponRowOfTheGpsVipPurchaseListsTheUsersCoupons() throws Exception {
        // Two coupons, one with a fixed value of 10 and one with a discount of 9, both served to
        // the purchase page's coupon request.
        postCoupon("couponUser/useableListByServiceNew", "{\"name\":\"满百减十券\",\"type\":0,\"value\":10,\"couponNo\":\"C100\"}");
        postCoupon("couponUser/useableListByServiceNew", "{\"name\":\"九折券\",\"type\":1,\"valueDiscount\":9,\"couponNo\":\"C200\"}");
        // a new user's membership centre: empty, so the machine row offers to add one
        MineTestSupport.signIn(server, "13900002801");
        // the GPS VIP purchase, as the machine VIP page's open button routes to it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/vip/OpenLanveNorPage").navigation(host);
        AppCompatActivity ui = (AppCompatActivity) Screens.follow(host);
        // a person taps once the page has its answer: the machine row (here the row to add one)
        MineTestSupport.idleUntil(() -> {
            RecyclerView machines = ui.findViewById(R.id.mMachineListRecyclerView);
            return machines != null && machines.getAdapter() != null && machines.getAdapter().getItemCount() > 0;
        });

        // Tapping the coupon row opens the coupon dialog.
        ui.findViewById(R.id.mCouponUseTv).performClick();
        // The dialog and its tabs attach asynchronously, so the list is polled for.
        MineTestSupport.idleUntil(() -> couponList(ui.getSupportFragmentManager()) != null);
        RecyclerView coupons = couponList(ui.getSupportFragmentManager());
        // Two rows drawn means the list was laid out, not only filled.
        assertTrue(MineTestSupport.drawnRows(coupons) >= 2);
        List<String> seen = Screens.visibleTexts(coupons);
        assertTrue(seen.toString(), seen.contains("满百减十券") && seen.contains("九折券"));

        // the dialog's 说明 asks the coupon service for its instructions document by code; another document is kept last
        postCoupon("documents/save", "{\"code\":\"instructions\",\"content\":\"每单限用一张优惠券\"}");
        postCoupon("documents/save", "{\"code\":\"agreement\",\"content\":\"会员服务协议\"}");
        Screens.enableClicks();
        // The explain button sits in the dialog's window, so it is found from the coupon list's
        // root view rather than from the activity.
        View explain = coupons.getRootView().findViewById(R.id.explain);
        explain.performClick();
        // the app opens its instructions dialog only for the document whose code is instructions
        MineTestSupport.idleUntil(() -> shownAnywhere(ui).contains("优惠券使用说明"));
        assertTrue(shownAnywhere(ui).toString(), shownAnywhere(ui).contains("优惠券使用说明"));
    }

    /** A machine row of the selection list reused for a machine without a picture drops the last machine's picture. */
    @Test
    public void machineRowWithoutAPictureDropsTheLastMachinesPicture() {
        Context context = RuntimeEnvironment.getApplication();
        // The renderer is driven directly, with no list around it.
        VelvaRioItem renderer = new VelvaRioItem(context);
        BaseViewHolder row = new BaseViewHolder(LayoutInflater.from(context).inflate(renderer.getViewHolderLayoutId(), null));
        ImageView picture = row.getView(R.id.item_machine_select_cion);
        ColorDrawable lastMachinesPicture = new ColorDrawable(0xFFFF0000);
        // Stands for the picture a reused row still shows from the machine bound to it before.
        picture.setImageDrawable(lastMachinesPicture);
        // A bean built with no arguments carries no picture; 1 is the position.
        renderer.onBindViewHolder(row, new LanveNorOpenBean.VipOpenMapBean.VipOpenListBean(), 1);
        // Lets any work the binding posted to the main looper run before the check.
        Screens.idle();
        // The picture must have been replaced by a drawable other than the earlier one, and not
        // cleared to null.
        assertTrue(picture.getDrawable() != null && picture.getDrawable() != lastMachinesPicture);
    }

    /** The texts shown in the activity and in every dialog of its fragments. */
    private static List<String> shownAnywhere(AppCompatActivity ui) {
        // A new list, so the dialog texts can be added to it.
        List<String> texts = new ArrayList<>(Screens.visibleTexts(ui));
        addDialogTexts(ui.getSupportFragmentManager(), texts);
        // Dialogs not owned by a fragment are caught through the latest dialog Robolectric has
        // seen, counted only while it is showing.
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing()) texts.addAll(Screens.visibleTexts(latest.getWindow().getDecorView()));
        return texts;
    }

    private static void addDialogTexts(FragmentManager manager, List<String> texts) {
        for (Fragment f : manager.getFragments()) {
            // getDialog() is null for a DialogFragment whose dialog has not been created or that
            // is not shown as a dialog, so those are skipped.
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                texts.addAll(Screens.visibleTexts(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView()));
            }
            // Recurses through child managers of added fragments only, as in couponList.
            if (f.isAdded()) addDialogTexts(f.getChildFragmentManager(), texts);
        }
    }
}
