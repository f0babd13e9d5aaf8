/*
 * Wraps one page of SiteMachineBean entries with a total count and a last-page flag, each set and
 * read independently.
 */
package com.jalrelor.people.site.bean;

import com.jalrelor.common.base.bean.Bean;

import java.util.List;

public class SiteMachinePageInfoBean implements Bean {
    private int total;
    private boolean isLastPage;
    private List<SiteMachineBean> list;

    public List<SiteMachineBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * The parameter is named lastPage, so the field isLastPage can be assigned without this.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setList(List<SiteMachineBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
