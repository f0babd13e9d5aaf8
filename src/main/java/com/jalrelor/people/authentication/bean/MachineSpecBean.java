/*
 * Keeps an id and name pair for a machine specification, plus an optional list of nested
 * specifications. That list is set by the three-argument constructor or by setMachineSpecBeans.
 * The name is used both as the picker text and as the level-select name.
 */
package com.jalrelor.people.authentication.bean;

import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

/**
 * ClassName MachineSpecBean
 */
public class MachineSpecBean implements IPickerViewData, LevelSelectView.SelectableItem {

    private String id;
    private String name;

    /**
     * Nested specifications. This stays null unless a constructor or the setter supplies it, and
     * getChildSelectMoudles does not report it.
     */
    private List<MachineSpecBean> machineSpecBeans;

    public MachineSpecBean() {
    }

    public MachineSpecBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public MachineSpecBean(String id, String name, List<MachineSpecBean> machineSpecBeans) {
        this.id = id;
        this.name = name;
        this.machineSpecBeans = machineSpecBeans;
    }

    /**
     * Selection flag changed by setSelect. It starts false whichever constructor runs.
     */
    private boolean isLevelStatus;

    @Override
    public void setSelect(boolean isSelect) {
        this.isLevelStatus = isSelect;
    }

    @Override
    public boolean isSelect() {
        return isLevelStatus;
    }

    @Override
    public String getSelectName() {
        return name;
    }

    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        // Reports no child level, even when machineSpecBeans holds entries.
        return null;
    }

    @Override
    public boolean isIgnoreChilds() {
        // Always false. A spec item therefore adds no rule of its own about skipping children.
        return false;
    }

    public List<MachineSpecBean> getMachineSpecBeans() {
        return machineSpecBeans;
    }

    public void setMachineSpecBeans(List<MachineSpecBean> machineSpecBeans) {
        this.machineSpecBeans = machineSpecBeans;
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
    public String getPickerViewText() {
        return name;
    }
}
