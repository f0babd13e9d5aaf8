/*
 * Models one page of withdrawal history: paging metadata (total rows, page number and size, row
 * bounds, neighbour pages, first/last flags and navigation page numbers) plus a list of
 * RecordParent groups. Each RecordParent carries a flag label and its own RecordChild entries, so
 * rendering a page means iterating the groups and then each group's children. Only some fields
 * have accessors: the outer class exposes the list, page number, page size and total, and
 * RecordChild exposes the fields a row shows. There are no setters, and no field is derived from
 * another here.
 */
package com.jalrelor.people.mypayacount.bean;

import java.util.List;

/**
 * 提现记录
 */
public class RecordListBean {
    /**
     * total
     * 总条数
     */
    private int total;
    /**
     * list
     * 当前页数据列表
     */
    private List<RecordParent> list;
    /**
     * pageNum
     * 第几页
     */
    private int pageNum;
    /**
     * pageSize
     * 每页大小
     */
    private int pageSize;
    /**
     * startRow
     * 数据位置:起始
     */
    private int startRow;
    /**
     * endRow
     * 数据位置:结束
     */
    private int endRow;
    /**
     * pages
     * 总页数
     */
    private int pages;
    /**
     * prePage
     * 上一页
     */
    private int prePage;
    /**
     * nextPage
     * 下一页
     */
    private int nextPage;
    /**
     * isFirstPage
     * 是否为第一页
     */
    private boolean isFirstPage;
    /**
     * isLastPage
     * 是否为最后一页
     */
    private boolean isLastPage;
    /**
     * hasPreviousPage
     * 是否有前一页
     */
    private boolean hasPreviousPage;
    /**
     * hasNextPage
     * 是否有下一页
     */
    private boolean hasNextPage;
    /**
     * navigatePages
     * 导航页码数
     */
    private int navigatePages;
    /**
     * navigatepageNums
     * 所有导航页号
     */
    private List<Integer> navigatepageNums;
    /**
     * navigateFirstPage
     * 导航条首页
     */
    private int navigateFirstPage;
    /**
     * navigateLastPage
     * 导航条尾页
     */
    private int navigateLastPage;

    /**
     * Returns only this page's groups, not the whole history; it is null while unset, so check it
     * before iterating.
     */
    public List<RecordParent> getList() {
        return list;
    }

    /**
     * Used with getPageSize and getTotal, this tells whether more rows remain. For example,
     * pageNum 2 with pageSize 10 and total 25 covers rows 11 to 20 and leaves 5 rows for page 3.
     */
    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Groups child records under one flag string; it is static, so it is created without an outer
     * page object.
     */
    public static class RecordParent{

        /**
         * flag
         * 月份
         */
        private String flag;
        /**
         * orderList
         * 当月提现订单列表
         */
        private List<RecordChild> orderList;

        public String getFlag() {
            return flag;
        }

        public List<RecordChild> getOrderList() {
            return orderList;
        }

        /**
         * One withdrawal entry. Money appears in three forms: withdrawMoney as a double,
         * totalMoney as a string and fee as an int.
         */
        public static class RecordChild{
            /**
             * id
             */
            private long id;
            /**
             * accountName
             * 账号姓名
             */
            private String accountName;
            /**
             * accountNoStr
             * 账号号码
             */
            private String accountNoStr;
            /**
             * accountNo
             */
            private String accountNo;
            /**
             * withdrawMoney : 0.01
             * 提交金额
             */
            private double withdrawMoney;
            /**
             * withdrawMonth
             * 提现月份(yyyy-MM)
             */
            private String withdrawMonth;
            /**
             * outOrderId
             * 外部订单号
             */
            private String outOrderId;
            /**
             * receiptStatus : null
             * 结算状态
             */
            private String receiptStatus;
            /**
             * status : 17
             * 状态
             */
            private int status;
            /**
             * refundCode : 2003
             * 状态码
             */
            private String refundCode;
            /**
             * refundMsg : 已提交
             * 状态描述
             */
            private String refundMsg;
            /**
             * createTime
             * 创建时间
             */
            private String createTime;
            /**
             * receiptTime : null
             * 结算日期
             */
            private String receiptTime;
            /**
             * receiptMsg : null
             * 状态描述内容
             */
            private String receiptMsg;
            /**
             * createdBy
             * 创建者ID
             */
            private long createdBy;
            /**
             * withdrawType : 0
             * 提现状态:0：账户转账 , 1：防封号线上收益 , 2：防封号线下收益
             */
            private int withdrawType;
            /**
             * withdrawCode : 1
             * 提交响应码:1：结算中 , 2：非工作时段,请尝试提现 , 3：试试红包吧 , 4：工作日才能提现哦 , 5：账户已不可用,不能提现 , 6：最少提现0.1元 , 7：可提现金额不足 , 8：每日限提2笔 , 9：此笔提现已关闭 , 10：此笔提现已成功 , 11：存在正在审核中的提现单 , 17：已提交 , 18：银通管家，请进入【常见问题】查看银通管家id设置方法
             */
            private String withdrawCode ;
            /**
             * withdrawFlag : 1
             * 提交返回状态:0：失败 1：成功
             */
            private int withdrawFlag;
            /**
             * totalMoney
             * 总收费
             */
            private String totalMoney;
            /**
             * fee
             * 手续费
             */
            private int fee;

            public String getAccountName() {
                return accountName;
            }

            public String getAccountNo() {
                return accountNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getRefundMsg() {
                return refundMsg;
            }

            /**
             * Returns the raw int code without mapping it to text; refundMsg holds the readable
             * description.
             */
            public int getStatus() {
                return status;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            /**
             * Because this is a double, a value such as 0.01 is a binary approximation; format it
             * to two decimals before display.
             */
            public double getWithdrawMoney() {
                return withdrawMoney;
            }

            /**
             * Returned as stored; nothing here checks it against the documented 0 to 2 codes.
             */
            public int getWithdrawType() {
                return withdrawType;
            }
        }
    }
}
