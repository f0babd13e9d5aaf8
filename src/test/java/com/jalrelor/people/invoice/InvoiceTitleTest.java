package com.jalrelor.people.invoice;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalrelor.people.invoice.ui.InvoiceTitleUI;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import people.TestServer;
import stubserver.StubServer;

/** Adding a personal invoice title saves it on the server (order/invoiceHeader/add). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void personalTitleIsSavedOnServer() throws Exception {
        MineTestSupport.signIn();
        ActivityController<InvoiceTitleUI> controller = Robolectric.buildActivity(InvoiceTitleUI.class).setup();
        InvoiceTitleUI ui = controller.get();

        ((EditText) ui.findViewById(R.id.mInvoiceTitleNameEt)).setText("张三");
        ((EditText) ui.findViewById(R.id.mInvoiceEmailEt)).setText("zhang@example.com");
        ui.findViewById(R.id.submit).performClick();

        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "order/invoiceHeader/list").contains("张三"));
        String saved = MineTestSupport.get(server, "order/invoiceHeader/list");
        assertTrue(saved, saved.contains("\"invoiceHeader\":\"张三\"") && saved.contains("zhang@example.com"));
        controller.destroy();
    }
}
