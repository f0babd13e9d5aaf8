package com.jalrelor.people.member;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNotNull;

import com.evrirex.arouter.NavigationHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.vip.viprights.VipRightsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import people.TestServer;

/** The member centre opens on the worker-VIP tab and its third tab shows the bidding-VIP rights page. */
@RunWith(RobolectricTestRunner.class)
public class VipMemberPageTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void thirdTabShowsBiddingVipRights() throws Exception {
        // the first two tabs are the VIP-centre module's routed fragments; this runs once that route group resolves
        assumeNotNull(NavigationHelper.getFragmentByAction("/vipcenter/VipMachineWorkerFragment", null));
        MineTestSupport.signIn();
        ActivityController<VipMemberActivity> controller = Robolectric.buildActivity(VipMemberActivity.class).setup();
        VipMemberActivity ui = controller.get();

        CommonTabLayout tabs = ui.findViewById(R.id.activity_tab);
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        MineTestSupport.idleUntil(() -> ui.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VipRightsFragment));
        assertTrue(ui.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VipRightsFragment && f.isVisible()));
        controller.destroy();
    }
}
