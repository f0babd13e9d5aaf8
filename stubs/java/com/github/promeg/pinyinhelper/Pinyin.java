// Stand-in for TinyPinyin (com.github.promeg, which can't be had here), written from the app's calls.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Converts Chinese text to upper-case pinyin. Words found in the configured dictionaries use the
 * dictionary's readings; other Chinese characters go through the platform's ICU "Han-Latin"
 * transliterator (android.icu, API 29+); if that is not available the character itself is
 * returned. Non-Chinese characters are returned unchanged.
 */
public final class Pinyin {
    private static volatile List<PinyinDict> dicts = Collections.emptyList();
    private static Transliterator transliterator;
    private static boolean transliteratorFailed;

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config(null);
    }

    public static void init(Config config) {
        dicts = config == null ? Collections.<PinyinDict>emptyList() : Collections.unmodifiableList(new ArrayList<>(config.dicts));
    }

    public static void add(PinyinDict dict) {
        if (dict == null) {
            return;
        }
        List<PinyinDict> copy = new ArrayList<>(dicts);
        copy.add(dict);
        dicts = Collections.unmodifiableList(copy);
    }

    public static boolean isChinese(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || c == 0x3007;
    }

    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        String converted = transliterate(String.valueOf(c));
        return converted == null || converted.isEmpty() ? String.valueOf(c) : converted;
    }

    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        String sep = separator == null ? "" : separator;
        List<PinyinDict> current = dicts;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] readings = null;
            int matched = 0;
            for (PinyinDict dict : current) {
                for (String word : dict.words()) {
                    if (word != null && word.length() > matched && str.startsWith(word, i)) {
                        String[] r = dict.toPinyin(word);
                        if (r != null) {
                            readings = r;
                            matched = word.length();
                        }
                    }
                }
            }
            if (readings != null) {
                for (String reading : readings) {
                    if (out.length() > 0) {
                        out.append(sep);
                    }
                    out.append(reading == null ? "" : reading.toUpperCase(Locale.ROOT));
                }
                i += matched;
            } else {
                if (out.length() > 0) {
                    out.append(sep);
                }
                out.append(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return out.toString();
    }

    private static synchronized String transliterate(String text) {
        if (transliteratorFailed) {
            return null;
        }
        try {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
            }
            return transliterator.transliterate(text).trim();
        } catch (Throwable t) {
            // android.icu is missing before API 29: fall back to the character itself.
            transliteratorFailed = true;
            return null;
        }
    }

    /** The dictionaries to use; with() returns a new Config holding one more dictionary. */
    public static final class Config {
        final List<PinyinDict> dicts;

        private Config(List<PinyinDict> dicts) {
            this.dicts = dicts == null ? new ArrayList<>() : new ArrayList<>(dicts);
        }

        public Config with(PinyinDict dict) {
            Config config = new Config(dicts);
            if (dict != null) {
                config.dicts.add(dict);
            }
            return config;
        }

        public boolean valid() {
            return !dicts.isEmpty();
        }
    }
}
