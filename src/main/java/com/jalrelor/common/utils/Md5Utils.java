/*
 * Computes MD5 digests of a file's bytes or a string's bytes and returns them as 32-character
 * lowercase hex strings.
 */
package com.jalrelor.common.utils;

import display.ArgChecks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 描述: md5相关工具类
 */
public class Md5Utils {

    /**
     * 计算文件的 MD5 值。
     *
     * @param file 需要计算 MD5 的文件。
     * @return 返回文件的 MD5 值，如果文件不存在或为空，则返回空字符串。
     */
    public static String getFileMd5(File file) {
        // A null, missing or non-regular file returns "" without hashing.
        if (null == file || !file.isFile() || !file.exists()) {
            return "";
        }

        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1 KB pieces, so large files are hashed without loading them whole; len
            // limits each update to the bytes actually read.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len); // 更新 MessageDigest
            }
            byte[] bytes = digest.digest();
            for (byte b : bytes) {
                // Masking with 0xFF stops sign extension, so byte -1 gives "ff", not "ffffffff".
                // Bytes below 16 give one digit, so 10 becomes "a" and is padded to "0a".
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                md5 += hex;
            }
        } catch (Exception e) {
            // A failure returns "", since md5 is built only after the whole file was read.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return md5;
    }

    /**
     * 计算字符串的 MD5 值。
     *
     * @param text 需要计算 MD5 的字符串。
     * @return 返回字符串的 MD5 值。
     */
    public static String getStringMd5(String text) {
        ArgChecks.requireNonNull(text);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on it.
            md.update(text.getBytes());
            byte[] bytes = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                String s = Integer.toHexString(aByte & 0xFF);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, the input text itself is returned, not a hash.
        return text;
    }
}
