/*
 * One search response: a count, the list of SearchFullBean entries, a mall address and a list of
 * integer flags.
 */
package com.jalrelor.people.search.bean;

import com.jalrelor.common.base.bean.Bean;

import java.util.List;

/**
 * 搜索结果
 */

public class SearchResultBean implements Bean{
    /**
     * num : 10
     * datas : []
     * flag : [1,2,3]
     */

    private int num;
    /**
     * Left null if never set, so callers must check it before iterating.
     */
    private List<SearchFullBean> datas;
    private String mallAddress;
    /**
     * Holds Integer objects, so each element may be null and must be checked before unboxing.
     */
    private List<Integer> flag;

    public List<SearchFullBean> getDatas() {
        return datas;
    }

    public List<Integer> getFlag() {
        return flag;
    }

    public String getMallAddress() {
        return mallAddress;
    }

    public int getNum() {
        return num;
    }

    public void setDatas(List<SearchFullBean> datas) {
        this.datas = datas;
    }

    public void setFlag(List<Integer> flag) {
        this.flag = flag;
    }

    public void setMallAddress(String mallAddress) {
        this.mallAddress = mallAddress;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
