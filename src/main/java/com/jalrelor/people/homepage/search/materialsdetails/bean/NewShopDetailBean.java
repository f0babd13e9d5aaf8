/*
 * Holds the shop detail that the presenter hands to the view, as plain fields with one getter and
 * one setter each and no logic of their own. Two nested types carry the share strings and the
 * shop's type entries, and all three classes build a readable string from their fields. Nothing is
 * validated or derived here. Pairs such as distance and distanceName, or typeList and
 * typeListName, are stored independently, so keeping them consistent is up to whoever fills the
 * bean.
 */
package com.jalrelor.people.homepage.search.materialsdetails.bean;

import java.util.List;

public class NewShopDetailBean {

    /**
     * With no initializers or constructor, unset reference fields stay null and unset numeric
     * fields stay 0. Readers must check before use; a missing grade, for example, reads back as
     * 0.0f, which cannot be told apart from a real zero.
     */
    private String address;
    private String aname;
    private String area;
    private int assess;
    private String cname;
    private int createdBy;
    private double distance;
    private String distanceName;
    private String encryptNo;
    private float grade;
    private String gradeAndComment;
    private String headImg;
    /**
     * id is an int while the contract's shopId is a long, so passing an id back widens it without
     * loss; values beyond the int range cannot be stored in this field.
     */
    private int id;
    private String imMobile;
    private String imgUrl;
    private String intro;
    private double lat;
    private double lon;
    private String marketAddress;
    private int marketType;
    /**
     * Lists are stored and returned as the same reference without copying, so changes made through
     * a getter's result show up in the bean.
     */
    private List<String> merchantImgs;
    private String name;
    private String nameAndArea;
    private String nickName;
    private int payStatus;
    private String phone;
    private String pname;
    private String realName;
    /**
     * share and typeList are nested objects; each is null until it is set.
     */
    private ShareBean share;
    private List<TypeListBean> typeList;
    private String typeListName;
    private String userUnique;
    public String getAddress() {
        return address;
    }
    public String getAname() {
        return aname;
    }
    public String getArea() {
        return area;
    }
    public int getAssess() {
        return assess;
    }
    public String getCname() {
        return cname;
    }
    public int getCreatedBy() {
        return createdBy;
    }
    public double getDistance() {
        return distance;
    }
    public String getDistanceName() {
        return distanceName;
    }
    public String getEncryptNo() {return encryptNo;}
    public float getGrade() {
        return grade;
    }

    public String getGradeAndComment() {
        return gradeAndComment;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getId() {
        return id;
    }

    public String getImMobile() {
        return imMobile;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getMarketAddress() {
        return marketAddress;
    }

    public int getMarketType() {
        return marketType;
    }

    public List<String> getMerchantImgs() {
        return merchantImgs;
    }

    public String getName() {
        return name;
    }

    public String getNameAndArea() {
        return nameAndArea;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getPname() {
        return pname;
    }

    public String getRealName() {
        return realName;
    }

    public ShareBean getShare() {
        return share;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public String getTypeListName() {
        return typeListName;
    }

    public String getUserUnique() {
        return userUnique;
    }

    /**
     * Setters assign directly with no checks, so null and empty values are kept exactly as given.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistanceName(String distanceName) {
        this.distanceName = distanceName;
    }

    public void setEncryptNo(String encryptNo) {
        this.encryptNo = encryptNo;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public void setGradeAndComment(String gradeAndComment) {
        this.gradeAndComment = gradeAndComment;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImMobile(String imMobile) {
        this.imMobile = imMobile;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMarketAddress(String marketAddress) {
        this.marketAddress = marketAddress;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public void setMerchantImgs(List<String> merchantImgs) {
        this.merchantImgs = merchantImgs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAndArea(String nameAndArea) {
        this.nameAndArea = nameAndArea;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public void setTypeListName(String typeListName) {
        this.typeListName = typeListName;
    }

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }

    /**
     * ShareBean groups four share strings. Its toString quotes each one, so an unset field prints
     * as 'null'.
     */
    public static class ShareBean {

        private String thumb;
        private String title;
        private String content;
        private String url;

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // With only title set to "T", this yields ShareBean{thumb='null', title='T',
            // content='null', url='null'}.
            return "ShareBean{" +
                    "thumb='" + thumb + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * TypeListBean pairs a type name with a numeric id; typeId is 0 when unset.
     */
    public static class TypeListBean {

        private String typeName;
        private int typeId;

        public String getTypeName() {
            return typeName;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        @Override
        public String toString() {
            // For typeName "A" and typeId 3, this yields TypeListBean{typeName='A', typeId=3},
            // with the id printed unquoted as a number.
            return "TypeListBean{" +
                    "typeName='" + typeName + '\'' +
                    ", typeId=" + typeId +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints 30 of the 32 fields in its own order, leaving out encryptNo and payStatus, so
        // those two never appear in this output. share expands through ShareBean.toString, and
        // typeList through the list's own toString, which for standard lists calls each
        // TypeListBean.toString. headImg is printed without quotes, unlike the other strings.
        return "NewShopDetailBean{" +
                "distance=" + distance +
                ", cname='" + cname + '\'' +
                ", lon=" + lon +
                ", userUnique='" + userUnique + '\'' +
                ", intro='" + intro + '\'' +
                ", share=" + share +
                ", id=" + id +
                ", lat=" + lat +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", headImg=" + headImg +
                ", nameAndArea='" + nameAndArea + '\'' +
                ", pname='" + pname + '\'' +
                ", aname='" + aname + '\'' +
                ", nickName='" + nickName + '\'' +
                ", typeListName='" + typeListName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", realName='" + realName + '\'' +
                ", assess=" + assess +
                ", imMobile='" + imMobile + '\'' +
                ", phone='" + phone + '\'' +
                ", createdBy=" + createdBy +
                ", distanceName='" + distanceName + '\'' +
                ", grade=" + grade +
                ", name='" + name + '\'' +
                ", merchantImgs=" + merchantImgs +
                ", typeList=" + typeList +
                ", gradeAndComment='" + gradeAndComment + '\'' +
                ", marketAddress='" + marketAddress + '\'' +
                ", marketType=" + marketType +
                '}';
    }
}
