/*
 * Saves two projects of different types on the test server, sets the selected city, then starts
 * the search list through its route with a typeName and typeId bundle. Screens.follow picks up the
 * activity that the route started. Once its list has rows, the test checks that the project of
 * type 77 is listed and the one of type 78 is not, so the list shows only the requested type.
 */
package com.jalrelor.people.homepage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrirex.arouter.NavigationHelper;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.jalrelor.people.homepage.search.engineerinfolist.EngineerSearchInfoListActivity;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The project search list, opened the way a project-type cell of the home feed opens it (route
 * /homepage/ENGINEER_SEARCH_INFO_LIST_ACTIVITY with the type): it lists the server's projects of that type.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineerSearchListTest {

    private static StubServer SERVER;

    @BeforeClass
    public static void startServer() {
        SERVER = TestServer.start();
    }

    @Test
    public void typeOpensItsProjects() throws Exception {
        // Two types, 77 and 78, so a list that ignored the type would also show the second title
        // and fail the last assertion.
        MineTestSupport.post(SERVER, "project/save", "{\"title\":\"污水管网工程\",\"typeId\":77,\"typeName\":\"市政\"}");
        MineTestSupport.post(SERVER, "project/save", "{\"title\":\"教学楼装修\",\"typeId\":78,\"typeName\":\"装饰\"}");
        MainGpsLocationBean place = new MainGpsLocationBean();
        place.setCityName("青岛市");
        place.setCityCode(370200);
        // Set before the route starts the screen, so the place is already in effect when it loads.
        BaseApplication.selectLocationBean = place;

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle type = new Bundle();
        type.putString("typeName", "市政");
        // typeId goes in the bundle as the string "77", while the saved project holds it as the
        // number 77.
        type.putString("typeId", "77");
        NavigationHelper.startActionFromContextWithBundle(from, "/homepage/ENGINEER_SEARCH_INFO_LIST_ACTIVITY", type);
        // Returns null when the route started nothing; the next line reports that case with its
        // own message.
        Activity next = Screens.follow(from);
        assertNotNull("the route started nothing", next);
        assertTrue(next.getClass().getName(), next instanceof EngineerSearchInfoListActivity);

        RecyclerView list = next.findViewById(R.id.search_recycle);
        // The rows arrive after setup, so the test waits until an adapter exists and holds at
        // least one row.
        MineTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        boolean found = false, other = false;
        // Every row is scanned, so result order does not matter; each row must be an
        // EngineerCommendBeen.ListBean or the cast fails.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            String title = ((EngineerCommendBeen.ListBean) row).getTitle();
            found |= "污水管网工程".equals(title);
            other |= "教学楼装修".equals(title);
        }
        assertTrue(found);
        assertFalse(other);
    }
}
