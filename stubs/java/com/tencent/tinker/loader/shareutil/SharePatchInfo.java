// Stand-in for Tencent Tinker hot-patch library (which can't be had here), written from the app's calls.
package com.tencent.tinker.loader.shareutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The applied patch's record in the patch directory: a properties file whose "new" key holds the patch md5. */
public class SharePatchInfo {
    public String newVersion;

    /** Reads the record, or null when there is none; the lock file is unused since nothing else writes it here. */
    public static SharePatchInfo readAndCheckPropertyWithLock(File pathInfoFile, File lockFile) {
        if (!SharePatchFileUtil.isLegalFile(pathInfoFile)) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(pathInfoFile)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        SharePatchInfo info = new SharePatchInfo();
        info.newVersion = properties.getProperty("new");
        return info;
    }
}
