/*
 * Drives the picture pages and the web page's file bridge under Robolectric. FilePickerJsEvent is
 * built over a bare FragmentActivity, and its callback collects each JSON answer into a list. Each
 * test then checks the answer's code: 1 when a photo comes back, 0 for rejected or failed
 * requests. The photo test links the screens by hand: the bridge starts MatisseSelectActivity for
 * a result, that page starts the album for a result, the test feeds back a file path, and the
 * page's result goes to the bridge's onActivityResult. Uploads and downloads finish off the main
 * thread, so tests poll the main looper with short sleeps.
 */
package com.jalrelor.people.picture;

import com.jalrelor.people.minepage.MineTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrelor.people.js_event.FilePickerJsEvent;
import com.jalrelor.people.picture.ui.MatisseSelectActivity;
import com.jalrelor.people.picture.ui.PictureCropActivity;
import com.zhihu.matisse.Matisse;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import people.TestServer;

/** The picture pages: pick from the album and upload (/photo/MatisseSelectPage), crop (/photo/PictureCropPage). */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectTest {

    /**
     * Starts the server once for the class without keeping the returned value; the download test
     * takes its base URL from a further start call.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * A fresh folder for each test holds the fake album photo and the crop source that never
     * exists; JUnit removes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A web page asks for photos (FilePickerJsEvent.openPhotoPicker): the picker page uploads the album's picture and the page gets its URL. */
    @Test
    public void webPagePhotoIsUploadedAndItsUrlReturned() throws Exception {
        // the routes pass the login interceptor only for a signed-in user
        MineTestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FilePickerJsEvent picker = new FilePickerJsEvent(web);
        List<String> answers = new ArrayList<>();
        picker.setCallback(answers::add);
        // The request asks for one picture (counts 1). The picker page is not started at once, so
        // the loop below polls up to 250 times, 20 ms apart (about five seconds), for the next
        // activity started for a result.
        picker.openPhotoPicker("{\"data\":{\"counts\":1,\"documentName\":\"contract\"}}");
        ShadowActivity.IntentForResult opened = null;
        for (int i = 0; i < 250 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(web).getNextStartedActivityForResult();
            Thread.sleep(20);
        }
        // The page is then built from this same intent, so it receives exactly the extras the
        // bridge put in.
        assertEquals(MatisseSelectActivity.class.getName(), opened.intent.getComponent().getClassName());

        MatisseSelectActivity page = Robolectric.buildActivity(MatisseSelectActivity.class, opened.intent).setup().get();
        // Clicking the picture button makes the page start the album for a result; the single idle
        // lets that start be recorded before it is read.
        page.findViewById(R.id.mPictureTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(album);

        // The photo only has to exist with some bytes, since the test never reads it as an image.
        File photo = folder.newFile("wall.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // receiveResult delivers the album's result to the page, with the chosen path under the
        // extra Matisse uses for its selection. The page then uploads and finishes, and the loop
        // below waits up to about five seconds for that.
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        for (int i = 0; i < 250 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The page's result carries the local path under filePath, not the uploaded URL; the URL
        // only appears in the bridge's answer.
        assertEquals(photo.getAbsolutePath(), shadowOf(page).getResultIntent().getStringExtra("filePath"));

        // Nothing links the two activities here, so the page's result is forwarded to the bridge
        // by hand. The bridge then answers with code 1 and a data array whose first entry has a
        // non-empty url.
        picker.onActivityResult(shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        JSONObject answer = JSON.parseObject(answers.get(0));
        assertEquals(1, answer.getIntValue("code"));
        assertTrue(answer.getJSONArray("data").getJSONObject(0).getString("url").length() > 0);
    }

    /** A web page asks for photos without saying how many: the page is told its parameters are invalid and no picker opens. */
    @Test
    public void webPagePhotoRequestWithoutCountsIsAnsweredAsInvalid() {
        FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FilePickerJsEvent picker = new FilePickerJsEvent(web);
        List<String> answers = new ArrayList<>();
        picker.setCallback(answers::add);
        // Without counts the request is rejected synchronously: one answer with code 0 is already
        // in the list without any looper idling, and no activity was started.
        picker.openPhotoPicker("{\"data\":{\"documentName\":\"contract\"}}");
        assertEquals(1, answers.size());
        assertEquals(0, JSON.parseObject(answers.get(0)).getIntValue("code"));
        assertNull(shadowOf(web).getNextStartedActivityForResult());
    }

    /** A web page asks for a worksheet (FilePickerJsEvent.downloadByType) whose address the server doesn't have: the page hears of the failure and no file is kept. */
    @Test
    public void webPageDownloadOfAMissingFileReportsFailure() throws Exception {
        FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FilePickerJsEvent picker = new FilePickerJsEvent(web);
        List<String> answers = new ArrayList<>();
        picker.setCallback(answers::add);
        // The download URL names a path the server does not have. siteWorksheet selects the
        // download type, and fileName names the file that must not appear afterwards.
        org.json.JSONObject request = new org.json.JSONObject()
                .put("downloadType", "siteWorksheet")
                .put("downloadUrl", TestServer.start().baseUrl() + "files/worksheet-none.pdf")
                .put("fileName", "worksheet.pdf");
        // The second argument is null. The failure answer arrives asynchronously, so the loop
        // waits up to about five seconds for it.
        picker.downloadByType(request, null);
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, answers.size());
        assertEquals(0, JSON.parseObject(answers.get(0)).getIntValue("code"));
        // A failed download must leave no worksheet.pdf in the app's files directory.
        assertFalse(new File(web.getFilesDir(), "worksheet.pdf").exists());
    }

    /** PictureSelectActivity.startCrop passes sourceFileUri and cropStatus (3 = 16:9); a picture that can't be read closes the page without a result. */
    @Test
    public void cropPageShowsTheRatioAndClosesWhenThePictureCantBeRead() throws Exception {
        // the routes pass the login interceptor only for a signed-in user
        MineTestSupport.signIn();
        // gone.jpg is only named inside the temporary folder and never created, so the crop source
        // cannot be read.
        File gone = new File(folder.getRoot(), "gone.jpg");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PictureCropActivity.class)
                .putExtra("sourceFileUri", Uri.fromFile(gone)).putExtra("cropStatus", 3);
        PictureCropActivity page = Robolectric.buildActivity(PictureCropActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("16:9", ((TextView) page.findViewById(R.id.mCropRatioTv)).getText().toString());

        // Pressing complete with an unreadable picture finishes the page with RESULT_CANCELED.
        page.findViewById(R.id.mCropCompeteTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
