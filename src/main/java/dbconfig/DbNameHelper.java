/*
 * Derives a database file name, gjr_ followed by the hex MD5 of a given name and .db, and keeps it
 * with an application Context in static fields that init must set first. changeDb swaps the name
 * and calls release on the DatabaseManager singleton only when the new name differs.
 */
package dbconfig;

import android.content.Context;
import android.text.TextUtils;

import com.jalrelor.dblib.db.DatabaseManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DbNameHelper {

    public static Context context;

    public static String dbName;

    public static void init(Context application, String name) {
        context = application;
        dbName = buildDbName(name);
    }


    //用md5摘要生成数据库名
    private static String buildDbName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(name.getBytes());
            result = "";
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255, so -1 gives "ff"; a
                // one-digit result such as "a" for 0x0a is padded to "0a", so the 16 digest bytes
                // always yield exactly 32 characters.
                String s = Integer.toHexString(0xff & b);
                if (s.length() == 1) {
                    result += "0" + s;
                } else {
                    result += s;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return String.format("gjr_%s.db", name);
        }
        return String.format("gjr_%s.db", result);
    }

    /**
     * 切换db
     */
    public static void changeDb(String name) {
        String newDbName=buildDbName(name);
        // An empty or null name builds to null, and TextUtils.equals treats two nulls as equal, so
        // the call does nothing while dbName is already null.
        if (TextUtils.equals(newDbName,dbName)){
            return;
        }
        dbName=newDbName;
        DatabaseManager.getInstance().release();
    }
}
