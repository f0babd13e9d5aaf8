/*
 * Models one node of a craft-type tree for picker and level-select widgets. The type name is both
 * the picker text and the selection label, and the list field supplies the child nodes. A private
 * flag records whether the level-select view has marked the node selected. Parent links go by id
 * through parentId, while childCraftTypeBean is a separate single-child slot that none of the
 * interface methods read.
 */
package com.jalrelor.people.minepage.identity_certification.worker.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

public class CraftTypeBean implements IPickerViewData, LevelSelectView.SelectableItem {

    private CraftTypeBean childCraftTypeBean;

    private int id;
    private String iocPath;
    private int parentId;
    private int sort;
    private String typeName;
    private List<CraftTypeBean> list;

    @Override
    public String getPickerViewText() {
        return this.typeName;
    }

    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        return list;
    }

    @Override
    public boolean isSelect() {
        return isLevenSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isLevenSelect=select;
    }

    @Override
    public String getSelectName() {
        return typeName;
    }

    @Override
    public boolean isIgnoreChilds() {
        return false;
    }

    /**
     * Starts false and changes only through setSelect.
     */
    private boolean isLevenSelect;
    public CraftTypeBean(String id, String name) {
        // Integer.valueOf throws NumberFormatException when id is null or not a base-ten integer,
        // e.g. "12" gives 12 but "12a" fails.
        this.id = Integer.valueOf(id);
        this.typeName = name;
    }
    public CraftTypeBean() {

    }

    public CraftTypeBean getChildCraftTypeBean() {
        return childCraftTypeBean;
    }

    public void setChildCraftTypeBean(CraftTypeBean childCraftTypeBean) {
        this.childCraftTypeBean = childCraftTypeBean;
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

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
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

    public List<CraftTypeBean> getList() {
        return list;
    }

    public void setList(List<CraftTypeBean> list) {
        this.list = list;
    }


    /**
     * Serializes through fastjson, so the text is JSON and nested child lists appear in full.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
