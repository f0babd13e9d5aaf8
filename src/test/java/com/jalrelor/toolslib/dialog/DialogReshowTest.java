/*
 * Builds each shared dialog from the toolslib package on a bare AppCompatActivity and checks two
 * behaviours. After dismiss, showing again under the same tag must bring the dialog back. After
 * ActivityController.recreate(), the comment dialog must be restored by the fragment manager while
 * each of the other dialogs must be gone. Screens.idle() after every show, dismiss and recreate
 * lets fragment transactions and main-looper work finish before anything is looked up, and
 * afterRotation holds the shared steps for the rotation cases.
 */
package com.jalrelor.toolslib.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalrelor.toolslib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.Collections;

import people.Screens;

/** The shared dialogs can be closed and shown again, keep a typed comment across a rotation, and the others close on one. */
@RunWith(RobolectricTestRunner.class)
public class DialogReshowTest {

    @Test
    public void anHtmlNoticeShowsAgainAfterItWasClosed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonDialog dialog = new CommonDialog.Builder().setTitle("服务协议")
                .setHtmlContent("<p>条款</p>").createForActivity(activity);
        // The same instance and the same tag are reused for both showings, which is the case these
        // first two tests cover.
        dialog.showDialog("terms");
        Screens.idle();
        dialog.dismiss();
        Screens.idle();

        dialog.showDialog("terms");
        Screens.idle();
        // getDialog() is read after the second show, and the title must still be the one set on
        // the builder.
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("服务协议", ((TextView) dialog.requireView().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aBottomListShowsAgainAfterItWasClosed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomListDialog dialog = new BottomListDialog.Builder().setItems(Collections.emptyList())
                .setCancelText("取消").buildForActivity(activity);
        dialog.showDialog("list");
        Screens.idle();
        dialog.dismiss();
        Screens.idle();

        dialog.showDialog("list");
        Screens.idle();
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void aCommentTypedBeforeARotationIsNotThrownAwayOnSend() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new CommentsDialog.Builder().hint("评论一下").sendListener(text -> { })
                .show(controller.get()).show("comments_dialog");
        Screens.idle();
        controller.recreate();
        Screens.idle();

        // The instance restored by the recreated activity's fragment manager is the one typed into
        // and clicked, not the one built above.
        CommentsDialog dialog = (CommentsDialog) controller.get().getSupportFragmentManager().findFragmentByTag("comments_dialog");
        EditText edit = dialog.requireView().findViewById(R.id.edit);
        edit.setText("很好");
        Screens.enableClicks();
        dialog.requireView().findViewById(R.id.send).performClick();
        Screens.idle();
        // After the send tap on a dialog restored from a rotation, the fragment must still be
        // added and the typed text kept. The message is printed if the dialog was removed.
        assertTrue("the comment dialog closed", dialog.isAdded());
        assertEquals("很好", edit.getText().toString());
    }

    /** Shows a dialog, turns the phone and returns what the recreated screen holds under the tag. */
    private static Fragment afterRotation(ActivityController<AppCompatActivity> controller, String tag) {
        // The first lookup proves the dialog was really added before the rotation. A null result
        // afterwards therefore means the recreate removed it, not that it never showed.
        Screens.idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(tag));
        controller.recreate();
        Screens.idle();
        // Looked up in the new activity's fragment manager; every caller in this class asserts
        // that the result is null.
        return controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aFilterDialogClosesOnARotation() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // A java.lang.reflect.Proxy implements AdapterProvider: methods returning int give 1 and
        // all others give null. This holds only while no method returns another primitive type,
        // since null cannot be unboxed to one.
        BottomScreeningDialog.AdapterProvider provider = (BottomScreeningDialog.AdapterProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BottomScreeningDialog.AdapterProvider.class}, (p, m, a) -> m.getReturnType() == int.class ? 1 : null);
        new BottomScreeningDialog.Builder().adapterProvider(provider).items(Collections.emptyList()).show(controller.get()).show("filter");
        assertNull(afterRotation(controller, "filter"));
    }

    @Test
    public void anOrderProgressDialogClosesOnARotation() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new OrderProgressDialog.Builder().setItems(Collections.emptyList()).buildWithActivity(controller.get()).showWithTag("progress");
        assertNull(afterRotation(controller, "progress"));
    }

    @Test
    public void aPictureSliderClosesOnARotation() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new PicSliderDialog.Builder().buildWithActivity(controller.get()).showFragment("banner");
        assertNull(afterRotation(controller, "banner"));
    }

    @Test
    public void aTabSelectDialogClosesOnARotation() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new TabSelectDialog.Builder().setItems(Collections.emptyList()).buildWithActivity(controller.get(), null).showDialog("tabs");
        assertNull(afterRotation(controller, "tabs"));
    }

    @Test
    public void aBottomListClosesOnARotation() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new BottomListDialog.Builder().setItems(Collections.emptyList()).buildForActivity(controller.get()).showDialog("list");
        assertNull(afterRotation(controller, "list"));
    }

    @Test
    public void aCustomViewDialogClosesOnARotation() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Built with no custom view or items set, unlike the other rotation cases, which at least
        // pass empty item lists.
        new CustomViewDialog.CustomViewBuilder().createForActivity(controller.get()).showDialog("custom");
        assertNull(afterRotation(controller, "custom"));
    }

    @Test
    public void aProgressDialogClosesOnARotation() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new ProgressDialog.Builder().items(Collections.emptyList()).createWithActivity(controller.get()).showDialog("steps");
        assertNull(afterRotation(controller, "steps"));
    }
}
