/*
 * Describes a machine type record and serves as the parent level of a two-level selection.
 * getChildSelectMoudles hands back modelTypeList, whose MachineSpecBean entries form the level
 * beneath. The two interfaces read different fields: name for the level-select view and typeName
 * for the picker. Both must be filled for the two labels to agree. The selection flag is local
 * state, separate from the record data.
 */
package com.jalrelor.people.authentication.bean;

import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

/**
 * ClassName MachineTypeBean
 */
public class MachineTypeBean implements IPickerViewData, LevelSelectView.SelectableItem {

    /**
     * Kept as a String, while MachineModelBean stores brandId as an int, so comparing the two ids
     * needs a conversion.
     */
    private String brandId;
    private String createdBy;
    private String createdTime;
    private int id;
    private String iocPath;
    private String name;
    private int sort;
    private String status;
    private String typeName;
    private String updatedBy;
    private String updatedTime;

    /**
     * Starts false and changes only through setSelect.
     */
    private boolean isLevelSelect;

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
        // Uses name, not typeName, so a record with only typeName set shows a null label here.
        return name;
    }

    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        // Returns the stored list itself, not a copy. It is null until setModelTypeList is called,
        // and the caller sees any later change made to that list.
        return modelTypeList;
    }

    @Override
    public boolean isIgnoreChilds() {
        // Always false. Whether children are shown depends only on what modelTypeList holds.
        return false;
    }

    /**
     * 设备型号列表
     */

    private List<MachineSpecBean> modelTypeList;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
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

    public String getIocPath() {
        return iocPath;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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

    public List<MachineSpecBean> getModelTypeList() {
        return modelTypeList;
    }

    public void setModelTypeList(List<MachineSpecBean> modelTypeList) {
        this.modelTypeList = modelTypeList;
    }

    @Override
    public String getPickerViewText() {
        // Uses typeName, unlike getSelectName, which uses name.
        return typeName;
    }
}
