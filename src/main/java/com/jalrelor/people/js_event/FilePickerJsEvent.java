/*
 * Serves web-page bridge requests for downloading files into the app's private files directory and
 * for picking photos, answering each through a stored jsbridge CallBackFunction as JSON with code
 * (1 success, 0 failure), msg and optional data. setCallback must come before any download, since
 * those paths call the callback directly. Download outcomes are also relayed on the UI thread to
 * an optional DownloadCallback. Photo picking takes two steps: openPhotoPicker starts a routed
 * picker, and the host activity passes the result to onActivityResult.
 */
package com.jalrelor.people.js_event;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import com.jalrelor.common.network.download.FileDownloader;
import com.evrirex.arouter.NavigationHelper;

import app.util.BundleUtils;
import app.util.MapBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilePickerJsEvent {
    public static final int REQUEST_CODE_PHOTO_PICKER = 2109;
    private CallBackFunction callback;
    private Activity activity;

    public FilePickerJsEvent(Activity activity) {
        this.activity = activity;
    }

    private String buildResponse(int code, String msg, Object data) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("data", data);
        jsonObject.put("msg", msg);
        return JSON.toJSONString(jsonObject);
    }

    /**
     * Resolves fileName against the canonical files directory and accepts it only if the result
     * lies strictly below it: "docs/a.pdf" passes, "../a.pdf" fails, and "." fails because its
     * canonical path equals the base with no trailing separator. Canonicalizing also resolves
     * symbolic links, and any IOException counts as outside.
     */
    private boolean isInsideFilesDir(String fileName) {
        try {
            File base = activity.getFilesDir().getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            // Appending the separator stops a sibling such as "files2" from matching the prefix
            // "files".
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void downloadFile(String downloadUrl, String fileName, DownloadCallback downloadCallback) {
        // Checked first, so an empty or missing URL never reaches the downloader; the page and the
        // optional callback both get a failure.
        if (TextUtils.isEmpty(downloadUrl)) {
            callback.onCallBack(buildResponse(0, "没有下载链接", null));
            if (downloadCallback != null) {
                downloadCallback.onFailure("", "没有下载链接");
            }
            return;
        }
        // An empty fileName skips the containment check and is handed to the downloader as it is;
        // a non-empty one must resolve inside the files directory.
        if (!TextUtils.isEmpty(fileName) && !isInsideFilesDir(fileName)) {
            callback.onCallBack(buildResponse(0, "下载失败", null));
            if (downloadCallback != null) {
                downloadCallback.onFailure(downloadUrl, "下载失败");
            }
            return;
        }
        FileDownloader.getInstance()
                .download(downloadUrl,activity.getFilesDir(),fileName, new FileDownloader.DownloadListener() {
                    @Override
                    public void onSuccess(String url, String outPath) {
                        // Results that arrive after the activity is gone or finishing are dropped,
                        // so neither the page nor downloadCallback hears about them.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            succeedWithCallback(downloadCallback, url, fileName);
                        });
                    }

                    @Override
                    public void onProgress(String url, int progress) {
                        // Progress and cancel are relayed only to downloadCallback; the page gets
                        // no message for them.
                        if (downloadCallback == null) {
                            return;
                        }
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            progressWithCallback(downloadCallback, url, progress);
                        });
                    }

                    @Override
                    public void onCancel(String url, String msg) {
                        if (downloadCallback == null) {
                            return;
                        }
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            finishWithCallback(downloadCallback, url, msg);
                        });
                    }

                    @Override
                    public void onFailure(String url, String msg) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            failWithCallback(downloadCallback, url, msg);
                        });
                    }

                    private void failWithCallback(DownloadCallback downloadCallback, String url, String msg) {
                        if (downloadCallback != null) {
                            downloadCallback.onFailure(url, msg);
                        }
                        callback.onCallBack(buildResponse(0, "下载失败", null));
                    }

                    // Reached only after the null check in onCancel, so downloadCallback is
                    // non-null here; a cancel reaches it as onFinish, not as onFailure.
                    private static void finishWithCallback(DownloadCallback downloadCallback, String url, String msg) {
                        downloadCallback.onFinish(url, msg);
                    }

                    private static void progressWithCallback(DownloadCallback downloadCallback, String url, int progress) {
                        downloadCallback.onProgress(url, progress);
                    }

                    // Receives fileName as its outPath argument, so downloadCallback.onSuccess
                    // gets the requested file name rather than the listener's outPath.
                    private void succeedWithCallback(DownloadCallback downloadCallback, String url, String outPath) {
                        if (downloadCallback != null) {
                            downloadCallback.onSuccess(url, outPath);
                        }
                        callback.onCallBack(buildResponse(1, "成功", null));
                    }

                });
    }


    /**
     * Dispatches on downloadType: only "siteWorksheet" is handled, downloading downloadUrl under
     * fileName, or "gjr_file" when that key is absent. A missing type or any other value is
     * reported only to the page, and downloadCallback is not called on these paths.
     */
    public void downloadByType(org.json.JSONObject jsonObject, DownloadCallback downloadCallback) {
        String downloadType = jsonObject.optString("downloadType", "");
        if (TextUtils.isEmpty(downloadType)) {
            callback.onCallBack(buildResponse(0, "downloadType 无值", null));
            return;
        }
        switch (downloadType) {
            case "siteWorksheet":
                downloadFile(jsonObject.optString("downloadUrl"),
                        jsonObject.optString("fileName", "gjr_file"),
                        downloadCallback);
                break;
            default:
                callback.onCallBack(buildResponse(0, "无法识别 " + downloadType, null));
        }
    }

    public interface DownloadCallback {
        void onSuccess(String url, String outPath);

        void onProgress(String url, int progress);

        void onFinish(String url, String msg);

        void onFailure(String url, String msg);
    }

    public void onActivityResult(int resultCode, Intent data) {
        if (callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // ossList is read as a list of maps, and each map becomes {width, height, url} with
            // url taken from ossUrl; for example, two picked images give a data array of two
            // elements.
            List<Map> ossList = (ArrayList) data.getSerializableExtra("ossList");
            List<Map<String, Object>> urlList = new ArrayList<>();
            for (Map info : ossList) {
                urlList.add(MapBuilder.mapOf("width", info.get("width"),
                        "height", info.get("height"),
                        "url", info.get("ossUrl")));
            }
            callback.onCallBack(buildResponse(1, "成功", urlList));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCallBack(buildResponse(0, "取消了", null));
        } else {
            callback.onCallBack(buildResponse(0, "未知原因", null));
        }
    }


    public void openPhotoPicker(String data) {
        JSONObject dataJson = com.alibaba.fastjson.JSON.parseObject(data);
        // The request must wrap its arguments in a "data" object holding an integer counts;
        // otherwise the page is told the parameters are invalid and nothing is opened.
        if (dataJson == null || !dataJson.containsKey("data")) {
            if (callback != null) {
                callback.onCallBack(buildResponse(0, "参数不合法", null));
            }
            return;
        }
        JSONObject json = dataJson.getJSONObject("data");
        Integer counts = json.getInteger("counts");
        if (counts == null) {
            if (callback != null) {
                callback.onCallBack(buildResponse(0, "参数不合法", null));
            }
            return;
        }
        String documentName = json.getString("documentName");
        // This only launches the picker; the reply is sent later from onActivityResult once the
        // host forwards REQUEST_CODE_PHOTO_PICKER.
        NavigationHelper.startActivityWithBundleForResult(activity, "/photo/MatisseSelectPage",
                BundleUtils.bundleOf("needToast", Boolean.TRUE, "mCount", counts, "mAliPrefix", documentName),
                REQUEST_CODE_PHOTO_PICKER);
    }


    public void setCallback(CallBackFunction callback) {
        this.callback = callback;
    }
}
