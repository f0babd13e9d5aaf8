/*
 * Saves one project on the test server, opens EngineerInfoDetailActivity with that project's id as
 * the detailId extra, waits until the title shows, then checks the title, tenderee, type and
 * province views.
 */
package com.jalrelor.people.homepage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jalrelor.people.R;
import com.jalrelor.people.homepage.engineeringinfo.activity.EngineerInfoDetailActivity;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import people.TestServer;
import stubserver.StubServer;

/**
 * The bidding-project detail (route /homepage/EngineerInfoDetailActivity, extras detailId and title):
 * it loads the project the stand-in server holds under that id and shows its fields.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineerInfoDetailTest {

    /**
     * Set once for the class in startServer and used by the test to save its project.
     */
    private static StubServer SERVER;

    @BeforeClass
    public static void startServer() {
        SERVER = TestServer.start();
    }

    @Test
    public void detailShowsTheServersProject() throws Exception {
        // The id 4242 must match the detailId extra below; content is sent but never checked.
        MineTestSupport.post(SERVER, "project/save", "{\"id\":4242,\"title\":\"道路改造工程\",\"content\":\"<p>公告</p>\","
                + "\"tenderee\":\"市建设局\",\"typeName\":\"市政\",\"provinceName\":\"山东省\"}");

        // detailId is put as an int, the same 4242 that was saved above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngineerInfoDetailActivity.class)
                .putExtra("detailId", 4242)
                .putExtra("title", "项目");
        EngineerInfoDetailActivity page = Robolectric.buildActivity(EngineerInfoDetailActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        // setup() returns before the detail is shown, so the test idles until the title view holds
        // the saved title.
        MineTestSupport.idleUntil(() -> "道路改造工程".contentEquals(title.getText()));

        assertEquals("道路改造工程", title.getText().toString());
        // Each view is matched to one field of the saved project: tenderee, typeName, and
        // provinceName below.
        assertEquals("市建设局", ((TextView) page.findViewById(R.id.tv_company_info)).getText().toString());
        assertEquals("市政", ((TextView) page.findViewById(R.id.tv_project_category)).getText().toString());
        assertEquals("山东省", ((TextView) page.findViewById(R.id.mProvinceNameTv)).getText().toString());
    }
}
