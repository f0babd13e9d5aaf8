/*
 * Drives the older login screens with Robolectric by typing into EditTexts, clicking buttons and
 * following each newly started activity with Screens.follow. Each test then reads what the
 * StubServer recorded for the auth path it hit. The last helper turns a GET on a path into the
 * data object of the JSON reply, and sent also waits until a given field shows up there. That way
 * every test asserts on the request body the screen built. Screens.enableClicks() runs before each
 * test and again before some later clicks.
 */
package com.jalrelor.people.minepage.logincenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.minepage.logincenter.bindingphone.BindingActivity;
import com.jalrelor.people.minepage.logincenter.fastloginnew.FastLoginNewActivity;
import com.jalrelor.people.minepage.logincenter.forgetpwdnew.ForgetPwdNewActivity;
import com.jalrelor.people.minepage.logincenter.forgetvercode.ForgetVerCodeActivity;
import com.jalrelor.people.minepage.logincenter.loginnew.LoginNewActivity;
import com.jalrelor.people.minepage.logincenter.perfectmsg.PerfectSelfActivity;
import com.jalrelor.people.minepage.logincenter.pwdlogin.PwdLoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The old login screens of the mine part against the stand-in server: code login from the phone screen, password
 * login, a forgotten password, binding a phone after a third-party login, completing the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLoginClusterTest {

    /**
     * One server for the class; each test reads a path right after sending to it, so it sees its
     * own request.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Before
    public void setUp() {
        // Runs before each test so the first click in that test goes through.
        Screens.enableClicks();
    }

    /** What the server last kept under a path. */
    private static JsonObject last(String path) {
        // The reply wraps the record under data; when data is not a JSON object, an empty
        // JsonObject is returned, so has() reads false instead of throwing.
        JsonObject envelope = JsonParser.parseString(MineTestSupport.get(server, path)).getAsJsonObject();
        return envelope.get("data").isJsonObject() ? envelope.get("data").getAsJsonObject() : new JsonObject();
    }

    /**
     * Returns null rather than throwing if the field never appears, so the assertEquals reports
     * the missing value itself.
     */
    private static String sent(String path, String field) throws InterruptedException {
        // Each poll fetches the path again, so the wait ends as soon as a request carrying the
        // field has been recorded.
        MineTestSupport.idleUntil(() -> last(path).has(field));
        return last(path).has(field) ? last(path).get(field).getAsString() : null;
    }

    /**
     * Sets the text directly; the id must name an EditText on that screen, or the cast throws
     * ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void phoneScreenOpensCodeScreenAndCodeLogsIn() throws Exception {
        MineTestSupport.signIn(); // the router lets only a signed-in user through routes outside its open list, these included
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        type(login, R.id.et_phone_number, "13800000101");
        login.findViewById(R.id.login_button).performClick();

        // Expected to return the activity the click started; the assert message prints whatever
        // came back, null included.
        Activity code = Screens.follow(login);
        assertTrue(String.valueOf(code), code instanceof FastLoginNewActivity);
        // No button is clicked after the code is typed, so entering the code alone has to send the
        // login that the lines below read.
        type(code, R.id.verify_code_view, "135790");

        assertEquals("135790", sent("auth/MLogin", "authCode"));
        assertEquals("13800000101", last("auth/MLogin").get("mobile").getAsString());
        // The code login sends type 2, while the password login test expects type 1 on the same
        // path.
        assertEquals("2", last("auth/MLogin").get("type").getAsString());
    }

    @Test
    public void codeScreenOpensTheThirdPartyList() {
        MineTestSupport.signIn();
        Intent intent = new Intent().putExtra("phoneNumber", "13800000105");
        FastLoginNewActivity code = Robolectric.buildActivity(FastLoginNewActivity.class, intent).setup().get();
        code.findViewById(R.id.thrid_agreement).performClick();
        Activity deal = Screens.follow(code);
        // typeId 4 is what the opened agreement screen receives; the null check turns a missing
        // screen into a plain assertion failure instead of a NullPointerException.
        assertEquals("4", deal == null ? null : deal.getIntent().getStringExtra("typeId"));
    }

    @Test
    public void passwordLogin() throws Exception {
        // Unlike the router-opened screens above, this one is built without signing in first.
        Intent intent = new Intent().putExtra("phoneNumber", "13800000102");
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class, intent).setup().get();
        type(login, R.id.et_paw, "secret12");
        login.findViewById(R.id.login_button).performClick();

        assertEquals("secret12", sent("auth/MLogin", "password"));
        assertEquals("13800000102", last("auth/MLogin").get("mobile").getAsString());
        assertEquals("1", last("auth/MLogin").get("type").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetWithCode() throws Exception {
        MineTestSupport.signIn(); // the router lets only a signed-in user through routes outside its open list, these included
        Intent intent = new Intent().putExtra("phoneNumber", "13800000103");
        ForgetPwdNewActivity phone = Robolectric.buildActivity(ForgetPwdNewActivity.class, intent).setup().get();
        // Nothing is typed on this first screen; its button moves on to the code screen, which
        // carries the phone number from the intent.
        phone.findViewById(R.id.login_button).performClick();

        Activity code = Screens.follow(phone);
        assertTrue(String.valueOf(code), code instanceof ForgetVerCodeActivity);
        type(code, R.id.verify_code_view, "246802");
        // The new password is typed twice and both entries match before the button is clicked.
        type(code, R.id.et_pad, "newpass1");
        type(code, R.id.et_verify_pad, "newpass1");
        code.findViewById(R.id.login_button).performClick();

        assertEquals("newpass1", sent("auth/forgetPW", "password"));
        assertEquals("13800000103", last("auth/forgetPW").get("mobile").getAsString());
        assertEquals("246802", last("auth/forgetPW").get("authCode").getAsString());
    }

    @Test
    public void phoneIsBoundAfterThirdPartyLogin() throws Exception {
        // TYPE, OPENID and NICKNAME describe the third-party login that led here; TYPE comes back
        // as the type field of the bind request.
        Intent intent = new Intent().putExtra("TYPE", 2).putExtra("OPENID", "wx-open-1").putExtra("NICKNAME", "Lin");
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, intent).setup().get();
        type(binding, R.id.phone_number, "13800000104");
        // mes_have asks for a code before one is typed into ems_number.
        binding.findViewById(R.id.mes_have).performClick();
        type(binding, R.id.ems_number, "654321");
        // Called again between the two clicks of this test.
        Screens.enableClicks();
        binding.findViewById(R.id.regist_button).performClick();

        assertEquals("wx-open-1", sent("auth/TPBindMobile", "openId"));
        assertEquals("13800000104", last("auth/TPBindMobile").get("mobile").getAsString());
        assertEquals("654321", last("auth/TPBindMobile").get("authCode").getAsString());
        assertEquals("2", last("auth/TPBindMobile").get("type").getAsString());
    }

    @Test
    public void profileIsCompleted() throws Exception {
        MineTestSupport.signIn();
        PerfectSelfActivity profile = Robolectric.buildActivity(PerfectSelfActivity.class).setup().get();
        type(profile, R.id.user_name, "Lin Wei");
        // Choosing select_woman is what makes the request's sex field 女, which is checked below.
        profile.findViewById(R.id.select_woman).performClick();
        Screens.enableClicks();
        profile.findViewById(R.id.fix_material).performClick();

        assertEquals("Lin Wei", sent("user/settings/completeInfo", "nickName"));
        assertEquals("女", last("user/settings/completeInfo").get("sex").getAsString());
        // The screen finishes after the request is recorded, so the finish is waited for
        // separately.
        MineTestSupport.idleUntil(profile::isFinishing);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void galleryNeedsStorageNotCamera() {
        MineTestSupport.signIn();
        // Only storage is granted and no camera permission, so the pick intent below shows the
        // gallery path works without the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PerfectSelfActivity profile = Robolectric.buildActivity(PerfectSelfActivity.class).setup().get();
        profile.findViewById(R.id.chenged_icon).performClick();
        // basic_picture_select_sdk is the option in the dialog opened by chenged_icon that leads
        // to the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.basic_picture_select_sdk).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        // ACTION_PICK is the gallery intent; a null next activity turns into a plain mismatch in
        // the assert.
        assertEquals(Intent.ACTION_PICK, next == null ? null : next.getAction());
    }
}
