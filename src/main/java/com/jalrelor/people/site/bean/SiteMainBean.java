/*
 * Pairs a list of SiteBean entries with a total count; total is stored as given and not computed
 * from the list size.
 */
package com.jalrelor.people.site.bean;

import com.jalrelor.common.base.bean.Bean;

import java.util.List;

public class SiteMainBean implements Bean {
    private int total;
    private List<SiteBean> list;

    public List<SiteBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<SiteBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
