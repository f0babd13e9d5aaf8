/*
 * Represents a craft type that can appear both in a picker and in LevelSelectView.
 * getPickerViewText and getSelectName both return typeName, the nested list supplies the
 * selector's children, and isLevenSelect holds the selection. A single childCraftTypeBean is
 * stored apart from that list and is not offered to the selector.
 */
package com.privedex.friendsmodule.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

public class CraftTypeBean implements IPickerViewData, LevelSelectView.SelectableItem {

    private int id;
    private int parentId;
    private int sort;
    private String typeName;
    private String iocPath;

    /**
     * Selection flag, read by isSelect and written by setSelect.
     */
    private boolean isLevenSelect;


    public CraftTypeBean(){
        super();
    }

    private List<CraftTypeBean> list;
    private CraftTypeBean childCraftTypeBean;


    /**
     * Parses the id text with Integer.valueOf, so a non-numeric or null id throws
     * NumberFormatException; the other fields keep their defaults.
     */
    public CraftTypeBean(String id, String typeName) {
        this.id = Integer.valueOf(id);
        this.typeName = typeName;
    }

    public CraftTypeBean getChildCraftTypeBean() {
        return childCraftTypeBean;
    }

    /**
     * Returns the same list object as getList; null when no list was set.
     */
    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        return list;
    }

    public int getId() {
        return id;
    }

    public String getIocPath() {
        return iocPath;
    }

    public List<CraftTypeBean> getList() {
        return list;
    }

    public int getParentId() {
        return parentId;
    }

    @Override
    public String getPickerViewText() {
        return typeName;
    }

    @Override
    public String getSelectName() {
        return typeName;
    }

    public int getSort() {
        return sort;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public boolean isIgnoreChilds() {
        return false;
    }

    @Override
    public boolean isSelect() {
        return isLevenSelect;
    }

    public void setChildCraftTypeBean(CraftTypeBean craftTypeBean) {
        this.childCraftTypeBean = craftTypeBean;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public void setList(List<CraftTypeBean> list) {
        this.list = list;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public void setSelect(boolean isSelect) {
        this.isLevenSelect = isSelect;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * fastjson writes every getter-based property, so besides the fields the text also carries
     * derived entries from getters such as getSelectName and getPickerViewText.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
