/*
 * Holds one page of recommended engineering items. The outer class carries paging fields, such as
 * page number, total, page count and next/previous flags, plus the list of ListBean rows. Each
 * ListBean carries one project's location, type, title, tags and bid status, and exposes an item
 * type through IViewItem. ListBean also turns the numeric bid status into its display label.
 */
package com.jalrelor.people.homepage.engineeringinfo.fragment.bean;

import com.jalrelor.common.utils.LogUtils;
import com.elleren.jacenmultiadapter.IViewItem;

import java.util.List;

public class EngineerCommendBeen {
    /**
     * Several paging values, including endRow, pageSize and size, are kept as strings, while
     * pageNum, total and pages are ints.
     */
    private String endRow;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    /**
     * The accessors for isFirstPage and isLastPage add an is or set prefix to the full field name,
     * giving isIsFirstPage and setIsFirstPage.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    private String navigateFirstPage;
    private String navigateLastPage;
    private String navigatePages;
    private String nextPage;
    private int pageNum;
    private String pageSize;
    private String prePage;
    private String size;
    private String startRow;
    private int total;
    /**
     * Log tag used by ListBean.getBidStatus(int). The static nested class can use it without
     * qualification.
     */
    public static final String TAG = "EngineerCommendBeen";

    private int pages;
    /**
     * Rows of this page; null until setList is called.
     */
    private List<ListBean> list;
    /**
     * Page numbers for navigation; null until setNavigatepageNums is called.
     */
    private List<Integer> navigatepageNums;

    public String getEndRow() {
        return endRow;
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

    public String getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public String getNavigateLastPage() {
        return navigateLastPage;
    }

    public String getNavigatePages() {
        return navigatePages;
    }

    public String getNextPage() {
        return nextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPrePage() {
        return prePage;
    }

    public String getSize() {
        return size;
    }

    public String getStartRow() {
        return startRow;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean's rows.
     */
    public List<ListBean> getList() {
        return list;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public void setEndRow(String endRow) {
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

    public void setNavigateFirstPage(String navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setNavigateLastPage(String navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setNavigatePages(String navigatePages) {
        this.navigatePages = navigatePages;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    /**
     * One recommended project row, used as the model by both EngineerRecommendItem and
     * EngineerHeaderItem.
     */
    public static class ListBean implements IViewItem {

        private int areaId;
        private String area;
        private String address;
        private int typeId;
        private String typeName;
        private int provinceId;
        private String provinceName;
        private int cityId;
        private String cityName;
        private String updatedTime;
        private String recommend;
        /**
         * Starts at -1, so a row whose status was never set maps to an empty label and its state
         * view is hidden.
         */
        private int bidStatus = -1;//状态 1，2，3：招标，中标，拟建


        /**
         * Raw numeric status; getBidStatus(int) turns it into text.
         */
        public int getBidStatus() {
            return bidStatus;
        }

        public void setBidStatus(int bidStatus) {
            this.bidStatus = bidStatus;
        }

        /**
         * Maps a status code to its label: 1, 2 and 3 each give their own label, and any other
         * value gives an empty string. It reads the argument, not the field, so callers pass
         * getBidStatus() in themselves, as EngineerRecommendItem does. Both the input and the
         * result are logged on every call.
         */
        public String getBidStatus(int bidStatus) {
            LogUtils.logInfo(TAG,"getBidStatus==status=="+bidStatus);
            // Starts empty, so a code that matches no case leaves the switch with no label.
            String status = "";
            switch (bidStatus) {
                case 1:
                    status = "招标";
                    break;
                case 2:
                    status = "中标";
                    break;
                case 3:
                    status = "拟建";
                    break;
            }
            LogUtils.logInfo(TAG,"getBidStatus=="+status);
            return status;
        }

        /**
         * subscribeId is a long, while the other ids in this row are ints.
         */
        private long subscribeId;
        private String thumb;
        private List<String> antistop;
        private int id;
        private String title;
        private String description;
        private int viewCount;

        public String getArea() {
            return area;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        /**
         * Reports itemType through IViewItem. It returns the same value as getItemType(), which is
         * 0 until setItemType is called.
         */
        @Override
        public int getIViewItemType() {
            return itemType;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Defaults to 0; whatever is set here is the item type this row reports.
         */
        private int itemType;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        /**
         * Joined with the city name as "province/city" in the recommended row.
         */
        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String porvinceName) {
            this.provinceName = porvinceName;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        /**
         * Kept as a string and shown as it is, with no parsing.
         */
        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public long getSubscribeId() {
            return subscribeId;
        }

        public void setSubscribeId(long subscribeId) {
            this.subscribeId = subscribeId;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        /**
         * Returns the stored list itself; EngineerRecommendItem uses it directly as the tag
         * adapter's data.
         */
        public List<String> getAntistop() {
            return antistop;
        }

        public void setAntistop(List<String> antistop) {
            this.antistop = antistop;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }
    }
}
