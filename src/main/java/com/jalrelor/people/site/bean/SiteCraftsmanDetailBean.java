/*
 * Holds the detail record of one craftsman on a site: scalar profile, type and audit fields with
 * plain getters and setters, a list of image strings, and two nested skill trees. Each
 * craftsmanInfo entry carries second-level skills, and each of those carries a third-level list.
 * Each workerInfo entry carries one flat child list, so the craftsman tree is one level deeper.
 * Every level implements Bean and overrides toString to emit itself as JSON through fastjson.
 * getCapacityValue maps the capacity code to a label on each call; no other method derives, checks
 * or copies anything, so unset reference fields stay null.
 */
package com.jalrelor.people.site.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.util.List;

/**
 * Fields are read and written only through the accessors below. The class defines no constructor,
 * so the implicit no-argument one leaves ints at 0, grade at 0.0f, and every String and List at
 * null until a setter runs.
 */
public class SiteCraftsmanDetailBean implements Bean {
    private int assess;
    private String authenticationCode;
    /**
     * Kept as a code string, not a number; getCapacityValue compares it by exact text, so "2" maps
     * to a label but " 2" or "02" does not.
     */
    private String capacity;
    /**
     * Stored as an int, while id below is a long; no method here relates the two.
     */
    private int craftsmanId;
    private String craftsmanName;
    private String createdBy;
    private String createdTime;
    /**
     * distance and manHourCost are Strings, so nothing in this class parses them or does
     * arithmetic on them; any formatting comes back exactly as it was set.
     */
    private String distance;
    private int firstTypeId;
    private String firstTypeName;
    /**
     * grade is a float and assess an int; they are stored side by side and not combined anywhere
     * in this class.
     */
    private float grade;
    private String headImg;
    private long id;
    private String intro;
    private String iocPath;
    /**
     * isBusy and isExit are plain ints; no getter turns them into booleans, so callers decide
     * which values count as set.
     */
    private int isBusy;
    private int isExit;
    private int lastTypeId;
    private String lastTypeName;
    private String manHourCost;
    private String mobile;
    private String nickName;
    private int siteId;
    private String thumb;
    private String updatedBy;
    private String updatedTime;
    private String userUnique;
    /**
     * The two skill lists use different nested types of different depth; see CraftsmanInfoBean and
     * WorkerInfoBean.
     */
    private List<CraftsmanInfoBean> craftsmanInfo;
    private List<WorkerInfoBean> workerInfo;

    /**
     * Declared apart from the other fields but handled like them: getImgs and setImgs pass the
     * same list reference through.
     */
    private List<String> imgs;

    // Maps the capacity code ("1", "2", "3") to its level label
    public String getCapacityValue(){
        // The checks run in order and stop at the first match. For capacity "2" the first test
        // fails, the second matches, and the middle label is returned. TextUtils.equals tolerates
        // null, so a null capacity matches none of the codes and does not throw.
        if (TextUtils.equals(capacity,"1")){
            return "初级";
        }else if (TextUtils.equals(capacity,"2")){
            return "中级";
        }else if (TextUtils.equals(capacity,"3")){
            return "高级";
        }else {
            // Any value outside "1" to "3", including null and "", ends here with an empty string
            // rather than null.
            return "";
        }
    }

    public int getAssess() {
        return assess;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public String getCapacity() {
        return capacity;
    }

    public int getCraftsmanId() {
        return craftsmanId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it are seen by
     * this bean; null if never set.
     */
    public List<CraftsmanInfoBean> getCraftsmanInfo() {
        return craftsmanInfo;
    }

    public String getCraftsmanName() {
        return craftsmanName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDistance() {
        return distance;
    }

    public int getFirstTypeId() {
        return firstTypeId;
    }

    public String getFirstTypeName() {
        return firstTypeName;
    }

    public float getGrade() {
        return grade;
    }

    public String getHeadImg() {
        return headImg;
    }

    public long getId() {
        return id;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getIntro() {
        return intro;
    }

    public String getIocPath() {
        return iocPath;
    }

    public int getIsBusy() {
        return isBusy;
    }

    public int getIsExit() {
        return isExit;
    }

    public int getLastTypeId() {
        return lastTypeId;
    }

    public String getLastTypeName() {
        return lastTypeName;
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

    public int getSiteId() {
        return siteId;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getUserUnique() {
        return userUnique;
    }

    public List<WorkerInfoBean> getWorkerInfo() {
        return workerInfo;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    /**
     * getCapacityValue recomputes the label from this field on every call, so a new code takes
     * effect at once with nothing cached to refresh.
     */
    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setCraftsmanId(int craftsmanId) {
        this.craftsmanId = craftsmanId;
    }

    /**
     * Keeps the given reference; later changes the caller makes to that list show through
     * getCraftsmanInfo.
     */
    public void setCraftsmanInfo(List<CraftsmanInfoBean> craftsmanInfo) {
        this.craftsmanInfo = craftsmanInfo;
    }

    public void setCraftsmanName(String craftsmanName) {
        this.craftsmanName = craftsmanName;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFirstTypeId(int firstTypeId) {
        this.firstTypeId = firstTypeId;
    }

    public void setFirstTypeName(String firstTypeName) {
        this.firstTypeName = firstTypeName;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public void setIsBusy(int isBusy) {
        this.isBusy = isBusy;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }

    public void setLastTypeId(int lastTypeId) {
        this.lastTypeId = lastTypeId;
    }

    public void setLastTypeName(String lastTypeName) {
        this.lastTypeName = lastTypeName;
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

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }

    public void setWorkerInfo(List<WorkerInfoBean> workerInfo) {
        this.workerInfo = workerInfo;
    }

    @Override
    public String toString() {
        // fastjson builds the JSON from the bean's public getters, so the derived capacityValue is
        // written alongside the stored fields, and the nested lists are serialized element by
        // element.
        return JSON.toJSONString(this);
    }

    /**
     * Top level of the craftsman skill tree: three craft type names and a skill capacity string,
     * plus skillSecondVos holding the next level down.
     */
    public static class CraftsmanInfoBean implements Bean {
        private String firstCraftTypeName;
        private String secondCraftTypeName;
        private String skillCapacity;
        private String thirdCraftTypeName;
        /**
         * Each element carries its own thirdList, making this the middle of a three-level tree.
         */
        private List<SkillSecondVosBean> skillSecondVos;

        public String getFirstCraftTypeName() {
            return firstCraftTypeName;
        }

        public String getSecondCraftTypeName() {
            return secondCraftTypeName;
        }

        public String getSkillCapacity() {
            return skillCapacity;
        }

        public List<SkillSecondVosBean> getSkillSecondVos() {
            return skillSecondVos;
        }

        public String getThirdCraftTypeName() {
            return thirdCraftTypeName;
        }

        public void setFirstCraftTypeName(String firstCraftTypeName) {
            this.firstCraftTypeName = firstCraftTypeName;
        }

        public void setSecondCraftTypeName(String secondCraftTypeName) {
            this.secondCraftTypeName = secondCraftTypeName;
        }

        public void setSkillCapacity(String skillCapacity) {
            this.skillCapacity = skillCapacity;
        }

        public void setSkillSecondVos(List<SkillSecondVosBean> skillSecondVos) {
            this.skillSecondVos = skillSecondVos;
        }

        public void setThirdCraftTypeName(String thirdCraftTypeName) {
            this.thirdCraftTypeName = thirdCraftTypeName;
        }

        @Override
        public String toString() {
            // Same JSON rendering as the outer class, covering skillSecondVos and their thirdList
            // entries.
            return JSON.toJSONString(this);
        }

        /**
         * Second level: a capacity string, two names, and thirdList for the level below. Its
         * capacity is a separate field from the outer bean's, and getCapacityValue does not read
         * it.
         */
        public static class SkillSecondVosBean implements Bean {
            private String capacity;
            private String skillChildCapacityName;
            private String workSkillChildName;
            private List<ThirdListBean> thirdList;

            public String getCapacity() {
                return capacity;
            }

            public String getSkillChildCapacityName() {
                return skillChildCapacityName;
            }

            public List<ThirdListBean> getThirdList() {
                return thirdList;
            }

            public String getWorkSkillChildName() {
                return workSkillChildName;
            }

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public void setSkillChildCapacityName(String skillChildCapacityName) {
                this.skillChildCapacityName = skillChildCapacityName;
            }

            public void setThirdList(List<ThirdListBean> thirdList) {
                this.thirdList = thirdList;
            }

            public void setWorkSkillChildName(String workSkillChildName) {
                this.workSkillChildName = workSkillChildName;
            }

            @Override
            public String toString() {
                return JSON.toJSONString(this);
            }

            /**
             * Leaf of the craftsman tree, with the same three strings as its parent but no further
             * list, so the nesting stops here.
             */
            public static class ThirdListBean implements Bean {
                private String capacity;
                private String skillChildCapacityName;
                private String workSkillChildName;

                public String getCapacity() {
                    return capacity;
                }

                public String getSkillChildCapacityName() {
                    return skillChildCapacityName;
                }

                public String getWorkSkillChildName() {
                    return workSkillChildName;
                }

                public void setCapacity(String capacity) {
                    this.capacity = capacity;
                }

                public void setSkillChildCapacityName(String skillChildCapacityName) {
                    this.skillChildCapacityName = skillChildCapacityName;
                }

                public void setWorkSkillChildName(String workSkillChildName) {
                    this.workSkillChildName = workSkillChildName;
                }

                @Override
                public String toString() {
                    return JSON.toJSONString(this);
                }
            }
        }
    }

    /**
     * Holds the same four strings as CraftsmanInfoBean but only one level of children,
     * workSkillChildVos, with no third-level list under them.
     */
    public static class WorkerInfoBean implements Bean {
        private String firstCraftTypeName;
        private String secondCraftTypeName;
        private String skillCapacity;
        private String thirdCraftTypeName;
        private List<WorkSkillChildVosBean> workSkillChildVos;

        public String getFirstCraftTypeName() {
            return firstCraftTypeName;
        }

        public String getSecondCraftTypeName() {
            return secondCraftTypeName;
        }

        public String getSkillCapacity() {
            return skillCapacity;
        }

        public String getThirdCraftTypeName() {
            return thirdCraftTypeName;
        }

        public List<WorkSkillChildVosBean> getWorkSkillChildVos() {
            return workSkillChildVos;
        }

        public void setFirstCraftTypeName(String firstCraftTypeName) {
            this.firstCraftTypeName = firstCraftTypeName;
        }

        public void setSecondCraftTypeName(String secondCraftTypeName) {
            this.secondCraftTypeName = secondCraftTypeName;
        }

        public void setSkillCapacity(String skillCapacity) {
            this.skillCapacity = skillCapacity;
        }

        public void setThirdCraftTypeName(String thirdCraftTypeName) {
            this.thirdCraftTypeName = thirdCraftTypeName;
        }

        public void setWorkSkillChildVos(List<WorkSkillChildVosBean> workSkillChildVos) {
            this.workSkillChildVos = workSkillChildVos;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }

        /**
         * Leaf of the worker tree; it has the same three strings as ThirdListBean but is defined
         * as a separate type.
         */
        public static class WorkSkillChildVosBean implements Bean {
            private String capacity;
            private String skillChildCapacityName;
            private String workSkillChildName;

            public String getCapacity() {
                return capacity;
            }

            public String getSkillChildCapacityName() {
                return skillChildCapacityName;
            }

            public String getWorkSkillChildName() {
                return workSkillChildName;
            }

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public void setSkillChildCapacityName(String skillChildCapacityName) {
                this.skillChildCapacityName = skillChildCapacityName;
            }

            public void setWorkSkillChildName(String workSkillChildName) {
                this.workSkillChildName = workSkillChildName;
            }

            @Override
            public String toString() {
                return JSON.toJSONString(this);
            }
        }
    }
}
