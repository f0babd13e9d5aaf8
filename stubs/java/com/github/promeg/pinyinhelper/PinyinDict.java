// Stand-in for TinyPinyin (com.github.promeg, which can't be had here), written from the app's calls.
package com.github.promeg.pinyinhelper;

import java.util.Set;

/** Words with fixed readings that take precedence over per-character conversion. */
public interface PinyinDict {
    Set<String> words();

    String[] toPinyin(String word);
}
