package com.jalrelor.common.network.oss;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import imageurl.ImageUrls;

/**
 * Uploads local files to the object storage and turns storage URLs into the object paths the backend keeps.
 * Object paths: {folder}/{yyyyMMdd}/{name}; callbacks arrive on the storage client's threads.
 */
public class OssUploader {

    private static final String FOLDER_PORTRAIT = "portrait";
    private static final String FOLDER_IMAGE = "image";
    private static final String FOLDER_CONTRACT = "contract";

    public interface UploadCallback {
        void onProgress(long currentSize, long totalSize);

        void onSuccess(String filePath, String ossUrl);

        void onError(String errorMsg);
    }

    public interface BatchUploadCallback {
        /**
         * @param percent 0..100 over all files of the batch
         */
        void onProgress(int percent);

        /**
         * One map per file, in the order given: "localPath", "ossUrl", "width" and "height".
         */
        void onComplete(ArrayList<Map<String, Object>> list);

        void onError(String errorMsg);
    }

    /**
     * A user's head portrait: portrait/{date}/{random}.{ext}
     */
    public static OSSAsyncTask<PutObjectResult> uploadPortrait(String filePath, UploadCallback callback) {
        return upload(filePath, buildObjectKey(FOLDER_PORTRAIT, filePath, false), callback);
    }

    /**
     * @param isImage  image/ folder when true, contract/ folder (documents, PDFs) when false
     * @param keepName keep the file's own name instead of a random one
     */
    public static OSSAsyncTask<PutObjectResult> uploadFile(String filePath, boolean isImage, boolean keepName, UploadCallback callback) {
        return upload(filePath, buildObjectKey(isImage ? FOLDER_IMAGE : FOLDER_CONTRACT, filePath, keepName), callback);
    }

    /**
     * A document photo or file under a random name; see {@link #uploadFile}.
     */
    public static OSSAsyncTask<PutObjectResult> uploadDocument(String filePath, boolean isImage, UploadCallback callback) {
        return uploadFile(filePath, isImage, false, callback);
    }

    /**
     * Uploads the files together under the folder prefix (contract/ when empty). The first failure
     * cancels the rest and is reported once; onComplete comes when every file is stored.
     */
    public static AsyncTaskGroup<PutObjectResult> uploadContracts(String prefix, List<String> filePaths, final BatchUploadCallback callback) {
        final AsyncTaskGroup<PutObjectResult> group = new AsyncTaskGroup<>();
        final int count = filePaths.size();
        final String folder = TextUtils.isEmpty(prefix) ? FOLDER_CONTRACT : trimSlashes(prefix);
        final long[] current = new long[count];
        final long[] total = new long[count];
        final String[] urls = new String[count];
        final int[] done = {0};
        final boolean[] failed = {false};
        for (int i = 0; i < count; i++) {
            final int index = i;
            final String filePath = filePaths.get(i);
            group.add(upload(filePath, buildObjectKey(folder, filePath, false), new UploadCallback() {
                @Override
                public void onProgress(long currentSize, long totalSize) {
                    int percent;
                    synchronized (group) {
                        current[index] = currentSize;
                        total[index] = totalSize;
                        // each file weighs the same; files not started count as 0
                        double sum = 0;
                        for (int k = 0; k < count; k++) {
                            sum += total[k] > 0 ? (double) current[k] / total[k] : 0;
                        }
                        percent = (int) (sum * 100 / count);
                    }
                    callback.onProgress(percent);
                }

                @Override
                public void onSuccess(String path, String ossUrl) {
                    ArrayList<Map<String, Object>> list = null;
                    synchronized (group) {
                        if (failed[0]) {
                            return;
                        }
                        urls[index] = ossUrl;
                        done[0]++;
                        if (done[0] == count) {
                            list = new ArrayList<>();
                            for (int k = 0; k < count; k++) {
                                Map<String, Object> item = new HashMap<>();
                                item.put("localPath", filePaths.get(k));
                                item.put("ossUrl", urls[k]);
                                // a picture's size in pixels (-1 for a file that is no picture)
                                BitmapFactory.Options bounds = new BitmapFactory.Options();
                                bounds.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(filePaths.get(k), bounds);
                                item.put("width", bounds.outWidth);
                                item.put("height", bounds.outHeight);
                                list.add(item);
                            }
                        }
                    }
                    if (list != null) {
                        callback.onProgress(100);
                        callback.onComplete(list);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    synchronized (group) {
                        if (failed[0]) {
                            return;
                        }
                        failed[0] = true;
                    }
                    group.cancelAll();
                    callback.onError(errorMsg);
                }
            }));
            synchronized (group) {
                if (failed[0]) {
                    group.cancelAll();
                    break;
                }
            }
        }
        return group;
    }

    private static OSSAsyncTask<PutObjectResult> upload(final String filePath, final String objectKey, final UploadCallback callback) {
        final OSS oss = OssClientFactory.createOssClient();
        PutObjectRequest request = new PutObjectRequest(OssClientFactory.BUCKET_NAME, objectKey, filePath);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callback.onProgress(currentSize, totalSize);
            }
        });
        return oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onSuccess(filePath, OssClientFactory.getObjectBaseUrl() + objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String message = "上传失败";
                if (serviceException != null && !TextUtils.isEmpty(serviceException.getErrorCode())) {
                    message = message + "(" + serviceException.getErrorCode() + ")";
                } else if (clientException != null && !TextUtils.isEmpty(clientException.getMessage())) {
                    message = message + "(" + clientException.getMessage() + ")";
                }
                callback.onError(message);
            }
        });
    }

    private static String buildObjectKey(String folder, String filePath, boolean keepName) {
        String fileName = filePath == null ? "" : filePath.substring(filePath.lastIndexOf('/') + 1);
        String name;
        if (keepName && !TextUtils.isEmpty(fileName)) {
            name = fileName;
        } else {
            int dot = fileName.lastIndexOf('.');
            String extension = dot >= 0 ? fileName.substring(dot) : "";
            name = UUID.randomUUID().toString().replace("-", "") + extension;
        }
        String date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        return folder + "/" + date + "/" + name;
    }

    private static String trimSlashes(String path) {
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(start, end);
    }

    /**
     * The object path of a storage or image URL (what the backend keeps): the address of the storage,
     * or the scheme and host of any other http(s) URL, is cut off. A path without a host comes back as it is.
     */
    public static String stripOssHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String base = OssClientFactory.getObjectBaseUrl();
        if (url.startsWith(base)) {
            return url.substring(base.length());
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Uri uri = Uri.parse(url);
            String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
            String query = uri.getEncodedQuery();
            path = path.startsWith("/") ? path.substring(1) : path;
            return TextUtils.isEmpty(query) ? path : path + "?" + query;
        }
        return url;
    }

    /**
     * Same as {@link #stripOssHost(String)}.
     */
    public static String getOssSplitUrl(String url) {
        return stripOssHost(url);
    }

    /**
     * The address of an image scaled to fit width x height; absolute URLs are kept as they are.
     */
    public static String buildImageUrl(String path, int width, int height) {
        return ImageUrls.resolveUrl(width, height, path);
    }
}
