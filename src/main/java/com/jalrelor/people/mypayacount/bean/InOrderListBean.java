/*
 * Read-only model for one page of income orders grouped by month: the page number, then month
 * groups that each hold their orders. Only a group's order list can be replaced after the object
 * is built; every other field has a getter only.
 */
package com.jalrelor.people.mypayacount.bean;

import java.util.List;

/**
 * 收入订单列表（按月分组，分页）
 */
public class InOrderListBean {

    /**
     * pageNum
     * 当前页码
     */
    private int pageNum;
    /**
     * list
     * 按月分组的订单
     */
    private List<InOrderParent> list;

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Returns null when no list was set, so callers check before iterating.
     */
    public List<InOrderParent> getList() {
        return list;
    }

    /**
     * One month bucket: flag labels the month and orderList holds that month's orders.
     */
    public static class InOrderParent {

        /**
         * flag
         * 月份
         */
        private String flag;
        /**
         * orderList
         * 当月订单列表
         */
        private List<InOrderChild> orderList;

        public String getFlag() {
            return flag;
        }

        public List<InOrderChild> getOrderList() {
            return orderList;
        }

        /**
         * The only setter in this file; it swaps the whole list and keeps the reference passed in.
         */
        public void setOrderList(List<InOrderChild> orderList) {
            this.orderList = orderList;
        }

        /**
         * 收入订单
         */
        public static class InOrderChild {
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
             * rob_time
             * 接单时间
             */
            private String rob_time;
            /**
             * actualReceivedMoney
             * 实收金额
             */
            private double actualReceivedMoney;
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

            public String getRob_time() {
                return rob_time;
            }

            /**
             * Two amounts are kept: actualReceivedMoney beside money. Both are doubles, so sums
             * can show binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            public double getActualReceivedMoney() {
                return actualReceivedMoney;
            }

            public double getMoney() {
                return money;
            }
        }
    }
}
