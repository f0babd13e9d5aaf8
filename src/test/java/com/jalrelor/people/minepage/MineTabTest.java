/*
 * Robolectric tests that open the home activity on its mine tab after saving profile, machine,
 * version and account records on a local HTTP test server, then wait on the main looper until the
 * views show what the server answered. A single server is started for the whole class and keeps
 * records between tests, so tests that need an exact set of records clear a resource first, and
 * some also remove the cached mine data from KvStore. Signing in is done either by setting a
 * session bean directly or by logging in against the server. The last test drives the spending
 * presenter against an address nothing listens on and records which view callbacks it reaches.
 */
package com.jalrelor.people.minepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.LoginService;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.machinemanager.ui.MachineManagerUI;

import app.storage.KvStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.ServerUrls;
import com.jalrelor.people.mypayacount.mvp.DriverSpendPresenter;
import com.jalrelor.people.mypayacount.mvp.SpendContract;
import com.jalrelor.people.mypayacount.ui.MyAccountActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The home screen opened on its mine tab shows the signed-in user's profile counts from the server; its 支出 opens the
 * trading account on the paid orders.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void mineTabShowsProfileFromServer() throws Exception {
        // No clear precedes this save, so records other tests left under user/userInfo16 can still
        // be on the server.
        MineTestSupport.post(server, "user/userInfo16/save",
                "{\"userMachineVipMax\":\"V3\",\"sccMap\":{\"collection\":7,\"subscribe\":2,\"craftsmanCoin\":40}}");
        // Sets the session bean directly (token and user id 1) instead of logging in through the
        // server.
        MineTestSupport.signIn();
        // The pageType extra set to mine is how these tests land on the mine tab; the first
        // assertion checks that a MineFragment is attached.
        Intent intent = new Intent().putExtra("pageType", "mine");
        // setup() takes the activity through create, start, resume and visible, so the tab's views
        // exist before findViewById looks them up.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();

        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment));
        TextView level = home.findViewById(R.id.tv_membership_level);
        TextView collections = home.findViewById(R.id.mineCollectionCount);
        // The profile arrives asynchronously. idleUntil idles the main looper and sleeps 20 ms for
        // at most 250 rounds (about 5 s), then returns whether or not the text appeared, so the
        // assertions below are what fail the test.
        MineTestSupport.idleUntil(() -> "7".contentEquals(collections.getText()));
        assertEquals("V3", level.getText().toString());
        assertEquals("7", collections.getText().toString());
        controller.destroy();
    }

    /** A common-services section that comes without its items still lets the tab show what follows it: the machines. */
    @Test
    public void aCommonServicesSectionWithoutItemsShowsTheTab() throws Exception {
        // clear lists resource/list and posts resource/delete/<id> for each record found, so the
        // machine saved next is the only one and the count can be exactly 1.
        MineTestSupport.clear(server, "user/userInfo16");
        KvStore.remove("CACHE_MINE_INFO"); // only the server's answer is shown
        // The single menuList entry carries only a moduleName and no items; the one machine after
        // it is what the tab must still reach.
        MineTestSupport.post(server, "user/userInfo16/save", "{\"machineList\":[{\"machineId\":\"41\",\"typeName\":\"挖掘机\",\"status\":0}],"
                + "\"moduleInfo\":{\"menuList\":[{\"moduleName\":\"常用服务\"}]}}");
        MineTestSupport.signIn();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("pageType", "mine")).setup();
        RecyclerView machines = controller.get().findViewById(R.id.mechanical2RecyclerView);
        // The adapter is checked for null first because the condition is polled from the start,
        // before the list may have an adapter at all.
        MineTestSupport.idleUntil(() -> machines.getAdapter() != null && machines.getAdapter().getItemCount() == 1);
        assertEquals(1, machines.getAdapter().getItemCount());
        controller.destroy();
    }

    /** After signing out, the tab shown again keeps none of the last account's counts. */
    @Test
    public void signingOutClearsTheCouponCount() throws Exception {
        // Clears earlier profiles so this record, with its coupon count of 3, is the one the tab
        // shows.
        MineTestSupport.clear(server, "user/userInfo16");
        MineTestSupport.post(server, "user/userInfo16/save", "{\"sccMap\":{\"collection\":4,\"receiveCouponCount\":3}}");
        // Logs in through the server's auth/MLogin and hands the data object of the answer to the
        // login service. This gives clearUserData below a session built the way the login screens
        // build it.
        MineTestSupport.signIn(server, "13900002807");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("pageType", "mine")).setup();
        HomeActivity home = controller.get();
        TextView coupons = home.findViewById(R.id.mineCouponsCount);
        // The tab must first show 3, so the later dash can only come from the sign-out and not
        // from a slow first load.
        MineTestSupport.idleUntil(() -> "3".contentEquals(coupons.getText()));
        assertEquals("3", coupons.getText().toString());

        // Signs out through the login service. The tab is not rebuilt, so onHiddenChanged(false)
        // below replays the tab being shown again.
        NavigationHelper.getService(LoginService.class).clearUserData();
        // get() throws if no MineFragment is attached, which fails the test.
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.onHiddenChanged(false);
        // After sign-out the count must read as a dash: not 0, and not the old 3.
        MineTestSupport.idleUntil(() -> "-".contentEquals(coupons.getText()));
        assertEquals("-", coupons.getText().toString());
        controller.destroy();
    }

    /** Right after a sign-in on the login screens' server, a new user's mine tab shows the account (zero, not none) without failing. */
    @Test
    public void mineTabOfANewUserShowsTheAccount() throws Exception {
        // Logs in through the server instead of setting the bean, so the tab works with the
        // session the login service builds.
        MineTestSupport.signIn(server, "13900002803");
        Intent intent = new Intent().putExtra("pageType", "mine");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();
        TextView spend = home.findViewById(R.id.tv_out);
        TextView balance = home.findViewById(R.id.tv_balance);
        // the account and the spending arrive on the main thread: a failure there fails this idle
        MineTestSupport.idleUntil(() -> false);
        // isShown requires the view and each of its ancestors to be visible, so this also checks
        // that the account row holding both views was not hidden.
        assertTrue(spend.isShown() && balance.isShown());
        controller.destroy();
    }

    /** A fresh start, with nothing cached and no data of the user's on the server: the tab shows the bundled mine data. */
    @Test
    public void aFreshStartShowsTheBundledMineData() throws Exception {
        // With no user records left and the cache removed, the tab has only its bundled data to
        // show.
        MineTestSupport.clear(server, "user/userInfo16");
        KvStore.remove("CACHE_MINE_INFO"); // what the last test's tab cached
        Intent intent = new Intent().putExtra("pageType", "mine");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // the tab records the face status of the data it shows (the bundled data leaves it at its default)
        MineTestSupport.idleUntil(() -> DataCachePrefs.getInstance().getInt("faceStatus") != 0);
        // The test expects 2 from the bundled data. The wait above polls for anything but 0
        // because 0 would mean no value was recorded.
        assertEquals(2, DataCachePrefs.getInstance().getInt("faceStatus"));
        controller.destroy();
    }

    /** The settings, opened from the tab's gear, check the version: the newest kept one is named beside the installed one. */
    @Test
    public void theSettingsNameTheNewestVersion() throws Exception {
        // Saves two non-forced Android versions, 2.5.1 first and then 2.4.0; the expected text
        // names only 2.5.1.
        MineTestSupport.keepNewerVersions(server);
        MineTestSupport.signIn();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("pageType", "mine")).setup();
        Screens.enableClicks();
        controller.get().findViewById(R.id.mSettingIv).performClick();
        // follow returns the screen the gear's click opened, here the settings.
        Activity settings = Screens.follow(controller.get());
        TextView version = settings.findViewById(R.id.mCurrentVersionNameTv);
        // Waits for the version check's answer. The expected text pairs the newest kept version,
        // 2.5.1, with the installed 1.0.
        MineTestSupport.idleUntil(() -> version.getText().toString().contains("最新"));
        assertEquals("最新版本 2.5.1（当前 1.0）", version.getText().toString());
        controller.destroy();
    }

    /** A forced update, offered from the settings' version row, shows 立即更新 alone: no × and no 取消 close it. */
    @Test
    public void aForcedOfferShowsNoCloseControl() throws Exception {
        // Removes any versions other tests kept, such as 2.5.1 and 2.4.0, so the forced 3.2.0
        // offer is the only one.
        MineTestSupport.clear(server, "threeParty/versions");
        // enforcement is 1 here, where keepNewerVersions posts 0; that field is what makes this
        // offer forced.
        MineTestSupport.post(server, "threeParty/versions/save", "{\"mobileType\":\"android\",\"versionsCode\":\"320\",\"versionsNo\":\"3.2.0\","
                + "\"content\":\"必须升级：修复登录\",\"enforcement\":1,\"path\":\"http://127.0.0.1/app-3.2.0.apk\"}");
        MineTestSupport.signIn();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("pageType", "mine")).setup();
        Screens.enableClicks();
        controller.get().findViewById(R.id.mSettingIv).performClick();
        Activity settings = Screens.follow(controller.get());
        TextView version = settings.findViewById(R.id.mCurrentVersionNameTv);
        // Waiting for 3.2.0 makes sure the check has answered before the version row is clicked.
        MineTestSupport.idleUntil(() -> version.getText().toString().contains("3.2.0"));
        Screens.enableClicks();
        settings.findViewById(R.id.mCurrentVersionTv).performClick();

        // If follow finds nothing after the row's click, the test fails with the message no update
        // offered.
        assertNotNull("no update offered", Screens.follow(settings));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The list must hold exactly the content and the update button, in that order; a shown
        // cancel text would make the lists differ.
        assertEquals(List.of("必须升级：修复登录", "立即更新"), Screens.visibleTexts(dialog.getWindow().getDecorView()));
        // The close icon is part of the dialog's layout but must not be shown for a forced offer.
        assertFalse(dialog.findViewById(R.id.mCloseIv).isShown());
        MineTestSupport.clear(server, "threeParty/versions"); // the other tests keep their own versions
        controller.destroy();
    }

    /**
     * Two machines are saved, and the second row must open the management screen with that row's
     * id, 32.
     */
    @Test
    public void aMachineOfTheMineTabOpensItsManagement() throws Exception {
        MineTestSupport.post(server, "user/userInfo16/save", "{\"machineList\":["
                + "{\"machineId\":\"31\",\"typeName\":\"挖掘机\",\"status\":0},"
                + "{\"machineId\":\"32\",\"typeName\":\"装载机\",\"status\":0}]}");
        MineTestSupport.signIn();
        Intent intent = new Intent().putExtra("pageType", "mine");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();
        RecyclerView machines = home.findViewById(R.id.mechanical2RecyclerView);
        MineTestSupport.idleUntil(() -> machines.getAdapter() != null && machines.getAdapter().getItemCount() == 2);
        // drawnRows measures the list at 1080 wide by at most 1920 high and lays it out. This
        // counts rows actually drawn, not only the adapter's item count.
        assertEquals(2, MineTestSupport.drawnRows(machines));
        assertTrue(Screens.visibleTexts(machines).contains("装载机"));

        Screens.enableClicks();
        // getChildAt(1) is the second drawn row and exists only because drawnRows laid the list
        // out.
        machines.getChildAt(1).performClick();
        Intent next = null;
        // The start may be recorded on the home activity or on the application, so both shadows
        // are checked. Up to 100 rounds of idling and 20 ms sleeps give it about 2 s.
        for (int i = 0; i < 100 && next == null; i++) {
            Screens.idle();
            next = shadowOf(home).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertNotNull(next);
        assertEquals(MachineManagerUI.class.getName(), next.getComponent().getClassName());
        // The id saved as the string "32" must arrive as a long extra. getLongExtra returns the
        // default 0 when the extra is missing or holds another type.
        assertEquals(32L, next.getLongExtra("machineId", 0));
        controller.destroy();
    }

    /**
     * Two month groups of paid orders are saved, one order each, and the account screen must list
     * both group labels.
     */
    @Test
    public void tradingAccountOpensOnThePaidOrders() throws Exception {
        MineTestSupport.post(server, "user/account/save", "{\"flag\":\"2026年12月\",\"orderList\":[{\"created_time\":\"2026-12-03 09:00\","
                + "\"platform_amount\":120,\"money\":150,\"status\":1}]}");
        MineTestSupport.post(server, "user/account/save", "{\"flag\":\"2026年11月\",\"orderList\":[{\"created_time\":\"2026-11-20 15:30\","
                + "\"platform_amount\":80,\"money\":100,\"status\":1}]}");
        MineTestSupport.signIn();
        Intent intent = new Intent().putExtra("pageType", "mine");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();
        Screens.enableClicks();
        // tv_out is the tab's spending entry; its click must open MyAccountActivity on the
        // paid-orders list.
        home.findViewById(R.id.tv_out).performClick();
        Activity account = Screens.follow(home);
        assertTrue(account instanceof MyAccountActivity);
        // The account screen must not have finished itself while opening.
        assertFalse(account.isFinishing());
        assertTrue(Screens.visibleTexts(account).contains("发单支出"));
        ExpandableListView paid = account.findViewById(R.id.out_order_exLv);
        // The wait is on the second group saved; the assertions after it check that both labels
        // are shown.
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(paid).contains("2026年11月"));
        assertTrue(Screens.visibleTexts(paid).contains("2026年12月"));
        assertTrue(Screens.visibleTexts(paid).contains("2026年11月"));
        controller.destroy();
    }

    /** Offline, the spending tab's two requests fail: each failure reaches its own error callback (the list's ends the spinner). */
    @Test
    public void spendAndPaidOrderFailuresReachTheirOwnCallbacks() throws Exception {
        // Collects the names of the SpendView methods the presenter calls, in call order.
        List<String> called = new ArrayList<>();
        // The dynamic proxy answers every SpendView method by recording its name and returning
        // null, so no real view is needed. A method with a primitive return type would throw on
        // that null.
        SpendContract.SpendView view = (SpendContract.SpendView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SpendContract.SpendView.class}, (p, m, a) -> {
                    called.add(m.getName());
                    return null;
                });
        // ApiClient keeps its client in a static field named instance; making it accessible lets
        // the test reset it.
        Field client = ApiClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        // This local variable named server hides the class field. It keeps the old address so the
        // finally block can restore it.
        String server = ServerUrls.UrlBuilder.customServerUrl;
        ServerUrls.UrlBuilder.customServerUrl = "http://127.0.0.1:1/"; // nobody listens there
        // Nulling the static instance means the presenter's requests do not reuse a client built
        // before the address changed.
        client.set(null, null);
        try {
            DriverSpendPresenter presenter = new DriverSpendPresenter();
            presenter.attachView(view);
            // Each request is started only after the previous callback has arrived, so the
            // recorded order is fixed: the spend error first, then the order-list error.
            presenter.loadDriverSpend();
            MineTestSupport.idleUntil(() -> !called.isEmpty());
            presenter.loadOutOrderList(1, null, null);
            MineTestSupport.idleUntil(() -> called.size() == 2);
        } finally {
            // Restored even if a wait throws. The instance is cleared again so the next ApiClient
            // use is not one built for the unreachable address.
            ServerUrls.UrlBuilder.customServerUrl = server;
            client.set(null, null);
        }
        // Exactly these two names in this order; a success callback or a repeated error would make
        // the lists differ.
        assertEquals(List.of("showDriverSpendError", "showOutOrderError"), called);
    }
}
