/*
 * A leaf entry for LevelSelectView pickers with an int id and typeName as its label; the selection
 * state is kept on the item, and it lists no children.
 */
package com.jalrelor.people.publishpage.merchant.bean;

import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

/**
 * A kind of goods a merchant order can ask for (business/typeList).
 */
public class BusinessFindBean implements LevelSelectView.SelectableItem {

    private int id;
    private String typeName;
    private boolean isSelect;

    public BusinessFindBean() {
    }

    /**
     * Takes the name first and the id second, the reverse of the field order; swapped arguments
     * are caught only because the two types differ.
     */
    public BusinessFindBean(String typeName, int id) {
        this.id = id;
        this.typeName = typeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String getSelectName() {
        return typeName;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        return null;
    }

    @Override
    public boolean isIgnoreChilds() {
        return false;
    }
}
