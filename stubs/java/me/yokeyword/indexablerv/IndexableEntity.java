// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, which can't be had here), written from the app's calls.
package me.yokeyword.indexablerv;

/** An item that can be grouped by the first letter of its index field's pinyin. */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
