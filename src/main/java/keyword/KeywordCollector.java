/*
 * Collects every keyword passed to addKeyword in insertion order, duplicates included.
 */
package keyword;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键字收集器
 */
public class KeywordCollector implements KeywordSink {

    private List<org.ahocorasick.trie.a_2> keywords = new ArrayList<>();

    @Override
    public void addKeyword(org.ahocorasick.trie.a_2 keyword) {

        keywords.add(keyword);
    }

    public List<org.ahocorasick.trie.a_2> getKeywords() {

        // Returns the internal list itself, so changes made by the caller affect later reads.
        return keywords;
    }

}
