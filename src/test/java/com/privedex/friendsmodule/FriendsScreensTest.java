/*
 * Exercises the friends-circle screens end to end under Robolectric. Activities are built with the
 * intents the app uses, typed into and clicked, and their RecyclerViews and visible texts are
 * checked against records seeded on a StubServer. The server starts once per class, and
 * clearOtherRecords calls MineTestSupport.clear on the craftsman resources before every test.
 * Asynchronous answers are awaited with idleUntil, which pumps the main looper. Flows that cross
 * several screens move from one activity to the next with Screens.follow and hand results back
 * explicitly with receiveResult. Some tests assign static state such as
 * BaseApplication.selectLocationBean, BaseApplication.sMainGpsBean, ServiceRegistry.settings or
 * the signed-in user, and none of it is put back afterwards.
 */
package com.privedex.friendsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elleren.jacenmultiadapter.IViewItem;
import com.elleren.jacenmultiadapter.ItemViewBinder;
import com.elleren.jacenmultiadapter.JacenAllAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.picture.ui.MatisseSelectActivity;
import com.jalrelor.toolslib.dialog.CustomViewDialog;
import com.privedex.friendsmodule.activity.CommentItemClickListener;
import com.privedex.friendsmodule.activity.FriendsDetailsActivity;
import com.privedex.friendsmodule.activity.FriendsHomeActivity;
import com.privedex.friendsmodule.activity.FriendsLookForActivity;
import com.privedex.friendsmodule.activity.FriendsLookForSupplementActivity;
import com.privedex.friendsmodule.activity.FriendsSearchActivity;
import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter;
import com.privedex.friendsmodule.adapter.FriendsLookForSupplementAdapter;
import com.privedex.friendsmodule.bean.AllWorkerTypeBean;
import com.privedex.friendsmodule.bean.FriendCirclesBean;
import com.privedex.friendsmodule.bean.FriendsDetailsBean2;
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean;
import com.privedex.friendsmodule.bean.FriendsPicBean;
import com.privedex.friendsmodule.bean.FriendsSupplementBean;
import com.privedex.friendsmodule.frag.CraftsmanFriendsFragment;
import com.privedex.friendsmodule.frag.CraftsmanFriendsListFragment;
import com.privedex.friendsmodule.frag.FriendsLookForBaseFragment;
import com.privedex.friendsmodule.model.FriendsLookForSupplementModelUI;
import com.zhihu.matisse.Matisse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import net.evrirex.custom.AppTitleLayout;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** The friends-circle screens as the app opens them (details, the home tab, search results, the look-for forms, the supplement step), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FriendsScreensTest {

    /**
     * Shared by all tests of the class. It is set before any of them runs, and seeded records
     * persist until the next clear.
     */
    private static StubServer server;

    /**
     * Runs once for the class; the static field it fills is what seed and MineTestSupport calls
     * read.
     */
    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Repeats idle-and-sleep rounds while the condition is false: up to 250 rounds of 20 ms,
     * roughly five seconds. It returns without failing if the condition never holds, so every
     * caller follows it with its own assert or a step that needs the awaited state.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle, so work posted by the answer that met the condition also runs before the
        // caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * POSTs a JSON record to baseUrl() plus path; for example, seed("craftsman/share/save", ...)
     * stores the types and banners for the city whose code is the record's id.
     */
    private static void seed(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // UTF-8 bytes matching the declared charset, so Chinese text in the seeds is stored
        // unchanged.
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // The test stops here if the server refuses the record with any status other than 200.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** Other tests keep their records under the craftsman resource too (publish forms, certification): only this class's posts may stay. */
    @Before
    public void clearOtherRecords() {
        // Runs before every test, including those that seed nothing, so each test starts after the
        // clear of these two resources.
        MineTestSupport.clear(server, "craftsman", "craftsman/articleList");
    }

    @Test
    public void detailsScreenDrawsThePostAndItsComments() throws Exception {
        // The details are read by the post's id, its comments from those posted to it (none here).
        seed("craftsman/save", "{\"id\":\"5602\",\"type_code\":\"JXCS\",\"content\":\"出租一台二十五吨吊车\",\"comments\":2,\"tags\":[],\"authorUser\":{\"user_id\":9,\"nick_name\":\"张师傅\"},"
                + "\"childData\":[{\"id\":\"c1\",\"articleId\":\"5602\",\"content\":\"还在吗\",\"commentUser\":{\"nick_name\":\"老王\"}},"
                + "{\"id\":\"c2\",\"articleId\":\"5602\",\"content\":\"价格多少\",\"commentUser\":{\"nick_name\":\"小李\"}}]}");
        // The feed and the list hand on the post's id under "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsDetailsActivity.class);
        intent.putExtra("id", "5602");
        ActivityController<FriendsDetailsActivity> controller =
                Robolectric.buildActivity(FriendsDetailsActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.craftsmanRecyclerView);
        // the post's row and its comments (a page the server answers) come in separately
        idleUntil(() -> list.getAdapter() != null && ((JacenAllAdapter) list.getAdapter()).getList() != null
                && ((JacenAllAdapter) list.getAdapter()).getList().stream()
                .anyMatch(row -> row instanceof FriendsDetailsBean2));
        // Several row kinds share the JacenAllAdapter list, so the post row is found by its type,
        // not by position.
        JacenAllAdapter adapter = (JacenAllAdapter) list.getAdapter();
        Object post = adapter.getList().stream().filter(row -> row instanceof FriendsDetailsBean2).findFirst().orElse(null);
        assertTrue(post instanceof FriendsDetailsBean2);
        assertEquals("出租一台二十五吨吊车", ((FriendsDetailsBean2) post).getContent());
        List<String> shown = Screens.visibleTexts(controller.get());
        // Passes only when both labels are among the visible texts; the whole text list is the
        // failure message.
        assertTrue(shown.toString(), shown.contains("评论") && shown.contains("收藏"));
        controller.destroy();
    }

    /** A 求租 post whose machine list the server holds empty: its details still draw. */
    @Test
    public void detailsDrawAWantedPostWithAnEmptyMachineList() throws Exception {
        // The case under test is the JXQZ type_code with an empty machineTypes array; no comments
        // are seeded.
        seed("craftsman/save", "{\"id\":\"5603\",\"type_code\":\"JXQZ\",\"content\":\"求租一台挖机\",\"ctime\":1700000000000,\"tags\":[],\"machineTypes\":[],\"authorUser\":{\"user_id\":9}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsDetailsActivity.class).putExtra("id", "5603");
        ActivityController<FriendsDetailsActivity> controller = Robolectric.buildActivity(FriendsDetailsActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.craftsmanRecyclerView);
        // Waits for the post row itself in the adapter's list, checking the adapter and its list
        // for null first.
        idleUntil(() -> list.getAdapter() != null && ((JacenAllAdapter) list.getAdapter()).getList() != null
                && ((JacenAllAdapter) list.getAdapter()).getList().stream().anyMatch(row -> row instanceof FriendsDetailsBean2));
        List<String> shown = Screens.visibleTexts(controller.get());
        // Uses contains rather than equality, since the content may be drawn inside a longer text,
        // such as one with a kind prefix.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.contains("求租一台挖机")));
        controller.destroy();
    }

    @Test
    public void friendsTabShowsTheFeedTypesFromTheServer() throws Exception {
        // The tab reads its types for BaseApplication.selectLocationBean. City code 430100, set
        // here, is the id the seed below is stored under, which ties the two together.
        MainGpsLocationBean location = new MainGpsLocationBean();
        location.setProvinceName("湖南省");
        location.setCityName("长沙市");
        location.setProvinceCode(430000);
        location.setCityCode(430100);
        BaseApplication.selectLocationBean = location;
        // Banners and feed types are read for the chosen city.
        seed("craftsman/share/save", "{\"id\":430100,\"bannerList\":[],\"typeList\":["
                + "{\"typeId\":\"1\",\"typeCode\":\"出租\",\"typeName\":\"出租\",\"shortName\":\"出租\"},"
                + "{\"typeId\":\"2\",\"typeCode\":\"求租\",\"typeName\":\"求租\",\"shortName\":\"求租\"}]}");

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity home = controller.get();
        // Switching to TAB_FRIENDS adds the tab's fragment, and the idle lets that transaction run
        // before the fragment manager is searched.
        home.showTab(HomeActivity.TAB_FRIENDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Searched by type among the home's fragments; it is null if the tab never attached, and
        // the assert below then fails with its message.
        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CraftsmanFriendsFragment).findFirst().orElse(null);
        assertTrue("the friends tab resolves through /friends/FriendsFragment", tab instanceof CraftsmanFriendsFragment);
        RecyclerView types = tab.requireView().findViewById(R.id.tabRecyclerView);
        // The wait needs at least two tiles, and the exact assert after it rules out extra ones.
        idleUntil(() -> types.getChildCount() >= 2);
        // each type is a tile in the grid, with its name
        assertEquals(2, types.getChildCount());
        List<String> shown = Screens.visibleTexts(types);
        assertTrue(shown.toString(), shown.contains("出租") && shown.contains("求租"));
        controller.destroy();
    }

    /** On the xiaomi channel with recruitment switched off, type "3" leaves the sliding tabs as it leaves the tiles, so a tile's position names the same sliding tab. */
    @Test
    public void hiddenRecruitmentTypeIsGoneFromTheSlidingTabsToo() throws Exception {
        MainGpsLocationBean location = new MainGpsLocationBean();
        location.setProvinceName("湖南省");
        location.setCityName("长沙市");
        location.setCityCode(430100);
        BaseApplication.selectLocationBean = location;
        seed("craftsman/share/save", "{\"id\":430100,\"bannerList\":[],\"typeList\":[{\"typeId\":\"3\",\"typeCode\":\"招工\",\"shortName\":\"招工\"},"
                + "{\"typeId\":\"1\",\"typeCode\":\"出租\",\"shortName\":\"出租\"},{\"typeId\":\"2\",\"typeCode\":\"求租\",\"shortName\":\"求租\"}]}");
        // The CHANNEL meta-data is written straight into the package info the shadow package
        // manager holds, so the app reads it as it would read meta-data from its manifest.
        android.os.Bundle channel = new android.os.Bundle();
        channel.putString("CHANNEL", "xiaomi");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData = channel;
        // The current settings are kept so isPermissionGranted can be forwarded;
        // ServiceRegistry.settings keeps the replacement after this test.
        bridge.SettingsBridge settings = bridge.ServiceRegistry.settings;
        bridge.ServiceRegistry.settings = new bridge.SettingsBridge() {
            // Answers false for friend_circle_recruitment whatever the default, and the given
            // default for every other key.
            @Override public boolean getBoolean(String type, Boolean def) { return !"friend_circle_recruitment".equals(type) && def; }
            @Override public boolean isPermissionGranted() { return settings.isPermissionGranted(); }
        };
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        controller.get().showTab(HomeActivity.TAB_FRIENDS);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CraftsmanFriendsFragment).findFirst().orElse(null);
        RecyclerView types = tab.requireView().findViewById(R.id.tabRecyclerView);
        idleUntil(() -> types.getChildCount() >= 2);
        // Both counts are 2, and tab 0 is titled 出租, the first type left once typeId 3 is dropped.
        // Together these show the tiles and the sliding tabs list the same types in the same
        // order.
        com.flyco.tablayout.SlidingTabLayout sliding = tab.requireView().findViewById(R.id.mSlidingTabLayout);
        assertEquals(2, types.getChildCount());
        assertEquals(2, sliding.getTabCount());
        assertEquals("出租", sliding.getTitleView(0).getText().toString());
        controller.destroy();
    }

    @Test
    public void searchResultsDrawOneRowPerPost() throws Exception {
        // The search reads the posts the stand-in holds (with those other tests stored)
        seed("craftsman/save", "{\"articleId\":\"7001\",\"type_code\":\"JXCS\",\"content\":\"出售二手挖掘机一台\",\"ctime\":1700000000000,\"tags\":[],\"authorUser\":{\"user_id\":9}}");
        seed("craftsman/save", "{\"articleId\":\"7002\",\"type_code\":\"JXQZ\",\"content\":\"求租挖掘机两台\",\"ctime\":1700000000000,\"tags\":[],\"authorUser\":{\"user_id\":9}}");
        // The third post lacks the search word and must be missing from the results, while the
        // first two contain it.
        seed("craftsman/save", "{\"articleId\":\"7003\",\"type_code\":\"JXQZ\",\"content\":\"求租汽车吊一台\",\"ctime\":1700000000000,\"tags\":[],\"authorUser\":{\"user_id\":9}}");
        ActivityController<FriendsSearchActivity> controller = Robolectric.buildActivity(FriendsSearchActivity.class).setup();
        FriendsSearchActivity activity = controller.get();
        EditText edit = activity.findViewById(R.id.component_search_title_edit);
        // Setting the text does not search by itself; the editor action with IME_ACTION_SEARCH
        // starts the search, as the keyboard's search key does.
        edit.setText("挖掘机");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> {
            // Looked up again each round, because the list may exist only once results arrive.
            RecyclerView rows = activity.findViewById(R.id.craftsmanRecyclerView);
            return rows != null && rows.getChildCount() >= 2;
        });
        RecyclerView rows = activity.findViewById(R.id.craftsmanRecyclerView);
        assertTrue(rows.getChildCount() >= 2);
        List<String> found = new java.util.ArrayList<>();
        // Reads the adapter's data rather than the drawn rows, because a RecyclerView draws only
        // the rows that fit on screen.
        for (FriendCirclesBean.ChildDataBean post : ((CraftsmanFriendsListAdapter) rows.getAdapter()).getMDatas()) found.add(post.getContent());
        assertTrue(found.toString(), found.contains("出售二手挖掘机一台") && found.contains("求租挖掘机两台") && !found.contains("求租汽车吊一台"));
        // each drawn row shows its post's type label and text
        List<String> shown = Screens.visibleTexts(rows);
        // Some drawn text must end with a post's content, since a type label may precede it, and
        // one type label must show as its own text.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> found.stream().anyMatch(c -> c != null && t.endsWith(c))) && (shown.contains("出售") || shown.contains("求租")));
        controller.destroy();
    }

    /** Searches finding nothing, one after another: once the hot words (craftsman/my_words) are loaded, two more empty pages in a row draw them both times. */
    @Test
    public void twoEmptySearchesInARowDrawTheHotWordsBothTimes() throws Exception {
        // Two hot words; both must show on the empty page after each later empty search.
        seed("craftsman/my_words/save", "{\"hotWords\":[{\"id\":1,\"words\":\"挖掘机\"},{\"id\":2,\"words\":\"塔吊\"}]}");
        ActivityController<FriendsSearchActivity> controller = Robolectric.buildActivity(FriendsSearchActivity.class).setup();
        EditText edit = controller.get().findViewById(R.id.component_search_title_edit);
        edit.setText("潜水艇"); // the first search loads the hot words beside its own request: either may answer first
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the empty page shows and the hot-word flow has a non-null tag; only then is
        // the flow's first child taken as the baseline.
        idleUntil(() -> controller.get().findViewById(R.id.include_search_empty) != null
                && controller.get().findViewById(R.id.include_search_empty).isShown()
                && controller.get().findViewById(R.id.component_search_hot_flow).getTag() != null);
        View drawn = ((android.view.ViewGroup) controller.get().findViewById(R.id.component_search_hot_flow)).getChildAt(0); // the hot-word flow's first holder after the last search
        // Each pass searches a word that finds nothing, and its wait looks for a first child
        // different from the previous pass's, so a flow that was not drawn again would not end the
        // wait.
        for (String word : new String[]{"宇宙飞船", "火箭"}) {
            // A separate local, because the lambda needs an effectively final value while drawn
            // changes on every pass.
            View before = drawn;
            edit.setText(word);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // drawn again: the flow holds a new first holder showing the words
            idleUntil(() -> {
                View page = controller.get().findViewById(R.id.include_search_empty);
                return page != null && Screens.visibleTexts(page).contains("塔吊")
                        && ((android.view.ViewGroup) page.findViewById(R.id.component_search_hot_flow)).getChildAt(0) != before;
            });
            View page = controller.get().findViewById(R.id.include_search_empty);
            assertTrue(word + ": " + Screens.visibleTexts(page), Screens.visibleTexts(page).containsAll(List.of("其他用户正在搜索", "挖掘机", "塔吊")));
            // Becomes the baseline the next pass compares against.
            drawn = ((android.view.ViewGroup) page.findViewById(R.id.component_search_hot_flow)).getChildAt(0);
        }
        controller.destroy();
    }

    /** A 找工作 post published from its form: its details show its text and author and take a comment, and search finds it. */
    @Test
    public void publishedLookingForWorkPostOpensTakesACommentAndIsFound() throws Exception {
        // Signs in under this phone number; the post's author is later compared with this user's
        // id.
        MineTestSupport.signIn(server, "13700000036");
        Activity form = openLookForForm(1); // the tab's 找工作 button
        ((com.jalrelor.toolslib.view.CommonlyEditText) form.findViewById(R.id.edit)).setTextValue("找木工的活，五年经验");
        // Publishes the post and gets back the intent for its details; the details activity is
        // then built from that intent directly.
        Intent open = releaseAndOpen(form);
        ActivityController<FriendsDetailsActivity> details = Robolectric.buildActivity(FriendsDetailsActivity.class, open).setup();
        RecyclerView rows = details.get().findViewById(R.id.craftsmanRecyclerView);
        // Waits until the first row has its message button, which the click below needs.
        idleUntil(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.friend_details_item_message) != null);
        // Position 0 of the adapter's list is taken to be the post row.
        FriendsDetailsBean2 post = (FriendsDetailsBean2) ((JacenAllAdapter) rows.getAdapter()).getList().get(0);
        assertEquals(AppComplication.mLoginNewBean.getUser().getId(), post.getAuthorUser().getUser_id());
        assertTrue(Screens.visibleTexts(rows).toString(), Screens.visibleTexts(rows).stream().anyMatch(t -> t.contains("找木工的活，五年经验")));

        Screens.enableClicks();
        // Opens the comments dialog, which is then found by its fragment tag, comments_dialog.
        rows.getChildAt(0).findViewById(R.id.friend_details_item_message).performClick();
        idleUntil(() -> details.get().getSupportFragmentManager().findFragmentByTag("comments_dialog") != null);
        View dialog = details.get().getSupportFragmentManager().findFragmentByTag("comments_dialog").requireView();
        ((EditText) dialog.findViewById(com.jalrelor.toolslib.R.id.edit)).setText("还招人吗");
        Screens.enableClicks();
        // The wait after sending polls the server's comment list, not the screen, so it ends once
        // the comment is stored.
        dialog.findViewById(com.jalrelor.toolslib.R.id.send).performClick();
        idleUntil(() -> MineTestSupport.get(server, "craftsman/releaseComment/list").contains("还招人吗"));
        details.destroy();
        // opened again, the post shows with its one comment
        ActivityController<FriendsDetailsActivity> again = Robolectric.buildActivity(FriendsDetailsActivity.class, open).setup();
        RecyclerView reread = again.get().findViewById(R.id.craftsmanRecyclerView);
        idleUntil(() -> Screens.visibleTexts(reread).contains("还招人吗"));
        assertTrue(Screens.visibleTexts(reread).toString(), Screens.visibleTexts(reread).contains("还招人吗"));
        again.destroy();

        ActivityController<FriendsSearchActivity> search = Robolectric.buildActivity(FriendsSearchActivity.class).setup();
        EditText words = search.get().findViewById(R.id.component_search_title_edit);
        // 木工 sits in the middle of the published text, so the search has to match inside the
        // content.
        words.setText("木工");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> Screens.visibleTexts(search.get()).stream().anyMatch(t -> t.endsWith("找木工的活，五年经验")));
        assertTrue(Screens.visibleTexts(search.get()).toString(), Screens.visibleTexts(search.get()).stream().anyMatch(t -> t.endsWith("找木工的活，五年经验")));
        search.destroy();
    }

    /** A 找机械 post published from its form with a machine chosen: its details open with its kind (求租) and that machine. */
    @Test
    public void aLookingForMachinePostOpensWithTheChosenMachine() throws Exception {
        MineTestSupport.signIn(server, "13700000045");
        seed("craftsman/V24/share/issueInit/save", "{\"wishCityNum\":3,\"workTypeNum\":3}"); // how many may be chosen
        seed("craftsman/V24/share/allWorkType/save", "{\"id\":31,\"type\":2,\"name\":\"挖掘机\"}"); // a machine 选择机械 offers
        Activity form = openLookForForm(3); // the tab's 找机械 button
        ((com.jalrelor.toolslib.view.CommonlyEditText) form.findViewById(R.id.edit)).setTextValue("求租挖掘机，干三天");
        Screens.enableClicks();
        // Opens the machine picker, which is added to the child fragment manager of the form's
        // first fragment under the tag select_mechanical.
        form.findViewById(R.id.selectMechanicalType).performClick();
        Fragment step = ((FriendsLookForActivity) form).getSupportFragmentManager().getFragments().get(0);
        idleUntil(() -> step.getChildFragmentManager().findFragmentByTag("select_mechanical") != null);
        View dialog = step.getChildFragmentManager().findFragmentByTag("select_mechanical").requireView();
        RecyclerView machines = dialog.findViewById(R.id.recyclerView);
        idleUntil(() -> machines.getChildCount() > 0);
        Screens.enableClicks();
        // Picks the first machine offered, the only one seeded above.
        machines.getChildAt(0).performClick();
        Screens.enableClicks();
        dialog.findViewById(R.id.confirm).performClick();
        // Publishing happens inside releaseAndOpen after the choice was confirmed, so the details
        // must show the chosen machine.
        ActivityController<FriendsDetailsActivity> details = Robolectric.buildActivity(FriendsDetailsActivity.class, releaseAndOpen(form)).setup();
        RecyclerView rows = details.get().findViewById(R.id.craftsmanRecyclerView);
        idleUntil(() -> Screens.visibleTexts(rows).contains("求租: 求租挖掘机，干三天"));
        List<String> shown = Screens.visibleTexts(rows);
        // Looks for three texts: the content with its kind prefix, the machine-type label, and a
        // text starting with the chosen machine's name.
        assertTrue(shown.toString(), shown.contains("求租: 求租挖掘机，干三天") && shown.contains("机械类型: ") && shown.stream().anyMatch(t -> t.startsWith("挖掘机 ")));
        details.destroy();
    }

    /** A 找工作 post published with two photos from the 工友圈 tab: its details show the photos and its kind (找活), its kind's tile lists it, and it opens from the search results. */
    @Test
    public void aLookingForWorkPostWithPhotosShowsItsKindUnderItsTileAndOpensFromSearch() throws Exception {
        MineTestSupport.signIn(server, "13700000042");
        MainGpsLocationBean location = new MainGpsLocationBean();
        location.setProvinceName("四川省");
        location.setCityName("成都市");
        location.setProvinceCode(510000);
        location.setCityCode(510100);
        BaseApplication.selectLocationBean = location;
        seed("craftsman/share/save", "{\"id\":510100,\"bannerList\":[],\"typeList\":["
                + "{\"typeId\":\"21\",\"typeCode\":\"LABOUR_SERVICE\",\"typeName\":\"招工\",\"shortName\":\"招工\"},"
                + "{\"typeId\":\"22\",\"typeCode\":\"CONSTRUCT_TEAM\",\"typeName\":\"找活\",\"shortName\":\"找活\"},"
                + "{\"typeId\":\"23\",\"typeCode\":\"JXQZ\",\"typeName\":\"求租\",\"shortName\":\"求租\"}]}");
        // A post of typeId 21 (招工), which the 找活 tile's list must leave out later.
        seed("craftsman/save", "{\"type_code\":\"LABOUR_SERVICE\",\"type_id\":21,\"ctime\":1700000000000,\"tags\":[],\"content\":\"招瓦工两名\",\"authorUser\":{\"nick_name\":\"老李\",\"user_id\":12}}");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity home = controller.get();
        home.showTab(HomeActivity.TAB_FRIENDS);
        Screens.idle();
        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CraftsmanFriendsFragment).findFirst().orElse(null);
        RecyclerView tiles = tab.requireView().findViewById(R.id.tabRecyclerView);
        // Exactly three tiles, one per seeded type, must show before the 找工作 button is used.
        idleUntil(() -> tiles.getChildCount() == 3);
        Screens.enableClicks();
        tab.requireView().findViewById(R.id.lookWorker).performClick(); // 找工作
        Activity form = Screens.follow(home);
        ((com.jalrelor.toolslib.view.CommonlyEditText) form.findViewById(R.id.edit)).setTextValue("找瓦工的活，十年经验");
        Screens.enableClicks();
        form.findViewById(R.id.release).performClick();
        // Publishing leads to the supplement step, cast here so the test can wait on its
        // isFinishing.
        FriendsLookForSupplementActivity supplement = (FriendsLookForSupplementActivity) Screens.follow(form);
        RecyclerView rows = addTwoPhotos(supplement);
        Screens.enableClicks();
        // Child 4 is the fifth row after two photos were added: the type choice, two photos, the
        // add tile, then the submit row whose R.id.add is clicked.
        rows.getChildAt(4).findViewById(R.id.add).performClick();
        idleUntil(supplement::isFinishing);
        // each answer goes back the way it came: the supplement's to the form, the form's to the home, which opens the post
        shadowOf(form).receiveResult(supplement.getIntent(), shadowOf(supplement).getResultCode(), shadowOf(supplement).getResultIntent());
        // The form finishes once it has the supplement's answer.
        idleUntil(form::isFinishing);
        // The form's result goes to the home, which then starts the post's details.
        shadowOf(home).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Activity details = Screens.follow(home);
        // The id the home opened the details with; the search result must open the same id.
        String id = details.getIntent().getStringExtra("id");
        RecyclerView post = details.findViewById(R.id.craftsmanRecyclerView);
        idleUntil(() -> Screens.visibleTexts(post).contains("找活: 找瓦工的活，十年经验"));
        assertTrue(Screens.visibleTexts(post).toString(), Screens.visibleTexts(post).contains("找活: 找瓦工的活，十年经验"));
        // Two images in the post's data, one for each photo picked.
        assertEquals(2, ((FriendsDetailsBean2) ((JacenAllAdapter) post.getAdapter()).getList().get(0)).getImgs().size());
        assertTrue(post.getChildAt(0).findViewById(R.id.mBanner).isShown());

        // the 找活 tile lists it, and not the 招工 post
        Screens.enableClicks();
        // Child 1 is the second tile, 找活, the type seeded in second place.
        tiles.getChildAt(1).performClick();
        Screens.idle(); // the tile's list takes the place of the first tile's
        // shownList runs again each round, because the visible list fragment changes after the
        // tile is clicked.
        idleUntil(() -> shownList(tab) != null && shownList(tab).getAdapter() != null && shownList(tab).getAdapter().getItemCount() > 0);
        List<String> listed = new ArrayList<>();
        for (FriendCirclesBean.ChildDataBean one : ((CraftsmanFriendsListAdapter) shownList(tab).getAdapter()).getMDatas()) listed.add(one.getContent());
        // Exact list equality: only the 找活 post is listed, without the 招工 one.
        assertEquals(List.of("找瓦工的活，十年经验"), listed);
        controller.destroy();

        ActivityController<FriendsSearchActivity> search = Robolectric.buildActivity(FriendsSearchActivity.class).setup();
        EditText words = search.get().findViewById(R.id.component_search_title_edit);
        words.setText("瓦工");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> search.get().findViewById(R.id.craftsmanRecyclerView) != null
                && ((RecyclerView) search.get().findViewById(R.id.craftsmanRecyclerView)).getChildCount() >= 2);
        RecyclerView found = search.get().findViewById(R.id.craftsmanRecyclerView);
        View row = null;
        // Finds the row whose text ends with the published content; if several match, the last one
        // is kept.
        for (int i = 0; i < found.getChildCount(); i++) {
            if (Screens.visibleTexts(found.getChildAt(i)).stream().anyMatch(t -> t.endsWith("找瓦工的活，十年经验"))) row = found.getChildAt(i);
        }
        assertNotNull(Screens.visibleTexts(found).toString(), row);
        Screens.enableClicks();
        row.performClick();
        Intent opened = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(FriendsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Matches the id from the publish flow, so the search row and the publish flow point at
        // the same post.
        assertEquals(id, opened.getStringExtra("id"));
        search.destroy();
    }

    /** The look-for form as the friends tab's buttons open it (/friends/FriendsLookForActivity with look_for_type). */
    private static Activity openLookForForm(int type) throws Exception {
        // A plain activity serves as the host that the router navigates from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigates by route path with look_for_type as an int extra; the started form is then
        // picked up with Screens.follow.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/friends/FriendsLookForActivity").withInt("look_for_type", type).navigation(host);
        Activity form = Screens.follow(host);
        Screens.idle();
        return form;
    }

    /** 发布 on a look-for form: the intent the friends tab opens the new post's details with, by the id the form hands its supplement. */
    private static Intent releaseAndOpen(Activity form) throws Exception {
        Screens.enableClicks();
        form.findViewById(R.id.release).performClick();
        // The form passes look_for_id to the supplement step it starts, and the new post's id is
        // read from there.
        Activity supplement = Screens.follow(form);
        // String.valueOf accepts the extra whether it was put as a number or as a string.
        return new Intent(RuntimeEnvironment.getApplication(), FriendsDetailsActivity.class)
                .putExtra("id", String.valueOf(supplement.getIntent().getExtras().get("look_for_id")));
    }

    /** The list the friends tab shows for its selected tile. */
    private static RecyclerView shownList(Fragment tab) {
        // Only a visible child fragment that has a craftsmanRecyclerView counts, so lists of tiles
        // not shown are skipped. It returns the first match, or null while none is ready.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null && f.getView().findViewById(R.id.craftsmanRecyclerView) != null) return f.getView().findViewById(R.id.craftsmanRecyclerView);
        }
        return null;
    }

    @Test
    public void lookForFormsOpenForEachType() throws Exception {
        // look_for_type as the feed's buttons pass it: 1 find work, 2 find workers, 3 find machines
        String[] titles = {"找工作", "找工人", "找机械"};
        MainGpsLocationBean fix = new MainGpsLocationBean(); // the fix the home screen leaves
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        fix.setAddress("湖北省武汉市洪山区");
        // BaseApplication.sMainGpsBean is static and keeps this fix after the test ends.
        BaseApplication.sMainGpsBean = fix;
        // The field only each form shows, in the order of titles; both arrays are indexed by type
        // - 1.
        int[] fields = {R.id.selectWorkersType, R.id.selectAddress, R.id.selectMechanicalType};
        for (int type = 1; type <= 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsLookForActivity.class).putExtra("look_for_type", type);
            ActivityController<FriendsLookForActivity> controller = Robolectric.buildActivity(FriendsLookForActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = controller.get();
            List<String> shown = Screens.visibleTexts(activity);
            assertTrue(type + ": " + shown, shown.contains(titles[type - 1]));
            assertTrue(type + ": " + shown, shown.contains("发布") && shown.contains("语音输入"));
            View field = activity.findViewById(fields[type - 1]);
            // getHeight() > 0 shows the field was laid out, not only marked visible.
            assertTrue(type + ": its own field is shown", field != null && field.isShown() && field.getHeight() > 0);
            controller.destroy();
        }
    }

    @Test
    public void supplementStepShowsTheTypeChoicePicturesAndSubmit() throws Exception {
        // opened after a find-work ad is published, with its id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsLookForSupplementActivity.class)
                .putExtra("look_for_type", 1).putExtra("look_for_id", "8801");
        ActivityController<FriendsLookForSupplementActivity> controller =
                Robolectric.buildActivity(FriendsLookForSupplementActivity.class, intent).setup();
        // The supplement's rows are added asynchronously, so the wait below needs at least three
        // before the exact count is checked.
        RecyclerView rows = controller.get().findViewById(R.id.rootRecyclerView);
        idleUntil(() -> rows.getChildCount() >= 3);
        // the type choice with the pictures title, the add-picture tile, the submit button
        assertEquals(3, rows.getChildCount());
        List<String> shown = Screens.visibleTexts(rows);
        assertTrue(shown.toString(), shown.contains("提交") && shown.contains("上传个人工作照"));
        controller.destroy();
    }

    /** Two photos picked for the supplement step are uploaded, shown, and submitted with their sizes. */
    @Test
    public void supplementStepSubmitsTwoUploadedPhotos() throws Exception {
        MineTestSupport.signIn(); // the picture page's route asks for a signed-in user
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsLookForSupplementActivity.class)
                .putExtra("look_for_type", 1).putExtra("look_for_id", "8802");
        ActivityController<FriendsLookForSupplementActivity> controller =
                Robolectric.buildActivity(FriendsLookForSupplementActivity.class, intent).setup();
        FriendsLookForSupplementActivity supplement = controller.get();
        RecyclerView rows = addTwoPhotos(supplement);
        assertEquals(5, rows.getChildCount()); // the type choice, two photos, the add tile, the submit button
        // a tile draws the picture from the address kept for it (an answer that is no picture fails to decode, as on a device)
        ImageView tile = rows.getChildAt(1).findViewById(R.id.src);
        // addTwoPhotos turns off invalid image data, so a BitmapDrawable here means the picture
        // really decoded.
        idleUntil(() -> tile.getDrawable() instanceof BitmapDrawable);
        assertTrue(String.valueOf(tile.getDrawable()), tile.getDrawable() instanceof BitmapDrawable);

        Screens.enableClicks();
        // Child 4 is the submit row, after the type choice, two photos and the add tile.
        rows.getChildAt(4).findViewById(R.id.add).performClick();
        idleUntil(supplement::isFinishing);
        assertTrue(supplement.isFinishing());
        // what it sends belongs to the post it was opened for
        JsonArray sent = JsonParser.parseString(MineTestSupport.get(server, "craftsman/articleList"))
                .getAsJsonObject().getAsJsonArray("data");
        // The last stored record is taken as the one this submit sent.
        JsonArray imgs = sent.get(sent.size() - 1).getAsJsonObject().getAsJsonArray("imgs");
        assertEquals("8802", sent.get(sent.size() - 1).getAsJsonObject().get("id").getAsString());
        assertEquals(2, imgs.size());
        // 40 by 30 are the dimensions of the PNGs addTwoPhotos writes, so the sizes sent must come
        // from the picked files.
        assertEquals(40, imgs.get(1).getAsJsonObject().get("width").getAsInt());
        assertEquals(30, imgs.get(1).getAsJsonObject().get("height").getAsInt());
        controller.destroy();
    }

    /** A photo dragged onto the next and let go, and another drag begun before the drop has settled (300ms): the order kept is the order shown. */
    @Test
    public void aDragBegunWhileTheLastDropSettlesKeepsThatDropsOrder() throws Exception {
        MineTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsLookForSupplementActivity.class)
                .putExtra("look_for_type", 1).putExtra("look_for_id", "8803");
        ActivityController<FriendsLookForSupplementActivity> controller =
                Robolectric.buildActivity(FriendsLookForSupplementActivity.class, intent).setup();
        RecyclerView rows = addTwoPhotos(controller.get());
        FriendsLookForSupplementAdapter adapter = (FriendsLookForSupplementAdapter) rows.getAdapter();
        // Positions 1 and 2 hold the two photos, after the type choice at 0.
        String first = ((FriendsPicBean) adapter.getItemList().get(1)).getUrl();
        String second = ((FriendsPicBean) adapter.getItemList().get(2)).getUrl();
        // ItemTouchHelper keeps its callback in the private field mCallback; reflection reads it
        // so drag events can be sent without touch input.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) callback.get(adapter.getMItemTouchHelper());
        RecyclerView.ViewHolder a = rows.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder b = rows.findViewHolderForAdapterPosition(2);
        // Starts dragging a and moves it onto b, which swaps the two photos.
        drag.onSelectedChanged(a, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(rows, a, b);
        // Advances the main looper 500 ms of clock time before the drop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Drops a; the next drag begins while this drop is still settling.
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        // the next drag begins before the drop's scale-down has run
        drag.onSelectedChanged(b, ItemTouchHelper.ACTION_STATE_DRAG);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        // One second of clock time lets every pending animation and posted task finish before the
        // order is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The two urls must differ, or the order asserts below would pass without any swap.
        assertTrue(!first.equals(second));
        // After one swap, the photo that was at position 1 sits at 2, and the other sits at 1.
        assertEquals(second, ((FriendsPicBean) adapter.getItemList().get(1)).getUrl());
        assertEquals(first, ((FriendsPicBean) adapter.getItemList().get(2)).getUrl());
        controller.destroy();
    }

    /** A saved work type no longer offered (its parent still is) comes back from the work-type dialog as its parent alone: confirming it names no type. */
    @Test
    public void confirmingAWorkTypeNoLongerOfferedNamesNoType() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsLookForSupplementActivity.class)
                .putExtra("look_for_type", 2).putExtra("look_for_id", "8804");
        ActivityController<FriendsLookForSupplementActivity> controller =
                Robolectric.buildActivity(FriendsLookForSupplementActivity.class, intent).setup();
        RecyclerView rows = controller.get().findViewById(R.id.rootRecyclerView);
        // A second UI model over the same RecyclerView with type 2, driven directly instead of
        // through the activity.
        FriendsLookForSupplementModelUI ui = new FriendsLookForSupplementModelUI(rows, 2);
        ui.initView();
        AllWorkerTypeBean.ChildsBean saved = new AllWorkerTypeBean.ChildsBean();
        saved.setId(99);
        saved.setPid(5);
        saved.setName("油漆工");
        // Saved type 99 has parent 5 but is not among parent 5's offered children, of which only 6
        // exists.
        ui.getWorkTypeList().add(saved);
        AllWorkerTypeBean.ChildsBean offered = new AllWorkerTypeBean.ChildsBean();
        offered.setId(6);
        offered.setPid(5);
        offered.setName("木工");
        AllWorkerTypeBean parent = new AllWorkerTypeBean();
        parent.setId(5);
        parent.setName("装修");
        parent.setChilds(new ArrayList<>(Collections.singletonList(offered)));
        // The dialog is given only parent 5 with child 6, so saved type 99 finds no match.
        ui.showWorkTypeDialog(Collections.singletonList(parent));
        shadowOf(Looper.getMainLooper()).idle();
        Screens.enableClicks();
        // Confirms without changing the selection.
        ShadowDialog.getLatestDialog().findViewById(com.jalrelor.toolslib.R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved type that matched nothing is dropped rather than kept.
        assertTrue(ui.getWorkTypeList().isEmpty());
        FriendsLookForSupplementAdapter adapter = (FriendsLookForSupplementAdapter) rows.getAdapter();
        // With no type chosen, row 0 shows its placeholder text.
        assertEquals("选择工种（选填）", ((FriendsSupplementBean) adapter.getItemList().get(0)).getValue());
        controller.destroy();
    }

    /** Picks two photos on the supplement step's add-picture tile through the app's picture page; returns its rows once they show. */
    private static RecyclerView addTwoPhotos(FriendsLookForSupplementActivity supplement) throws Exception {
        // Grants CAMERA to the application so the picture page's permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Makes BitmapFactory fail on data that is not a real image, so a drawn bitmap shows that
        // an actual picture was loaded.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        RecyclerView rows = supplement.findViewById(R.id.rootRecyclerView);
        // The type choice, add tile and submit rows must be drawn before child 1, the add tile, is
        // clicked.
        idleUntil(() -> rows.getChildCount() >= 3);
        Screens.enableClicks();
        rows.getChildAt(1).findViewById(R.id.src).performClick(); // the add-picture tile
        MatisseSelectActivity page = (MatisseSelectActivity) Screens.follow(supplement);
        // Choosing the album on the picture page starts the picker for a result; the intent is
        // captured rather than run.
        page.findViewById(com.jalrelor.people.R.id.mPictureTv).performClick();
        // With a condition that is always true the loop never runs, so this is a single idle that
        // flushes the work queued by the click.
        idleUntil(() -> true);
        ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        ArrayList<String> photos = new ArrayList<>();
        for (String name : new String[]{"wall.png", "beam.png"}) {
            // Two real 40 by 30 PNG files in the temp directory, written with ImageIO so that they
            // decode.
            File photo = File.createTempFile("supplement", name);
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
            photos.add(photo.getAbsolutePath());
        }
        // Answers the picker as if both files were chosen, passing their paths under
        // Matisse.EXTRA_RESULT_SELECTION_PATH.
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, photos));
        // The picture page finishes once it has the selection, and its result is then handed back
        // to the supplement explicitly.
        idleUntil(page::isFinishing);
        shadowOf(supplement).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Five rows mean both photo rows were added.
        idleUntil(() -> rows.getChildCount() >= 5);
        return rows;
    }

    /** 找工人 from the home's 工友圈 tab: the form's answer (the new post's id, as the supplement step hands it back) reaches the tab through the home, which opens the post's details. */
    @Test
    public void aPublishFromTheHomeFriendsTabOpensTheNewPostsDetails() throws Exception {
        MineTestSupport.signIn(); // the form's route asks for a signed-in user
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity home = controller.get();
        home.showTab(HomeActivity.TAB_FRIENDS);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CraftsmanFriendsFragment).findFirst().orElse(null);
        Screens.enableClicks();
        tab.requireView().findViewById(R.id.lookWorker).performClick();
        Activity form = Screens.follow(home);
        assertTrue(String.valueOf(form), form instanceof FriendsLookForActivity);
        // The form's first fragment receives the supplement's answer; calling onActivityResult
        // directly feeds it id 9901 without going through the supplement.
        Fragment step = ((FriendsLookForActivity) form).getSupportFragmentManager().getFragments().get(0);
        step.onActivityResult(FriendsLookForBaseFragment.resultRequestCode, Activity.RESULT_OK, new Intent().putExtra("id", "9901"));
        // Checked straight after the call, with no idle, so the form must finish while handling
        // the answer.
        assertTrue(form.isFinishing());
        // Delivers the form's result to the home, which must then start the details for 9901.
        shadowOf(home).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertNotNull("the details open", details);
        assertEquals(FriendsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("9901", details.getStringExtra("id"));
        controller.destroy();
    }

    /** The feed (POST craftsman/typeInfoNew, a read) lists the posts the server holds. */
    @Test
    public void friendsTabShowsThePostsOfTheFeed() throws Exception {
        MainGpsLocationBean location = new MainGpsLocationBean();
        location.setProvinceName("湖北省");
        location.setCityName("武汉市");
        location.setProvinceCode(420000);
        location.setCityCode(420100);
        BaseApplication.selectLocationBean = location;
        // The only type for city 420100 is 求租.
        seed("craftsman/share/save", "{\"id\":420100,\"bannerList\":[],\"typeList\":[{\"typeId\":\"2\",\"typeCode\":\"求租\",\"typeName\":\"求租\",\"shortName\":\"求租\"}]}");
        // The feed's posts are seeded to craftsman/typeInfoNew/add, not craftsman/save.
        seed("craftsman/typeInfoNew/add", "{\"articleId\":\"p-1\",\"type_code\":\"JXQZ\",\"ctime\":1700000000000,\"tags\":[],\"content\":\"求租一台25吨吊车\",\"authorUser\":{\"nick_name\":\"老王\",\"user_id\":11}}");
        seed("craftsman/typeInfoNew/add", "{\"articleId\":\"p-2\",\"type_code\":\"JXQZ\",\"ctime\":1700000000000,\"tags\":[],\"content\":\"求租小挖两台\",\"authorUser\":{\"nick_name\":\"老李\",\"user_id\":12}}");

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity home = controller.get();
        home.showTab(HomeActivity.TAB_FRIENDS);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CraftsmanFriendsFragment).findFirst().orElse(null);
        assertTrue(tab instanceof CraftsmanFriendsFragment);
        idleUntil(() -> {
            RecyclerView posts = tab.requireView().findViewById(R.id.craftsmanRecyclerView);
            return posts != null && posts.getAdapter() != null && posts.getAdapter().getItemCount() >= 2;
        });
        RecyclerView posts = tab.requireView().findViewById(R.id.craftsmanRecyclerView);
        java.util.List<String> rows = new java.util.ArrayList<>();
        // Reads the adapter's data so posts that are not drawn still count.
        for (FriendCirclesBean.ChildDataBean post : ((CraftsmanFriendsListAdapter) posts.getAdapter()).getMDatas()) rows.add(post.getContent());
        assertTrue(rows.toString(), rows.contains("求租一台25吨吊车") && rows.contains("求租小挖两台"));
        controller.destroy();
    }

    /** Pulled down to refresh, the friends tab's spinner stops once the feed has loaded again. */
    @Test
    public void pullingTheFriendsTabToRefreshEndsTheSpinner() throws Exception {
        MainGpsLocationBean location = new MainGpsLocationBean();
        location.setProvinceName("湖北省");
        location.setCityName("武汉市");
        location.setProvinceCode(420000);
        location.setCityCode(420100);
        BaseApplication.selectLocationBean = location;
        seed("craftsman/share/save", "{\"id\":420100,\"bannerList\":[],\"typeList\":[{\"typeId\":\"2\",\"typeCode\":\"求租\",\"typeName\":\"求租\",\"shortName\":\"求租\"}]}");
        // A single post, so the feed has one row before the refresh.
        seed("craftsman/typeInfoNew/add", "{\"articleId\":\"p-3\",\"type_code\":\"JXQZ\",\"ctime\":1700000000000,\"tags\":[],\"content\":\"求租一台泵车\",\"authorUser\":{\"nick_name\":\"老张\",\"user_id\":13}}");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity home = controller.get();
        home.showTab(HomeActivity.TAB_FRIENDS);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CraftsmanFriendsFragment).findFirst().orElse(null);
        idleUntil(() -> {
            RecyclerView posts = tab.requireView().findViewById(R.id.craftsmanRecyclerView);
            return posts != null && posts.getAdapter() != null && posts.getAdapter().getItemCount() >= 1;
        });
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = tab.requireView().findViewById(R.id.mSmartRefreshLayout);
        // autoRefresh returns true when it started a refresh; the idles after it let the feed
        // request run.
        assertTrue(refresh.autoRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner must stop on its own once the feed answer arrives; the state is printed if
        // it does not.
        idleUntil(() -> !refresh.isRefreshing());
        assertTrue(refresh.getState().toString(), !refresh.isRefreshing());
        controller.destroy();
    }

    /** Left without publishing (the title's back arrow), the look-for form still answers its opener with OK. */
    @Test
    public void leavingTheLookForFormAnswersOk() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsLookForActivity.class).putExtra("look_for_type", 1);
        ActivityController<FriendsLookForActivity> controller = Robolectric.buildActivity(FriendsLookForActivity.class, intent).setup();
        Screens.enableClicks();
        ((AppTitleLayout) controller.get().findViewById(R.id.mAppTitleLayout)).getAppBackView().performClick();
        // Checked straight after the click without idling, so the back arrow must finish the form
        // at once.
        assertTrue(controller.get().isFinishing());
        // the answer is the one set by the time the form finishes
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        controller.destroy();
    }

    /** The friends home turned (recreated from its saved state) shows one feed, not the restored one under a new one. */
    @Test
    public void friendsHomeRecreatedShowsOneFeed() throws Exception {
        ActivityController<FriendsHomeActivity> controller = Robolectric.buildActivity(FriendsHomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() saves state, destroys the activity and builds it again; a restored fragment
        // next to a newly added one would make the count 2.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts CraftsmanFriendsFragment instances among the activity's top-level fragments.
        long feeds = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CraftsmanFriendsFragment).count();
        assertEquals(1, feeds);
        controller.destroy();
    }

    /** In a comment's replies, 复制 on a reply copies that reply, not the comment the replies hang under. */
    @Test
    public void copyOnAReplyCopiesTheReply() throws Exception {
        seed("craftsman/save", "{\"id\":\"5603\",\"type_code\":\"JXCS\",\"content\":\"出租一台挖掘机\",\"tags\":[],\"authorUser\":{\"user_id\":9,\"nick_name\":\"张师傅\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsDetailsActivity.class).putExtra("id", "5603");
        ActivityController<FriendsDetailsActivity> controller = Robolectric.buildActivity(FriendsDetailsActivity.class, intent).setup();
        FriendsDetailsActivity details = controller.get();
        // No wait for the post itself; the activity only hosts the menu fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // the replies list as the replies dialog holds it: the comment first, then its replies
        FriendsDetailsCommentsBean.ChildDataBean comment = reply("还在吗", 77);
        List<IViewItem> rows = new ArrayList<>(List.of(comment, reply("在的，明天可以看车", 78)));
        RecyclerView replies = new RecyclerView(details);
        replies.setAdapter(new JacenAllAdapter(details, rows, new int[]{3}, new ItemViewBinder[0]));
        // onClick(1) targets the reply at index 1, not the comment at 0, and the copied text must
        // be the reply's.
        new CommentItemClickListener(replies, details, comment, null, new CustomViewDialog(), 1).onClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The operations menu is a fragment tagged select_comments_operation.
        View menu = details.getSupportFragmentManager().findFragmentByTag("select_comments_operation").requireView();
        // withText finds the label; the loop after it climbs the parents to the first view with a
        // click listener, since the label itself may not handle clicks.
        View copy = withText(menu, "复制");
        while (!copy.hasOnClickListeners()) copy = (View) copy.getParent();
        Screens.enableClicks();
        copy.performClick();
        ClipboardManager clipboard = details.getSystemService(ClipboardManager.class);
        // The clipboard's first item must hold the reply's text.
        assertEquals("在的，明天可以看车", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        controller.destroy();
    }

    /** A post deleted while another list's delete shifted the rows: the confirmed post goes, not whatever sits at its old place. */
    @Test
    public void deleteRemovesTheConfirmedPostAfterTheRowsShifted() throws Exception {
        // Seeds three posts, 7101 to 7103 ("710" + i), each containing 推土机.
        for (int i = 1; i <= 3; i++) {
            seed("craftsman/save", "{\"articleId\":\"710" + i + "\",\"type_code\":\"JXCS\",\"content\":\"出售推土机" + i + "号\",\"ctime\":1700000000000,\"tags\":[],\"authorUser\":{\"user_id\":9}}");
        }
        ActivityController<FriendsSearchActivity> controller = Robolectric.buildActivity(FriendsSearchActivity.class).setup();
        FriendsSearchActivity activity = controller.get();
        EditText edit = activity.findViewById(R.id.component_search_title_edit);
        edit.setText("推土机");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> {
            RecyclerView rows = activity.findViewById(R.id.craftsmanRecyclerView);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3;
        });
        CraftsmanFriendsListFragment list = (CraftsmanFriendsListFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CraftsmanFriendsListFragment).findFirst().orElse(null);
        CraftsmanFriendsListAdapter adapter = (CraftsmanFriendsListAdapter) ((RecyclerView) activity.findViewById(R.id.craftsmanRecyclerView)).getAdapter();
        // Row 0's id will be reported deleted by another list; row 1's content is the one expected
        // to remain.
        String first = adapter.getMDatas().get(0).getArticleId();
        String kept = adapter.getMDatas().get(1).getContent();
        // the last post's delete is confirmed ...
        adapter.getMOnDeleteClickListener().onClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = withText(list.getChildFragmentManager().findFragmentByTag("delete_hint").requireView(), "确认");
        Screens.enableClicks();
        confirm.performClick();
        // ... and before the server answers, another list reports the first one deleted
        com.jalrelor.common.eventbugmsg.StatusEvent.post(1002, "{\"articleId\":\"" + first + "\"}", 1L);
        // Of three rows, the event removes the first and the confirmed delete removes the old
        // third, so only the old second row remains.
        idleUntil(() -> adapter.getMDatas().size() == 1);
        assertEquals(1, adapter.getMDatas().size());
        assertEquals(kept, adapter.getMDatas().get(0).getContent());
        controller.destroy();
    }

    /**
     * Builds a comment bean with only its content and the commenter's user id set; it serves for
     * both the comment and the reply.
     */
    private static FriendsDetailsCommentsBean.ChildDataBean reply(String content, long userId) {
        FriendsDetailsCommentsBean.ChildDataBean bean = new FriendsDetailsCommentsBean.ChildDataBean();
        bean.setContent(content);
        FriendsDetailsCommentsBean.ChildDataBean.CommentUserBean user = new FriendsDetailsCommentsBean.ChildDataBean.CommentUserBean();
        user.setUser_id(userId);
        bean.setCommentUser(user);
        return bean;
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly, or null if none
     * does. contentEquals compares characters, so styled text matches as well.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
