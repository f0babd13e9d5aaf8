package com.jalrelor.people.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.homepage.citypicker.CityPickerTest;
import com.jalrelor.common.utils.SpUtils;
import com.google.gson.JsonParser;
import com.jalrelor.people.loginmodule.ui.LoginVerifyCodeUI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import people.TestServer;
import stubserver.StubServer;

/**
 * Login by phone and SMS code against the stand-in server: the login screen asks for a code and
 * opens the code screen with the number; a full code there is sent to auth/MLogin with the number.
 * One-key login ("本机号码") sends the carrier's token for the device's number to auth/MobTechLogin.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginBySmsCodeTest {

    private static StubServer SERVER;

    @BeforeClass
    public static void startServer() {
        SERVER = TestServer.start();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** What the server last kept for auth/MLogin. */
    private static JsonObject lastLogin() throws Exception {
        return lastLogin("auth/MLogin");
    }

    /** What the server last kept for a login path. */
    private static JsonObject lastLogin(String path) throws Exception {
        Request request = new Request.Builder().url(SERVER.baseUrl() + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(0, envelope.get("code").getAsInt());
            return envelope.get("data").getAsJsonObject();
        }
    }

    @Test
    public void codeRequestOpensCodeScreenAndCodeLogsIn() throws Exception {
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        idle();
        login.findViewById(R.id.root_login_mess).performClick();
        ((EditText) login.findViewById(R.id.mInputPhoneEt)).setText("13800000000");
        ((CheckBox) login.findViewById(R.id.mAgreementCb_sms)).setChecked(true);
        login.findViewById(R.id.mSmsGetTv).performClick();
        idle();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginVerifyCodeUI.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("phoneNumber"));

        LoginVerifyCodeUI code = Robolectric.buildActivity(LoginVerifyCodeUI.class, next).setup().get();
        idle();
        assertEquals(View.VISIBLE, code.findViewById(R.id.view_verification_code).getVisibility());
        TextView hint = code.findViewById(R.id.mVerifyCodeTv);
        assertEquals("6位验证码已发送至：13800000000", hint.getText().toString());

        ((EditText) code.findViewById(R.id.mToolVerifyCodeView)).setText("246810");
        idle();

        JsonObject sent = lastLogin();
        assertEquals("13800000000", sent.get("mobile").getAsString());
        assertEquals("246810", sent.get("authCode").getAsString());
        assertEquals("authCode", sent.get("type").getAsString());
        // the answer's session is the app's: signed in as that number, its token on every later request
        assertEquals("13800000000", AppComplication.mLoginNewBean.getUser().getMobile());
        assertFalse(SpUtils.getValue("TOKEN", "").isEmpty());
    }

    /** A frozen account (the login answers that its removal was asked for) is restored from the dialog's 恢复账号 and signs in. */
    @Test
    public void restoringAFrozenAccountSignsIn() throws Exception {
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        idle();
        login.onMobileChecked("13900002804"); // as the login's answer for a frozen account calls it; the stand-in has none
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        CityPickerTest.tap(dialog.getWindow().getDecorView(), "恢复账号");
        idle();
        assertNotNull(AppComplication.mLoginNewBean);
        assertEquals("13900002804", AppComplication.mLoginNewBean.getUser().getMobile());
        assertFalse(SpUtils.getValue("TOKEN", "").isEmpty());
    }

    @Test
    public void oneKeyLoginSendsTheCarrierTokenOfThisPhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(phone).setLine1Number("13900000001");
        shadowOf(phone).setSimOperatorName("中国移动");

        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        idle();
        login.findViewById(R.id.root_login_iphone).performClick();
        idle();

        JsonObject sent = lastLogin("auth/MobTechLogin");
        assertEquals("中国移动", sent.get("operator").getAsString());
        assertFalse(sent.get("opToken").getAsString().isEmpty());
        assertFalse(sent.get("token").getAsString().isEmpty());
    }

    /** The code boxes' delete takes back the last digit only. */
    @Test
    public void deletingTheLastDigitKeepsTheOthers() {
        com.jalrelor.toolslib.view.code.ToolVerifyCodeView boxes =
                new com.jalrelor.toolslib.view.code.ToolVerifyCodeView(RuntimeEnvironment.getApplication());
        boxes.setVcText("246");
        boxes.deleteLastChar();
        assertEquals("24", boxes.getVcText());
    }

    /** A digit typed after every box is filled is dropped: the code keeps the boxes' count. */
    @Test
    public void typingPastTheLastBoxKeepsTheCodeLength() {
        com.jalrelor.toolslib.view.code.ToolVerifyCodeView boxes =
                new com.jalrelor.toolslib.view.code.ToolVerifyCodeView(RuntimeEnvironment.getApplication());
        boxes.setText("1234");
        boxes.setText("5");
        assertEquals("1234", boxes.getVcText());
    }

    /** Boxes raised to six after they were laid out for four draw all six digits. */
    @Test
    public void raisingTheBoxCountDrawsEveryBox() {
        com.jalrelor.toolslib.view.code.ToolVerifyCodeView boxes =
                new com.jalrelor.toolslib.view.code.ToolVerifyCodeView(RuntimeEnvironment.getApplication());
        boxes.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        boxes.layout(0, 0, 400, 100);
        boxes.setVcTextCount(6);
        boxes.setVcText("123456");
        boxes.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 100, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals("123456", boxes.getVcText());
    }

    /** With the keyboard kept open, a code typed in full still reaches the filled listener. */
    @Test
    public void typedFullCodeIsReportedWithoutHidingTheKeyboard() {
        com.jalrelor.toolslib.view.code.ToolVerifyCodeView boxes =
                new com.jalrelor.toolslib.view.code.ToolVerifyCodeView(RuntimeEnvironment.getApplication());
        String[] filled = new String[1];
        boxes.setAutoHideKeyboard(false);
        boxes.setOnAllFilledListener(code -> filled[0] = code);
        boxes.setText("1234");
        assertEquals("1234", filled[0]);
    }
}
