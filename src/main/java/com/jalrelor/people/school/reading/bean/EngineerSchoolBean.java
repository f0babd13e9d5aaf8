/*
 * Holds one category of reading material as received from the server: a type id, a type name, a
 * sort value and two lists of entries. Both nested entry classes implement MultiItemEntity, and
 * their getItemType returns the stored type field, so a multi-item adapter showing these entries
 * picks each row's layout from that value. Every member is a plain getter or setter with no checks
 * or defaults. Lists are handed back exactly as they were set, and an unset list is null.
 */
package com.jalrelor.people.school.reading.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Top-level container for one category. Its typeId is separate from the typeId that each entry
 * carries, and nothing here checks that they match.
 */
public class EngineerSchoolBean {

    /**
     * Entries built from DocumentsInfoListsBean. These have no path or thumbnail fields, unlike
     * the entries in relatedInfoVOList.
     */
    private List<DocumentsInfoListsBean> documentsInfoLists;
    /**
     * Entries built from RelatedInfoVOListBean, which add path, thumb and thumbIcon strings to the
     * shared set of fields.
     */
    private List<RelatedInfoVOListBean> relatedInfoVOList;
    /**
     * Kept as a String exactly as received. Nothing in this class parses or orders by it.
     */
    private String sort;
    private long typeId;
    private String typeName;


    public List<DocumentsInfoListsBean> getDocumentsInfoLists() {
        return documentsInfoLists;
    }

    public List<RelatedInfoVOListBean> getRelatedInfoVOList() {
        return relatedInfoVOList;
    }

    public String getSort() {
        return sort;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDocumentsInfoLists(List<DocumentsInfoListsBean> documentsInfoLists) {
        this.documentsInfoLists = documentsInfoLists;
    }

    public void setRelatedInfoVOList(List<RelatedInfoVOListBean> relatedInfoVOList) {
        this.relatedInfoVOList = relatedInfoVOList;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    /**
     * Entry without media fields. The list-type contract comes from MultiItemEntity, and its view
     * type is the same number as getType.
     */
    public static class DocumentsInfoListsBean implements MultiItemEntity {

        private String content;
        private String createdTime;
        private long id;
        private String title;
        /**
         * The "true" and "virtual" browse and like counts are stored as separate ints, and no code
         * in this class adds them together or picks one over the other.
         */
        private int trueBrowseCount;
        private int trueLikeNum;
        private int type;
        private long typeId;
        private int virtualBrowseCount;
        private int virtualLikeNum;

        public String getContent() {
            return content;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public long getId() {
            return id;
        }

        /**
         * Returns the raw type value, so any adapter that maps item types to layouts needs a
         * layout registered for every type value the server can send.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public int getTrueBrowseCount() {
            return trueBrowseCount;
        }

        public int getTrueLikeNum() {
            return trueLikeNum;
        }

        public int getType() {
            return type;
        }

        public long getTypeId() {
            return typeId;
        }

        public int getVirtualBrowseCount() {
            return virtualBrowseCount;
        }

        public int getVirtualLikeNum() {
            return virtualLikeNum;
        }


        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTrueBrowseCount(int trueBrowseCount) {
            this.trueBrowseCount = trueBrowseCount;
        }

        public void setTrueLikeNum(int trueLikeNum) {
            this.trueLikeNum = trueLikeNum;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeId(long typeId) {
            this.typeId = typeId;
        }

        public void setVirtualBrowseCount(int virtualBrowseCount) {
            this.virtualBrowseCount = virtualBrowseCount;
        }

        public void setVirtualLikeNum(int virtualLikeNum) {
            this.virtualLikeNum = virtualLikeNum;
        }


    }


    /**
     * Entry with the same fields as DocumentsInfoListsBean plus three media strings. Because the
     * two classes share no base type, code that handles both has to treat them separately.
     */
    public static class RelatedInfoVOListBean implements MultiItemEntity {

        private String content;
        private String createdTime;
        private long id;
        /**
         * path, thumb and thumbIcon are stored as plain strings without validation. They may be
         * null when the server omits them.
         */
        private String path;
        private String thumb;
        private String thumbIcon;
        private String title;
        private int trueBrowseCount;
        private int trueLikeNum;
        private int type;
        private long typeId;
        private int virtualBrowseCount;
        private int virtualLikeNum;

        public String getContent() {
            return content;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public long getId() {
            return id;
        }

        /**
         * Like the other entry class, this uses type as the adapter view type, so both getItemType
         * and getType return the same field.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public String getThumb() {
            return thumb;
        }

        public String getThumbIcon() {
            return thumbIcon;
        }

        public String getTitle() {
            return title;
        }

        public int getTrueBrowseCount() {
            return trueBrowseCount;
        }

        public int getTrueLikeNum() {
            return trueLikeNum;
        }

        public int getType() {
            return type;
        }

        public long getTypeId() {
            return typeId;
        }

        public int getVirtualBrowseCount() {
            return virtualBrowseCount;
        }

        public int getVirtualLikeNum() {
            return virtualLikeNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setThumbIcon(String thumbIcon) {
            this.thumbIcon = thumbIcon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTrueBrowseCount(int trueBrowseCount) {
            this.trueBrowseCount = trueBrowseCount;
        }

        public void setTrueLikeNum(int trueLikeNum) {
            this.trueLikeNum = trueLikeNum;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeId(long typeId) {
            this.typeId = typeId;
        }

        public void setVirtualBrowseCount(int virtualBrowseCount) {
            this.virtualBrowseCount = virtualBrowseCount;
        }

        public void setVirtualLikeNum(int virtualLikeNum) {
            this.virtualLikeNum = virtualLikeNum;
        }
    }
}
