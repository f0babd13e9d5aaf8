package com.jalrelor.people.messagepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.messagepage.messagefragment.MessageFragment;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The conversation list (/message/MessageListPage hosting MessageFragment) over the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @After
    public void tearDown() {
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, "u7");
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aConversationWithAMessageIsListed() throws Exception {
        // signed in, as the login screen leaves it
        AppComplication.mLoginNewBean = new Gson().fromJson("{\"token\":\"t-1\",\"user\":{}}", LoginNewBean.class);
        TIMManager.getInstance().login("me", "sig", null);
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("明天八点开工");
        message.addElement(text);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "u7").sendMessage(message, null);

        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        MessageFragment[] list = new MessageFragment[1];
        idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MessageFragment) list[0] = (MessageFragment) f;
            }
            return list[0] != null && list[0].getConversationCount() > 0;
        });
        assertNotNull(list[0]);
        assertEquals(1, list[0].getConversationCount());
    }
}
