package com.jalrelor.people.publishpage.machine.bean;

import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

/**
 * One choice of a publish form's unit lists (time unit, price unit, delivery way, experience...):
 * the text shown (value) and the key the server knows it by (mark).
 */
public class SelectUnitBean implements LevelSelectView.SelectableItem {

    private String value;
    private String mark;
    private boolean isSelect;

    public SelectUnitBean() {
    }

    public SelectUnitBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    @Override
    public String getSelectName() {
        return value;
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
