/*
 * Describes one craft type as a node in a tree whose children are of the same type, so depth is
 * bounded only by the data. It serves both a picker view and LevelSelectView, using typeName for
 * both labels and keeping its own selected flag.
 */
package com.jalrelor.people.authentication.bean;

import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

public class WorkerTypeBean implements IPickerViewData, LevelSelectView.SelectableItem {

    private long id;
    private String typeName;
    private String iocPath;
    /**
     * Unlike the craftsman type beans, sort and parentId are int here, while id stays long.
     */
    private int sort;
    private int parentId;
    private List<WorkerTypeBean> list;
    private boolean isLevelStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public List<WorkerTypeBean> getList() {
        return list;
    }

    public void setList(List<WorkerTypeBean> list) {
        this.list = list;
    }

    @Override
    public String getPickerViewText() {
        return typeName;
    }

    @Override
    public boolean isSelect() {
        return isLevelStatus;
    }

    @Override
    public void setSelect(boolean isSelect) {
        this.isLevelStatus=isSelect;
    }

    @Override
    public String getSelectName() {
        return typeName;
    }

    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        // Returns the stored children, or null when none were set, which ends that branch.
        return list;
    }

    @Override
    public boolean isIgnoreChilds() {
        // Always false: this type has no hidden-children flag, so the selector never skips a
        // node's children.
        return false;
    }
}
