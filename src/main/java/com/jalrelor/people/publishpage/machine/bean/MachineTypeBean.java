/*
 * Category entry for machine-lease types that feeds two selection widgets. As an IPickerViewData
 * it shows typeName, and as a LevelSelectView.SelectableItem it shows name and hands out a
 * model-type list as the next level. The isSelect flag is client-side state that the widget flips
 * through setSelect, and it starts false.
 */
package com.jalrelor.people.publishpage.machine.bean;

import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

/**
 * 描述	 机械设备租赁类型实体
 */
public class MachineTypeBean implements IPickerViewData, LevelSelectView.SelectableItem {

    /**
     * brandId : null
     * createdBy : null
     * createdTime : null
     * id : 1
     * iocPath : string
     * modelTypeList : []
     * name : string
     * sort : 0
     * status : null
     * typeName : string
     * updatedBy : null
     * updatedTime : null
     */

    private Object brandId;
    /**
     * The Object-typed fields hold whatever value the JSON parser produces, since their example
     * values are null; check the runtime type before casting.
     */
    private Object createdBy;
    private Object createdTime;
    private int id;
    private String iocPath;
    private String name;
    private int sort;
    private Object status;
    private String typeName;
    private Object updatedBy;
    private Object updatedTime;
    private List<MachineListModelTypeBean> modelTypeList;
    /**
     * A second child list that has a setter but no getter; it is read only through
     * getChildSelectMoudles, where it takes priority over modelTypeList.
     */
    private  List<MachineListModelTypeBean> machineListModelTypeBeans;
    //添加一个标记，判断当前类型是否被选中
    private boolean isSelect;

    public Object getBrandId() {
        return brandId;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public Object getCreatedTime() {
        return createdTime;
    }

    public int getId() {
        return id;
    }

    public String getIocPath() {
        return iocPath;
    }

    public List<MachineListModelTypeBean> getModelTypeList() {
        return modelTypeList;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        // The picker label comes from typeName, while getSelectName uses name, so the two widgets
        // can show different text for the same entry.
        return typeName;
    }

    public int getSort() {
        return sort;
    }

    public Object getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public Object getUpdatedTime() {
        return updatedTime;
    }

    public void setBrandId(Object brandId) {
        this.brandId = brandId;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(Object createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public void setModelTypeList(List<MachineListModelTypeBean> modelTypeList) {
        this.modelTypeList = modelTypeList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setMachineListModelTypeBeans(List<MachineListModelTypeBean> machineListModelTypeBeans) {
        this.machineListModelTypeBeans = machineListModelTypeBeans;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(Object updatedTime) {
        this.updatedTime = updatedTime;
    }

    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        // Returns the first non-null list: machineListModelTypeBeans if set, else modelTypeList,
        // else null. A non-null but empty list is still returned, so an empty
        // machineListModelTypeBeans hides a filled modelTypeList. Example:
        // machineListModelTypeBeans null and modelTypeList with 3 items gives those 3.
        if(this.machineListModelTypeBeans!=null){
            return machineListModelTypeBeans;
        }else if(this.modelTypeList!=null){
            return  modelTypeList;
        }
        return null;
    }

    @Override
    public boolean isIgnoreChilds() {
        // Returns false for every instance; no field changes this answer.
        return false;
    }

    @Override
    public String getSelectName() {
        return name;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
