/*
 * Seeds a document whose content is the address of a PDF file and opens the detail page with that
 * document's id. It then waits for the WebView to load the bundled pdf.js viewer with the file
 * passed as a query parameter. Next it reads viewer.html from the APK assets and opens each
 * relative script and style path the page names, plus the worker script. A missing asset makes
 * AssetManager.open throw an IOException, which fails the test.
 */
package com.jalrelor.people.school;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.webkit.WebView;

import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.school.document.detail.DocumentDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import people.TestServer;
import stubserver.StubServer;

/** A school document whose content is a PDF's address opens in the app's PDF viewer, which the APK's assets hold. */
@RunWith(RobolectricTestRunner.class)
public class DocumentDetailTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // The server is started once for the class, and every test posts its seed data to it.
        server = TestServer.start();
    }

    @Test
    public void aPdfDocumentOpensInTheBundledViewer() throws Exception {
        MineTestSupport.post(server, "school/documents/save",
                "{\"id\":901,\"title\":\"塔吊安全手册\",\"isLike\":0,\"content\":\"" + server.baseUrl() + "files/tadiao.pdf\"}");
        // as the school's document list opens a row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentDetailActivity.class)
                .putExtra("id", 901L).putExtra("typeId", 1L);
        DocumentDetailActivity page = Robolectric.buildActivity(DocumentDetailActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The WebView's last loaded URL stays null until the page loads content, so the wait ends
        // on the first load.
        MineTestSupport.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/pdfjs/web/viewer.html?file="));

        // the viewer page, the scripts and styles it names, and the worker its script starts
        AssetManager assets = page.getAssets();
        URI viewer = URI.create(url.substring("file:///android_asset/".length(), url.indexOf('?')));
        String html;
        try (InputStream in = assets.open(viewer.getPath())) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only double-quoted src or href values without ':' or '#' match. This skips absolute
        // addresses such as http: ones and fragment links, so only plain relative asset paths are
        // opened.
        Matcher named = Pattern.compile("(?:src|href)=\"([^\":#]+)\"").matcher(html);
        int count = 0;
        while (named.find()) {
            // Each named path is resolved against the viewer's folder, and its stream is opened
            // and closed at once. Only its existence is checked, not its content.
            assets.open(viewer.resolve(named.group(1)).getPath()).close();
            count++;
        }
        // Requiring at least three matches catches a page whose tags the pattern no longer finds;
        // without it, the loop would pass having opened nothing.
        assertTrue(html, count >= 3);
        // Resolving against pdfjs/web/viewer.html gives pdfjs/build/pdf.worker.js. The viewer's
        // script starts this worker, so the HTML never names it and the loop above does not reach
        // it.
        assets.open(viewer.resolve("../build/pdf.worker.js").getPath()).close();
    }
}
