/*
 * Exercises the paid top-list screens under Robolectric against the StubServer, seeding each case
 * by posting JSON through MineTestSupport. Tests open PaidListUI, TopEnterpriseListActivity and
 * AuditStatusActivity with intents, and reach the top-listing form through
 * PageRouter.openAddTopEnterprise and Screens.follow. The form tests click views, follow the
 * activities they start and hand results back with receiveResult. They then wait on visible text
 * or on what the server recorded. Several tests clear the listing or price resources first, and
 * the pricing tests clear them again in finally blocks, so their seeds do not leak into other
 * tests.
 */
package com.jalrelor.people.paidlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.picture.ui.PictureSelectActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.robolectric.shadows.ShadowBitmapFactory;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.paidlist.ui.AuditStatusActivity;
import com.jalrelor.people.paidlist.ui.PaidListUI;
import com.jalrelor.people.paidlist.ui.TopEnterpriseListActivity;
import com.jalrelor.people.paidlist.ui.frag.PaidListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jalrelor.people.minepage.MineTestSupport;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** The paid top list against the stand-in server: the list screen, my listings, the review status. */
@RunWith(RobolectricTestRunner.class)
public class PaidListTest {

    /**
     * Started once for the class; every seed and read below goes to it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Runs the main looper 50 times with 20 ms sleeps, roughly one second, and never stops early.
     * It is used where a test only needs pending work to settle before checking.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** PageRouter.openPaidList passes typeId, lat, lon and commendedType. */
    @Test
    public void paidListShowsItsListFragment() throws Exception {
        // typeId goes in as an int and lat and lon as doubles; the fragment is then checked to
        // report typeId 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaidListUI.class)
                .putExtra("typeId", 3).putExtra("lat", 30.5).putExtra("lon", 114.3)
                .putExtra("commendedType", "worker");
        PaidListUI activity = Robolectric.buildActivity(PaidListUI.class, intent).setup().get();
        idle();
        // The list fragment sits in mContentFl; null here means the activity placed no fragment in
        // that container.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.mContentFl);
        assertNotNull(fragment);
        PaidListFragment list = (PaidListFragment) fragment;
        assertEquals(3, list.getTypeId());
        // The string extra "worker" comes back as the RecommendType.worker constant.
        assertEquals(PaidListFragment.RecommendType.worker, list.getRecommendType());
        assertNotNull(activity.findViewById(R.id.mRecyclerView));
        assertFalse(activity.isFinishing());
    }

    /** OrderMenuModel starts my listings with a plain Intent; the first page shows the listings the server holds. */
    @Test
    public void myListingsLoad() throws Exception {
        // Two listings are seeded, and the list below waits for exactly two drawn rows, so any
        // leftover listing under this resource would keep the count from matching.
        MineTestSupport.post(server, "order/biddingCompanyInfo/save", "{\"companyName\":\"顺达机械租赁\",\"typeName\":\"挖掘机\",\"areaName\":\"洪山区\"}");
        MineTestSupport.post(server, "order/biddingCompanyInfo/save", "{\"companyName\":\"恒通工程\",\"typeName\":\"装载机\",\"areaName\":\"江夏区\"}");
        TopEnterpriseListActivity activity = Robolectric.buildActivity(TopEnterpriseListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Waits on drawn children rather than adapter data, so the check holds only after layout
        // has placed both rows.
        MineTestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        assertTrue(Screens.visibleTexts(activity).contains("顺达机械租赁"));
        assertTrue(Screens.visibleTexts(activity).contains("恒通工程"));
        assertFalse(activity.isFinishing());
    }

    /** 再次购买 on one of my listings opens the top-listing form filled from that listing (order/biddingCompanyInfo/buyAgain?id=). */
    @Test
    public void buyAgainFillsTheFormFromTheListing() throws Exception {
        // Cleared first so that only the two listings posted next are drawn, and row 1 is the
        // second of them.
        MineTestSupport.clear(server, "order/biddingCompanyInfo");
        MineTestSupport.post(server, "order/biddingCompanyInfo/save", "{\"id\":2801,\"biddingCompanyInfoId\":2801,\"companyName\":\"顺达机械租赁\",\"contactNumber\":\"13900002801\",\"canBuyAgain\":true}");
        MineTestSupport.post(server, "order/biddingCompanyInfo/save", "{\"id\":2802,\"biddingCompanyInfoId\":2802,\"companyName\":\"恒通工程\",\"contactNumber\":\"13900002802\",\"canBuyAgain\":true,"
                + "\"provinceId\":\"420000\",\"provinceName\":\"湖北省\",\"cityId\":\"420100\",\"cityName\":\"武汉市\",\"areaList\":[{\"areaId\":\"420111\",\"areaName\":\"洪山区\"},{\"areaId\":\"420115\",\"areaName\":\"江夏区\"}]}");
        TopEnterpriseListActivity activity = Robolectric.buildActivity(TopEnterpriseListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        MineTestSupport.idleUntil(() -> list.getChildCount() == 2);
        // Called before each click that is expected to open or change something, as the other form
        // tests also do.
        Screens.enableClicks();
        // operationThree on row 1 is the buy-again action of the second listing, the one that has
        // province, city and areas.
        list.getChildAt(1).findViewById(R.id.operationThree).performClick();
        // Follows the activity started by the click; null means the click started nothing.
        android.app.Activity form = Screens.follow(activity);
        assertNotNull("再次购买 opened nothing", form);
        android.widget.TextView company = form.findViewById(R.id.companyContent);
        MineTestSupport.idleUntil(() -> company.getText().length() > 0);
        assertEquals("恒通工程", company.getText().toString());
        // The two areaList names are joined with a comma and no space, in the order they were
        // posted.
        assertEquals("洪山区,江夏区", ((android.widget.TextView) form.findViewById(R.id.cityContent)).getText().toString());
        // Cleared again so later listing tests start from an empty resource.
        MineTestSupport.clear(server, "order/biddingCompanyInfo");
    }

    /** The review status screen reads the listing id from "orderId". */
    @Test
    public void auditStatusOpens() throws Exception {
        // The id is passed as the string "7" under ORDER_ID_KEY; the test checks only that the
        // screen stays open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuditStatusActivity.class)
                .putExtra(AuditStatusActivity.ORDER_ID_KEY, "7");
        AuditStatusActivity activity = Robolectric.buildActivity(AuditStatusActivity.class, intent).setup().get();
        idle();
        assertFalse(activity.isFinishing());
    }

    /** The new top-listing form (PageRouter.openAddTopEnterprise): its classification picker draws the machine types and a tap chooses one. */
    @Test
    public void topListingFormChoosesAClassification() throws Exception {
        // Signs in first so the form's route and its requests run with a session.
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        // the machine types come from the system configuration of type 2
        com.jalrelor.people.minepage.MineTestSupport.post(server, "threeParty/system/save",
                "{\"id\":2,\"machine\":[{\"id\":11,\"typeName\":\"挖掘机\"},{\"id\":12,\"typeName\":\"起重机\"}]}");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Passing -1 and an empty name leaves the form with no classification chosen, so the
        // picker has to be opened.
        com.jalrelor.people.common.utils.PageRouter.getInstance().openAddTopEnterprise(host, 1, -1, "", -1);
        android.app.Activity form = people.Screens.follow(host);
        assertNotNull("the route /paidList/AddTopEnterprise started nothing", form);

        // The click shows the picker inside fragRootView, and its grid fills once the machine
        // types load.
        form.findViewById(R.id.classificationItemBg).performClick();
        android.view.View picker = form.findViewById(R.id.fragRootView);
        // A one-element array lets the polling lambda store the grid it finds, since a lambda
        // cannot assign a local variable.
        RecyclerView[] grid = new RecyclerView[1];
        com.jalrelor.people.minepage.MineTestSupport.idleUntil(() -> {
            // The grid is searched again each round, because it may be created or shown only after
            // the answer arrives.
            grid[0] = findGrid(picker);
            return grid[0] != null && grid[0].getChildCount() == 2;
        });
        assertNotNull("the picker shows no grid", grid[0]);
        assertEquals(2, grid[0].getChildCount());
        // The two names come from the machine array of the configuration posted with id 2, in the
        // posted order.
        assertEquals(java.util.Arrays.asList("挖掘机", "起重机"), people.Screens.visibleTexts(grid[0]));

        people.Screens.enableClicks();
        // Row 1 is the second machine type; after the tap the form shows its name and hides the
        // picker.
        grid[0].getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView chosen = form.findViewById(R.id.classificationContent);
        assertEquals("起重机", chosen.getText().toString());
        assertEquals(android.view.View.GONE, picker.getVisibility());
    }

    /** The top-listing form prices the chosen package with the quote the server keeps for it (order/biddingPrice/payInit): the first at once, another chosen under 置顶期限. */
    @Test
    public void topListingFormPricesTheChosenPackage() throws Exception {
        // Cleared first so the package list holds only the two packages posted next.
        MineTestSupport.clear(server, "order/biddingPrice");
        MineTestSupport.post(server, "order/biddingPrice/save", "{\"id\":2811,\"content\":\"置顶1个月\",\"price\":300,\"os\":1}");
        MineTestSupport.post(server, "order/biddingPrice/save", "{\"id\":2812,\"content\":\"置顶3个月\",\"price\":800,\"os\":1}");
        // the price of each package for this user, by the package's id
        MineTestSupport.post(server, "order/biddingPrice/payInit/save", "{\"id\":2811,\"totalMoney\":\"280\",\"needMoney\":\"280\",\"canUseCoinNum\":0}");
        MineTestSupport.post(server, "order/biddingPrice/payInit/save", "{\"id\":2812,\"totalMoney\":\"750\",\"needMoney\":\"750\",\"canUseCoinNum\":0}");
        try {
            MineTestSupport.signIn();
            android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            // Opens the form with classification 11 already named, so no picker is needed.
            com.jalrelor.people.common.utils.PageRouter.getInstance().openAddTopEnterprise(host, 1, 11, "挖掘机", 1);
            androidx.appcompat.app.AppCompatActivity form = (androidx.appcompat.app.AppCompatActivity) Screens.follow(host);
            android.widget.TextView price = form.findViewById(R.id.price);
            android.widget.TextView term = form.findViewById(R.id.timeLimitContent);
            // The first package is chosen without a click, so its quote of 280 shows as ¥280 once
            // payInit answers.
            MineTestSupport.idleUntil(() -> "¥280".contentEquals(price.getText()));
            assertEquals("置顶1个月", term.getText().toString());
            assertEquals("¥280", price.getText().toString());

            Screens.enableClicks();
            form.findViewById(R.id.timeLimitItemBg).performClick();
            idle();
            // The term list is a CommonDialog fragment added under the tag select_year; if no
            // fragment has that tag, terms is null and the next line throws.
            com.jalrelor.toolslib.dialog.CommonDialog terms =
                    (com.jalrelor.toolslib.dialog.CommonDialog) form.getSupportFragmentManager().findFragmentByTag("select_year");
            RecyclerView rows = terms.requireView().findViewById(R.id.contents);
            // Two drawn rows, one for each posted package.
            assertEquals(2, MineTestSupport.drawnRows(rows));
            Screens.enableClicks();
            // Tapping the second row's itemName picks the three-month package, whose quote of 750
            // replaces the price.
            rows.getChildAt(1).findViewById(R.id.itemName).performClick();
            MineTestSupport.idleUntil(() -> "¥750".contentEquals(price.getText()));
            assertEquals("置顶3个月", term.getText().toString());
            assertEquals("¥750", price.getText().toString());
        } finally {
            // The finally block removes both packages and their quotes even when an assertion
            // fails.
            MineTestSupport.clear(server, "order/biddingPrice");
            MineTestSupport.clear(server, "order/biddingPrice/payInit");
        }
    }

    /** Coins chosen, then a city the server has no quote for: 提交 still sends the listing, at the package's own price. */
    @Test
    public void topListingSubmitsAfterTheCityChangesWithCoinsChosen() throws Exception {
        MineTestSupport.clear(server, "order/biddingPrice");
        MineTestSupport.post(server, "order/biddingPrice/save", "{\"id\":2821,\"content\":\"置顶1个月\",\"price\":300,\"os\":1}");
        // The quote offers 5 coins worth 30, so the total of 280 drops to the needMoney of 250
        // once coins are chosen.
        MineTestSupport.post(server, "order/biddingPrice/payInit/save", "{\"id\":2821,\"totalMoney\":\"280\",\"needMoney\":\"250\",\"canUseCoinNum\":5,\"coinDisMoney\":\"30\"}");
        try {
            MineTestSupport.signIn();
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            PageRouter.getInstance().openAddTopEnterprise(host, 1, 11, "挖掘机", 1);
            Activity form = Screens.follow(host);
            android.widget.TextView price = form.findViewById(R.id.price);
            MineTestSupport.idleUntil(() -> "¥280".contentEquals(price.getText()));
            form.findViewById(R.id.codeSelect).performClick();
            // Checked without waiting: choosing coins updates the price from the quote already
            // held, 280 minus 30 giving 250.
            assertEquals("¥250", price.getText().toString());

            // With no quote left, the city change below can only price the listing from the
            // package's own price of 300.
            MineTestSupport.clear(server, "order/biddingPrice/payInit"); // no quote for the new city
            Screens.enableClicks();
            form.findViewById(R.id.cityItemBg).performClick();
            Activity picker = Screens.follow(form);
            // Drains the remaining started activities, so a later Screens.follow on this form
            // finds the picture page and not a leftover start.
            while (shadowOf(form).getNextStartedActivity() != null) { } // the picker's other starts
            // Returns, as the picker's result, a city JSON with one province, one city and one
            // area, matched to the picker's own intent.
            shadowOf(form).receiveResult(picker.getIntent(), Activity.RESULT_OK, new Intent().putExtra("cityString",
                    "{\"code\":\"420000\",\"name\":\"湖北省\",\"city\":[{\"code\":\"420100\",\"name\":\"武汉市\",\"area\":[{\"code\":\"420111\",\"name\":\"洪山区\"}]}]}"));
            // The price falls back to ¥300, the package's own price, and the coin discount no
            // longer applies.
            MineTestSupport.idleUntil(() -> "¥300".contentEquals(price.getText()));

            ((android.widget.TextView) form.findViewById(R.id.companyContent)).setText("顺达机械租赁");
            ((android.widget.TextView) form.findViewById(R.id.showContent)).setText("挖掘机出租");
            ((android.widget.TextView) form.findViewById(R.id.phoneContent)).setText("13900002821");
            RecyclerView pics = form.findViewById(R.id.picRecyclerView);
            Screens.enableClicks();
            // While no picture is set, tile 0 is the add tile, and its click opens
            // PictureSelectActivity.
            pics.getChildAt(0).findViewById(R.id.src).performClick(); // the add tile
            PictureSelectActivity page = (PictureSelectActivity) Screens.follow(form);
            File photo = File.createTempFile("top", ".png");
            // Writes an 80 by 20 PNG to a temp file so the upload carries real image bytes.
            ImageIO.write(new BufferedImage(80, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
            // The page is expected to finish after the upload, which the next line waits for.
            page.uploadFile(photo.getAbsolutePath());
            MineTestSupport.idleUntil(page::isFinishing);
            // Hands the finished page's result code and intent to the form, as if the page had
            // returned normally.
            shadowOf(form).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

            Screens.enableClicks();
            form.findViewById(R.id.submit).performClick();
            // Polls the payment list until the company appears; the sent money is checked next.
            MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "order/biddingOrderPayment/list").contains("顺达机械租赁"));
            String sent = MineTestSupport.get(server, "order/biddingOrderPayment/list");
            // A money of 300 is the package's own price, not the 250 coin price chosen before the
            // city changed.
            assertTrue(sent, sent.contains("顺达机械租赁") && sent.contains("\"money\":300"));
        } finally {
            MineTestSupport.clear(server, "order/biddingPrice");
            MineTestSupport.clear(server, "order/biddingPrice/payInit");
        }
    }

    /** A picture added on the top-listing form is uploaded, the form keeps its key, and the listing's tile draws it from that key. */
    @Test
    public void topListingUploadedPictureDraws() throws Exception {
        MineTestSupport.signIn(); // the picture page's route asks for a signed-in user
        ShadowBitmapFactory.setAllowInvalidImageData(false); // an answer that is no picture draws nothing
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouter.getInstance().openAddTopEnterprise(host, 1, 11, "挖掘机", 1);
        Activity form = Screens.follow(host);
        RecyclerView pics = form.findViewById(R.id.picRecyclerView);
        // The list starts with a single tile, the add tile.
        MineTestSupport.idleUntil(() -> pics.getChildCount() == 1);
        Screens.enableClicks();
        pics.getChildAt(0).findViewById(R.id.src).performClick(); // the add tile
        PictureSelectActivity page = (PictureSelectActivity) Screens.follow(form);
        File photo = File.createTempFile("top", ".png");
        ImageIO.write(new BufferedImage(80, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
        page.uploadFile(photo.getAbsolutePath()); // where the album's (and the crop's) answer leads
        MineTestSupport.idleUntil(page::isFinishing);
        // Delivers the picture page's result, so the form stores the uploaded picture's key.
        shadowOf(form).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // the tile is the picture (with its ×) and draws the 80x20 upload, not the add icon
        MineTestSupport.idleUntil(() -> pics.getChildAt(0).findViewById(R.id.delete).isShown()
                && ((ImageView) pics.getChildAt(0).findViewById(R.id.src)).getDrawable() instanceof BitmapDrawable);
        // Read after the wait, which passes only once the tile holds a BitmapDrawable and its
        // delete mark is shown.
        Drawable drawn = ((ImageView) pics.getChildAt(0).findViewById(R.id.src)).getDrawable();
        assertTrue(String.valueOf(drawn), drawn instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) drawn).getBitmap();
        // The 80x20 upload is four times as wide as it is tall. The check asks for at least three
        // times, so a square add icon fails while a scaled copy of the picture, keeping the same
        // ratio, passes.
        assertTrue(bitmap.getWidth() + "x" + bitmap.getHeight(), bitmap.getWidth() >= 3 * bitmap.getHeight());
    }

    /**
     * Depth-first search for the first shown RecyclerView under the view. A hidden RecyclerView is
     * skipped but its children are still searched, and null comes back when none is shown.
     */
    private static RecyclerView findGrid(android.view.View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
