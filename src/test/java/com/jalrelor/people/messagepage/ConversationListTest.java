/*
 * Exercises the message screens against the IM SDK classes and the test server under Robolectric.
 * Each test appears signed in by writing AppComplication.mLoginNewBean from JSON. Some tests then
 * seed conversations through TIMManager and open a screen hosting MessageFragment. Others
 * background a plain activity, push a message through TUIKit.dispatchNewMessages and check the
 * notification text. Asynchronous work is awaited by idleUntil polling. Conversation u7, used by
 * several tests, is deleted after each one; the chat test deletes u8 itself.
 */
package com.jalrelor.people.messagepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.messagepage.messagefragment.MessageFragment;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrelor.people.homepage.citypicker.CityPickerTest;
import com.jalrelor.people.messagepage.chat.ChatActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import people.Screens;

import java.util.function.BooleanSupplier;

import people.TestServer;

/**
 * The conversation list (/message/MessageListPage and the home screen's 消息 tab, both hosting MessageFragment)
 * over the IM stand-in, and the notification of a message that comes while the app is in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so a left-over u7 does not raise the
        // conversation count another test asserts.
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, "u7");
    }

    /**
     * Polls the condition up to 100 times, idling the main looper and sleeping 20 ms between
     * checks, so it gives up after about two seconds. It does not fail on timeout; the assertions
     * after it decide. The final idle() flushes work posted during the last pass.
     */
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
        // The null callback means nothing waits on the login result; later polling gives it time
        // to take effect.
        TIMManager.getInstance().login("me", "sig", null);
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("明天八点开工");
        message.addElement(text);
        // Sending to u7 creates the C2C conversation with a last message, so the list has one
        // entry to show.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "u7").sendMessage(message, null);

        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // A one-element array lets the lambda store the fragment it finds, since a lambda can only
        // capture effectively final locals.
        MessageFragment[] list = new MessageFragment[1];
        idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MessageFragment) list[0] = (MessageFragment) f;
            }
            // The wait ends only once the fragment exists and has at least one conversation; with
            // u7 removed after each test, exactly one is expected.
            return list[0] != null && list[0].getConversationCount() > 0;
        });
        assertNotNull(list[0]);
        assertEquals(1, list[0].getConversationCount());
    }

    /**
     * Builds a one-element text message with its sender set, so dispatched replies are attributed
     * to the partner while messages from "me" count as the user's own.
     */
    private static TIMMessage textFrom(String sender, String words) {
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText(words);
        message.addElement(text);
        message.setSender(sender);
        return message;
    }

    /** The 消息 tab draws a row a conversation (its name, its last message, a reply as it arrives); a tap opens the chat, where a typed message is sent and shown, and the other side's reply shows as it arrives, on its side. */
    @Test
    public void theMessageTabShowsTheConversationsAndATapOpensTheChat() throws Exception {
        AppComplication.mLoginNewBean = new Gson().fromJson("{\"token\":\"t-1\",\"user\":{}}", LoginNewBean.class);
        TIMManager.getInstance().login("me", "sig", null);
        // This seeds two conversations, u7 and u8, each with one own message. Row order is not
        // asserted, only that both names and last messages are visible.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "u7").sendMessage(textFrom("me", "图纸发你了"), null);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "u8").sendMessage(textFrom("me", "明早七点到场"), null);

        // as the IM notification opens Home
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("fragmentType", "chatFragment")).setup().get();
        MessageFragment[] tab = new MessageFragment[1];
        idleUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof MessageFragment) tab[0] = (MessageFragment) f;
            }
            return tab[0] != null && tab[0].getConversationCount() > 0;
        });
        assertNotNull(tab[0]);
        // The fragmentType extra "chatFragment" must leave HomeActivity on its message tab, as
        // read from the static currentTab.
        assertEquals(HomeActivity.TAB_MESSAGE, HomeActivity.currentTab);
        assertFalse(tab[0].isHidden());
        // isShown needs the view and every ancestor to be visible, so this also proves the tab is
        // not hidden behind another one.
        assertTrue(tab[0].requireView().isShown());
        assertEquals(2, tab[0].getConversationCount());
        List<String> rows = Screens.visibleTexts(tab[0].requireView());
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("u7", "图纸发你了", "u8", "明早七点到场")));
        // a reply arriving while the tab is open shows in its row at once
        TUIKit.dispatchNewMessages(Collections.singletonList(textFrom("u7", "图纸收到了")));
        // The wait ends when the text dispatched for u7 shows anywhere in the tab's view tree.
        idleUntil(() -> Screens.visibleTexts(tab[0].requireView()).contains("图纸收到了"));
        assertTrue(Screens.visibleTexts(tab[0].requireView()).toString(), Screens.visibleTexts(tab[0].requireView()).contains("图纸收到了"));

        // After the tap on the row showing u8, the activity returned by Screens.follow(home) must
        // be a ChatActivity.
        Screens.enableClicks();
        CityPickerTest.tap(tab[0].requireView(), "u8");
        Activity chat = Screens.follow(home);
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        idleUntil(() -> Screens.visibleTexts(chat).contains("明早七点到场"));
        assertTrue(Screens.visibleTexts(chat).toString(), Screens.visibleTexts(chat).containsAll(Arrays.asList("u8", "明早七点到场")));

        // The first shown EditText in a depth-first walk of the window is taken as the chat's
        // input box.
        EditText field = findInput(chat.getWindow().getDecorView());
        field.setText("收到，准时到");
        CityPickerTest.tap(chat.getWindow().getDecorView(), "发送");
        idleUntil(() -> Screens.visibleTexts(chat).contains("收到，准时到"));
        assertTrue(Screens.visibleTexts(chat).toString(), Screens.visibleTexts(chat).contains("收到，准时到"));
        // Besides showing on screen, the typed text must reach the IM layer as the first element
        // of u8's last message.
        assertEquals("收到，准时到", ((TIMTextElem) TIMManager.getInstance().getConversation(TIMConversationType.C2C, "u8")
                .getLastMsg().getElement(0)).getText());

        // the other side's reply shows in the open chat at once, on the left, not in the own messages' colour
        TUIKit.dispatchNewMessages(Collections.singletonList(textFrom("u8", "好的，七点见")));
        idleUntil(() -> Screens.visibleTexts(chat).contains("好的，七点见"));
        // Both bubbles are found by their text; a smaller on-screen x for the reply means it sits
        // left of the own message.
        View mine = CityPickerTest.find(chat.getWindow().getDecorView(), "收到，准时到");
        View reply = CityPickerTest.find(chat.getWindow().getDecorView(), "好的，七点见");
        int[] mineAt = new int[2], replyAt = new int[2];
        mine.getLocationOnScreen(mineAt);
        reply.getLocationOnScreen(replyAt);
        assertTrue(replyAt[0] + " vs " + mineAt[0], replyAt[0] < mineAt[0]);
        // Each bubble's colour is read from its text view's parent background, which must be a
        // ColorDrawable or the cast throws.
        assertNotEquals(((ColorDrawable) ((View) mine.getParent()).getBackground()).getColor(),
                ((ColorDrawable) ((View) reply.getParent()).getBackground()).getColor());
        // u8 is removed here because tearDown deletes only u7.
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, "u8");
    }

    /**
     * Returns the first EditText in pre-order over shown views, or fails with an AssertionError
     * when none is shown.
     */
    private static EditText findInput(View root) {
        for (View view : shown(root)) {
            if (view instanceof EditText) return (EditText) view;
        }
        throw new AssertionError("no input field");
    }

    /**
     * Collects a view and its descendants in pre-order, stopping at any view that is not shown, so
     * no child of a hidden group is included.
     */
    private static List<View> shown(View root) {
        List<View> out = new java.util.ArrayList<>();
        if (!root.isShown()) return out;
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shown(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void aMessageWhileTheAppIsInTheBackgroundShowsANotification() throws Exception {
        // signed in with chat pushes on (push setting type 3)
        AppComplication.mLoginNewBean = new Gson().fromJson(
                "{\"token\":\"t-1\",\"user\":{},\"pushOnOff\":[{\"configTypeId\":3,\"onOff\":1}]}", LoginNewBean.class);
        // A plain activity is resumed and then paused and stopped, which leaves no activity in the
        // foreground when the message arrives.
        ActivityController<Activity> shown = Robolectric.buildActivity(Activity.class).setup();
        shown.pause().stop(); // the person leaves the app

        // Dispatch goes through the same entry point as an arriving message; the notification may
        // be posted later, hence the wait.
        TUIKit.dispatchNewMessages(Collections.singletonList(textFrom("u7", "明天八点开工")));
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // Only the first notification is checked, and its content text must be the message text
        // itself.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("明天八点开工", shadowOf(notification).getContentText().toString());
        shown.destroy();
    }

    /** A face (emoji) message that comes while the app is in the background is notified as [表情]. */
    @Test
    public void aFaceMessageWhileTheAppIsInTheBackgroundIsNotifiedAsAFace() throws Exception {
        // The same signed-in state with chat pushes on is set again, because each test overwrites
        // the static bean.
        AppComplication.mLoginNewBean = new Gson().fromJson(
                "{\"token\":\"t-1\",\"user\":{},\"pushOnOff\":[{\"configTypeId\":3,\"onOff\":1}]}", LoginNewBean.class);
        ActivityController<Activity> shown = Robolectric.buildActivity(Activity.class).setup();
        shown.pause().stop();

        TIMMessage message = new TIMMessage();
        TIMFaceElem face = new TIMFaceElem();
        // A face element carries an index and raw bytes instead of text, and the notification must
        // show the placeholder [表情] for it.
        face.setIndex(1);
        face.setData("smile".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        message.addElement(face);
        message.setSender("u7");
        TUIKit.dispatchNewMessages(Collections.singletonList(message));
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals("[表情]", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
        shown.destroy();
    }
}
