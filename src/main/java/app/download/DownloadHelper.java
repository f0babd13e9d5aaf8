/*
 * Wraps the system DownloadManager to start, cancel, track and locate downloads keyed by their
 * URL, and launches installation of a downloaded APK. Each URL's download id is kept in an
 * in-memory map and copied into KvStore under the same URL key. Lookups check the map first and
 * fall back to the stored value. The single instance is built lazily from the application context.
 */
package app.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.storage.KvStore;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.utils.FileUtils;
import com.jalrelor.common.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadHelper {

    public static String downloadDir = null;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile DownloadHelper instance;
    private Context context;
    private DownloadManager downloadManager;

    /**
     * URL to DownloadManager id; cancelDownload and startDownload keep it in step with KvStore.
     */
    private Map<String, Long> downloadIds;

    private DownloadHelper(Context context) {
        this.context = context;
        this.downloadIds = new HashMap<>();
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * The outer check skips the lock once built; the inner check stops two waiting threads from
     * both constructing.
     */
    public static DownloadHelper getInstance() {
        if (null == instance) {
            synchronized (DownloadHelper.class) {
                if (null == instance) {
                    instance = new DownloadHelper(BaseApplication.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * From API 24 a file URI cannot be handed to another app, so a FileProvider content URI with
     * read permission is used; NEW_TASK lets a non-activity context start the installer.
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * The path is resolved against FileUtils.getDownloadDirPath().
     */
    public static boolean fileExists(String path) {
        File file = new File(FileUtils.getDownloadDirPath(), path);
        return file.exists();
    }

    /**
     * Only ids present in the memory map are cancelled; both records are dropped before the system
     * task is touched.
     */
    public void cancelDownload(String url) {
        LogUtils.logInfo("cancelDownload url = " + url);
        if (null != downloadManager && downloadIds.containsKey(url)) {
            long downloadId = downloadIds.get(url);
            KvStore.remove(url);
            downloadIds.remove(url);
            int[] states = queryStatus(downloadId);
            // The system task is removed unless it already succeeded, which keeps a finished
            // download in place; an id with no row gives status 0 and is removed.
            if (states[2] != DownloadManager.STATUS_SUCCESSFUL) {
                downloadManager.remove(downloadId);
            }
        }
    }

    /**
     * Cancelling first leaves at most one task per URL, and the new id replaces both records.
     */
    public void startDownload(String url, String destinationPath, boolean show) {
        //先取消旧的下载任务
        cancelDownload(url);

        //创建下载请求
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(url));
        //允许漫游时下载
        down.setAllowedOverRoaming(true);

        //下载中显示通知栏
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        down.setTitle("示例应用");
        down.setDescription("正在下载更新包...");
        down.setVisibleInDownloadsUi(show);

        //设置允许使用的网络类型，这里是移动网络和wifi都可以
        down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // destinationPath is a file name under the app's external files Downloads directory.
        down.setDestinationInExternalFilesDir(BaseApplication.getApplication(), Environment.DIRECTORY_DOWNLOADS, destinationPath);

        // If enqueue throws SecurityException, no id is recorded for this URL.
        try {
            long downloadId = downloadManager.enqueue(down);
            //缓存下载id
            downloadIds.put(url, downloadId);
            //持久化保存下载id
            KvStore.putLong(url, downloadId);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {bytes so far, total bytes, status}, e.g. {512, 2048, STATUS_RUNNING}; {0, -1, 0}
     * comes back for id -1, no manager or no matching row.
     */
    public int[] queryStatus(long downloadId) {
        int[] states = {0, -1, 0};
        // check downloadId
        if (downloadId == -1 || downloadManager == null) {
            return states;
        }
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                states[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)); //已下载的大小
                states[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));      //总大小
                states[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));                       //下载状态id
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return states;
    }

    /**
     * Returns -1 when neither the map nor KvStore knows the URL.
     */
    public long getDownloadId(String url) {
        if (downloadIds.containsKey(url)) {
            return downloadIds.get(url);
        }
        return KvStore.getLong(url, -1);
    }

    /**
     * If the map lacks the URL, the stored id is loaded and cached; downloadId stays -1 when the
     * map already had it, which selects the map value below.
     */
    public File getLocalFile(String url) {
        long downloadId = -1;
        if (null == url || !downloadIds.containsKey(url)) {
            downloadId = KvStore.getLong(url, -1);
            if (downloadId == -1) {
                return null;
            }
            downloadIds.put(url, downloadId);
        }

        String localPath = getLocalPath(downloadId == -1 ? downloadIds.get(url) : downloadId);
        return localPath == null ? null : new File(localPath);
    }

    /**
     * Filtering on STATUS_SUCCESSFUL makes this null for unfinished or failed downloads; the local
     * URI is turned into a file path.
     */
    public String getLocalPath(long downloadId) {
        if (downloadId == -1) return null;
        String localPath = null;

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
        Cursor c = downloadManager.query(query);
        if (c != null) {
            if (c.moveToFirst()) {
                String fileUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (!fileUri.isEmpty()) {
                    localPath = Uri.parse(fileUri).getPath();
                }
            }
            c.close();
        }
        return localPath;
    }

    /**
     * For an unknown URL this yields {0, -1, 0}.
     */
    public int[] getProgress(String url) {
        long downloadId = getDownloadId(url);
        return queryStatus(downloadId);
    }
}
