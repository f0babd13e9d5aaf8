/*
 * A named, selectable leaf entry that works in both a picker view and a LevelSelectView. The
 * single name field serves as the picker text and the select name, and isSelect holds the
 * selection state across both.
 */
package com.privedex.friendsmodule.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

public class InviteSelectBean implements IPickerViewData, LevelSelectView.SelectableItem{
    private boolean isSelect;
    private String name;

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
     * Returns null rather than an empty list, so callers must treat null as "no children".
     */
    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        return null;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Serialises the whole bean to JSON with fastjson, so toString yields a JSON object with the
     * fields such as name and isSelect, not the bare name.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
