/*
 * Saves bitmaps as full-quality JPEG images. saveBitmapToAppDir writes into a folder under the
 * app's files directory, copies the file into the media store through insertIntoGallery and
 * reports through a SaveResultListener. saveBitmapToGallery inserts a media store row, streams the
 * image into it and returns whether the write finished. getPathFromUri and getImageSize are
 * standalone helpers, the first used for the scan broadcast.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import display.ArgChecks;

/**
 * 保存图片工具类
 */

public class ImageSaver {

    /**
     * 保存文件
     */
    public static void saveBitmapToAppDir(Context context, String dir, String fileName, Bitmap bitmap, SaveResultListener listener) {
        // The folder is created with its parents when missing; if that fails, onFailure is called
        // and nothing is written. The file is named fileName plus .jpg and replaces any file of
        // that name.
        ArgChecks.requireNonNull(bitmap);
        FileOutputStream fos = null;
        String raw = Environment.getExternalStorageState();
        String path = Environment.getDataDirectory().getPath();
        String path1 = Environment.getRootDirectory().getPath();
        String path2 = Environment.getDownloadCacheDirectory().getPath();
        String dirPath = context.getFilesDir() + File.separator + dir + File.separator;
        File dirFile = new File(dirPath);  //目录转化成文件夹
        if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
            boolean mkdirs = dirFile.mkdirs();  //创建文件夹
            if (!mkdirs) {
                if (listener != null) {
                    listener.onFailure();
                }
                return;
            }
        }
        File file = new File(dirPath, fileName + ".jpg"); //将要保存图片的路径
        try {
            fos = new FileOutputStream(file);
            // A false result from compress skips the flush but still goes on to the gallery insert
            // with whatever was written.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
            }
            fos.close();
            // The stream is closed before the copy so the media store reads a complete file.
            boolean result = insertIntoGallery(context, file, fileName);
            if (result) {
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        } catch (IOException e) {
            // Any IOException while opening, writing or closing the file reports onFailure.
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure();
            }
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 向图库插入一条图片信息
     */
    private static boolean insertIntoGallery(Context context, File file, String fileName) {
        // 把文件插入到系统图库
        boolean isSuccess = true;
        try {
            // insertImage copies the file into the media store. A FileNotFoundException or a null
            // result marks failure here.
            if (MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null) == null) {
                isSuccess = false;
            }
        } catch (FileNotFoundException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        // The scan broadcast above goes out whether or not the insert worked, so this result
        // reflects only the insert.
        return isSuccess;
    }

    /**
     * Callback for saveBitmapToAppDir, which calls at most one of these per save, synchronously on
     * the calling thread.
     */
    public interface SaveResultListener {
        void onFailure();

        void onSuccess();
    }


    /**
     * 保存图片到相册
     */
    public static Boolean saveBitmapToGallery(Context context, String fileName, Bitmap bitmap) {
        // On Android Q and above the row is placed in DCIM/Camera through RELATIVE_PATH; older
        // versions send no path and leave placement to the media store. A null insert URI returns
        // false before any data is written.
        boolean isSuccess = false;
        String relativePath = "";
        Uri insertUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            relativePath = Environment.DIRECTORY_DCIM + "/Camera";//相册目录
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
        }
        insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (insertUri == null) {
            return false;
        }
        OutputStream os = null;
        try {
            // Success is set only after flush and close finish; a failure to open or write returns
            // false, and the inserted row is left in place.
            os = context.getContentResolver().openOutputStream(insertUri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            isSuccess = true;
            // The DATA path lookup and scan broadcast run only for an Activity context; a service
            // or application context skips them.
            if (context instanceof Activity) {
                String path = getPathFromUri(insertUri, context.getContentResolver());
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(path)));
                context.sendBroadcast(intent);
                Log.i("zzh", "saveBitmap2Gallery2: path" + path);
            }
        } catch (FileNotFoundException e) {
            isSuccess = false;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * Reads the file path from the first row's DATA column for the given content URI, closing the
     * cursor before returning.
     */
    public static String getPathFromUri(Uri uri, ContentResolver contentResolver) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = contentResolver.query(uri,
                filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }

    /**
     * 获取图片宽高
     */
    public static int[] getImageSize(String path) {
        // Only the header is read, so no pixel memory is allocated; the returned array holds
        // width, then height.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只解析图片边沿，获取宽高
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 宽，高
        return new int[]{options.outWidth, options.outHeight};
    }
}
