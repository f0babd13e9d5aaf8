/*
 * Holds one machine model record with its brand link, audit fields and sort order. It shows the
 * model name to two selection widgets, since both the picker text and the level-select name return
 * modelName. The selection flag is kept apart from the record data and changes only through
 * setSelect.
 */
package com.jalrelor.people.authentication.bean;

import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

/**
 * ClassName MachineModelBean
 */
public class MachineModelBean implements IPickerViewData, LevelSelectView.SelectableItem {

    private int brandId;
    private long createdBy;
    private String createdTime;
    private int id;
    private String modelName;
    private int sort;
    private String status;
    private String updatedBy;
    private String updatedTime;

    /**
     * Selection state for the level-select view, read by isSelect. It starts false, and no record
     * field depends on it.
     */
    private boolean isLevelSelect;

    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        // Returns null rather than an empty list, so a model reports no child level. Any caller
        // that reads children has to handle null.
        return null;
    }

    @Override
    public boolean isIgnoreChilds() {
        // Returns false in every case. Together with the null child list, this describes an item
        // with nothing below it.
        return false;
    }

    @Override
    public void setSelect(boolean select) {
        this.isLevelSelect = select;
    }

    @Override
    public boolean isSelect() {
        return isLevelSelect;
    }

    @Override
    public String getSelectName() {
        return modelName;
    }

    public int getBrandId() {
        // The brand id is an int here, while MachineTypeBean keeps its brandId as a String, so
        // matching the two needs a conversion.
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    @Override
    public String getPickerViewText() {
        // Gives the same text as getSelectName, so the picker and the level-select view show a
        // model with the same label.
        return modelName;
    }
}
