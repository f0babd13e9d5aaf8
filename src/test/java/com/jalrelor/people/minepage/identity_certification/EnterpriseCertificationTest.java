/*
 * Robolectric tests of the enterprise and expert certification screens against a local test server
 * started once for the class. Some tests call the screen's presenter directly with all the form
 * values. Others set the form's text views the way the pickers would and click the screen's
 * buttons, then poll selectCompanyAuthInfo or the list records for what arrived. A temporary
 * folder holds an image file that is handed back as the gallery's result when a licence photo is
 * picked. The expert test saves a record first, edits the intro and saves, then opens a second
 * activity to read the record back.
 */
package com.jalrelor.people.minepage.identity_certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrelor.people.R;

import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.minepage.identity_certification.enterprise.EnterpriseCertificationActivity;
import com.jalrelor.people.minepage.identity_certification.expert.ExpertCertificationActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** Enterprise certification: the company's details reach the server's company certification; 专家认证 keeps the expert's record. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCertificationTest {

    private static StubServer server;

    /**
     * JUnit makes a new folder for each test and deletes it afterwards, so the licence file exists
     * only for the test that writes it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * The presenter is called with all nine values at once, bypassing the form's views; the stored
     * record must hold the company name and the licence image path.
     */
    @Test
    public void companyCertificationReachesServer() throws Exception {
        MineTestSupport.signIn();
        ActivityController<EnterpriseCertificationActivity> controller = Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup();
        EnterpriseCertificationActivity ui = controller.get();

        ui.mPresenter.submitEnterpriseCertification("江南建设有限公司", "3", "32", "3201", "320102", "中山路1号",
                "13800000000", "李四", "portrait/license.jpg");
        // Polls until the company's name appears; idleUntil returns after about 5 s even if it
        // never does, and the assertion below then fails.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "user/roleInfo/selectCompanyAuthInfo").contains("江南建设有限公司"));

        String stored = MineTestSupport.get(server, "user/roleInfo/selectCompanyAuthInfo");
        assertTrue(stored, stored.contains("江南建设有限公司") && stored.contains("portrait/license.jpg"));
        controller.destroy();
    }

    /** The server takes the company certification: the screen says so and closes. */
    @Test
    public void acceptedCertificationClosesTheScreen() throws Exception {
        MineTestSupport.signIn();
        ActivityController<EnterpriseCertificationActivity> controller = Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup();
        EnterpriseCertificationActivity ui = controller.get();

        ui.mPresenter.submitEnterpriseCertification("江北建设有限公司", "3", "32", "3201", "320111", "浦口大道1号",
                "13800000001", "赵六", "portrait/license2.jpg");
        // Polls ui::isFinishing; the screen finishing after the server accepts the submission is
        // what ends the wait early.
        MineTestSupport.idleUntil(ui::isFinishing);
        assertTrue(ui.isFinishing());
        controller.destroy();
    }

    /** 保存信息 on kept details whose region is left as shown: its province, city and area codes reach the server. */
    @Test
    public void keptRegionSendsItsCodes() throws Exception {
        MineTestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The extras give the region as names only, with no codes. The screen must turn those
        // names into province, city and area codes when it saves.
        Intent kept = new Intent(RuntimeEnvironment.getApplication(), EnterpriseCertificationActivity.class)
                .putExtra("name", "玄武建材有限公司").putExtra("TYPE", "3").putExtra("PROVICE", "江苏省").putExtra("CITY", "南京市")
                .putExtra("AREA", "玄武区").putExtra("ADDRESS", "北京东路2号").putExtra("linkman", "张三");
        ActivityController<EnterpriseCertificationActivity> controller = Robolectric.buildActivity(EnterpriseCertificationActivity.class, kept).setup();
        EnterpriseCertificationActivity ui = controller.get();
        File licence = folder.newFile("licence.jpg");
        Files.write(licence.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Screens.enableClicks();
        ui.findViewById(R.id.add_image2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.basic_picture_select_sdk).performClick(); // 相册
        // The gallery request is taken from the activity's started-for-result queue and answered
        // with RESULT_OK and the temporary file's URI, as a picker would answer.
        ShadowActivity.IntentForResult gallery = shadowOf(ui).getNextStartedActivityForResult();
        shadowOf(ui).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(licence)));
        MineTestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the licence is uploaded
        Screens.enableClicks();
        // certification_material is the button that saves the kept details; enableClicks is called
        // again right before it.
        ui.findViewById(R.id.certification_material).performClick();
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "user/roleInfo/selectCompanyAuthInfo").contains("玄武建材有限公司"));

        String sent = "";
        // Scans every record under user/roleInfo/list and keeps the slash-joined codes of the last
        // record with this company name.
        for (JsonElement item : JsonParser.parseString(MineTestSupport.get(server, "user/roleInfo/list")).getAsJsonObject().getAsJsonArray("data")) {
            JsonObject record = item.getAsJsonObject();
            if (record.has("name") && "玄武建材有限公司".equals(record.get("name").getAsString())) {
                sent = record.get("provinceCode").getAsString() + "/" + record.get("cityCode").getAsString() + "/" + record.get("areaCode").getAsString();
            }
        }
        // An empty string here means no record with the company name was found.
        assertEquals("320000/320100/320102", sent);
        controller.destroy();
    }

    /** 提交 without a business licence photo only asks for it: no company certification reaches the server. */
    @Test
    public void companyWithoutLicenceIsNotSent() throws Exception {
        MineTestSupport.signIn();
        ActivityController<EnterpriseCertificationActivity> controller = Robolectric.buildActivity(EnterpriseCertificationActivity.class).setup();
        EnterpriseCertificationActivity ui = controller.get();
        ((TextView) ui.findViewById(R.id.id_number4)).setText("无照商贸有限公司");
        ((TextView) ui.findViewById(R.id.manager_type_text)).setText("公司"); // as the type picker sets it
        ((TextView) ui.findViewById(R.id.city_position_text)).setText("江苏省/南京市/玄武区"); // as the city picker sets it
        Screens.enableClicks();
        ui.findViewById(R.id.certification_material).performClick();
        // This condition should never hold, so the wait usually runs its full 5 s and gives a late
        // request time to arrive before the assertion checks that nothing was stored.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "user/roleInfo/selectCompanyAuthInfo").contains("无照商贸有限公司"));

        assertFalse(MineTestSupport.get(server, "user/roleInfo/selectCompanyAuthInfo").contains("无照商贸有限公司"));
        controller.destroy();
    }

    /** 专家认证: a kept expert's 保存信息 after an intro change keeps the name, school and title, beside the new intro. */
    @Test
    public void expertIntroChangeKeepsTheRecord() throws Exception {
        // Saves the expert record the screen loads when it opens; only the intro is changed below.
        MineTestSupport.post(server, "user/roleInfo/insertProfessorInfo", "{\"imgUrl\":\"portrait/cert.jpg\",\"intro\":\"桥梁设计十年\","
                + "\"jobTitle\":\"高级工程师\",\"professorSchool\":\"同济大学\",\"realName\":\"王五\"}");
        MineTestSupport.signIn();
        ActivityController<ExpertCertificationActivity> controller = Robolectric.buildActivity(ExpertCertificationActivity.class).setup();
        ExpertCertificationActivity ui = controller.get();
        TextView intro = ui.findViewById(R.id.mResumeTv);
        MineTestSupport.idleUntil(() -> "桥梁设计十年".contentEquals(intro.getText()));
        intro.setText("桥梁与隧道设计十二年"); // as the intro editor's result sets it
        Screens.enableClicks();
        ui.findViewById(R.id.mSubmitTv).performClick();
        // The screen finishing after a successful save ends the wait, and the assertion confirms
        // that it finished.
        MineTestSupport.idleUntil(ui::isFinishing);
        assertTrue(ui.isFinishing()); // 保存成功
        controller.destroy();

        // A second activity loads the record again from the server, so the name, school and title
        // it shows prove the save sent them along with the new intro.
        ActivityController<ExpertCertificationActivity> again = Robolectric.buildActivity(ExpertCertificationActivity.class).setup();
        ExpertCertificationActivity form = again.get();
        TextView changed = form.findViewById(R.id.mResumeTv);
        MineTestSupport.idleUntil(() -> "桥梁与隧道设计十二年".contentEquals(changed.getText()));
        assertEquals("桥梁与隧道设计十二年", changed.getText().toString());
        assertEquals("王五", ((TextView) form.findViewById(R.id.mUserNameEt)).getText().toString());
        assertEquals("同济大学", ((TextView) form.findViewById(R.id.mSchoolEt)).getText().toString());
        assertEquals("高级工程师", ((TextView) form.findViewById(R.id.mTitleEt)).getText().toString());
        again.destroy();
    }
}
