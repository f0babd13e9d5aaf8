/*
 * Holds one complaint type as the server sends it and as a picker shows it: an id, a display name,
 * whether content and images are required along with their length limits, a status, a sort value
 * and a selection flag. It is a plain mutable holder. getPickerViewText hands the name to the
 * picker library, so each picker row shows the type's name.
 */
package com.jalrelor.people.complaint.bean;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

public class ComplaintTypeBean implements IPickerViewData {

    private int id;
    private String name;
    /**
     * The required flags are kept as strings, not booleans, so callers have to compare them as
     * text.
     */
    private String contentRequired;
    private int contentLength;
    private String imageRequired;
    private int imageLength;
    private String status;
    private int sort;
    /**
     * This is local UI state for selection. No constructor sets it, so it starts false.
     */
    private boolean isSelected;

    public ComplaintTypeBean() {
    }

    /**
     * Leaves status null, sort at 0 and isSelected false; only their setters change them.
     */
    public ComplaintTypeBean(int id, String name, String contentRequired, int contentLength, String imageRequired, int imageLength) {
        this.id = id;
        this.name = name;
        this.contentRequired = contentRequired;
        this.contentLength = contentLength;
        this.imageRequired = imageRequired;
        this.imageLength = imageLength;
    }

    public int getContentLength() {
        return contentLength;
    }

    public String getContentRequired() {
        return contentRequired;
    }

    public int getId() {
        return id;
    }

    public int getImageLength() {
        return imageLength;
    }

    public String getImageRequired() {
        return imageRequired;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentRequired(String contentRequired) {
        this.contentRequired = contentRequired;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageLength(int imageLength) {
        this.imageLength = imageLength;
    }

    public void setImageRequired(String imageRequired) {
        this.imageRequired = imageRequired;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists every field, including the local selection flag, which makes it useful for
        // logging.
        return "ComplaintTypeBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", contentRequired='" + contentRequired + '\'' +
                ", contentLength=" + contentLength +
                ", imageRequired='" + imageRequired + '\'' +
                ", imageLength=" + imageLength +
                ", status='" + status + '\'' +
                ", sort=" + sort +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * The picker shows whatever getName returns, so a type with a null name gives the picker a
     * null label.
     */
    @Override
    public String getPickerViewText() {
        return getName();
    }
}
