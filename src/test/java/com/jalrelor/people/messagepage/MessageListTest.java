package com.jalrelor.people.messagepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrelor.people.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import people.TestServer;

/** A typed message list (PageRouter.openMessageList passes type, messageType and title) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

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

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    @Test
    public void systemMessagesListLoadsFromTheServerAndShowsItsEmptyState() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageChildListActivity.class)
                .putExtra("type", 9001).putExtra("messageType", "system").putExtra("title", "系统消息");
        MessageChildListActivity activity = Robolectric.buildActivity(MessageChildListActivity.class, intent).setup().get();
        List<String> shown = new ArrayList<>();
        idleUntil(() -> {
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
            return shown.contains("暂无消息");
        });
        assertEquals("system", activity.messageType);
        assertNotNull(activity.findViewById(R.id.mRecyclerView));
        // the list answered (an empty page), so the empty state is shown and clearing stays off
        assertEquals(shown.toString(), true, shown.contains("暂无消息"));
        assertFalse(activity.findViewById(R.id.clearMessage).isClickable());
        assertFalse(activity.isFinishing());
    }
}
