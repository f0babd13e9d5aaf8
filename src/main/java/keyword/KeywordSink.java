/*
 * Receives keywords one at a time from a producer.
 */
package keyword;

/**
 * 关键字收集器
 */
public interface KeywordSink {

    void addKeyword(org.ahocorasick.trie.a_2 keyword);
}
