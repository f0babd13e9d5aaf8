/*
 * Tests the invoice screens against the StubServer. One test fills the title form and polls the
 * server's header list until the saved name appears. The others seed unused-invoice orders, and in
 * one case billing details, through the server's save paths. They then open the order list, select
 * all, and check the total and the form it leads to. Server state outlives each test, so the order
 * tests clear order/unUsedInvoice before seeding and again in finally.
 */
package com.jalrelor.people.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.invoice.ui.InvoiceTitleUI;
import com.jalrelor.people.invoice.ui.InvoiceUI;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** Invoice titles and applications: a title added is saved on the server; invoicing orders shows their billing details. */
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

        // The submit answer arrives asynchronously, so this polls the header list until the name
        // appears rather than reading it once.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "order/invoiceHeader/list").contains("张三"));
        String saved = MineTestSupport.get(server, "order/invoiceHeader/list");
        // The full list is the failure message, so a mismatch shows what the server actually kept.
        assertTrue(saved, saved.contains("\"invoiceHeader\":\"张三\"") && saved.contains("zhang@example.com"));
        controller.destroy();
    }

    /** 去开票 on the checked orders opens the invoice form filled with the billing details the server keeps (order/unUsedInvoice/billingDetails). */
    @Test
    public void invoicingCheckedOrdersShowsTheirBillingDetails() throws Exception {
        // Clearing first keeps orders left by earlier tests from changing the expected count of
        // two rows.
        MineTestSupport.clear(server, "order/unUsedInvoice");
        MineTestSupport.post(server, "order/unUsedInvoice/save", "{\"title\":\"GPS会员 12个月\",\"content\":\"一号挖机\",\"actualPaymentAmount\":\"800\"}");
        MineTestSupport.post(server, "order/unUsedInvoice/save", "{\"title\":\"置顶 1个月\",\"content\":\"洪山区 挖掘机\",\"actualPaymentAmount\":\"200\"}");
        // The billing amount 1000 equals the two orders' 800 + 200, so the list total and the form
        // amount can be compared.
        MineTestSupport.post(server, "order/unUsedInvoice/billingDetails/save", "{\"actualPaymentAmount\":\"1000\",\"invoiceHeaderType\":1,"
                + "\"invoiceHeader\":\"恒通工程有限公司\",\"taxNumber\":\"91420111MA4K2801X\",\"mailbox\":\"caiwu@example.com\"}");
        try {
            MineTestSupport.signIn();
            InvoiceUI list = Robolectric.buildActivity(InvoiceUI.class).setup().get();
            RecyclerView orders = list.findViewById(R.id.mRecyclerView);
            // The adapter is set and filled only after the server answers, so this waits for it to
            // exist and hold exactly two orders.
            MineTestSupport.idleUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2);
            assertEquals(2, MineTestSupport.drawnRows(orders));
            list.findViewById(R.id.mInvoiceSelectTv).performClick();
            // Select-all sums 800 + 200 and the list shows the total without decimals, as "¥1000".
            assertEquals("¥1000", ((TextView) list.findViewById(R.id.mInvoiceMoneyTv)).getText().toString());
            Screens.enableClicks();
            list.findViewById(R.id.mSubmitTv).performClick();

            android.app.Activity form = Screens.follow(list);
            TextView amount = form.findViewById(R.id.priceValue);
            MineTestSupport.idleUntil(() -> amount.getText().length() > 0);
            // The form shows the server's billing amount with two decimals, "¥1000.00", unlike the
            // list's "¥1000".
            assertEquals("¥1000.00", amount.getText().toString());
            assertEquals("恒通工程有限公司", ((EditText) form.findViewById(R.id.mInvoiceTitleNameEt)).getText().toString());
            assertEquals("91420111MA4K2801X", ((EditText) form.findViewById(R.id.mInvoiceTaxNumberEt)).getText().toString());
            assertEquals("caiwu@example.com", ((EditText) form.findViewById(R.id.mInvoiceEmailEt)).getText().toString());
        } finally {
            // Clearing in finally leaves the server empty for later tests even when an assertion
            // above fails.
            MineTestSupport.clear(server, "order/unUsedInvoice");
            MineTestSupport.clear(server, "order/unUsedInvoice/billingDetails");
        }
    }

    /** An order the server keeps without a paid amount can still be checked: select-all totals the others. */
    @Test
    public void selectAllWithAnOrderWithoutAmountTotalsTheOthers() throws Exception {
        MineTestSupport.clear(server, "order/unUsedInvoice");
        MineTestSupport.post(server, "order/unUsedInvoice/save", "{\"title\":\"GPS会员 12个月\",\"content\":\"一号挖机\",\"actualPaymentAmount\":\"800\"}");
        // This order has no actualPaymentAmount field at all.
        MineTestSupport.post(server, "order/unUsedInvoice/save", "{\"title\":\"置顶 1个月\",\"content\":\"洪山区 挖掘机\"}");
        try {
            MineTestSupport.signIn();
            InvoiceUI list = Robolectric.buildActivity(InvoiceUI.class).setup().get();
            RecyclerView orders = list.findViewById(R.id.mRecyclerView);
            MineTestSupport.idleUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2);
            list.findViewById(R.id.mInvoiceSelectTv).performClick();
            // The order without an amount adds nothing, so select-all totals only the 800 of the
            // other.
            assertEquals("¥800", ((TextView) list.findViewById(R.id.mInvoiceMoneyTv)).getText().toString());
        } finally {
            MineTestSupport.clear(server, "order/unUsedInvoice");
        }
    }
}
