package com.jalrelor.people.search.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * Housekeeping (same-city service) result. It inherits the shop, worker and machine fields.
 */
public class Search4HouseKeepingBean extends Search3ShopBean implements Bean {

    /**
     * 1 for a company provider, which shows the company tag.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
