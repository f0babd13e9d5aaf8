// Stand-in for Tencent Tinker hot-patch library (which can't be had here), written from the app's calls.
package com.tencent.tinker.loader.shareutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SharePatchFileUtil {
    public static boolean isLegalFile(File file) {
        return file != null && file.exists() && file.canRead() && file.isFile() && file.length() > 0;
    }

    public static File getPatchInfoFile(String patchDirectory) {
        return new File(patchDirectory + "/patch.info");
    }

    public static File getPatchInfoLockFile(String patchDirectory) {
        return new File(patchDirectory + "/info.lock");
    }

    /** Hex MD5 of the file, or null if it can't be read. */
    public static String getMD5(File file) {
        if (!isLegalFile(file)) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
