package com.jalrelor.people.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.search.ui.SearchMainUI;
import com.jalrelor.people.search.ui.SearchResultUI;
import com.jalrelor.people.search.ui.fragment.SearchResultFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * Search against the stand-in server: the search box shows the user's search history and, while
 * typing, the prompt words; the result screen opened with the typed words shows one tab per result
 * kind the server answers, listing that kind's results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static StubServer SERVER;

    @BeforeClass
    public static void startServer() {
        SERVER = TestServer.start();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Puts a search answer on the backend: one machine result (kind 1). */
    private static void seedResults() throws Exception {
        String json = "{\"num\":1,\"flag\":[1],\"datas\":[{\"data_flag\":1,\"u_id\":7,\"type_name\":\"挖掘机\","
                + "\"model_type_name\":\"小型\",\"l_point\":{\"lat\":36.06,\"lon\":120.38}}]}";
        Request request = new Request.Builder()
                .url(SERVER.baseUrl() + "threeParty/dataDocking/add")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(0, envelope.get("code").getAsInt());
        }
    }

    /** The place the search is made from (the home screen's location fix). */
    private static void choosePlace() {
        MainGpsLocationBean place = new MainGpsLocationBean();
        place.setLatitude(36.06);
        place.setLongitude(120.38);
        place.setCityCode(370200);
        BaseApplication.selectLocationBean = place;
    }

    @Test
    public void resultsShowOneTabPerKindWithItsResults() throws Exception {
        seedResults();
        // prompt words kept after the answer, under the same resource: the search passes them over
        MineTestSupport.post(SERVER, "threeParty/dataDocking/add", "{\"promptWord\":\"挖掘机出租\"}");
        MineTestSupport.post(SERVER, "threeParty/dataDocking/add", "{\"promptWord\":\"挖掘机 3吨\"}");
        choosePlace();

        // SearchMainUI opens the results with the typed words as "searchWords" (the search box
        // itself needs the LoginService provider, which the router does not hand out in tests yet)
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SearchResultUI.class)
                .putExtra("searchWords", "挖掘机");

        // Not made visible: binding a row needs the LoginService provider, which the router does not
        // hand out in tests yet; the rows are counted, not drawn.
        SearchResultUI results = Robolectric.buildActivity(SearchResultUI.class, next)
                .create().start().postCreate(null).resume().get();
        idle();
        RadioButton firstTab = results.findViewById(R.id.mFlagTypeText1);
        assertEquals(View.VISIBLE, firstTab.getVisibility());
        assertEquals("机械", firstTab.getText().toString());
        assertEquals(View.GONE, results.findViewById(R.id.mFlagTypeText2).getVisibility());

        Fragment shown = results.getSupportFragmentManager().findFragmentById(R.id.mContentFL);
        assertNotNull(shown);
        assertEquals(SearchResultFragment.class, shown.getClass());
        RecyclerView list = shown.requireView().findViewById(R.id.mRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyAnswerLeavesTheTitleBarOnScreen() throws Exception {
        choosePlace();
        // no kept result holds these words: the page shows 暂无数据 in its load view
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SearchResultUI.class)
                .putExtra("searchWords", "塔吊");
        SearchResultUI results = Robolectric.buildActivity(SearchResultUI.class, next).setup().get();
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(results).contains("暂无数据"));
        assertTrue(Screens.visibleTexts(results).toString(), Screens.visibleTexts(results).contains("暂无数据"));

        // the title bar and its back button stay on the screen, above the load view
        View title = results.findViewById(R.id.mAppTitleLayout);
        int[] titleAt = new int[2];
        int[] emptyAt = new int[2];
        title.getLocationOnScreen(titleAt);
        results.findViewById(R.id.mNetLoadView).getLocationOnScreen(emptyAt);
        int screen = results.getWindow().getDecorView().getHeight();
        assertTrue("title at " + titleAt[1] + " of " + screen, titleAt[1] + title.getHeight() <= screen);
        assertTrue("load view at " + emptyAt[1], emptyAt[1] >= titleAt[1] + title.getHeight());
    }

    @Test
    public void historyAndPromptWordsAreShown() throws Exception {
        MineTestSupport.post(SERVER, "threeParty/searchHistory/add", "{\"content\":\"旋挖钻机\"}");
        MineTestSupport.post(SERVER, "threeParty/searchHistory/add", "{\"content\":\"履带吊\"}");
        MineTestSupport.post(SERVER, "threeParty/dataDocking/add", "{\"promptWord\":\"挖掘机出租\"}");
        MineTestSupport.post(SERVER, "threeParty/dataDocking/add", "{\"promptWord\":\"挖掘机维修\"}");
        MineTestSupport.signIn();

        SearchMainUI search = Robolectric.buildActivity(SearchMainUI.class).setup().get();
        View history = search.findViewById(R.id.mHistoryFlowTextView);
        MineTestSupport.idleUntil(history::isShown);
        // the flow view draws its words on the canvas: these are the words it draws
        java.lang.reflect.Field drawn = history.getClass().getDeclaredField("texts");
        drawn.setAccessible(true);
        List<?> shown = (List<?>) drawn.get(history);
        assertTrue(String.valueOf(shown), history.isShown() && shown.contains("旋挖钻机") && shown.contains("履带吊"));

        ((EditText) search.findViewById(R.id.mSearchEt)).setText("挖掘机");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView tips = search.findViewById(R.id.mSearchTipsRecyclerView);
        MineTestSupport.idleUntil(() -> tips.getAdapter().getItemCount() >= 2);
        tips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tips.layout(0, 0, 1080, 1920);
        List<String> tipTexts = Screens.visibleTexts(tips);
        assertTrue(tipTexts.toString(), tipTexts.contains("挖掘机出租") && tipTexts.contains("挖掘机维修"));
    }
}
