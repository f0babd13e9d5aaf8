/*
 * Search entry for a machine: adds brand, type, model-type and model names and a GPS-binding flag
 * to SearchBaseBean's fields. Search2WorkerBean extends it, so worker and shop entries carry these
 * fields too.
 */
package com.jalrelor.people.search.bean;

import com.jalrelor.common.base.bean.Bean;

public class Search1MachineBean extends SearchBaseBean implements Bean {

    /**
     * type_name : 其他
     * model_type_name : 打桩机
     * model_name : 32-15
     */

    private String brand_name;
    private String type_name;
    private String model_type_name;
    private String model_name;
    /**
     * A plain boolean that defaults to false, so an entry without this value reads as not bound.
     */
    private boolean bindGPS;

    public String getBrand_name() {
        return brand_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getModel_type_name() {
        return model_type_name;
    }

    public String getType_name() {
        return type_name;
    }

    public boolean isBindGPS() {
        return bindGPS;
    }

    public void setBindGPS(boolean bindGPS) {
        this.bindGPS = bindGPS;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public void setModel_type_name(String model_type_name) {
        this.model_type_name = model_type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
