/*
 * Holds one record of six fields, each with a plain getter and setter that store and return the
 * value without checks. The text fields are null until set.
 */
package com.jalrelor.people.homepage.search.workerdetail.bean;

public class WokerDetailsBean {
    private String family;
    private long id;
    private String headImg;
    private String filePath;
    /**
     * The explicit 0 matches the default a long field gets anyway, so an unset sourceId reads 0.
     */
    private long sourceId = 0;
    private String type;

    public String getFamily() {
        return this.family;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public long getId() {
        return this.id;
    }

    public long getSourceId() {
        return this.sourceId;
    }

    public String getType() {
        return this.type;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
