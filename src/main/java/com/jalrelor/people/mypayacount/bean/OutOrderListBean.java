/*
 * Read-only model for one page of expense orders grouped by month. It has the income list's shape,
 * but each order has created_time and platform_amount. Only a group's order list can be replaced
 * after the object is built.
 */
package com.jalrelor.people.mypayacount.bean;

import java.util.List;

/**
 * 支出订单列表（按月分组，分页）
 */
public class OutOrderListBean {

    /**
     * pageNum
     * 当前页码
     */
    private int pageNum;
    /**
     * list
     * 按月分组的订单
     */
    private List<OutOrderParent> list;

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Returns null when no list was set, so callers check before iterating.
     */
    public List<OutOrderParent> getList() {
        return list;
    }

    /**
     * One month bucket: flag labels the month and orderList holds that month's orders.
     */
    public static class OutOrderParent {

        /**
         * flag
         * 月份
         */
        private String flag;
        /**
         * orderList
         * 当月订单列表
         */
        private List<OutOrderChild> orderList;

        public String getFlag() {
            return flag;
        }

        public List<OutOrderChild> getOrderList() {
            return orderList;
        }

        /**
         * The only setter in this file; it swaps the whole list and keeps the reference passed in.
         */
        public void setOrderList(List<OutOrderChild> orderList) {
            this.orderList = orderList;
        }

        /**
         * 支出订单
         */
        public static class OutOrderChild {
            /**
             * orderFlag
             * 订单标识
             */
            private String orderFlag;
            /**
             * isOnline
             * "1" 线上, 其他 线下
             */
            private String isOnline;
            /**
             * status
             * 订单状态
             */
            private int status;
            /**
             * finance_status
             * 财务状态 (4 已收)
             */
            private int finance_status;
            /**
             * created_time
             * 发单时间
             */
            private String created_time;
            /**
             * platform_amount
             * 支付金额
             */
            private double platform_amount;
            /**
             * money
             * 订单金额
             */
            private double money;

            public String getOrderFlag() {
                return orderFlag;
            }

            /**
             * isOnline is a String: test it with "1".equals(...), which also copes with null.
             */
            public String getIsOnline() {
                return isOnline;
            }

            public int getStatus() {
                return status;
            }

            /**
             * finance_status and status are plain ints, which default to 0, so a missing value
             * reads as 0.
             */
            public int getFinance_status() {
                return finance_status;
            }

            public String getCreated_time() {
                return created_time;
            }

            /**
             * platform_amount sits beside money as a second double. Doubles can show rounding; for
             * example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            public double getPlatform_amount() {
                return platform_amount;
            }

            public double getMoney() {
                return money;
            }
        }
    }
}
