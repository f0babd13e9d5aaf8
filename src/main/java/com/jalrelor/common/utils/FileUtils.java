/*
 * Builds paths under an EvriRex folder on external storage, appends text lines to files, sizes,
 * copies and deletes files and folders, and turns a content or file Uri into a file-system path.
 * Uri resolution runs from getPathFromUri to getRealPathFromUri, which picks a branch by document
 * type, scheme or authority and, for most branches, asks a content provider for the DATA column
 * through getDataColumn, using the application context from BaseApplication. Most methods print an
 * error and return null, zero or false instead of throwing; copyFile and getDownloadDirPath pass
 * their exceptions to the caller.
 */
package com.jalrelor.common.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.jalrelor.common.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 文件类操作工具
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class FileUtils {

    public static final String FOLDER_NAME="EvriRex";

    /**
     * Returns a path ending in a separator, such as "<root>/EvriRex/log/". If the external
     * storage lookup throws, a fixed /mnt/sdcard root is used instead. The directory is not
     * created here.
     */
    public static String getLogDirPath() {
        // The path is built from the storage root, so nothing touches the disk; callers that write
        // must create the folder, as appendLine does for its parent.
        try {
            return Environment.getExternalStorageDirectory().getPath()
                    + File.separator+ FOLDER_NAME
                    + File.separator + "log" + File.separator;
        } catch (Exception e) {
            e.printStackTrace();
            return "/mnt/sdcard" +File.separator+ FOLDER_NAME+ File.separator + "log"
                    + File.separator;
        }
    }

    /**
     * Same layout as the log path but ends in "cache/", with the same fixed /mnt/sdcard fallback
     * when the storage lookup throws.
     */
    public static String getCacheDirPath() {
        try {
            return Environment.getExternalStorageDirectory().getPath()
                    + File.separator+ FOLDER_NAME
                    + File.separator + "cache" + File.separator;
        } catch (Exception e) {
            e.printStackTrace();
            return "/mnt/sdcard"+File.separator+FOLDER_NAME + File.separator + "cache"
                    + File.separator;
        }
    }

    /**
     * Unlike the log and cache paths there is no try block, so an exception from the storage
     * lookup reaches the caller; the folder name starts with a dot, as in
     * "<root>/EvriRex/.Download/".
     */
    public static String getDownloadDirPath() {
        return Environment.getExternalStorageDirectory().getPath()
                + File.separator+FOLDER_NAME + File.separator + ".Download"
                + File.separator;
    }
    /**
     * Relative to a storage root: no leading separator and a trailing one kept, as in
     * "EvriRex/.track/".
     */
    public static String getTrackRelativePath() {
        return FOLDER_NAME + File.separator+".track" + File.separator;
    }
    /**
     * Relative form of the download folder, "EvriRex/.Download/", with no leading separator and a
     * trailing one.
     */
    public static String getDownloadRelativePath() {
        return FOLDER_NAME + File.separator + ".Download"
                + File.separator;
    }


    /**
     * Appends one line to the file named by a full path, creating missing parent folders and the
     * file first; failures are printed and never thrown.
     */
    public static void appendLine(String line, String fileName) {
        OutputStream outputStream = null;
        try {
            File file = new File(fileName);
            // A bare name with no parent folder makes getParentFile return null; the resulting
            // exception is caught here and nothing is written.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // The second argument opens the file in append mode, so earlier lines are kept.
            outputStream = new FileOutputStream(file, true);
            // Each line ends in CR LF, so "a" then "b" leaves "a\r\nb\r\n"; the bytes use the
            // platform default charset.
            outputStream.write((line + "\r\n").getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long
     * @throws Exception Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null when the argument is not a readable folder; the exception
            // that follows is caught, so the result is then 0, or the total summed so far.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    // Subfolders are measured by recursion, so the result is the total byte length
                    // of every file at any depth; folder entries add nothing themselves.
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    /**
     * Copies the bytes of fromPath onto toPath; IOException reaches the caller and both streams
     * are closed in the finally block.
     */
    public static void copyFile(String fromPath,String toPath) throws IOException {
        File resFile = new File(fromPath);
        File destFile = new File(toPath);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(resFile);
            // Opened in append mode, so if toPath already exists the source bytes are added after
            // its current content rather than replacing it.
            outputStream = new FileOutputStream(destFile, true);

            byte[] buffer = new byte[1024];
            int len = -1;
            // Reads up to 1024 bytes at a time; read returns -1 at end of file, which ends the
            // loop.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }

    }

    /**
     * 递归删除文件/文件夹
     *
     * @param file file或者dir
     * @return boolean
     */
    public static boolean deleteFile(File file) {
        // A null argument returns false without touching the disk.
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; children != null && i < children.length; i++) {
                    // Depth-first: children are deleted before their folder, because File.delete
                    // only removes an empty folder.
                    boolean success = deleteFile(new File(file, children[i]));
                    if (!success) {
                        // The first failure stops the walk and returns false, leaving the
                        // remaining children and the folder itself in place.
                        return false;
                    }
                }
            }
            // The directory is now empty so delete it
            return file.delete();
        }
        return false;
    }

    /**
     * Only "content" and "file" schemes, compared without case, produce a path; any other scheme
     * returns null.
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = getRealPathFromUri(uri);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }


    /**
     * Resolves a content Uri by branching on document type, scheme and provider authority; a
     * branch that finds nothing leaves the result null.
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUri(Uri contentUri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(BaseApplication.getApplication(), contentUri)) { //如果是 document类型的 uri, 则通过document id来进行处理
            // Document ids take the form "type:value", and each branch below splits or parses that
            // id.
            String documentId = DocumentsContract.getDocumentId(contentUri);
            if (isMediaDocument(contentUri)) {
                // For the id "image:35551" the type is "image" and the row id passed as the
                // selection argument is "35551".
                String id = documentId.split(":")[0];//使用':'分割
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {documentId.split(":")[1]};
                Uri mediaUri = null;
                if ("image".equals(id)) {
                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(id)) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(id)) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                filePath = getDataColumn(mediaUri, selection, selectionArgs);
            } else if (isDownloadsDocument(contentUri)) {
                // Download document ids must be numeric. Long.valueOf throws NumberFormatException
                // otherwise, which is caught here and leaves the path null.
                try {
                    Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    filePath = getDataColumn(downloadUri, null, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (isExternalStorageDocument(contentUri)) {
                final String VOLUME_PRIMARY = "primary";

                final String[] split = DocumentsContract.getDocumentId(contentUri).split(":");
                final String volume = split[0];
                // Only the primary volume is mapped, so "primary:Download/a.txt" becomes the
                // storage root plus "/Download/a.txt"; ids on any other volume leave the path
                // null.
                if (VOLUME_PRIMARY.equalsIgnoreCase(volume)) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(contentUri.getScheme())) {
            // A content Uri that is not a document Uri is queried directly for its DATA column.
            filePath = getContentUriPath(contentUri);
        } else if (ContentResolver.SCHEME_FILE.equals(contentUri.getScheme())) {
            filePath = contentUri.getPath();
        } else if (isHuaweiFileManagerUri(contentUri)) {
            String documentId = DocumentsContract.getDocumentId(contentUri);
            String[] parts = documentId.split("\\|");  //华为手机是以“|”分割，而其他工具，则用：分割
            // With "|" in the id, only the second part is used, so "a|Download/x.jpg" becomes the
            // storage root plus "/Download/x.jpg".
            if (parts.length >= 2) {
                String primaryId = parts[0];
                String secondaryId = parts[1];
                filePath = Environment.getExternalStorageDirectory() + "/" + secondaryId;
            } else {
                if (documentId.startsWith("raw:")) {
                    // An id with no "|" is used as an absolute path once its "raw:" prefix is
                    // removed, so "raw:/storage/x.jpg" gives "/storage/x.jpg"; other ids leave the
                    // path null.
                    filePath = documentId.replaceFirst("raw:", "");
                }
            }
        } else if (HUAWEI_PROVIDER_AUTH.equals(contentUri.getAuthority())){
            //华为文管的 authority，相对路径取自 pathSegments 的第二段
            List<String> pathList = contentUri.getPathSegments();
            // Only the second path segment is appended to the storage root, so a Uri path of
            // "/files/a.jpg" gives the root plus "/a.jpg"; fewer than two segments leave the path
            // null.
            if (pathList.size() > 1) {
                String primaryId = pathList.get(0);
                String secondaryId = pathList.get(1);
                filePath = Environment.getExternalStorageDirectory() + "/" + secondaryId;
            }
        }
        return filePath;

    }

    /**
     * Authority compared against the Uri authority both in the file-provider check below and in
     * the last branch of getRealPathFromUri.
     */
    private static final String HUAWEI_PROVIDER_AUTH = "com.huawei.hidisk.fileprovider";

    private static final String HUAWEI_RECEIVE_AUTH = "com.huawei.filemanager.share.fileprovider";

    /**
     * True when the Uri authority equals either of the two file-provider authorities above.
     */
    private static boolean isHuaweiFileManagerUri(Uri contentUri) {
        return HUAWEI_PROVIDER_AUTH.equals(contentUri.getAuthority()) ||
                HUAWEI_RECEIVE_AUTH.equals(contentUri.getAuthority());
    }

    /**
     * 通过contentUri得到数据
     *
     * @param contentUri 内容URI，类似于： content://com.android.providers.media.documents/document/image%3A35551
     * @return 文件路径
     */
    private static String getContentUriPath(Uri contentUri) {
        // Passes no selection, so the first row the provider returns for this Uri supplies the
        // path.
        return getDataColumn(contentUri, null, null);
    }

    /**
     * 获取数据列
     *
     * @param selection     过滤条件
     * @param selectionArgs 过滤条件值
     * @return 返回相应列的值
     */
    private static String getDataColumn(Uri contentUri, String selection, String[] selectionArgs) {
        String filePath = null;
        Cursor cursor = null;
        // Only the DATA column is requested; the file path is read from it.
        final String projectionColumns = MediaStore.Files.FileColumns.DATA;//获取文件在本地地址的列信息
        final String[] projection = new String[]{
                projectionColumns
        };

        try {
            cursor = BaseApplication.getApplication().getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            // Only the first row is read; a null cursor or an empty result leaves the path null.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no such column; that
                // exception is caught below and the method returns null.
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);//first column index
                filePath = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }



    /**
     * Identifies documents served by the platform downloads provider by its authority.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Identifies documents served by the external storage provider, whose ids take the form
     * "volume:relative/path".
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Identifies media documents, whose ids take the form "image:35551", "video:…" or "audio:…".
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

}
