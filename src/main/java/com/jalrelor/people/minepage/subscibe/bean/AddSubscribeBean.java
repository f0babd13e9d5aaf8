/*
 * Nests data, then provinceList, then each province's id and name; every class has getters only.
 */
package com.jalrelor.people.minepage.subscibe.bean;

import java.util.List;

/**
 * A project subscription's answer: the provinces it covers, each by id and name.
 */
public class AddSubscribeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ProvinceListBean> provinceList;

        /**
         * Returns null when the answer had no list, as getData does one level up, so check both
         * before iterating.
         */
        public List<ProvinceListBean> getProvinceList() {
            return provinceList;
        }

        public static class ProvinceListBean {

            private int provinceId;
            private String provinceName;

            public int getProvinceId() {
                return provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }
        }
    }
}
