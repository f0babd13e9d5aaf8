/*
 * Search entry for a craftsman: extends Search1MachineBean with the craftsman id and the names of
 * the craft type, the working-years band, the first and second craft levels, and the child skills.
 * Search3ShopBean extends it, so shop entries inherit these fields as well.
 */
package com.jalrelor.people.search.bean;

import com.jalrelor.common.base.bean.Bean;

public class Search2WorkerBean extends Search1MachineBean implements Bean{
    /**
     * craftsman_id : 20423
     */

    private long craftsman_id;
    /**
     * craft_type_name : 装表接电工
     * working_years_type_name : 1年以内
     * first_craft_type_name : 水暖工
     * second_craft_type_name : 维修维护
     * work_skill_child_names : 油压机,电动车,焊工,瓦匠
     */

    private String craft_type_name;
    /**
     * Each name field stays null when the value is absent; nothing here fills in a default.
     */
    private String working_years_type_name;
    private String first_craft_type_name;
    private String second_craft_type_name;
    /**
     * Held as one comma-separated string, as in the sample above; callers that need single skills
     * must split it.
     */
    private String work_skill_child_names;

    public String getCraft_type_name() {
        return craft_type_name;
    }

    /**
     * Returns 0 when no craftsman id was set, because the field is a primitive long.
     */
    public long getCraftsman_id() {
        return craftsman_id;
    }

    public String getFirst_craft_type_name() {
        return first_craft_type_name;
    }

    public String getSecond_craft_type_name() {
        return second_craft_type_name;
    }

    public String getWork_skill_child_names() {
        return work_skill_child_names;
    }

    public String getWorking_years_type_name() {
        return working_years_type_name;
    }

    public void setCraft_type_name(String craft_type_name) {
        this.craft_type_name = craft_type_name;
    }

    public void setCraftsman_id(long craftsman_id) {
        this.craftsman_id = craftsman_id;
    }

    public void setFirst_craft_type_name(String first_craft_type_name) {
        this.first_craft_type_name = first_craft_type_name;
    }

    public void setSecond_craft_type_name(String second_craft_type_name) {
        this.second_craft_type_name = second_craft_type_name;
    }

    public void setWork_skill_child_names(String work_skill_child_names) {
        this.work_skill_child_names = work_skill_child_names;
    }

    public void setWorking_years_type_name(String working_years_type_name) {
        this.working_years_type_name = working_years_type_name;
    }
}
