package com.jalrelor.people.minepage.identity_certification;

import static org.junit.Assert.assertTrue;

import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.minepage.identity_certification.enterprise.EnterpriseCertificationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import people.TestServer;
import stubserver.StubServer;

/** Enterprise certification: the company's details reach the server's company certification. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCertificationTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void companyCertificationReachesServer() throws Exception {
        MineTestSupport.signIn();
        ActivityController<EnterpriseCertificationActivity> controller = Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup();
        EnterpriseCertificationActivity ui = controller.get();

        ui.mPresenter.submitEnterpriseCertification("江南建设有限公司", "3", "32", "3201", "320102", "中山路1号",
                "13800000000", "李四", "portrait/license.jpg");
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "user/roleInfo/selectCompanyAuthInfo").contains("江南建设有限公司"));

        String stored = MineTestSupport.get(server, "user/roleInfo/selectCompanyAuthInfo");
        assertTrue(stored, stored.contains("江南建设有限公司") && stored.contains("portrait/license.jpg"));
        controller.destroy();
    }
}
