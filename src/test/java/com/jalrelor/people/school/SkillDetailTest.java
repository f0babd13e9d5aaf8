/*
 * Exercises four school screens under Robolectric against a StubServer started once for the class.
 * They are the skill article detail, the classroom video list leading into the player, the
 * question adapter binding a recycled row twice, and the school main screen after it is recreated.
 * Records are seeded by POSTing JSON to the server's save routes before a screen is built. Each
 * screen test then polls the main looper with idleUntil until the loaded state appears, and only
 * then asserts it.
 */
package com.jalrelor.people.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalrelor.people.R;
import com.jalrelor.people.school.exam.detail.adapter.EngineerExerciseTypeDetailAdapter;
import com.jalrelor.people.school.exam.detail.bean.ExerciseTypeDetailBean;
import com.jalrelor.people.school.main.SchoolMainActivity;
import com.jalrelor.people.school.skill.detail.SkillDetailActivity;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.arouter.NavigationHelper;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.school.video.exoplayer.ExoPlayerActivity;
import com.jalrelor.people.school.video.videolist.SchoolVideoListActivity;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The school's skill detail screen shows the article the stand-in server holds under the id the list hands on; a row of
 * the classroom video list opens the player with the row's video.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillDetailTest {

    /**
     * Set in startServer and shared by every test, so all seeds go to the same server.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Polls up to 250 times, 20 ms apart, which is about five seconds. It then idles once more so
     * that work posted by the last callback also runs. It never fails on a timeout; the assertion
     * that follows reports the state instead.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The map is serialised with Gson and sent as a UTF-8 JSON body. Calling getResponseCode
     * completes the exchange, so the assertion both sends the request and requires the server to
     * have accepted it with 200.
     */
    private static void post(String path, Map<String, Object> body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(new com.google.gson.Gson().toJson(body).getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void skillDetailShowsTheArticleTitle() throws Exception {
        Map<String, Object> skill = new HashMap<>();
        skill.put("id", 801);
        skill.put("title", "基坑支护施工工法");
        skill.put("content", "<p>先放坡后支护</p>");
        skill.put("isLike", 0);
        post("school/skill_implement/save", skill);

        // The skill list hands on id, origin_from and position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkillDetailActivity.class);
        // The id is stored as a long. An int extra would not be found by getLongExtra, which
        // returns its default when the stored type differs.
        intent.putExtra("id", 801L);
        intent.putExtra("origin_from", 1);
        intent.putExtra("position", 0);
        ActivityController<SkillDetailActivity> controller =
                Robolectric.buildActivity(SkillDetailActivity.class, intent).setup();
        SkillDetailActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.tv_content_title);
        // The title view starts empty and fills when the article answer arrives, so non-empty text
        // marks the end of the load.
        idleUntil(() -> title.getText().length() > 0);
        assertEquals("基坑支护施工工法", title.getText().toString());
        // With origin_from 1, the header is expected to read 工法交流, while the article title comes
        // from the seeded record.
        assertEquals("工法交流", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Destroying the controller runs the activity's teardown, so the screen does not outlive
        // the test.
        controller.destroy();
    }

    @Test
    public void videoRowOpensThePlayerWithItsUrl() throws Exception {
        MineTestSupport.signIn();
        Map<String, Object> first = new HashMap<>();
        first.put("title", "挖掘机日常保养");
        first.put("path", server.baseUrl() + "files/baoyang.mp4");
        post("school/video_classroom/save", first);
        Map<String, Object> second = new HashMap<>();
        second.put("title", "塔吊安全操作");
        second.put("path", server.baseUrl() + "files/tadiao.mp4");
        post("school/video_classroom/save", second);

        // The school's main screen opens the list by its route.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is opened only by its route, so the route table must map this path to
        // SchoolVideoListActivity. Screens.follow is used to obtain the activity the host started.
        NavigationHelper.startActivityByAction(host, "/school/SchoolVideoListActivity");
        Activity list = Screens.follow(host);
        assertTrue(list instanceof SchoolVideoListActivity);
        RecyclerView rows = list.findViewById(R.id.engineering_fragment_recycle);
        // Two rows match the two videos posted above. With any other classroom video stored on the
        // server, the count would not settle at 2 and the assertion would fail.
        idleUntil(() -> rows.getChildCount() == 2);
        assertEquals(2, rows.getChildCount());
        assertTrue(Screens.visibleTexts(list).contains("塔吊安全操作"));

        Screens.enableClicks();
        // Row 0 is expected to be the first video posted. Its click target is
        // rl_video_item_content inside the row, not the row root.
        rows.getChildAt(0).findViewById(R.id.rl_video_item_content).performClick();
        Activity player = Screens.follow(list);
        assertNotNull("the row opened nothing", player);
        assertTrue(player instanceof ExoPlayerActivity);
        // The player must receive the row's path unchanged as the videoUrl extra, and must stay
        // open with it.
        assertEquals(server.baseUrl() + "files/baoyang.mp4", player.getIntent().getStringExtra("videoUrl"));
        assertFalse("the player found no URL and closed", player.isFinishing());
    }

    /** A question row that showed a multiple-choice question and is used again for a single-choice one reads 单选. */
    @Test
    public void aReusedQuestionRowShowsTheNewQuestionsType() {
        // isMore 1 marks the first question as multiple choice. The second bean keeps its default,
        // which the test expects to read as single choice.
        ExerciseTypeDetailBean.QuestionContextVOListBean multiple = new ExerciseTypeDetailBean.QuestionContextVOListBean();
        multiple.setIsMore(1);
        ExerciseTypeDetailBean.QuestionContextVOListBean single = new ExerciseTypeDetailBean.QuestionContextVOListBean();
        EngineerExerciseTypeDetailAdapter adapter = new EngineerExerciseTypeDetailAdapter(
                R.layout.question_bank_item_layout, java.util.Arrays.asList(multiple, single));
        Activity page = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // One holder is created and then bound twice, as a RecyclerView does when it recycles a
        // row. A type label left over from the first bind would therefore show up in the second
        // assertion.
        BaseViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(page), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("多选", ((TextView) row.getView(R.id.tv_type)).getText().toString());
        adapter.onBindViewHolder(row, 1);
        assertEquals("单选", ((TextView) row.getView(R.id.tv_type)).getText().toString());
    }

    /**
     * The school's main screen turned: it builds its reading tabs again when its banner loads, and the one shown is its
     * own alone, none left over from before the turn without the kind of list it showed.
     */
    @Test
    public void theSchoolScreenTurnedShowsOneReadingTab() throws Exception {
        MineTestSupport.post(server, "threeParty/advertisement/carousels/save",
                "{\"title\":\"安全月\",\"imgPath\":\"" + server.baseUrl() + "files/anquan.png\"}"); // the tabs come with a banner
        // setup() runs create, start and resume, and exactly one reading fragment is expected
        // before the turn.
        ActivityController<SchoolMainActivity> page = Robolectric.buildActivity(SchoolMainActivity.class).setup();
        idleUntil(() -> readingTabs(page.get()) == 1);
        assertEquals(1, readingTabs(page.get()));
        // recreate() destroys and rebuilds the activity as a configuration change does. The
        // fragment manager restores the saved fragments before the new screen builds its tabs,
        // which is where a second reading fragment could come from.
        page.recreate();
        // The tab layout is looked up again because page.get() now returns the rebuilt instance.
        com.flyco.tablayout.CommonTabLayout tabs = page.get().findViewById(R.id.enginner_tab_layout);
        // Two tabs is the count the rebuilt layout reaches once the banner answer arrives again;
        // the reading fragments are counted only after that.
        idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals(1, readingTabs(page.get()));
        page.destroy();
    }

    /**
     * Counts only fragments held directly by the activity's own manager. Reading fragments nested
     * in child managers are not included.
     */
    private static long readingTabs(SchoolMainActivity page) {
        return page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.jalrelor.people.school.reading.EngineerCommonFragment).count();
    }
}
