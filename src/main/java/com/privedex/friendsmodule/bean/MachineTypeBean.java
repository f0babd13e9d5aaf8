/*
 * A machine-type entry that works both in a picker view and in LevelSelectView's tree. It reports
 * name as its select name but typeName as its picker text, so the two widgets can show different
 * labels for one entry. Its children come from one of two lists of MachineListModelTypeBean.
 * Several fields are typed Object, so they take whatever value is assigned and carry no type
 * checks.
 */
package com.privedex.friendsmodule.bean;

import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

/**机型列表**/
public class MachineTypeBean implements IPickerViewData, LevelSelectView.SelectableItem{

    private int id;
    /**
     * Object-typed, like status and the created and updated fields, so these values are passed
     * through without conversion.
     */
    private Object brandId;
    private String name;
    private int sort;
    private String typeName;
    private String iocPath;
    private Object status;
    private Object createdBy;
    private Object createdTime;
    private Object updatedBy;
    private Object updatedTime;
    /**
     * Preferred source of children in getChildSelectMoudles. It has a setter but no getter.
     */
    private List<MachineListModelTypeBean> machineListModelTypeBeans;
    /**
     * Fallback source of children, read only when machineListModelTypeBeans is null.
     */
    private List<MachineListModelTypeBean> modelTypeList;
    private boolean isSelect;

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean isIgnoreChilds() {
        return false;
    }

    @Override
    public String getSelectName() {
        return name;
    }

    /**
     * A null check chooses the list, not emptiness. If machineListModelTypeBeans is an empty list
     * and modelTypeList has two entries, this returns the empty list. Null is returned only when
     * both are null. Returning these lists as SelectableItem lists means MachineListModelTypeBean
     * implements that interface.
     */
    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        if (machineListModelTypeBeans!=null){
            return machineListModelTypeBeans;
        }else if (modelTypeList!=null){
            return modelTypeList;
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getBrandId() {
        return brandId;
    }

    public void setBrandId(Object brandId) {
        this.brandId = brandId;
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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIocPath() {
        return iocPath;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Object createdTime) {
        this.createdTime = createdTime;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(Object updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * This is the only way to write the preferred child list. Reading it goes through
     * getChildSelectMoudles.
     */
    public void setMachineListModelTypeBeans(List<MachineListModelTypeBean> machineListModelTypeBeans) {
        this.machineListModelTypeBeans = machineListModelTypeBeans;
    }

    public void setModelTypeList(List<MachineListModelTypeBean> modelTypeList) {
        this.modelTypeList = modelTypeList;
    }

    public List<MachineListModelTypeBean> getModelTypeList() {
        return modelTypeList;
    }

    /**
     * Uses typeName, while getSelectName uses name. A picker therefore shows typeName and
     * LevelSelectView shows name.
     */
    @Override
    public String getPickerViewText() {
        return typeName;
    }
}
