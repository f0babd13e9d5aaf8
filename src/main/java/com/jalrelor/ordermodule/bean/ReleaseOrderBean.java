/*
 * Models one page of order results: paging counters and flags plus a list of ListEntity rows. Each
 * row holds its order entries in orderMap and its payment in payType. getOrderMapEntityStrs joins
 * the distinct entry type names into one comma-separated string, and each entry's getOrderInfoList
 * splits its orderInfo into trimmed lines; both cache their result on first use. toString renders
 * objects as JSON through fastjson.
 */
package com.jalrelor.ordermodule.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging values are stored as given; no method here checks them against each other or against the
 * size of list.
 */
public class ReleaseOrderBean {


    private int endRow;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private boolean isFirstPage;
    private boolean isLastPage;
    private List<ListEntity> list;
    private int navigateFirstPage;
    private int navigateLastPage;
    private int navigatePages;
    private List<Integer> navigatepageNums;
    private int nextPage;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int prePage;
    private int size;
    private int startRow;
    private int total;

    public int getEndRow() {
        return endRow;
    }

    /**
     * Returns the stored list, not a copy, and may be null if setList was never called.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public int getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public int getNavigateLastPage() {
        return navigateLastPage;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getPrePage() {
        return prePage;
    }

    public int getSize() {
        return size;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    /**
     * The doubled prefix yields the bean property name isFirstPage, matching the field, for tools
     * that derive property names from getters and setters.
     */
    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setNavigateFirstPage(int navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setNavigateLastPage(int navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // fastjson reads the getters, so printing a page runs getOrderMapEntityStrs and
        // getOrderInfoList on every row and entry and caches their results.
        return JSON.toJSONString(this);
    }

    /**
     * One order row. Its entry and payment types are inner classes, so each of their instances is
     * bound to a ListEntity instance.
     */
    public static class ListEntity {

        private String address;
        private String confirmInfo;
        private boolean privedexPay;
        private String createdTime;
        private String days;
        private String financeStatus;
        private String financeStatusMsg;
        private String itemsCode;
        private String itemsDate;
        private int itemsId;
        private int itemsType;
        /**
         * Entries whose typeName values feed getOrderMapEntityStrs; may be null, which that method
         * treats as no entries.
         */
        private List<OrderMapEntity> orderMap;
        /**
         * Nested payment object; may be null, and getPayType returns it as is.
         */
        private PayTypeEntity payType;
        private int status;
        private String statusName;
        /**
         * Public as well as exposed through isSign and setSign, so code can change it directly
         * without the setter.
         */
        public boolean sign;

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        // Distinct type names of the order entries, joined with commas
        public String getOrderMapEntityStrs() {
            // The cache test is on emptiness, so an empty result from a null or empty orderMap is
            // rebuilt on each call, while a non-empty one is kept even if orderMap changes later.
            if (TextUtils.isEmpty(orderMapEntityStrs)) {
                StringBuilder sb = new StringBuilder();
                if (orderMap != null) {
                    // Entries are visited in list order, so the first occurrence of each name
                    // fixes its place: names A, B, A give "A,B".
                    for (OrderMapEntity orderMapEntity : orderMap) {
                        // A name is appended only if it is not already one of the names appended
                        // so far. Each appended name is followed by a comma.
                        if (("," + sb).indexOf("," + orderMapEntity.typeName + ",") == -1) {
                            // Wrapping both sides in commas matches whole names only: with "AB,"
                            // built so far the test looks for ",B," in ",AB,", finds none, and B
                            // is appended. A null typeName is written as the text null, once.
                            sb.append(orderMapEntity.getTypeName());
                            sb.append(",");
                        }
                    }
                }
                // Drops the final comma left by the loop; the length guard matters because
                // deleteCharAt(-1) on an empty builder would throw.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                orderMapEntityStrs = sb.toString();
            }
            return orderMapEntityStrs;
        }

        /**
         * Cache for getOrderMapEntityStrs; null until its first call and not reset by setOrderMap.
         */
        private String orderMapEntityStrs;

        public String getAddress() {
            return address;
        }

        public String getConfirmInfo() {
            return confirmInfo;
        }

        public boolean getPrivedexPay() {
            return privedexPay;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getDays() {
            return days;
        }

        public String getFinanceStatus() {
            return financeStatus;
        }

        public String getFinanceStatusMsg() {
            return financeStatusMsg;
        }

        public String getItemsCode() {
            return itemsCode;
        }

        public String getItemsDate() {
            return itemsDate;
        }

        public int getItemsId() {
            return itemsId;
        }

        public int getItemsType() {
            return itemsType;
        }

        public List<OrderMapEntity> getOrderMap() {
            return orderMap;
        }

        public PayTypeEntity getPayType() {
            return payType;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setConfirmInfo(String confirmInfo) {
            this.confirmInfo = confirmInfo;
        }

        public void setPrivedexPay(boolean privedexPay) {
            this.privedexPay = privedexPay;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setFinanceStatus(String financeStatus) {
            this.financeStatus = financeStatus;
        }

        public void setFinanceStatusMsg(String financeStatusMsg) {
            this.financeStatusMsg = financeStatusMsg;
        }

        public void setItemsCode(String itemsCode) {
            this.itemsCode = itemsCode;
        }

        public void setItemsDate(String itemsDate) {
            this.itemsDate = itemsDate;
        }

        public void setItemsId(int itemsId) {
            this.itemsId = itemsId;
        }

        public void setItemsType(int itemsType) {
            this.itemsType = itemsType;
        }

        public void setOrderMap(List<OrderMapEntity> orderMap) {
            this.orderMap = orderMap;
        }

        public void setPayType(PayTypeEntity payType) {
            this.payType = payType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }

        /**
         * Non-static inner class: creating one needs an enclosing row, as in row.new
         * OrderMapEntity(), and each instance keeps a reference to that row.
         */
        public class OrderMapEntity {
            private String cost;
            private String deliveryMethod;
            private String merchantBuyName;
            private String modelName;
            private String orderInfo;
            private String period;
            private String robNum;
            private String showNum;
            private String typeName;

            /**
             * Cache for getOrderInfoList; null until the first call, then not rebuilt even if
             * orderInfo changes.
             */
            private List<String> orderInfoList;

            /**
             * Splits orderInfo at each vertical bar and trims each piece, so "x | y" gives [x, y];
             * a null or empty orderInfo yields an empty list that is cached just the same.
             */
            public List<String> getOrderInfoList() {
                if (orderInfoList == null) {
                    orderInfoList = new ArrayList<>();
                    if (TextUtils.isEmpty(orderInfo)) {
                        return orderInfoList;
                    }
                    // The bar is escaped because split takes a regular expression; trailing empty
                    // pieces are dropped, so "x|y|" gives [x, y].
                    final String[] infos = orderInfo.split("\\|");
                    for (String info : infos) {
                        // A piece of only spaces becomes an empty string and stays in the list, so
                        // "x| |y" gives [x, , y].
                        orderInfoList.add(info.trim());
                    }
                    return orderInfoList;
                }
                return orderInfoList;
            }

            public String getCost() {
                return cost;
            }

            public String getDeliveryMethod() {
                return deliveryMethod;
            }

            public String getMerchantBuyName() {
                return merchantBuyName;
            }

            public String getModelName() {
                return modelName;
            }

            public String getOrderInfo() {
                return orderInfo;
            }

            public String getPeriod() {
                return period;
            }

            public String getRobNum() {
                return robNum;
            }

            public String getShowNum() {
                return showNum;
            }

            /**
             * getOrderMapEntityStrs appends the name through this getter, while its duplicate
             * check reads the field directly; both see the same value.
             */
            public String getTypeName() {
                return typeName;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public void setDeliveryMethod(String deliveryMethod) {
                this.deliveryMethod = deliveryMethod;
            }

            public void setMerchantBuyName(String merchantBuyName) {
                this.merchantBuyName = merchantBuyName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public void setOrderInfo(String orderInfo) {
                this.orderInfo = orderInfo;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public void setRobNum(String robNum) {
                this.robNum = robNum;
            }

            public void setShowNum(String showNum) {
                this.showNum = showNum;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            @Override
            public String toString() {
                // The output covers the plain fields plus orderInfoList, read through its getter,
                // which this call fills if it is still empty.
                return JSON.toJSONString(this);
            }
        }

        /**
         * Payment details of the row, held as strings with no derived values; it does not override
         * toString, but fastjson still reads its getters when the row is printed.
         */
        public class PayTypeEntity {
            private String amount;
            private String money;
            private String name;
            private String type;

            public String getAmount() {
                return amount;
            }

            public String getMoney() {
                return money;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
