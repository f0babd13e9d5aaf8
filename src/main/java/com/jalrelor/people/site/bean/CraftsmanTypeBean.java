/*
 * Holds two int ids and a name behind plain accessors; toString renders them as JSON through
 * fastjson, and unset fields read as 0 or null.
 */
package com.jalrelor.people.site.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

public class CraftsmanTypeBean implements Bean {

    private int craftTypeId;
    private int lastTypeId;
    private String lastTypeName;

    public int getCraftTypeId() {
        return craftTypeId;
    }

    public int getLastTypeId() {
        return lastTypeId;
    }

    public String getLastTypeName() {
        return lastTypeName;
    }

    public void setCraftTypeId(int craftTypeId) {
        this.craftTypeId = craftTypeId;
    }

    public void setLastTypeId(int lastTypeId) {
        this.lastTypeId = lastTypeId;
    }

    public void setLastTypeName(String lastTypeName) {
        this.lastTypeName = lastTypeName;
    }

    @Override
    public String toString() {
        // fastjson builds the text from the public getters, so a null name is left out of the
        // output by default.
        return JSON.toJSONString(this);
    }
}
