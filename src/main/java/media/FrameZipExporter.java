/*
 * Turns raw NV21 camera frames into rotated bitmaps and stores each as a face_frame_<index>.jpeg
 * entry in one zip file. decodeRotated compresses a frame to a quality-60 JPEG, decodes it at a
 * reduced sample size, then rotates it. writeFramesToZip runs each frame through decodeRotated and
 * writeEntry, skipping frames that fail.
 */
package media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FrameZipExporter {

    /**
     * This returns null for a null buffer, a failed decode or any exception. buffer.array() takes
     * the whole backing array and ignores position. A direct buffer has no accessible array, so it
     * throws and also yields null.
     */
    public static Bitmap decodeRotated(ByteBuffer buffer, int imgW, int imgH, int rotation) {
        Bitmap bmpNew = null;
        if (buffer == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            byte[] array = buffer.array();
            YuvImage image = new YuvImage(array, ImageFormat.NV21, imgW, imgH, null);
            // The JPEG covers the whole frame. The NV21 array is expected to hold imgW * imgH * 3
            // / 2 bytes.
            image.compressToJpeg(new Rect(0, 0, imgW, imgH), 60, os);
            byte[] tmp = os.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 只解边,不加载bitmap 根据尺寸要求压缩
            BitmapFactory.decodeByteArray(tmp, 0, tmp.length, options);
            // The target size is half the JPEG's size, for example 640x360 for a 1280x720 frame.
            int sampleSize = com.aliyun.aliyunface.camera.a_2.X(options, options.outWidth/2, options.outHeight/2);
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(tmp, 0, tmp.length, options);
            if (bitmap == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            // The rotation is in degrees. createBitmap sizes the result to the rotated bounds, so
            // 90 or 270 swaps width and height.
            matrix.setRotate(rotation);
            bmpNew = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            // createBitmap may hand back the source itself, which must then not be recycled
            if (bmpNew != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed here on every path, including the early null returns.
            BitmapIoUtils.closeQuietly(os);
        }
        return bmpNew;
    }

    /**
     * A null or empty byte result adds no entry at all. Otherwise each entry is flushed and closed
     * before the next one opens.
     */
    private static void writeEntry(String fileName, Bitmap bmp, ZipOutputStream zipOutputStream) throws Exception {
        byte[] bytes = BitmapIoUtils.toBytes(bmp);
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        ZipEntry zipEntry = new ZipEntry(fileName);
        zipOutputStream.putNextEntry(zipEntry);
        zipOutputStream.write(bytes, 0, bytes.length);
        zipOutputStream.flush();
        zipOutputStream.closeEntry();
    }

    /**
     * Names keep the frame's list index even when earlier frames are skipped. If frame 1 fails,
     * the zip holds face_frame_0.jpeg and face_frame_2.jpeg. Decode failures are swallowed, but
     * write errors from writeEntry propagate after the zip is closed. saveFile is created or
     * overwritten.
     */
    public static void writeFramesToZip(ArrayList<ByteBuffer> frames, File saveFile, int width, int height, int rotation) throws Exception {
        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(saveFile)));
        try {
        for (int i = 0; i < frames.size(); i++) {
            String fileName = "face_frame_" + i + ".jpeg";
            ByteBuffer byteBuffer = frames.get(i);
            if (byteBuffer == null) {
                continue;
            }
            Bitmap bmp = decodeRotated(byteBuffer, width, height, rotation);
            if (bmp == null || bmp.isRecycled()) {
                continue;
            }
            writeEntry(fileName, bmp, zipOutputStream);
        }
        } finally {
            // Closing writes the zip's central directory, without which the file cannot be read as
            // a zip.
            zipOutputStream.close();
        }
    }
}
