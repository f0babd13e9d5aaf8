// Stand-in for TinyPinyin (com.github.promeg, which can't be had here), written from the app's calls.
package com.github.promeg.pinyinhelper;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** A PinyinDict backed by a map from word to its readings, one per character. */
public abstract class PinyinMapDict implements PinyinDict {
    public abstract Map<String, String[]> mapping();

    @Override
    public Set<String> words() {
        Map<String, String[]> map = mapping();
        return map == null ? Collections.<String>emptySet() : map.keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        Map<String, String[]> map = mapping();
        return map == null ? null : map.get(word);
    }
}
