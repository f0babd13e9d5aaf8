/*
 * Carries a driver's earnings summary as preformatted money strings: the total, online earnings,
 * and the withdrawable online and offline amounts. A nested DetailMessageBean holds an explanatory
 * title plus two description/content pairs. The outer bean has getters and setters for the amounts
 * but only a getter for detailMessage, and the nested bean offers only getters. Both override
 * toString, and the outer output embeds the nested one's text.
 */
package com.jalrelor.people.mypayacount.bean;

public class DriverIncomeBean {

    /**
     * sumEarnMoney : 0.00
     * 总收益
     */
    private String sumEarnMoney;

    /**
     * onlineEarningMoneyStr : 0.00
     * 线上收益金额
     */
    private String onlineEarningMoneyStr;

    /**
     * onlineEarnedMoneyStr : 0.00
     * 可提现收益（线上收益+已到线上的期望收益）
     */
    private String onlineEarnedMoneyStr;

    /**
     * outlineEarnedMoneyStr : 0.00
     * 可提现收益(线下收益)
     */
    private String outlineEarnedMoneyStr;

    /**
     * detailMessage
     * 详情内容
     */
    private DetailMessageBean detailMessage;

    /**
     * Returns the nested explanation block, which is null while the field is unset, so check it
     * before reading its texts.
     */
    public DetailMessageBean getDetailMessage() {
        return detailMessage;
    }

    public String getOnlineEarnedMoneyStr() {
        return onlineEarnedMoneyStr;
    }

    public String getOnlineEarningMoneyStr() {
        return onlineEarningMoneyStr;
    }

    public String getOutlineEarnedMoneyStr() {
        return outlineEarnedMoneyStr;
    }

    public String getSumEarnMoney() {
        return sumEarnMoney;
    }

    /**
     * Amounts stay strings, so a value like "0.00" keeps its two decimals as given; nothing is
     * rounded or validated here.
     */
    public void setOnlineEarnedMoneyStr(String onlineEarnedMoneyStr) {
        this.onlineEarnedMoneyStr = onlineEarnedMoneyStr;
    }

    public void setOnlineEarningMoneyStr(String onlineEarningMoneyStr) {
        this.onlineEarningMoneyStr = onlineEarningMoneyStr;
    }

    public void setOutlineEarnedMoneyStr(String outlineEarnedMoneyStr) {
        this.outlineEarnedMoneyStr = outlineEarnedMoneyStr;
    }

    public void setSumEarnMoney(String sumEarnMoney) {
        this.sumEarnMoney = sumEarnMoney;
    }

    /**
     * detailMessage is concatenated directly, so its own toString supplies the nested text, and an
     * unset block prints as detailMessage=null.
     */
    @Override
    public String toString() {
        return "DriverIncomeBean{" +
                "sumEarnMoney='" + sumEarnMoney + '\'' +
                ", onlineEarningMoneyStr='" + onlineEarningMoneyStr + '\'' +
                ", onlineEarnedMoneyStr='" + onlineEarnedMoneyStr + '\'' +
                ", outlineEarnedMoneyStr='" + outlineEarnedMoneyStr + '\'' +
                ", detailMessage=" + detailMessage +
                '}';
    }

    /**
     * Being a static nested class, it exists without an outer DriverIncomeBean. Under one title it
     * pairs the first description with the first content, and the second description with the
     * second content.
     */
    public static class DetailMessageBean{
        /**
         * title : 收益说明
         * 文案标题
         */
        private String title;
        /**
         * firstDesc : 在线订单：
         * 详情描述
         */
        private String firstDesc;
        /**
         * firstContent : 在整个行程结束后，系统择机打款到您的钱包
         * 详情内容
         */
        private String firstContent;
        /**
         * secondDes : 在线单期望收益：
         * 第二个详情描述
         */
        private String secondDes;
        /**
         * secondContent : 在线单的收益，在上车后系统择机打款至您钱包
         * 第二个详情内容
         */
        private String secondContent;

        public String getFirstContent() {
            return firstContent;
        }

        public String getFirstDesc() {
            return firstDesc;
        }

        public String getSecondContent() {
            return secondContent;
        }

        public String getSecondDes() {
            return secondDes;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Prints all five strings in single quotes in declaration order, so unset fields appear as
         * 'null'.
         */
        @Override
        public String toString() {
            return "DetailMessageBean{" +
                    "title='" + title + '\'' +
                    ", firstDesc='" + firstDesc + '\'' +
                    ", firstContent='" + firstContent + '\'' +
                    ", secondDes='" + secondDes + '\'' +
                    ", secondContent='" + secondContent + '\'' +
                    '}';
        }
    }
}
