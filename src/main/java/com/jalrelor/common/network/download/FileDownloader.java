/*
 * Downloads a URL into a local file with OkHttp and reports progress, success and failure through
 * a DownloadListener. The entry points choose a directory and a file name, then hand off to
 * download. downloadFile takes the name from the URL, while downloadToCache and downloadNamed use
 * the app's external Downloads directory. download sends an authenticated request asynchronously
 * and streams the body to disk in 2048-byte chunks, so listener callbacks run on OkHttp's callback
 * thread, not the caller's.
 */
package com.jalrelor.common.network.download;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.network.RequestParams;

import com.jalrelor.common.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {

    /**
     * Receives the outcome of one download; every callback gets the absolute path of the target
     * file, and onProgress gets a whole percentage.
     */
    public interface DownloadListener {
        void onSuccess(String localPath, String fileName);

        void onProgress(String localPath, int progress);

        void onCancel(String localPath, String fileName);

        void onFailure(String localPath, String errMsg);
    }


    private static final String TAG = "FileDownloader";

    /**
     * getInstance lazily creates one shared object, while newInstance returns a separate one; the
     * class holds no per-download fields, so both behave the same.
     */
    private static FileDownloader instance;

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    private FileDownloader() {
    }

    public static FileDownloader newInstance() {
        return new FileDownloader();
    }

    /**
     * The name is the text after the last '/', so a URL ending in a/b/c.zip saves as c.zip. A name
     * with no dot, such as from a URL ending in files/123, is only logged: nothing downloads and
     * the listener gets no callback.
     */
    public final void downloadFile(String url, final File dir, final DownloadListener listener) {
        String[] split = url.split("/");
        String fileName = split[split.length - 1];
        if (fileName.contains(".")) {
            download(url, dir, fileName, listener);
        } else {
            Log.i(TAG, "downloadFile: 抛出异常");
        }
    }

    public final void downloadApk(Context context, final DownloadListener listener) {
        downloadToCache(context, "https://downloads.example/apk/app.apk", listener);
    }

    /**
     * 下载目录DOWNLOADS
     *
     * @param context  context
     * @param url      地址
     * @param listener 回调
     */
    public final void downloadToCache(Context context, String url, DownloadListener listener) {
        File dir = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        downloadFile(url, dir, listener);
    }

    /**
     * Unlike downloadFile, the caller's fileName is used as given, with no dot check.
     */
    public final void downloadNamed(Context context, String url, String fileName, DownloadListener listener) {
        File dir = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        download(url, dir, fileName, listener);
    }

    public final void download(final String url,
                               final File dir,
                               final String fileName,
                               final DownloadListener listener) {
        // mkdir creates only the last directory level; if it fails, opening the output file later
        // raises an IOException that reaches onFailure.
        if (!dir.exists()) {
            dir.mkdir();
        }
        final File file = new File(dir.getAbsolutePath(), fileName);
        // The stored token defaults to an empty string and is sent twice: as the token header and
        // inside the common-params header built from it.
        String tokenJson = SpUtils.getValue("TOKEN", "");
        Request request = new Request.Builder()
                .url(url)
                .header("token", tokenJson)
                .header("header", RequestParams.buildCommonParams(tokenJson).toString())
                .build();
        // A fresh client with default settings, so no interceptors or custom timeouts apply to
        // downloads.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        // One-element arrays let the anonymous Callback assign these values, since captured locals
        // must be final; onFailure uses is and fos to close whatever onResponse managed to open.
        final InputStream[] is = new InputStream[1];
        final byte[] buf = new byte[2048];
        final int[] len = new int[1];
        final FileOutputStream[] fos = new FileOutputStream[1];
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (listener != null) {
                    listener.onFailure(file.getAbsolutePath(), e.getMessage());
                }
                if (is[0] != null) {
                    try {
                        is[0].close();
                    } catch (IOException ie) {
                        ie.printStackTrace();
                    }
                }
                if (fos[0] != null) {
                    try {
                        fos[0].close();
                    } catch (IOException ie) {
                        ie.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers codes 200 to 299; anything else closes the response and
                // reports a message such as "HTTP 404" through onFailure.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("远程没有找到文件");
                }
                //get your large file size
                final long total = body.contentLength();
                long sum = 0;
                try {
                    is[0] = body.byteStream();
                    fos[0] = new FileOutputStream(file);
                    // Starting at -1 makes the first chunk always report. Worked example: with a
                    // total of 10000, the first 2048 bytes give 2048*100/10000 = 20, and the next
                    // chunk, at 4096, gives 40; later callbacks fire only when the percentage
                    // rises.
                    int progress = -1;
                    while ((len[0] = is[0].read(buf)) != -1) {
                        sum += len[0];
                        fos[0].write(buf, 0, len[0]);
                        //calculate progress
                        final long sumProgress = sum * 100 / total;
                        if (sumProgress > progress) {
                            progress = (int) sumProgress;
                            if (listener != null) {
                                listener.onProgress(file.getAbsolutePath(), progress);
                            }
                        }
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(file.getAbsolutePath(), fileName);
                }
                is[0].close();
                fos[0].close();
            }
        });
    }


}
