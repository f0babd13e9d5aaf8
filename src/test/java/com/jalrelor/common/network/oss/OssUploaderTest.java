/*
 * Runs OssUploader's single, batch and failing uploads against the test server, which also serves
 * the stored files, then reads the bytes back to confirm they arrived unchanged. Each upload test
 * waits up to 20 seconds on a CountDownLatch released by onSuccess, onComplete or onError. Results
 * are collected in small arrays written from the callbacks. photo() writes distinct, repeatable
 * files and storedFile() searches the server's numbered names for matching content. The last test
 * checks stripOssHost on its own.
 */
package com.jalrelor.common.network.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Rule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import people.TestServer;
import stubserver.StubServer;

/**
 * Uploads through OssUploader land on the stand-in backend (the custom server is the storage too),
 * and the storage URL turns back into the object path the backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest {

    private static StubServer SERVER;

    /** Before Robolectric creates the application, which reads the server setting. */
    @BeforeClass
    public static void startServer() {
        SERVER = TestServer.start();
    }

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so generated photos
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File photo(String name, int seed) throws Exception {
        byte[] bytes = new byte[2048];
        for (int i = 0; i < bytes.length; i++) {
            // Byte i is i times seed, cut to 8 bits: seed 7 gives 0, 7, 14, and so on, and byte 37
            // is 259 mod 256, which is 3. Files with different seeds therefore differ, while each
            // one is reproducible.
            bytes[i] = (byte) (i * seed);
        }
        File file = folder.newFile(name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** The stand-in keeps each upload under /files/{n}-{name}; finds the one with these bytes. */
    private static byte[] storedFile(String name, byte[] expected) throws Exception {
        OkHttpClient http = new OkHttpClient();
        // Tries n from 1 to 199 in order, because the test cannot know the counter value the
        // server used; after 199 misses it returns null, which fails the caller's
        // assertArrayEquals.
        for (int n = 1; n < 200; n++) {
            Request request = new Request.Builder().url(SERVER.baseUrl() + "files/" + n + "-" + name).build();
            try (Response response = http.newCall(request).execute()) {
                // Non-matching answers, such as an error body, are read and discarded, and the try
                // block closes each response before the next round.
                byte[] body = response.body().bytes();
                if (Arrays.equals(body, expected)) {
                    return body;
                }
            }
        }
        return null;
    }

    @Test
    public void portraitUploadReachesTheBackend() throws Exception {
        File file = photo("me.jpg", 7);
        final String[] result = new String[2];
        final CountDownLatch done = new CountDownLatch(1);

        OssUploader.uploadPortrait(file.getAbsolutePath(), new OssUploader.UploadCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(String filePath, String ossUrl) {
                result[0] = ossUrl;
                done.countDown();
            }

            @Override
            public void onError(String errorMsg) {
                result[1] = errorMsg;
                done.countDown();
            }
        });

        // await returns false on timeout, so a callback that never fires fails here instead of
        // hanging the run.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNull(result[1]);
        String ossUrl = result[0];
        // The returned URL has to sit under the test server's base URL, which shows the storage
        // host is the configured server.
        assertTrue(ossUrl, ossUrl.startsWith(SERVER.baseUrl()));
        String objectPath = OssUploader.stripOssHost(ossUrl);
        // The object path must be the portrait folder, an 8-digit segment, then 32 lowercase hex
        // characters and .jpg, for example portrait/12345678/ followed by 32 hex digits and .jpg.
        assertTrue(objectPath, objectPath.matches("portrait/\\d{8}/[0-9a-f]{32}\\.jpg"));
        // getOssSplitUrl has to agree with stripOssHost for this URL.
        assertEquals(objectPath, OssUploader.getOssSplitUrl(ossUrl));

        // The stored name is the last path segment, meaning the 32-hex name with .jpg, not the
        // local name me.jpg.
        String storedName = objectPath.substring(objectPath.lastIndexOf('/') + 1);
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertArrayEquals(bytes, storedFile(storedName, bytes));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(ossUrl).build()).execute()) {
            assertArrayEquals(bytes, response.body().bytes()); // the address kept for the upload serves it
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(OssClientFactory.getObjectBaseUrl() + objectPath + "x").build()).execute()) {
            assertEquals(404, response.code()); // a key nothing uploaded: none, as a store answers
        }
    }

    @Test
    public void batchUploadKeepsOrderAndFolder() throws Exception {
        File first = photo("a.jpg", 3);
        File second = photo("b.jpg", 5);
        final Object[] result = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);

        // Two files go to the contract/sign folder, and every progress value reported along the
        // way is asserted to lie within 0 to 100.
        OssUploader.uploadContracts("contract/sign", Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()),
                new OssUploader.BatchUploadCallback() {
                    @Override
                    public void onProgress(int percent) {
                        assertTrue(percent >= 0 && percent <= 100);
                    }

                    @Override
                    public void onComplete(ArrayList<Map<String, Object>> list) {
                        result[0] = list;
                        done.countDown();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        result[1] = errorMsg;
                        done.countDown();
                    }
                });

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNull(result[1]);
        @SuppressWarnings("unchecked")
        ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) result[0];
        // There is one entry per input, and the list order matches the input order, read from each
        // map's localPath key.
        assertEquals(2, list.size());
        assertEquals(first.getAbsolutePath(), list.get(0).get("localPath"));
        assertEquals(second.getAbsolutePath(), list.get(1).get("localPath"));
        for (Map<String, Object> item : list) {
            // Each ossUrl, once its host is stripped, must start with the folder given to
            // uploadContracts followed by a slash.
            String objectPath = OssUploader.stripOssHost((String) item.get("ossUrl"));
            assertTrue(objectPath, objectPath.startsWith("contract/sign/"));
        }
    }

    @Test
    public void missingFileReportsError() throws Exception {
        final String[] error = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        // The file is never created, so the uploader has to report through onError.
        OssUploader.uploadFile(new File(folder.getRoot(), "gone.pdf").getAbsolutePath(), false, false,
                new OssUploader.UploadCallback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }

                    @Override
                    public void onSuccess(String filePath, String ossUrl) {
                        done.countDown();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        error[0] = errorMsg;
                        done.countDown();
                    }
                });
        // onSuccess also releases the latch, so only error[0] being set tells the two outcomes
        // apart.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNotNull(error[0]);
    }

    @Test
    public void hostsAreStrippedToObjectPaths() {
        // The host is dropped from a full URL, a bare path comes back unchanged, and null yields
        // an empty string rather than null.
        assertEquals("image/20240101/x.jpg", OssUploader.stripOssHost("http://image.example/image/20240101/x.jpg"));
        assertEquals("image/20240101/x.jpg", OssUploader.stripOssHost("image/20240101/x.jpg"));
        assertEquals("", OssUploader.stripOssHost(null));
    }
}
