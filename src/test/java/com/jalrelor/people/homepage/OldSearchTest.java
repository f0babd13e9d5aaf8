/*
 * An end-to-end test of the older search plus one failure test. The first test signs in and adds
 * two machines under different keywords. It sets the selected city, types one keyword on the
 * history screen and presses search, then follows the started activity. There it walks the result
 * adapter's data, checking that the matching row is present and the other keyword's row is absent.
 * The second test calls the history screen's onError directly and checks that the search box and
 * button stay visible.
 */
package com.jalrelor.people.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.search.history.SearchHistoryActivity;
import com.jalrelor.people.homepage.search.searchlist.SearchDataListActivity;
import com.jalrelor.people.homepage.search.searchlist.bean.SearchPageBean;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import people.Screens;
import people.TestServer;

/**
 * The older search: on the search-history screen (machines tab) a signed-in user's typed word opens
 * the result list through the login-only route /homepage/SearchDataListActivity, which lists the
 * machines the stand-in server holds for that word.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSearchTest {

    @BeforeClass
    public static void startServer() {
        // The test below gets the server for seeding by calling TestServer.start() again instead
        // of keeping this result.
        TestServer.start();
    }

    @Test
    public void typedWordListsTheServersMachines() throws Exception {
        // the result list is a login-only route
        MineTestSupport.signIn();
        // The two machines differ in antistop, so only a search that filters on the typed word
        // keeps the forklift row out of the results.
        MineTestSupport.post(TestServer.start(), "machine/add", "{\"antistop\":\"挖掘机\",\"typeAndModel\":\"挖掘机 小型\"}");
        MineTestSupport.post(TestServer.start(), "machine/add", "{\"antistop\":\"叉车\",\"typeAndModel\":\"叉车 3吨\"}");
        // Only a city name and code are set, with no coordinates.
        MainGpsLocationBean place = new MainGpsLocationBean();
        place.setCityName("青岛市");
        place.setCityCode(370200);
        BaseApplication.selectLocationBean = place;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHistoryActivity.class).putExtra("TABINDEX", 0);
        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class, intent).setup().get();
        ((EditText) history.findViewById(R.id.history_edit)).setText("挖掘机");
        history.findViewById(R.id.history_search).performClick();

        Activity next = Screens.follow(history);
        assertNotNull("the search opened nothing", next);
        assertTrue(next.getClass().getName(), next instanceof SearchDataListActivity);
        RecyclerView list = next.findViewById(R.id.search_recycle);
        // This waits only for an adapter to be set, not for rows. The loop below is what checks
        // the contents.
        MineTestSupport.idleUntil(() -> list.getAdapter() != null);
        assertNotNull("no result list", list.getAdapter());

        // Both flags are combined with |= over every row, so row order does not matter. The cast
        // assumes each adapter item is a SearchPageBean.ListBean.
        boolean found = false, other = false;
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            String title = ((SearchPageBean.ListBean) row).getTypeAndModel();
            found |= "挖掘机 小型".equals(title);
            other |= "叉车 3吨".equals(title);
        }
        assertTrue(found);
        assertFalse(other);
    }

    /** A signed-in user whose history request fails keeps the search box and button to search with. */
    @Test
    public void failedHistoryLoadLeavesTheSearchBoxUsable() {
        MineTestSupport.signIn();
        // Only create() runs, and onError is called directly, so the failure path is tested
        // without any network request.
        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class).create().get();
        history.onError("网络异常"); // as the presenter reports a failed history request
        assertEquals(View.VISIBLE, history.findViewById(R.id.history_edit).getVisibility());
        assertEquals(View.VISIBLE, history.findViewById(R.id.history_search).getVisibility());
    }
}
