/*
 * Models one page of received-order results: paging counters and flags plus a list of ListBean
 * rows, each carrying one order's details as mostly string fields. Each row also derives two
 * display values on demand. getOperations picks action buttons from status and mobile, and
 * getOrderInfoList splits orderInfoV2 into trimmed lines. Both derived lists are cached on the row
 * at their first call, so they reflect the fields as they were then; status, mobile and
 * orderInfoV2 need to be set before either is called. Every class here with a toString renders the
 * object as JSON through fastjson.
 */
package com.jalrelor.ordermodule.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrelor.ordermodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging values are stored as given through the setters; nothing here checks them against each
 * other, so pageNum, pages and hasNextPage agree only if the source data does.
 */
public class ReceivedOrderBean {


    private int endRow;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private boolean isFirstPage;
    private boolean isLastPage;
    private List<ListBean> list;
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
     * Returns the stored list itself, not a copy, and may be null when setList was never called;
     * changes made through it change this page.
     */
    public List<ListBean> getList() {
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
     * The doubled prefix gives the bean property name isFirstPage, matching the field, for tools
     * that map properties from getter and setter names; isIsLastPage works the same way.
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

    public void setList(List<ListBean> list) {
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
        // fastjson builds the text from the getters, so printing a page also runs getOperations
        // and getOrderInfoList on every row and fills their caches.
        return JSON.toJSONString(this);
    }

    /**
     * One order row; status is the only field the shown logic branches on, and mobile is read
     * together with it to decide whether a phone action is offered.
     */
    public static class ListBean {

        private String address;
        private String afterFeesIncome;
        private String changeId;
        private String confirmEndTime;
        private String confirmInfo;
        private String confirmStartTime;
        private String cost;
        private String days;
        private String encryptNo;
        private boolean endDone;
        private String endTime;
        private String financeStatus;
        private int id;
        private String income;
        private String itemsDate;
        private String itemsType;
        private String method;
        private String mobile;
        private String modelName;
        /**
         * Nested object that may be null; getMoneyDesc returns it as is.
         */
        private MoneyDescBean moneyDesc;
        private String num;
        private String orderCode;
        private String orderInfo;
        private String orderInfoV2;
        private String payMoneyMsg;
        private String period;
        private String robTime;
        private boolean startDone;
        private String startTime;
        private int status;
        private String statusName;
        private String thumb;
        private int transactionType;
        private String transactionTypeName;
        private String typeName;
        private String updateMoneyStatus;
        private String updateMoneyStatusName;
        private String updateOnlineId;
        private float updateOnlineMoney;
        private int updateOnlineStatus;
        private String updateOnlineStatusName;

        /**
         * Cache of this row's actions: null until getOperations first runs, after which the same
         * list object is returned and, when empty, refilled in place.
         */
        private List<MenuBean> menuBeans;

        /**
         * Templates for all four actions, built on the first getOperations call; getOperations
         * picks them by position, so index 0 must stay PHONE, 1 STARTS, 2 COMPLETION and 3
         * TURN_LINE.
         */
        private List<MenuBean> allMenus = new ArrayList<>();

        /**
         * drawId and textColor are resource ids from R.drawable and R.color, not colour values, so
         * a view has to resolve textColor through the resources before applying it.
         */
        private MenuBean createMenuBean(final int type, final String name, final int drawId, final int textColor) {
            MenuBean menuBean = new MenuBean();
            menuBean.setName(name);
            menuBean.setType(type);
            menuBean.setDrwId(drawId);
            menuBean.setTextColor(textColor);
            return menuBean;
        }

        /**
         * Builds the action list for this row from status and mobile and caches it. For example,
         * status 3 with a non-empty mobile yields PHONE then STARTS; status 4 with an empty mobile
         * yields COMPLETION only; status 1 yields an empty list whatever mobile holds.
         */
        public List<MenuBean> getOperations() {
            // The templates are reused between calls, so the same MenuBean objects come back each
            // time and editing one changes it for later callers too.
            if (allMenus.isEmpty()) {
                allMenus.add(createMenuBean(MenuBean.PHONE, "电话联系", R.drawable.corners_0a7efc_stroke10, R.color.color_0a7efc));
                allMenus.add(createMenuBean(MenuBean.STARTS, "确认开工", R.drawable.corners_0a7efc_solid10, R.color.white));
                allMenus.add(createMenuBean(MenuBean.COMPLETION, "确认完工", R.drawable.corners_0a7efc_solid10, R.color.white));
                allMenus.add(createMenuBean(MenuBean.TURN_LINE, "去确认", R.drawable.corners_0a7efc_solid10, R.color.white));
            }
            // The list is created once per row, so a caller still holding an earlier returned list
            // sees entries appear in it when it is refilled.
            if (menuBeans == null) {
                menuBeans = new ArrayList<>();
            } else {
                // A non-empty cached list is returned unchanged even if status or mobile changed
                // since; an empty one falls through and is filled again from the current fields.
                if (!menuBeans.isEmpty()) {
                    return menuBeans;
                }
            }
            // The phone action needs a status outside -1, 0 and 1 and a mobile that is neither
            // null nor empty; it is added first, so when present it leads the list.
            if (status != -1 && status != 0 && status != 1 && !TextUtils.isEmpty(mobile)) {
                menuBeans.add(allMenus.get(0));
            }
            // Status 3 and status 4 exclude each other, so at most one of STARTS and COMPLETION is
            // added, giving a list of zero to two entries.
            if (status == 3) {
                menuBeans.add(allMenus.get(1));
            }
            if (status == 4) {
                menuBeans.add(allMenus.get(2));
            }
            return menuBeans;
        }

        /**
         * Cache for getOrderInfoList, null until its first call; once set it is not rebuilt, even
         * if orderInfoV2 changes.
         */
        private List<String> orderInfoList;

        /**
         * Splits orderInfoV2 at each vertical bar and trims every piece, so "a | b|c" becomes [a,
         * b, c]; the list is built once and then the same object is returned.
         */
        public List<String> getOrderInfoList() {
            if (orderInfoList == null) {
                orderInfoList = new ArrayList<>();
                // A null or empty orderInfoV2 leaves the cache as an empty list, and because the
                // cache is now non-null, a value set later is not picked up.
                if (TextUtils.isEmpty(orderInfoV2)) {
                    return orderInfoList;
                }
                // The bar is escaped because split takes a regular expression, where a bare |
                // would match the empty string. Trailing empty pieces are dropped, so "a|b|" gives
                // [a, b], while "a||b" keeps an empty middle entry.
                final String[] infos = orderInfoV2.split("\\|");
                for (String info : infos) {
                    // A piece made only of spaces becomes an empty string and is kept: "a| "
                    // splits into "a" and " ", which trim to [a, ].
                    orderInfoList.add(info.trim());
                }
                return orderInfoList;
            } else {

                return orderInfoList;
            }

        }

        public String getAddress() {
            return address;
        }

        public String getAfterFeesIncome() {
            return afterFeesIncome;
        }

        public String getChangeId() {
            return changeId;
        }

        public String getConfirmEndTime() {
            return confirmEndTime;
        }

        public String getConfirmInfo() {
            return confirmInfo;
        }

        public String getConfirmStartTime() {
            return confirmStartTime;
        }

        public String getCost() {
            return cost;
        }

        public String getDays() {
            return days;
        }

        public String getEncryptNo() {
            return encryptNo;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFinanceStatus() {
            return financeStatus;
        }

        public int getId() {
            return id;
        }

        public String getIncome() {
            return income;
        }

        public String getItemsDate() {
            return itemsDate;
        }

        public String getItemsType() {
            return itemsType;
        }

        public String getMethod() {
            return method;
        }

        public String getMobile() {
            return mobile;
        }

        public String getModelName() {
            return modelName;
        }

        public MoneyDescBean getMoneyDesc() {
            return moneyDesc;
        }

        public String getNum() {
            return num;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getOrderInfoV2() {
            return orderInfoV2;
        }


        public String getPayMoneyMsg() {
            return payMoneyMsg;
        }

        public String getPeriod() {
            return period;
        }

        public String getRobTime() {
            return robTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getThumb() {
            return thumb;
        }

        public int getTransactionType() {
            return transactionType;
        }

        public String getTransactionTypeName() {
            return transactionTypeName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getUpdateMoneyStatus() {
            return updateMoneyStatus;
        }

        public String getUpdateMoneyStatusName() {
            return updateMoneyStatusName;
        }

        public String getUpdateOnlineId() {
            return updateOnlineId;
        }

        public float getUpdateOnlineMoney() {
            return updateOnlineMoney;
        }

        public int getUpdateOnlineStatus() {
            return updateOnlineStatus;
        }

        public String getUpdateOnlineStatusName() {
            return updateOnlineStatusName;
        }

        public boolean isEndDone() {
            return endDone;
        }

        public boolean isStartDone() {
            return startDone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAfterFeesIncome(String afterFeesIncome) {
            this.afterFeesIncome = afterFeesIncome;
        }

        public void setChangeId(String changeId) {
            this.changeId = changeId;
        }

        public void setConfirmEndTime(String confirmEndTime) {
            this.confirmEndTime = confirmEndTime;
        }

        public void setConfirmInfo(String confirmInfo) {
            this.confirmInfo = confirmInfo;
        }

        public void setConfirmStartTime(String confirmStartTime) {
            this.confirmStartTime = confirmStartTime;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setEncryptNo(String encryptNo) {
            this.encryptNo = encryptNo;
        }

        public void setEndDone(boolean endDone) {
            this.endDone = endDone;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFinanceStatus(String financeStatus) {
            this.financeStatus = financeStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setItemsDate(String itemsDate) {
            this.itemsDate = itemsDate;
        }

        public void setItemsType(String itemsType) {
            this.itemsType = itemsType;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setMoneyDesc(MoneyDescBean moneyDesc) {
            this.moneyDesc = moneyDesc;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setOrderInfoV2(String orderInfoV2) {
            this.orderInfoV2 = orderInfoV2;
        }

        public void setPayMoneyMsg(String payMoneyMsg) {
            this.payMoneyMsg = payMoneyMsg;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setRobTime(String robTime) {
            this.robTime = robTime;
        }

        public void setStartDone(boolean startDone) {
            this.startDone = startDone;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTransactionType(int transactionType) {
            this.transactionType = transactionType;
        }

        public void setTransactionTypeName(String transactionTypeName) {
            this.transactionTypeName = transactionTypeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUpdateMoneyStatus(String updateMoneyStatus) {
            this.updateMoneyStatus = updateMoneyStatus;
        }

        public void setUpdateMoneyStatusName(String updateMoneyStatusName) {
            this.updateMoneyStatusName = updateMoneyStatusName;
        }

        public void setUpdateOnlineId(String updateOnlineId) {
            this.updateOnlineId = updateOnlineId;
        }

        public void setUpdateOnlineMoney(float updateOnlineMoney) {
            this.updateOnlineMoney = updateOnlineMoney;
        }

        public void setUpdateOnlineStatus(int updateOnlineStatus) {
            this.updateOnlineStatus = updateOnlineStatus;
        }

        public void setUpdateOnlineStatusName(String updateOnlineStatusName) {
            this.updateOnlineStatusName = updateOnlineStatusName;
        }

        @Override
        public String toString() {
            // As with the page, fastjson reads the getters, so this also builds and caches
            // operations and orderInfoList, and the output includes them alongside the plain
            // fields.
            return JSON.toJSONString(this);
        }

        /**
         * Plain holder for a title and two content and description pairs about the order's money;
         * nothing here derives or checks them. The second description's property is secondDes,
         * following the field name.
         */
        public static class MoneyDescBean {

            private String firstContent;
            private String firstDesc;
            private String secondContent;
            private String secondDes;
            private String title;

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

            public void setFirstContent(String firstContent) {
                this.firstContent = firstContent;
            }

            public void setFirstDesc(String firstDesc) {
                this.firstDesc = firstDesc;
            }

            public void setSecondContent(String secondContent) {
                this.secondContent = secondContent;
            }

            public void setSecondDes(String secondDes) {
                this.secondDes = secondDes;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                return JSON.toJSONString(this);
            }
        }

        /**
         * Describes one action button: a label, a background drawable id, a text colour id and a
         * type taken from the constants below.
         */
        public static class MenuBean {
            /**
             * The type values identify an action; they are not indexes into allMenus, whose order
             * getOperations sets separately.
             */
            public static final int PHONE = 1;
            public static final int STARTS = 2;
            public static final int COMPLETION = 3;
            public static final int TURN_LINE = 4;

            private String name;
            /**
             * Background drawable resource id as passed to createMenuBean.
             */
            private int drwId;
            private int type;
            /**
             * Holds a colour resource id such as R.color.white, not an ARGB value.
             */
            private int textColor;

            public int getDrwId() {
                return drwId;
            }

            public String getName() {
                return name;
            }

            public int getTextColor() {
                return textColor;
            }

            public int getType() {
                return type;
            }

            public void setDrwId(int drwId) {
                this.drwId = drwId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTextColor(int textColor) {
                this.textColor = textColor;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public String toString() {
                // The resource ids appear in the JSON as their raw integers.
                return JSON.toJSONString(this);
            }
        }
    }
}
