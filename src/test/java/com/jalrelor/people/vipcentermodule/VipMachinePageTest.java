package com.jalrelor.people.vipcentermodule;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.jalrelor.people.member.VipMemberActivity;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import people.TestServer;
import stubserver.StubServer;

/** The member centre opened on the machine-VIP tab shows the VIP plans the server's membership centre holds. */
@RunWith(RobolectricTestRunner.class)
public class VipMachinePageTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void machineVipTabShowsThePlansFromTheServer() throws Exception {
        MineTestSupport.post(server, "order/vipGps/membership/save", "{\"vipCount\":0,\"noVipCount\":0,\"lanveNorPrices\":["
                + "{\"id\":11,\"desc\":\"1个月\",\"price\":\"100\",\"realPrice\":\"80\",\"content\":\"定位\\\\n轨迹\"},"
                + "{\"id\":12,\"desc\":\"12个月\",\"price\":\"1200\",\"realPrice\":\"800\"}]}");
        MineTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipMemberActivity.class).putExtra("centerType", 2);
        ActivityController<VipMemberActivity> controller = Robolectric.buildActivity(VipMemberActivity.class, intent).setup();
        VipMemberActivity ui = controller.get();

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
}
