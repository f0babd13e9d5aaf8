package com.jalrelor.ordermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrelor.ordermodule.activity.OrderUpdatePriceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import people.TestServer;

/** Changing an order's price: the screen shows the difference and submits the change to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderPriceChangeTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void raisedPriceShowsWhatIsStillToPayAndIsSubmitted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderUpdatePriceActivity.class);
        intent.putExtra("project_price", "100");
        intent.putExtra("all_id", "701");
        intent.putExtra("project_id", "801");
        ActivityController<OrderUpdatePriceActivity> controller =
                Robolectric.buildActivity(OrderUpdatePriceActivity.class, intent).setup();
        OrderUpdatePriceActivity activity = controller.get();

        ((EditText) activity.findViewById(R.id.orderUpdatePrice)).setText("150");
        assertEquals("¥50.00", ((TextView) activity.findViewById(R.id.order_update_price)).getText().toString());
        assertEquals("需再支付金额", ((TextView) activity.findViewById(R.id.order_update_price_instructions)).getText().toString());

        activity.findViewById(R.id.tvSubmit).performClick();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}
