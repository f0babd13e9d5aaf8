package com.privedex.friendsmodule.bean;

import java.util.List;

/**
 * Publishing limits of the look-for forms (craftsman/V24/share/issueInit): how many wished cities and work types may be chosen, and the team sizes offered.
 */
public class ShareIssueInitBean {

    private int wishCityNum;
    private int workTypeNum;
    private List<TeamTypesBean> teamTypes;

    public int getWishCityNum() {
        return wishCityNum;
    }

    public void setWishCityNum(int wishCityNum) {
        this.wishCityNum = wishCityNum;
    }

    public int getWorkTypeNum() {
        return workTypeNum;
    }

    public void setWorkTypeNum(int workTypeNum) {
        this.workTypeNum = workTypeNum;
    }

    public List<TeamTypesBean> getTeamTypes() {
        return teamTypes;
    }

    public void setTeamTypes(List<TeamTypesBean> teamTypes) {
        this.teamTypes = teamTypes;
    }

    /**
     * One team size choice; selected is 1 for the preselected one.
     */
    public static class TeamTypesBean {

        private String name;
        private int selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

    }
}
