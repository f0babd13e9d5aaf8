/*
 * Holds one page of trading records: the page's list and a flag that tells whether more pages
 * follow. Both are read-only here.
 */
package com.jalrelor.people.mypayacount.bean;

import java.util.List;

/**
 * 交易记录分页数据
 */
public class TradingRecordResponseBean {

    /**
     * list
     * 当前页的交易记录
     */
    private List<TradingRecordBean> list;
    /**
     * isLastPage
     * 是否最后一页
     */
    private boolean isLastPage;

    public List<TradingRecordBean> getList() {
        return list;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }
}
