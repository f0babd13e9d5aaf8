/*
 * Holds one worker's detail record as plain fields, each with a getter and setter, plus two nested
 * holder types: ShareBean for the share fields and ComplainBean for each entry in the complain
 * list. No method checks or converts a value. Setters store what they are given, and getters hand
 * back the same reference, so list fields are shared with whoever set them. Each toString renders
 * its own object as JSON text through fastjson, which reads the public getters, so a property
 * appears in the output only if it has a getter.
 */
package com.jalrelor.people.homepage.search.workerdetail.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class NewWorkDetailBean {
    /**
     * Primitive fields like this one start at zero or false and keep that value if never set, so a
     * caller cannot tell an unset value from a real zero.
     */
    private int assess;
    private String authenticationCode;
    private boolean canComplain;
    private String childNameAndYearsName;
    private String complainMsg;
    private int craftTypeId;
    private String craftTypeName;
    private int createdBy;
    private String detailWorkSkillChildNames;
    /**
     * The numeric distance sits beside distanceName, a separate text field. Nothing here derives
     * one from the other, so both must be set for them to agree.
     */
    private double distance;
    private String distanceName;
    private String encryptNo;
    private String eyeStatus;
    private String filePath;
    private int firstCraftTypeId;
    private String firstCraftTypeName;
    /**
     * The grade is a float, while gradeAndComment is free text. Setting one does not update the
     * other.
     */
    private float grade;
    private String gradeAndComment;
    private String headImg;
    /**
     * The explicit 0 matches Java's default for int, so a bean built with new and never given an
     * id reports 0.
     */
    private int id = 0;
    private String intro;
    /**
     * Latitude and longitude are two independent doubles, and the setters accept any value without
     * a range check.
     */
    private double lat;
    private double lon;
    private String manHourCost;
    private String mobile;
    private String nickName;
    private int payStatus;
    /**
     * The cost and its unit are kept as text in separate fields. No parsing or arithmetic happens
     * here, so any number format passes through unchanged.
     */
    private String priceUnit;
    private String proficiency;
    private String realName;
    private int secondCraftTypeId;
    private String secondCraftTypeName;
    /**
     * This stays null until setShare is called. Until then toString leaves the share property out,
     * since fastjson skips null values by default.
     */
    private ShareBean share;
    private int status;
    private String statusName;
    private String userUnique;
    private int workingYearsId;
    private String workingYearsTypeName;

    /**
     * Both lists stay null until set, so getComplain and getImgUrls then return null rather than
     * an empty list, and callers that iterate them must check first.
     */
    private List<ComplainBean> complain;
    private List<String> imgUrls;

    public int getAssess() {
        return assess;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public String getChildNameAndYearsName() {
        return childNameAndYearsName;
    }

    public List<ComplainBean> getComplain() {
        return complain;
    }

    public String getComplainMsg() {
        return complainMsg;
    }

    public int getCraftTypeId() {
        return craftTypeId;
    }

    public String getCraftTypeName() {
        return craftTypeName;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getDetailWorkSkillChildNames() {
        return detailWorkSkillChildNames;
    }

    public double getDistance() {
        return distance;
    }

    public String getDistanceName() {
        return distanceName;
    }

    public String getEncryptNo() {
        return encryptNo;
    }

    public String getEyeStatus() {
        return eyeStatus;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFirstCraftTypeId() {
        return firstCraftTypeId;
    }

    public String getFirstCraftTypeName() {
        return firstCraftTypeName;
    }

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

    public List<String> getImgUrls() {
        return imgUrls;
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

    public String getManHourCost() {
        return manHourCost;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getProficiency() {
        return proficiency;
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

    public ShareBean getShare() {
        return share;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getUserUnique() {
        return userUnique;
    }

    /**
     * This is declared among the methods but is an ordinary instance field like the rest. It has a
     * getter, so toString includes it when it is non-null.
     */
    private List<String> workPictures;

    /**
     * This returns the caller-supplied list itself, so changing the returned list changes the
     * bean's state.
     */
    public List<String> getWorkPictures() {
        return workPictures;
    }

    public int getWorkingYearsId() {
        return workingYearsId;
    }

    public String getWorkingYearsTypeName() {
        return workingYearsTypeName;
    }

    /**
     * This boolean getter uses the is prefix, so fastjson names the property canComplain in the
     * toString output.
     */
    public boolean isCanComplain() {
        return canComplain;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public void setCanComplain(boolean canComplain) {
        this.canComplain = canComplain;
    }

    public void setChildNameAndYearsName(String childNameAndYearsName) {
        this.childNameAndYearsName = childNameAndYearsName;
    }

    public void setComplain(List<ComplainBean> complain) {
        this.complain = complain;
    }

    public void setComplainMsg(String complainMsg) {
        this.complainMsg = complainMsg;
    }

    public void setCraftTypeId(int craftTypeId) {
        this.craftTypeId = craftTypeId;
    }

    public void setCraftTypeName(String craftTypeName) {
        this.craftTypeName = craftTypeName;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setDetailWorkSkillChildNames(String detailWorkSkillChildNames) {
        this.detailWorkSkillChildNames = detailWorkSkillChildNames;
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

    public void setEyeStatus(String eyeStatus) {
        this.eyeStatus = eyeStatus;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFirstCraftTypeId(int firstCraftTypeId) {
        this.firstCraftTypeId = firstCraftTypeId;
    }

    public void setFirstCraftTypeName(String firstCraftTypeName) {
        this.firstCraftTypeName = firstCraftTypeName;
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

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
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

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setProficiency(String proficiency) {
        this.proficiency = proficiency;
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

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }

    public void setWorkPictures(List<String> workPictures) {
        this.workPictures = workPictures;
    }

    public void setWorkingYearsId(int workingYearsId) {
        this.workingYearsId = workingYearsId;
    }

    public void setWorkingYearsTypeName(String workingYearsTypeName) {
        this.workingYearsTypeName = workingYearsTypeName;
    }

    /**
     * Serialises the whole bean, including the nested share and complain entries, through
     * fastjson. For a freshly built bean the text holds only the primitive fields with their zero
     * or false values, because null objects are omitted.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Holds four text fields for content, thumb, title and url, each with a getter and setter.
     * Being static, it can be created without an outer NewWorkDetailBean.
     */
    public static class ShareBean {
        private String content;
        private String thumb;
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Uses the same fastjson rendering as the outer bean, limited to the four share fields.
         * Fields that were never set are left out.
         */
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * Holds one complain entry: a length and a required flag for content and for images, a name, a
     * sort number and a status. Nothing in the class enforces the lengths or flags or orders
     * entries by sort; that is left to the code that reads them.
     */
    public static class ComplainBean {
        private int contentLength;
        private boolean contentRequired;
        private int id;
        private int imageLength;
        private boolean imageRequired;
        private String name;
        private int sort;
        /**
         * Declared as Object, so it keeps whatever value it is given, whether a number, a string
         * or a nested structure, and getStatus returns it untyped.
         */
        private Object status;

        public int getContentLength() {
            return contentLength;
        }

        public int getId() {
            return id;
        }

        public int getImageLength() {
            return imageLength;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        /**
         * Callers must check the runtime type before using the result, and may also get null.
         */
        public Object getStatus() {
            return status;
        }

        public boolean isContentRequired() {
            return contentRequired;
        }

        public boolean isImageRequired() {
            return imageRequired;
        }

        public void setContentLength(int contentLength) {
            this.contentLength = contentLength;
        }

        public void setContentRequired(boolean contentRequired) {
            this.contentRequired = contentRequired;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageLength(int imageLength) {
            this.imageLength = imageLength;
        }

        public void setImageRequired(boolean imageRequired) {
            this.imageRequired = imageRequired;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        /**
         * Renders this entry as JSON through fastjson. The int and boolean fields always appear,
         * while status appears only when it is non-null.
         */
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }
}
