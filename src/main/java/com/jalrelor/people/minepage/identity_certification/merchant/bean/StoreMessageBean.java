/*
 * Holds a merchant record's location, contact, rating, type and product data as plain fields with
 * getters and setters; no method has logic, validation or copying. The top class carries its own
 * values plus a list of MerchantTypeIdsBean entries and one ShopDetailsBean. ShopDetailsBean wraps
 * a DataEntity, which holds one SellerUserEntity and a list of ProductListEntity. Every type here
 * implements Serializable, so a whole tree can be written and read back as one object graph.
 * DataEntity, SellerUserEntity and ProductListEntity are inner, not static, classes, so each can
 * only be created from an existing instance of the class around it.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts as null, 0 or 0.0f until a setter runs, because no constructor or check fills
 * them, so readers must handle unset values. No serialVersionUID is declared, so Java computes one
 * from the class's shape. Adding, removing or retyping a member therefore makes copies serialized
 * before the change fail to read back, with an InvalidClassException.
 */
public class StoreMessageBean implements Serializable {

    /**
     * This is a primitive int, so an id that was never set reads as 0 rather than null, and
     * callers cannot tell a missing id from a real 0.
     */
    private int id;
    private String marketAddress;
    /**
     * areaName and area are separate fields, each with its own getter and setter. Setting one
     * leaves the other as it was, and nothing keeps them equal.
     */
    private String areaName;
    /**
     * Because of the wildcard element type, elements come back as an unknown type that the caller
     * must cast, and only null can be added through this reference.
     */
    private List<?> imgUrl;
    /**
     * lat and lon are held as strings, so any numeric use needs parsing by the caller, and an
     * unset value reads as null rather than 0.
     */
    private String lat;
    private String merchantName;
    private String status;
    /**
     * An unset grade reads as 0.0f. The setter accepts any float, including negative values or
     * NaN, because no range is enforced.
     */
    private float grade;
    private String address;
    /**
     * Unlike imgUrl, whose elements have no declared type, this list is typed with String
     * elements. The two lists are independent fields.
     */
    private List<String> merchantImgs;
    /**
     * Entries are MerchantTypeIdsBean, a static nested class, so they can be built on their own
     * without a StoreMessageBean instance.
     */
    private List<MerchantTypeIdsBean> merchantTypeIds;
    private String lon;
    private String linkman;
    private String phone;
    /**
     * provinceId, cityId and areaId are ints that default to 0, while provinceName and cityName
     * are separate strings. Nothing keeps an id and its name in step.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private String provinceName;
    private String cityName;
    private String area;
    private String intro;
    /**
     * assess is an int defaulting to 0, and its setter accepts any value, including negatives.
     */
    private int assess;
    /**
     * isAuth is held as a String, not a boolean, so checks on it must compare strings and handle
     * null.
     */
    private String isAuth;
    /**
     * This single field backs two getter names and two setter names below, and all four read or
     * write this same reference.
     */
    private ShopDetailsBean shopDetails;

    public int getId() {
        return id;
    }

    public String getMarketAddress() {
        return marketAddress;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * Returns the stored list itself, not a copy, so a change made through the returned list shows
     * in this bean.
     */
    public List<?> getImgUrl() {
        return imgUrl;
    }

    public String getLat() {
        return lat;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getStatus() {
        return status;
    }

    public float getGrade() {
        return grade;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getMerchantImgs() {
        return merchantImgs;
    }

    public List<MerchantTypeIdsBean> getMerchantTypeIds() {
        return merchantTypeIds;
    }

    public String getLon() {
        return lon;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Stores the value as given, so 0 and negative ids are accepted.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setMarketAddress(String marketAddress) {
        this.marketAddress = marketAddress;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setImgUrl(List<?> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the list reference as given, so a later change to the caller's list is seen through
     * getMerchantImgs. A null argument is stored as null.
     */
    public void setMerchantImgs(List<String> merchantImgs) {
        this.merchantImgs = merchantImgs;
    }

    public void setMerchantTypeIds(List<MerchantTypeIdsBean> merchantTypeIds) {
        this.merchantTypeIds = merchantTypeIds;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public ShopDetailsBean getShopDetails() {
        return shopDetails;
    }


    /**
     * Second name for the same read as getShopDetails. Both return the shopDetails field, so the
     * two always agree.
     */
    public ShopDetailsBean getShopDetailsBean() {
        return shopDetails;
    }

    public void setShopDetails(ShopDetailsBean shopDetails) {
        this.shopDetails = shopDetails;
    }


    /**
     * Writes the same field as setShopDetails, so whichever of the two setters runs last decides
     * the value.
     */
    public void setShopDetailsBean(ShopDetailsBean shopDetails) {
        this.shopDetails = shopDetails;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getAssess() {
        return assess;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    /**
     * Being static, this class needs no enclosing StoreMessageBean instance and carries no hidden
     * reference to one, so it serializes on its own.
     */
    public static class MerchantTypeIdsBean implements Serializable{

        private int id;
        private int merchantId;
        private int typeId;
        private String typeName;
        /**
         * createdBy, createdTime, updatedBy and updatedTime are typed Object, so they hold
         * whatever object is supplied. Readers must check the runtime type before casting.
         */
        private Object createdBy;
        private Object createdTime;
        private Object updatedBy;
        private Object updatedTime;

        public int getId() {
            return id;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public Object getCreatedTime() {
            return createdTime;
        }

        public Object getUpdatedBy() {
            return updatedBy;
        }

        public Object getUpdatedTime() {
            return updatedTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedTime(Object createdTime) {
            this.createdTime = createdTime;
        }

        public void setUpdatedBy(Object updatedBy) {
            this.updatedBy = updatedBy;
        }

        public void setUpdatedTime(Object updatedTime) {
            this.updatedTime = updatedTime;
        }
    }


    /**
     * This class is static and can be created on its own. Its DataEntity member, however, is an
     * inner class, so building one needs an existing ShopDetailsBean, as in shopDetails.new
     * DataEntity().
     */
    public static class ShopDetailsBean implements Serializable{

        /**
         * rows and footer are lists with no declared element type, and data holds the typed
         * content.
         */
        private List<?> rows;
        /**
         * total is a separate int. Nothing checks that it matches rows.size(), and an unset total
         * reads as 0.
         */
        private int total;
        private DataEntity data;
        /**
         * success defaults to false, so an instance never given a value reads as unsuccessful.
         */
        private boolean success;
        private List<?> footer;

        public List<?> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public DataEntity getData() {
            return data;
        }

        /**
         * This boolean getter uses the is prefix, so under JavaBeans naming the property is called
         * success.
         */
        public boolean isSuccess() {
            return success;
        }

        public List<?> getFooter() {
            return footer;
        }

        public void setRows(List<?> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setFooter(List<?> footer) {
            this.footer = footer;
        }

        /**
         * Inner class, so each instance keeps a hidden reference to the ShopDetailsBean that
         * created it. Java serialization writes that outer object along with it, which works
         * because ShopDetailsBean is Serializable.
         */
        public class DataEntity implements Serializable {

            private SellerUserEntity sellerUser;
            /**
             * Each element is an inner ProductListEntity, so it is tied to the DataEntity instance
             * used to create it.
             */
            private List<ProductListEntity> productList;

            public SellerUserEntity getSellerUser() {
                return sellerUser;
            }

            public List<ProductListEntity> getProductList() {
                return productList;
            }

            public void setSellerUser(SellerUserEntity sellerUser) {
                this.sellerUser = sellerUser;
            }

            public void setProductList(List<ProductListEntity> productList) {
                this.productList = productList;
            }

            /**
             * Inner class of DataEntity, which is itself inner. Creating one takes a DataEntity,
             * as in data.new SellerUserEntity(), and the result holds a hidden reference to that
             * DataEntity and, through it, to the ShopDetailsBean.
             */
            public class SellerUserEntity implements Serializable {

                /**
                 * id is the only int here. Every other field is a String, so values such as
                 * sellerId, roleId and createTime come back unparsed, and unset ones read as null.
                 */
                private int id;
                private String name;
                private String password;
                private String code;
                private String state;
                private String sellerId;
                private String realName;
                private String roleName;
                private String roleId;
                private String shopIcon;
                private String cookieToken;
                private String createTime;
                private String createId;
                private String updateTime;
                private String updateId;
                private String job;
                /**
                 * This phone is separate from StoreMessageBean's own phone field, so setting one
                 * does not change the other.
                 */
                private String phone;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPassword() {
                    return password;
                }

                public String getCode() {
                    return code;
                }

                public String getState() {
                    return state;
                }

                public String getSellerId() {
                    return sellerId;
                }

                public String getRealName() {
                    return realName;
                }

                public String getRoleName() {
                    return roleName;
                }

                public String getRoleId() {
                    return roleId;
                }

                public String getShopIcon() {
                    return shopIcon;
                }

                public String getCookieToken() {
                    return cookieToken;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getCreateId() {
                    return createId;
                }

                public String getUpdateId() {
                    return updateId;
                }

                public String getJob() {
                    return job;
                }

                public String getPhone() {
                    return phone;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPassword(String password) {
                    this.password = password;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public void setSellerId(String sellerId) {
                    this.sellerId = sellerId;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }

                public void setRoleId(String roleId) {
                    this.roleId = roleId;
                }

                public void setShopIcon(String shopIcon) {
                    this.shopIcon = shopIcon;
                }

                /**
                 * Stores the value as given, with no format or length check, the same as every
                 * setter in this class.
                 */
                public void setCookieToken(String cookieToken) {
                    this.cookieToken = cookieToken;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setCreateId(String createId) {
                    this.createId = createId;
                }

                public void setUpdateId(String updateId) {
                    this.updateId = updateId;
                }

                public void setJob(String job) {
                    this.job = job;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }
            }

            /**
             * Inner class of DataEntity, so creating one takes a DataEntity instance, as in
             * data.new ProductListEntity().
             */
            public class ProductListEntity implements Serializable {

                /**
                 * id is the only int in this class; the other 45 fields, including prices, counts
                 * and stock, are Strings.
                 */
                private int id;
                private String productCateId;
                private String productCateName;
                private String productCatePath;
                private String productCateState;
                private String sellerCateName;
                private String sellerCateId;
                private String productBrandName;
                private String productBrandId;
                private String masterImg;
                /**
                 * name1 and name2 are distinct fields, and neither is derived from the other.
                 */
                private String name1;
                private String name2;
                private String description;
                private String keyword;
                private String packing;
                private String productCode;
                /**
                 * The price fields are strings, so arithmetic needs parsing first. For example,
                 * new BigDecimal(getCostPrice()) throws a NullPointerException when costPrice was
                 * never set.
                 */
                private String mallPcPrice;
                /**
                 * The field and its accessors are spelled getMalMobilePrice and setMalMobilePrice,
                 * so any mapping done by name must use that exact spelling.
                 */
                private String malMobilePrice;
                private String costPrice;
                private String marketPrice;
                /**
                 * actualSales, virtualSales, commentsNumber and productStock are strings. Joining
                 * actualSales "3" and virtualSales "4" with + gives "34", not 7, unless both are
                 * parsed first.
                 */
                private String actualSales;
                private String virtualSales;
                private String commentsNumber;
                private String productStock;
                private String normIds;
                private String normName;
                private String transportType;
                private String transportId;
                private String state;
                private String sellerState;
                private String isNorm;
                private String sellerId;
                private String seller;
                /**
                 * isTop, isSelf, isInventedProduct and isNorm are Strings with getters such as
                 * getIsTop. Under JavaBeans naming the property is therefore isTop, not top.
                 */
                private String isTop;
                private String isSelf;
                private String isInventedProduct;
                private String single;
                private String full;
                private String special;
                private String coupon;
                private String upTime;
                private String sellerIsTop;
                private String createId;
                private String protectedPrice;
                private String createTime;
                private String updateTime;

                public int getId() {
                    return id;
                }

                public String getProductCateId() {
                    return productCateId;
                }

                public String getProductCateName() {
                    return productCateName;
                }

                public String getProductCatePath() {
                    return productCatePath;
                }

                public String getProductCateState() {
                    return productCateState;
                }

                public String getSellerCateName() {
                    return sellerCateName;
                }

                public String getSellerCateId() {
                    return sellerCateId;
                }

                public String getProductBrandName() {
                    return productBrandName;
                }

                public String getProductBrandId() {
                    return productBrandId;
                }

                public String getMasterImg() {
                    return masterImg;
                }

                public String getName1() {
                    return name1;
                }

                public String getName2() {
                    return name2;
                }

                public String getDescription() {
                    return description;
                }

                public String getKeyword() {
                    return keyword;
                }

                public String getPacking() {
                    return packing;
                }

                public String getProductCode() {
                    return productCode;
                }

                public String getMallPcPrice() {
                    return mallPcPrice;
                }

                public String getMalMobilePrice() {
                    return malMobilePrice;
                }

                public String getCostPrice() {
                    return costPrice;
                }

                public String getMarketPrice() {
                    return marketPrice;
                }

                public String getActualSales() {
                    return actualSales;
                }

                public String getVirtualSales() {
                    return virtualSales;
                }

                public String getCommentsNumber() {
                    return commentsNumber;
                }

                public String getProductStock() {
                    return productStock;
                }

                public String getNormIds() {
                    return normIds;
                }

                public String getNormName() {
                    return normName;
                }

                public String getTransportType() {
                    return transportType;
                }

                public String getTransportId() {
                    return transportId;
                }

                /**
                 * This state is separate from sellerState and productCateState. Each has its own
                 * accessor, and setting one leaves the others unchanged.
                 */
                public String getState() {
                    return state;
                }

                public String getSellerState() {
                    return sellerState;
                }

                public String getIsNorm() {
                    return isNorm;
                }

                public String getSellerId() {
                    return sellerId;
                }

                public String getSeller() {
                    return seller;
                }

                public String getIsTop() {
                    return isTop;
                }

                public String getIsSelf() {
                    return isSelf;
                }

                public String getIsInventedProduct() {
                    return isInventedProduct;
                }

                public String getSingle() {
                    return single;
                }

                public String getFull() {
                    return full;
                }

                public String getSpecial() {
                    return special;
                }

                public String getCoupon() {
                    return coupon;
                }

                public String getUpTime() {
                    return upTime;
                }

                public String getSellerIsTop() {
                    return sellerIsTop;
                }

                public String getCreateId() {
                    return createId;
                }

                public String getProtectedPrice() {
                    return protectedPrice;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setProductCateId(String productCateId) {
                    this.productCateId = productCateId;
                }

                public void setProductCateName(String productCateName) {
                    this.productCateName = productCateName;
                }

                public void setProductCatePath(String productCatePath) {
                    this.productCatePath = productCatePath;
                }

                public void setProductCateState(String productCateState) {
                    this.productCateState = productCateState;
                }

                public void setSellerCateName(String sellerCateName) {
                    this.sellerCateName = sellerCateName;
                }

                public void setSellerCateId(String sellerCateId) {
                    this.sellerCateId = sellerCateId;
                }

                public void setProductBrandName(String productBrandName) {
                    this.productBrandName = productBrandName;
                }

                public void setProductBrandId(String productBrandId) {
                    this.productBrandId = productBrandId;
                }

                public void setMasterImg(String masterImg) {
                    this.masterImg = masterImg;
                }

                public void setName1(String name1) {
                    this.name1 = name1;
                }

                public void setName2(String name2) {
                    this.name2 = name2;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setKeyword(String keyword) {
                    this.keyword = keyword;
                }

                public void setPacking(String packing) {
                    this.packing = packing;
                }

                public void setProductCode(String productCode) {
                    this.productCode = productCode;
                }

                public void setMallPcPrice(String mallPcPrice) {
                    this.mallPcPrice = mallPcPrice;
                }

                public void setMalMobilePrice(String malMobilePrice) {
                    this.malMobilePrice = malMobilePrice;
                }

                public void setCostPrice(String costPrice) {
                    this.costPrice = costPrice;
                }

                public void setMarketPrice(String marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public void setActualSales(String actualSales) {
                    this.actualSales = actualSales;
                }

                public void setVirtualSales(String virtualSales) {
                    this.virtualSales = virtualSales;
                }

                public void setCommentsNumber(String commentsNumber) {
                    this.commentsNumber = commentsNumber;
                }

                public void setProductStock(String productStock) {
                    this.productStock = productStock;
                }

                public void setNormIds(String normIds) {
                    this.normIds = normIds;
                }

                public void setNormName(String normName) {
                    this.normName = normName;
                }

                public void setTransportType(String transportType) {
                    this.transportType = transportType;
                }

                public void setTransportId(String transportId) {
                    this.transportId = transportId;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public void setSellerState(String sellerState) {
                    this.sellerState = sellerState;
                }

                public void setIsNorm(String isNorm) {
                    this.isNorm = isNorm;
                }

                public void setSellerId(String sellerId) {
                    this.sellerId = sellerId;
                }

                public void setSeller(String seller) {
                    this.seller = seller;
                }

                public void setIsTop(String isTop) {
                    this.isTop = isTop;
                }

                public void setIsSelf(String isSelf) {
                    this.isSelf = isSelf;
                }

                public void setIsInventedProduct(String isInventedProduct) {
                    this.isInventedProduct = isInventedProduct;
                }

                public void setSingle(String single) {
                    this.single = single;
                }

                public void setFull(String full) {
                    this.full = full;
                }

                public void setSpecial(String special) {
                    this.special = special;
                }

                public void setCoupon(String coupon) {
                    this.coupon = coupon;
                }

                public void setUpTime(String upTime) {
                    this.upTime = upTime;
                }

                public void setSellerIsTop(String sellerIsTop) {
                    this.sellerIsTop = sellerIsTop;
                }

                public void setCreateId(String createId) {
                    this.createId = createId;
                }

                public void setProtectedPrice(String protectedPrice) {
                    this.protectedPrice = protectedPrice;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                /**
                 * createTime and updateTime are stored as strings with no format check. Comparing
                 * them as strings orders them by characters, not by time.
                 */
                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }
            }
        }
    }
}
