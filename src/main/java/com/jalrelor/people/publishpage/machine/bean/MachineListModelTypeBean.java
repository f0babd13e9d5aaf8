/*
 * A leaf entry for LevelSelectView pickers: it carries an id and a name, shows the name as its
 * label and stores its own selected flag. It has no children, as getChildSelectMoudles returns
 * null and isIgnoreChilds returns false.
 */
package com.jalrelor.people.publishpage.machine.bean;

import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

/**
 * A model of a machine type (the second level under MachineTypeBean).
 */
public class MachineListModelTypeBean implements LevelSelectView.SelectableItem {

    private String id;
    private String name;
    /**
     * Selection lives on the instance, so one object shown in two pickers shares its tick.
     */
    private boolean isSelect;

    public MachineListModelTypeBean() {
    }

    public MachineListModelTypeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        return null;
    }

    @Override
    public boolean isIgnoreChilds() {
        return false;
    }
}
