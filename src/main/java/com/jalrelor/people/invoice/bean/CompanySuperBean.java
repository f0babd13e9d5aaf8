package com.jalrelor.people.invoice.bean;

import java.util.List;

/**
 * 企业搜索结果（craftsman/V24/share/searchCompany）：匹配的企业列表
 */
public class CompanySuperBean {

    private List<CompanyBean> dataList;

    public List<CompanyBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CompanyBean> dataList) {
        this.dataList = dataList;
    }
}
