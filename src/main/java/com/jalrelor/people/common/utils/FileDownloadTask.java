/*
 * Downloads a URL with a blocking OkHttp call on whatever thread runs it and streams the body into
 * the target file. It then posts the outcome to a main-looper handler, so callbacks run on the
 * main thread.
 */
package com.jalrelor.people.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到指定位置（在线程池中运行），结果在主线程回调
 */
public class FileDownloadTask implements Runnable {

    public interface DownloadCallback {
        void onSuccess(File file);

        void onFailure();
    }

    private final String url;
    private final Context context;
    private final File target;
    private final DownloadCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileDownloadTask(String url, Context context, File target, DownloadCallback callback) {
        this.url = url;
        this.context = context;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean ok = false;
        try {
            Request request = new Request.Builder().url(url).build();
            // try-with-resources closes the response on every path; a new OkHttpClient is built
            // for each run.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // A non-2xx status or a missing body skips writing and is reported as failure,
                // with no exception thrown.
                if (response.isSuccessful() && response.body() != null) {
                    File dir = target.getParentFile();
                    // Creates missing parent folders so FileOutputStream can open the target; an
                    // existing file is overwritten.
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    ok = true;
                }
            }
        } catch (Exception e) {
            // Any exception, from the request or from the file write, is printed and ends as
            // failure.
            e.printStackTrace();
        }
        // Copied to a final local so the posted lambda can capture it.
        final boolean success = ok;
        mainHandler.post(() -> {
            // A null callback still gets a post; the result is just dropped.
            if (callback == null) {
                return;
            }
            if (success) {
                callback.onSuccess(target);
            } else {
                callback.onFailure();
            }
        });
    }
}
