package com.jalrelor.people.mypayacount.bean;

import java.util.List;

/**
 * 交易账户总览: 接单收入和订单支出, 各有一组名称和数值
 */
public class TradingInfoBean {

    /**
     * orderEarn
     * 接单收入
     */
    private TradingGroup orderEarn;
    /**
     * orderSpend
     * 订单支出
     */
    private TradingGroup orderSpend;

    public TradingGroup getOrderEarn() {
        return orderEarn;
    }

    public TradingGroup getOrderSpend() {
        return orderSpend;
    }

    /**
     * A titled group of name and value rows.
     */
    public static class TradingGroup {
        /**
         * name
         * 分组名称
         */
        private String name;
        /**
         * list
         * 名称和数值
         */
        private List<TradingItem> list;

        public String getName() {
            return name;
        }

        public List<TradingItem> getList() {
            return list;
        }
    }

    public static class TradingItem {
        /**
         * name
         * 名称
         */
        private String name;
        /**
         * value
         * 数值
         */
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
