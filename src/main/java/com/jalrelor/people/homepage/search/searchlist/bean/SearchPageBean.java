package com.jalrelor.people.homepage.search.searchlist.bean;

import java.util.List;

/**
 * One page of the search result list (machine/listMachineByContent, craftsman/v2/listCraftByContent,
 * business/listMerchantByContent, household/householdConsumer/listHouseHoldByContent): the rows,
 * the page number and page count, and the goods entry shown on the merchant tab.
 */
public class SearchPageBean {

    private int pageNum;
    private int pages;
    private List<ListBean> list;
    private SearchGoodsInfoBean searchGoodsInfo;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public SearchGoodsInfoBean getSearchGoodsInfo() {
        return searchGoodsInfo;
    }

    /**
     * The goods entry: searchGoodsSwitch 1 turns it on, searchGoodsAddress is the page it opens.
     */
    public static class SearchGoodsInfoBean {

        private int searchGoodsSwitch;
        private String searchGoodsAddress;

        public int getSearchGoodsSwitch() {
            return searchGoodsSwitch;
        }

        public String getSearchGoodsAddress() {
            return searchGoodsAddress;
        }
    }

    /**
     * One result row: a machine, craftsman, merchant or housekeeping entry, each tab reading its
     * own fields.
     */
    public static class ListBean {

        private long id;
        private String nickName;
        private String realName;
        private String userUnique;
        private String encryptNo;
        private int payStatus;
        private int status;
        private int type;
        private long createdBy;
        private String name;
        private String typeName;
        private String intro;
        private String filePath;
        private String shopImg;
        private float grade;
        private String gradeAndComment;
        private String typeAndModel;
        private String brandAndModel;
        private String manHourCost;
        private String priceUnit;
        private String distanceName;
        private String gpsId;
        private String address;
        private double lat;
        private double lon;
        private String businessMarketAddress;
        private int firstCraftTypeId;
        private String firstCraftTypeName;
        private String craftTypeName;
        private String childNameAndYearsName;
        private String workingYearsTypeName;
        private List<String> tagList;

        public long getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRealName() {
            return realName;
        }

        public String getUserUnique() {
            return userUnique;
        }

        public String getEncryptNo() {
            return encryptNo;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public long getCreatedBy() {
            return createdBy;
        }

        public String getName() {
            return name;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getIntro() {
            return intro;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getShopImg() {
            return shopImg;
        }

        public float getGrade() {
            return grade;
        }

        public String getGradeAndComment() {
            return gradeAndComment;
        }

        public String getTypeAndModel() {
            return typeAndModel;
        }

        public String getBrandAndModel() {
            return brandAndModel;
        }

        public String getManHourCost() {
            return manHourCost;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getDistanceName() {
            return distanceName;
        }

        public String getGpsId() {
            return gpsId;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getBusinessMarketAddress() {
            return businessMarketAddress;
        }

        public int getFirstCraftTypeId() {
            return firstCraftTypeId;
        }

        public String getFirstCraftTypeName() {
            return firstCraftTypeName;
        }

        public String getCraftTypeName() {
            return craftTypeName;
        }

        public String getChildNameAndYearsName() {
            return childNameAndYearsName;
        }

        public String getWorkingYearsTypeName() {
            return workingYearsTypeName;
        }

        public List<String> getTagList() {
            return tagList;
        }
    }
}
