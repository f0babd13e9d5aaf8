/*
 * Models one province of the city tree for the level picker. The province holds ChildsBean cities,
 * and each of these can hold ChildsBean districts. Both types implement SelectableItem the same
 * way: the picker's label is name, its selection flag is the private levelSelect, and its child
 * level is childs. Selection state lives only in these objects and starts false.
 */
package com.privedex.friendsmodule.bean;

import com.jalrelor.toolslib.view.LevelSelectView;
import java.util.List;

/**
 * One province of share/area/allAreas with its cities and their districts, as the multi-level city picker shows them.
 */
public class TotalCityBean implements LevelSelectView.SelectableItem {

    private int id;
    private int pid;
    private int directly;//直辖市为1

    public int getDirectly() {
        return directly;
    }

    public void setDirectly(int directly) {
        this.directly = directly;
    }
    /**
     * name and childs feed the picker directly, so a renamed or reshaped field changes what the
     * picker shows.
     */
    private String name;
    private List<ChildsBean> childs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildsBean> childs) {
        this.childs = childs;
    }

    @Override
    public String getSelectName() {
        return name;
    }

    @Override
    public boolean isSelect() {
        // levelSelect is not one of the parsed region values; it starts false on each item and
        // changes only through setSelect.
        return levelSelect;
    }

    @Override
    public void setSelect(boolean select) {
        this.levelSelect = select;
    }

    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        // childs is returned as it is, so a province without cities gives the picker null, not an
        // empty list.
        return childs;
    }

    @Override
    public boolean isIgnoreChilds() {
        // This is always false, so a province never asks the picker to skip its children.
        return false;
    }

    private boolean levelSelect;

    /**
     * A city or a district below a province.
     */
    public static class ChildsBean implements LevelSelectView.SelectableItem {

        private int id;
        private int pid;
        private String name;
        /**
         * ChildsBean nests its own type, so one class serves both cities and districts, and the
         * data alone decides how deep the tree goes.
         */
        private List<ChildsBean> childs;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsBean> childs) {
            this.childs = childs;
        }

        @Override
        public String getSelectName() {
            return name;
        }

        @Override
        public boolean isSelect() {
            return levelSelect;
        }

        @Override
        public void setSelect(boolean select) {
            this.levelSelect = select;
        }

        @Override
        public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
            return childs;
        }

        @Override
        public boolean isIgnoreChilds() {
            return false;
        }

        /**
         * Each child keeps its own flag, so selecting a city does not mark its province or its
         * districts.
         */
        private boolean levelSelect;

    }
}
