/*
 * Holds one page of site participant records together with the paging figures that came with it,
 * as a data holder whose fields are filled through setters and read through getters. The nested
 * ListBean carries one participant row, and list holds those rows for the current page. Nothing
 * here computes the paging numbers or checks them against each other, so total, pages, pageNum,
 * startRow, endRow and the navigation fields hold whatever the caller or deserializer put in. Both
 * classes render themselves as JSON text through fastjson in toString.
 */
package com.jalrelor.people.site.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.util.List;

/**
 * 描述：参与人员列表信息实体
 */
public class SiteParticipantsBean implements Bean{

    /**
     * No code here derives total, size or the row and page figures from list, so they may disagree
     * with it; read list itself when the actual number of rows on hand matters.
     */
    private int total;
    private int endRow;
    /**
     * navigatePages, navigateFirstPage and navigateLastPage are independent ints; nothing checks
     * that first is not after last or that navigatepageNums matches them.
     */
    private int navigatePages;
    private int navigateFirstPage;
    private int navigateLastPage;
    private int size;
    private int startRow;
    /**
     * pageNum, pageSize, prePage, nextPage and pages default to 0 until set, so a bean that was
     * never filled reports page 0 of 0 pages rather than failing.
     */
    private int pageNum;
    private int pageSize;
    private int prePage;
    private int nextPage;
    private int pages;
    /**
     * Boolean fields whose names start with is get accessors named isIsFirstPage and
     * setIsFirstPage, so bean-style mapping keeps the property names isFirstPage and isLastPage;
     * renaming the getter to isFirstPage() would turn the key into firstPage.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    /**
     * hasPreviousPage and hasNextPage are stored flags, not derived from prePage, nextPage or
     * pages, so they stay as last set.
     */
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    /**
     * Null until setList is called; the field holds the caller's list reference as given.
     */
    private List<ListBean> list;
    /**
     * The lowercase p in navigatepageNums is carried into the accessor names, so the mapped
     * property is navigatepageNums; changing the spelling changes the key that fills it.
     */
    private List<Integer> navigatepageNums;

    public int getEndRow() {
        return endRow;
    }

    /**
     * Returns the stored reference itself, so adding or removing rows through the result changes
     * this bean.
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

    /**
     * Keeps the passed list rather than a copy, so later changes by the caller show through here;
     * passing null clears the rows.
     */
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
        // Builds fresh JSON text from the getters on every call, including each nested ListBean
        // row, so the work grows with the length of list.
        return JSON.toJSONString(this);
    }

    /**
     * One participant row; its fields are raw values copied in by the setters, with no validation,
     * no defaults beyond Java's zero, null and false, and no links between related fields.
     */
    public static class ListBean implements Bean{

        /**
         * Id widths differ: craftId, machineId and siteId are long while id, craftsmanId and the
         * type ids are int, so keep these types when copying values between beans to avoid
         * truncation.
         */
        private long craftId;
        private int id;
        private String authenticationCode;
        private int craftsmanId;
        private String craftsmanName;
        private String userUnique;
        /**
         * isGps is a String while isExit, isSite, isWork, isBusy and isInvitation are ints, so
         * each flag has to be tested with its own type rather than one shared check.
         */
        private String isGps;
        private int typeId;
        private String typeName;
        private String iocPath;
        private String mobile;
        private long machineId;
        /**
         * Each type id field here has a matching name field with its own setter; nothing keeps an
         * id and its name in step, so changing one alone leaves the pair mismatched.
         */
        private int craftTypeId;
        private String realName;
        private int secondCraftTypeId;
        private int lastTypeId;
        private String customName;
        /**
         * dayManHour and totalManHour are Strings, so any sum or comparison of hours needs parsing
         * by the caller, which must handle null and non-numeric text.
         */
        private String dayManHour;
        private String totalManHour;
        private String craftTypeName;
        private String secondCraftTypeName;
        private String lastTypeName;
        private String driverName;
        private String firstCraftTypeName;
        private int firstCraftTypeId;
        private int firstTypeId;
        private String firstTypeName;
        private int isExit;
        private long siteId;
        private int isSite;
        private String model;
        private String modelName;
        private String modelTypeName;
        private String nickName;
        private String thumb;
        private String userId;
        private String headImg;
        /**
         * Starts false. Its accessors are isSelect and setSelect, so bean-style mapping sees a
         * property named select rather than isSelect, unlike the int flags whose getIsX accessors
         * keep the is prefix.
         */
        private boolean isSelect;
        private int isWork;
        private int isBusy;
        private int isInvitation;

        public String getAuthenticationCode() {
            return authenticationCode;
        }

        public long getCraftId() {
            return craftId;
        }

        public int getCraftTypeId() {
            return craftTypeId;
        }

        public String getCraftTypeName() {
            return craftTypeName;
        }

        public int getCraftsmanId() {
            return craftsmanId;
        }

        public String getCraftsmanName() {
            return craftsmanName;
        }

        public String getCustomName() {
            return customName;
        }

        public String getDayManHour() {
            return dayManHour;
        }

        public String getDriverName() {
            return driverName;
        }

        public int getFirstCraftTypeId() {
            return firstCraftTypeId;
        }

        public String getFirstCraftTypeName() {
            return firstCraftTypeName;
        }

        public int getFirstTypeId() {
            return firstTypeId;
        }

        public String getFirstTypeName() {
            return firstTypeName;
        }

        public int getId() {
            return id;
        }

        public String getIocPath() {
            return iocPath;
        }

        public int getIsExit() {
            return isExit;
        }

        public String getIsGps() {
            return isGps;
        }

        public int getIsSite() {
            return isSite;
        }

        public int getLastTypeId() {
            return lastTypeId;
        }

        public String getLastTypeName() {
            return lastTypeName;
        }

        public long getMachineId() {
            return machineId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getModel() {
            return model;
        }

        public String getModelName() {
            return modelName;
        }

        public String getModelTypeName() {
            return modelTypeName;
        }

        public String getRealName() {
            return realName;
        }

        public int getSecondCraftTypeId() {
            return secondCraftTypeId;
        }

        public String getSecondCraftTypeName() {
            return secondCraftTypeName;
        }

        public long getSiteId() {
            return siteId;
        }

        public String getTotalManHour() {
            return totalManHour;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getUserUnique() {
            return userUnique;
        }

        public void setAuthenticationCode(String authenticationCode) {
            this.authenticationCode = authenticationCode;
        }

        public void setCraftId(long craftId) {
            this.craftId = craftId;
        }

        public void setCraftTypeId(int craftTypeId) {
            this.craftTypeId = craftTypeId;
        }

        public void setCraftTypeName(String craftTypeName) {
            this.craftTypeName = craftTypeName;
        }

        public void setCraftsmanId(int craftsmanId) {
            this.craftsmanId = craftsmanId;
        }

        public void setCraftsmanName(String craftsmanName) {
            this.craftsmanName = craftsmanName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public void setDayManHour(String dayManHour) {
            this.dayManHour = dayManHour;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setFirstCraftTypeId(int firstCraftTypeId) {
            this.firstCraftTypeId = firstCraftTypeId;
        }

        public void setFirstCraftTypeName(String firstCraftTypeName) {
            this.firstCraftTypeName = firstCraftTypeName;
        }

        public void setFirstTypeId(int firstTypeId) {
            this.firstTypeId = firstTypeId;
        }

        public void setFirstTypeName(String firstTypeName) {
            this.firstTypeName = firstTypeName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIocPath(String iocPath) {
            this.iocPath = iocPath;
        }

        public void setIsExit(int isExit) {
            this.isExit = isExit;
        }

        public void setIsGps(String isGps) {
            this.isGps = isGps;
        }

        public void setIsSite(int isSite) {
            this.isSite = isSite;
        }

        public void setLastTypeId(int lastTypeId) {
            this.lastTypeId = lastTypeId;
        }

        public void setLastTypeName(String lastTypeName) {
            this.lastTypeName = lastTypeName;
        }

        public void setMachineId(long machineId) {
            this.machineId = machineId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setModelTypeName(String modelTypeName) {
            this.modelTypeName = modelTypeName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setSecondCraftTypeId(int secondCraftTypeId) {
            this.secondCraftTypeId = secondCraftTypeId;
        }

        public void setSecondCraftTypeName(String secondCraftTypeName) {
            this.secondCraftTypeName = secondCraftTypeName;
        }

        public void setSiteId(long siteId) {
            this.siteId = siteId;
        }

        public void setTotalManHour(String totalManHour) {
            this.totalManHour = totalManHour;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUserUnique(String userUnique) {
            this.userUnique = userUnique;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Writes the field without this because the parameter is named select and does not shadow
         * isSelect.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getIsWork() {
            return isWork;
        }

        public void setIsWork(int isWork) {
            this.isWork = isWork;
        }

        public int getIsBusy() {
            return isBusy;
        }

        public void setIsBusy(int isBusy) {
            this.isBusy = isBusy;
        }

        public int getIsInvitation() {
            return isInvitation;
        }

        public void setIsInvitation(int isInvitation) {
            this.isInvitation = isInvitation;
        }

        @Override
        public String toString() {
            // Same JSON rendering as the outer bean, covering this row alone.
            return JSON.toJSONString(this);
        }
    }


}
