/*
 * Holds a person's shared profile (name, work experience, a maximum type count, a list of person
 * types and a list of work pictures) and can deep-copy it and test two instances for equal
 * content. clone builds fresh lists and clones each element, so adding or removing entries in the
 * copy's lists leaves the original's lists unchanged. compare and the nested
 * ClassificationBean.compare both treat a null list and a non-null list as different, and they
 * match list elements regardless of position. ClassificationBean entries can chain through a next
 * entry, which compare and clone both follow recursively. toString renders either type as JSON
 * through fastjson.
 */
package com.jalrelor.people.authentication.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RealNameCertificationService;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PeopleSharedBean {

    /**
     * Public string keys kept beside the bean; nothing in this class reads them.
     */
    public static final String PEOPLE_SHARED_NAME = "people_shared_name";
    public static final String PEOPLE_SHARED_WORK = "people_shared_work";
    public static final String PEOPLE_SHARED_BUILDERS = "people_shared_builders";
    /**
     * Person-type codes 1 to 3; this class defines them but checks no field against them.
     */
    public static final int CRAFTSMAN_TYPE = 1; //工匠
    public static final int WORKER_TYPE = 2; //工人
    public static final int MECHANICAL_TYPE = 3; //机械

    /**
     * Public static slot for one shared instance; no code in this class reads or assigns it, so it
     * stays null until some caller sets it.
     */
    public static PeopleSharedBean sPeopleSharedBean;

    /**
     * Plain int that compare checks and clone copies; no range is enforced.
     */
    private int maxTypeCount; //最大类型数量
    /**
     * Compared only while the user is not real-name certified; clone copies it in every case.
     */
    private String name; //名字
    /**
     * Compared exactly with TextUtils.equals, where two nulls count as equal and "3" differs from
     * "3 years".
     */
    private String experience; // 工作经验
    // 当前所拥有的人员类型
    private ArrayList<ClassificationBean> classificationBeans;

    // 作品图片集合
    private List<CertificationPeopleBean.PicBean> workerImages;

    // 名字只在未实名认证时参与比较；列表按内容比较，与顺序无关
    public Boolean compare(PeopleSharedBean peopleSharedBean) {
        // A null argument is never equal, and the checks run in a fixed order that returns false
        // at the first difference. The real-name service is looked up on every call, so the same
        // two beans can compare differently once certification status changes.
        if (peopleSharedBean == null) {
            return false;
        }
        if (!NavigationHelper.getService(RealNameCertificationService.class).isRealNameCertified() && !TextUtils.equals(peopleSharedBean.getName(), name)) {
            return false;
        }
        if (!TextUtils.equals(peopleSharedBean.getExperience(), experience)) {
            return false;
        }
        if (peopleSharedBean.getMaxTypeCount() != maxTypeCount) {
            return false;
        }
        // Lists match when both are null, or when both have the same size and every element here
        // finds a compare-equal element there; a null list never matches an empty one. Example:
        // [A, B] against [B, A] passes, because each element is looked up anywhere in the other
        // list.
        if (classificationBeans != null) {
            if (peopleSharedBean.classificationBeans == null) {
                return false;
            }
            if (classificationBeans.size() != peopleSharedBean.classificationBeans.size()) {
                return false;
            }
            for (ClassificationBean classificationBean : classificationBeans) {
                boolean state = false;
                for (ClassificationBean classificationBean1 : peopleSharedBean.classificationBeans) {
                    if (classificationBean.compare(classificationBean1)) {
                        state = true;
                        break;
                    }
                }
                if (!state) {
                    return false;
                }
            }
        } else if (peopleSharedBean.classificationBeans != null) {
            return false;
        }
        // Work pictures follow the same size-then-lookup rule as the type list, with
        // PicBean.compare deciding element equality.
        if (workerImages != null) {
            if (peopleSharedBean.workerImages == null) {
                return false;
            }
            if (peopleSharedBean.workerImages.size() != workerImages.size()) {
                return false;
            }
            for (CertificationPeopleBean.PicBean picBean : workerImages) {
                boolean state = false;
                for (CertificationPeopleBean.PicBean picBean1 : peopleSharedBean.workerImages) {
                    if (picBean.compare(picBean1)) {
                        state = true;
                        break;
                    }
                }
                if (!state) {
                    return false;
                }
            }
        } else if (peopleSharedBean.workerImages != null) {
            return false;
        }
        return true;
    }


    /**
     * 人员类型
     */
    public static class ClassificationBean {

        /**
         * One person type with a level, a price kept as text and certificate pictures;
         * nextClassificationBean links entries into a chain that compare and clone walk
         * recursively to its end.
         */
        private int id;
        private String name;
        private int levelId; //等级id
        private String levelName; //等级名字
        /**
         * Price and unit stay strings and are compared with TextUtils.equals, so "100" and "100.0"
         * count as different.
         */
        private String price;
        private String priceUnit;
        private List<CertificationPeopleBean.PicBean> certificateImages; // 上传的工种证书

        private ClassificationBean nextClassificationBean; // 下一个人员类型

        /**
         * Compares id, name, the whole next chain, price, unit, certificate pictures, level name
         * and level id, stopping at the first difference; a null argument is never equal.
         */
        public Boolean compare(ClassificationBean classificationBean) {
            if (classificationBean == null) {
                return false;
            }
            if (classificationBean.getId() != id) {
                return false;
            }
            if (!TextUtils.equals(classificationBean.getName(), name)) {
                return false;
            }
            // The recursion walks both chains in step, so they match only when they have the same
            // length and every link matches; a chain that ends early on either side gives false,
            // through compare(null) on one side or the else branch on the other.
            if (nextClassificationBean != null) {
                if (!nextClassificationBean.compare(classificationBean.nextClassificationBean)) {
                    return false;
                }
            } else if (classificationBean.nextClassificationBean != null) {
                return false;
            }
            if (!TextUtils.equals(classificationBean.price, price)) {
                return false;
            }
            if (!TextUtils.equals(classificationBean.priceUnit, priceUnit)) {
                return false;
            }
            // Certificate pictures use the same rule as the outer lists: both null, or equal size
            // with every picture here matched by PicBean.compare somewhere in the other list.
            if (certificateImages != null) {
                if (classificationBean.certificateImages == null) {
                    return false;
                }
                if (classificationBean.certificateImages.size() != certificateImages.size()) {
                    return false;
                }
                for (CertificationPeopleBean.PicBean picBean : certificateImages) {
                    boolean state = false;
                    for (CertificationPeopleBean.PicBean picBean1 : classificationBean.certificateImages) {
                        if (picBean.compare(picBean1)) {
                            state = true;
                            break;
                        }
                    }
                    if (!state) {
                        return false;
                    }
                }
            } else if (classificationBean.certificateImages != null) {
                return false;
            }
            if (!TextUtils.equals(classificationBean.levelName, levelName)) {
                return false;
            }
            if (classificationBean.levelId != levelId) {
                return false;
            }
            return true;
        }

        /**
         * Builds the copy through setters instead of Object.clone, so neither Cloneable nor
         * CloneNotSupportedException is involved. The next chain is copied recursively, and a null
         * certificate list stays null, which keeps compare's null-versus-empty distinction intact.
         */
        @NonNull
        @Override
        @NotNull
        public ClassificationBean clone() {
            ClassificationBean classificationBean = new ClassificationBean();
            classificationBean.setId(id);
            classificationBean.setName(name);
            if (nextClassificationBean != null) {
                classificationBean.setNextClassificationBean(nextClassificationBean.clone());
            }
            classificationBean.setPrice(price);
            classificationBean.setPriceUnit(priceUnit);
            if (certificateImages != null) {
                // The local list shadows the field, which is why the loop has to read
                // this.certificateImages.
                List<CertificationPeopleBean.PicBean> certificateImages = new ArrayList<>();
                for (CertificationPeopleBean.PicBean picBean : this.certificateImages) {
                    certificateImages.add(picBean.clone());
                }
                classificationBean.setCertificateImages(certificateImages);
            }
            classificationBean.setLevelName(levelName);
            classificationBean.setLevelId(levelId);
            return classificationBean;
        }

        public List<CertificationPeopleBean.PicBean> getCertificateImages() {
            return certificateImages;
        }

        public int getId() {
            return id;
        }

        public int getLevelId() {
            return levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the linked entry itself, not a copy, so edits made through it change this chain.
         */
        public ClassificationBean getNextClassificationBean() {
            return nextClassificationBean;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setCertificateImages(List<CertificationPeopleBean.PicBean> certificateImages) {
            this.certificateImages = certificateImages;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNextClassificationBean(ClassificationBean nextClassificationBean) {
            this.nextClassificationBean = nextClassificationBean;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        @Override
        public String toString() {
            // fastjson serialises through the getters, so the output includes the full next chain
            // and the certificate list.
            return JSON.toJSONString(this);
        }
    }

    /**
     * Copies the scalar fields directly and rebuilds both lists with per-element clones; null
     * lists are left unset, so a copy keeps the original's null-or-present state for each list.
     */
    @NonNull
    @Override
    @NotNull
    public PeopleSharedBean clone() {
        PeopleSharedBean peopleSharedBean = new PeopleSharedBean();
        peopleSharedBean.setName(name);
        peopleSharedBean.setExperience(experience);
        peopleSharedBean.setMaxTypeCount(maxTypeCount);
        if (classificationBeans != null) {
            // This local also shadows the field, so the loop reads this.classificationBeans.
            ArrayList<ClassificationBean> classificationBeans = new ArrayList<>();
            for (ClassificationBean classificationBean : this.classificationBeans) {
                classificationBeans.add(classificationBean.clone());
            }
            peopleSharedBean.setClassificationBeans(classificationBeans);
        }
        if (workerImages != null) {
            List<CertificationPeopleBean.PicBean> workerImages = new ArrayList<>();
            for (CertificationPeopleBean.PicBean picBean : this.workerImages) {
                workerImages.add(picBean.clone());
            }
            peopleSharedBean.setWorkerImages(workerImages);
        }
        return peopleSharedBean;
    }


    // 等级对应的名称
    public static String getCapacityStr(int level) {
        // Maps levels 1, 2 and 3 to their names, and any other value, including 0 or a negative
        // one, to the empty string. Example: getCapacityStr(3) returns "高级" and getCapacityStr(4)
        // returns "".
        String name = "";
        switch (level) {
            case 1:
                name = "初级";
                break;
            case 2:
                name = "中级";
                break;
            case 3:
                name = "高级";
                break;
            default:
                name = "";
        }
        return name;
    }

    /**
     * The getters hand out the stored lists themselves, so changes made through them alter this
     * bean and its later compare results.
     */
    public ArrayList<ClassificationBean> getClassificationBeans() {
        return classificationBeans;
    }

    public String getExperience() {
        return experience;
    }

    public int getMaxTypeCount() {
        return maxTypeCount;
    }

    public String getName() {
        return name;
    }

    public List<CertificationPeopleBean.PicBean> getWorkerImages() {
        return workerImages;
    }

    /**
     * Stores the given list without copying; the parameter is typed ArrayList, not List, to match
     * the field.
     */
    public void setClassificationBeans(ArrayList<ClassificationBean> classificationBeans) {
        this.classificationBeans = classificationBeans;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setMaxTypeCount(int maxTypeCount) {
        this.maxTypeCount = maxTypeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorkerImages(List<CertificationPeopleBean.PicBean> workerImages) {
        this.workerImages = workerImages;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
