// Stand-in for TinyPinyin (com.github.promeg, which can't be had here), written from the app's calls.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Readings for Chinese city names whose characters have more than one reading. The original
 * library ships a full city lexicon as an asset, which isn't available here; this stand-in carries
 * a small hand-written list of the common multi-reading names.
 */
public final class CnCityDict extends PinyinMapDict {
    private static volatile CnCityDict instance;

    private final Map<String, String[]> map;

    private CnCityDict() {
        Map<String, String[]> m = new HashMap<>();
        m.put("重庆", new String[]{"CHONG", "QING"});
        m.put("长沙", new String[]{"CHANG", "SHA"});
        m.put("长春", new String[]{"CHANG", "CHUN"});
        m.put("长治", new String[]{"CHANG", "ZHI"});
        m.put("厦门", new String[]{"XIA", "MEN"});
        m.put("蚌埠", new String[]{"BENG", "BU"});
        m.put("六安", new String[]{"LU", "AN"});
        m.put("丽水", new String[]{"LI", "SHUI"});
        m.put("丽江", new String[]{"LI", "JIANG"});
        m.put("乐山", new String[]{"LE", "SHAN"});
        m.put("番禺", new String[]{"PAN", "YU"});
        m.put("大理", new String[]{"DA", "LI"});
        m.put("亳州", new String[]{"BO", "ZHOU"});
        m.put("台州", new String[]{"TAI", "ZHOU"});
        m.put("单县", new String[]{"SHAN", "XIAN"});
        m.put("莘县", new String[]{"SHEN", "XIAN"});
        m.put("东阿", new String[]{"DONG", "E"});
        m.put("铅山", new String[]{"YAN", "SHAN"});
        m.put("覃塘", new String[]{"QIN", "TANG"});
        m.put("曲阜", new String[]{"QU", "FU"});
        m.put("朝阳", new String[]{"CHAO", "YANG"});
        map = Collections.unmodifiableMap(m);
    }

    public static CnCityDict getInstance(Context context) {
        if (instance == null) {
            synchronized (CnCityDict.class) {
                if (instance == null) {
                    instance = new CnCityDict();
                }
            }
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return map;
    }
}
