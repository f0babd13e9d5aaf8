/*
 * Reads up to three channel strings for the installed APK. They come first from id-keyed entries
 * in its signing block and, when the first two are empty, from a length-prefixed block at the end
 * of the file. loadChannelInfo fills the shared static channelInfo array, and readChannel and
 * getChannelId each trigger that load on first use through the initialized flag. readChannel picks
 * slot 0 or else slot 1, and getChannelId parses that string as a JSON object and returns its
 * hume_channel_id value. Read and parse errors are swallowed and lead to empty strings.
 */
package lanlatia;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.binary.FileHeader;
import app.crypto.ApkSigningBlock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从apk签名块或apk文件尾读取渠道信息
 */
public class LanlaTiaReader {
    /**
     * Holds three nulls until loadChannelInfo replaces or fills it.
     */
    public static String[] channelInfo = new String[3];  //渠道信息[基于apk包]
    public volatile static boolean initialized;

    public static String getChannelId(Context context) {
        if (initialized != true) {
            loadChannelInfo(context);
            initialized = true;
        }

        // readChannel falls back to "" and never returns null, so trim is called without a check.
        String channelInfoA = readChannel(context);
        channelInfoA = channelInfoA.trim();
        // Stays null on a JSON error or an empty string, which makes the method return "".
        Map<String, String> channelInfoMap = null;
        if (!TextUtils.isEmpty(channelInfoA)) {
            JSONObject channelJsonObj;
            try {
                channelJsonObj = new JSONObject(channelInfoA);
                String key;
                Iterator<String> it = channelJsonObj.keys();
                HashMap<String, String> map = new HashMap<String, String>();
                while (it.hasNext()) {
                    key = it.next().toString();
                    map.put(key, channelJsonObj.getString(key));
                }

                channelInfoMap = map;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (channelInfoMap != null && channelInfoMap.size() > 0) {
            // Gives null rather than "" when the object has other keys but no hume_channel_id.
            channelInfoA = channelInfoMap.get("hume_channel_id");
        } else {
            channelInfoA = "";
        }
        return channelInfoA;
    }


    /**
     * Prefers slot 0, which may hold the tail-block value, then slot 1, and returns "" when both
     * are null or empty.
     */
    public static String readChannel(Context context) {
        if (initialized != true) {
            loadChannelInfo(context);
            initialized = true;
        }

        if (!TextUtils.isEmpty(channelInfo[0])) {//从apk包中获取
            return channelInfo[0];
        } else if (!TextUtils.isEmpty(channelInfo[1])) {
            return channelInfo[1];
        }
        return "";
    }

    public static void loadChannelInfo(Context context) {
        /*
         * get app ApplicationInfo
         */
        ApplicationInfo appinfo = null;
        try {
            appinfo = context.getApplicationInfo();
        } catch (Throwable t) {
        }

        /*
         * get apk path from ApplicationInfo
         */
        String sourceDir = null;
        if (appinfo != null) {
            sourceDir = appinfo.sourceDir;
        }
        // Without an APK path nothing can be read, so all three slots become empty strings.
        if (TextUtils.isEmpty(sourceDir)) {
            channelInfo = new String[]{"", "", ""};
            return;
        }
        File apkFile = new File(sourceDir);
        RandomAccessFile randomAccessFile = null;
        FileChannel channel = null;
        String[] result = null;
        Map<Integer, ByteBuffer> idValues = null;
        try {
            randomAccessFile = new RandomAccessFile(apkFile, "r");
            channel = randomAccessFile.getChannel();
            // An IOException while reading or parsing the signing block leaves idValues null, so
            // the per-id copy below is skipped.
            ByteBuffer fullBuffer = (ByteBuffer) ApkSigningBlock.read(channel).first;
            idValues = ApkSigningBlock.parseIdBuffers(fullBuffer);
        } catch (IOException e) {
        } finally {
            // The channel and the file are closed in separate try blocks so that a failure closing
            // one still closes the other.
            try {
                if (channel != null) {
                    channel.close();
                }
            } catch (IOException e) {
            }

            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {

            }
        }


        byte[][] result1 = null;
        if (idValues != null) {
            result1 = new byte[3][];
            // The block id at each index fills the channel slot with the same index.
            int[] IDS = new int[]{-1721342362, 1903654775, 1903654776};
            for (int i = 0; i < 3; i++) {
                ByteBuffer byteBuffer = idValues.get(IDS[i]);
                if (byteBuffer != null) {
                    byte[] value = byteBuffer.array();
                    int offset = byteBuffer.arrayOffset();
                    // Copies only position to limit of the backing array, shifted by arrayOffset,
                    // so the slice matches the buffer's view even when it does not start at index
                    // 0.
                    byte[] copyOf = Arrays.copyOfRange(value, offset + byteBuffer.position(), offset + byteBuffer.limit());
                    result1[i] = copyOf;
                }

            }
        }


        if (result1 != null) {
            result = new String[3];
            for (int i = 0; i < 3; i++) {
                try {
                    if (result1[i] != null) {
                        // A missing id gives ""; an encoding error stops the loop and leaves the
                        // later slots null.
                        result[i] = new String(result1[i], "UTF-8");
                    } else {
                        result[i] = "";
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        // When no signing block was parsed, the previous array (three nulls on the first load) is
        // kept.
        channelInfo = result == null ? channelInfo : result;


        /*
         * parse channel from the tail of the apk file
         */
        if (channelInfo.length >= 2) {
            // The file tail is only read when both signing-block channel slots are empty, and its
            // result replaces slot 0.
            if (TextUtils.isEmpty(channelInfo[0]) && TextUtils.isEmpty(channelInfo[1])) {
                String channelFileContent = null;
                RandomAccessFile apkFileReader = null;
                try {
                    apkFileReader = new RandomAccessFile(apkFile, "r");
                    //read length
                    long index = apkFileReader.length();
                    byte[] by = new byte[FileHeader.MAGIC.length];
                    index = index - by.length;
                    apkFileReader.seek(index);
                    apkFileReader.readFully(by);
                    if (FileHeader.matchesMagic(by)) {
                        index = index - 2;
                        apkFileReader.seek(index);
                        // Layout from the end of the file is content, a 2-byte little-endian
                        // length, then the magic. For example, a 1000-byte file with a 10-byte
                        // magic has the magic at 990, the length at 988, and a length of 20 puts
                        // the content at 968 to 987.
                        int contentLength = FileHeader.readLittleEndianShort(apkFileReader);
                        if (contentLength > 0) {
                            index = index - contentLength;
                            apkFileReader.seek(index);
                            byte[] channel0 = new byte[contentLength];
                            apkFileReader.readFully(channel0);
                            channelFileContent = new String(channel0, "UTF-8");
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (apkFileReader != null) {
                        try {
                            apkFileReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Slot 0 becomes "" when the magic does not match, the length is not positive, or
                // reading fails.
                channelInfo[0] = channelFileContent == null ? "" : channelFileContent;
            }
        }

        if (channelInfo.length >= 3) {
            if (!TextUtils.isEmpty(channelInfo[2])) {
                int length = channelInfo[2].length();
                // Drops two characters from each end, so "ab123cd" becomes "123"; values of four
                // characters or fewer become "".
                if (length > 4) {
                    channelInfo[2] = channelInfo[2].substring(2, length - 2);
                } else {
                    channelInfo[2] = "";
                }
            }
        }
    }
}
