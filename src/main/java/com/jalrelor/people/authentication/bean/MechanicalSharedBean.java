/*
 * Carries the details entered for one machine between screens: type, brand, specification, model,
 * price, time, location, images, name and introduction. getBundleBean rebuilds an instance from
 * JSON held in a Bundle, and toString writes that JSON with fastjson. copyOf and clone make copies
 * with new image lists, and compare decides whether two instances hold the same values. compare
 * checks every stored field except nowCertificationCount, so a bean made by clone compares equal
 * to its source unless lon or lat is NaN.
 */
package com.jalrelor.people.authentication.bean;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;


import java.util.ArrayList;
import java.util.List;

/**
 * ClassName MechanicalSharedBean
 */
public class MechanicalSharedBean {

    /**
     * Bundle key under which getBundleBean looks for the JSON form of this bean.
     */
    public static final String MECHANICAL_DETAILS_KEY = "mechanical_details_key";
    public static final String MECHANICAL_DETAILS_SAVE_KEY = "mechanical_details_save_key";
    public static final String MACHINE_CERTIFICATION_ALONE_TYPE = "aloneType";

    /**
     * Never returns null. A null Bundle, a missing or empty string under MECHANICAL_DETAILS_KEY,
     * or a parse that yields null each produce a fresh bean with every field at its default.
     */
    public static MechanicalSharedBean getBundleBean(Bundle bundle) {
        if (bundle == null) {
            return new MechanicalSharedBean();
        }
        String detailsJson = bundle.getString(MECHANICAL_DETAILS_KEY);
        MechanicalSharedBean bundleBean = null;
        if (!TextUtils.isEmpty(detailsJson)) {
            // fastjson matches JSON keys to this class's setters by property name. Exceptions
            // raised while parsing are not caught here.
            bundleBean = JSON.parseObject(detailsJson, MechanicalSharedBean.class);
        }

        if (bundleBean == null) {
            return new MechanicalSharedBean();
        }
        return bundleBean;
    }

    private String mechanicalTypeName;
    private String mechanicalTypeId;
    private String mechanicalBranchId;
    private String mechanicalBranchName;
    private String mechanicalSpecificationsId;
    private String mechanicalSpecificationsName;
    private String mechanicalModelId;
    private String mechanicalModelName;
    private String price;
    private String time;
    private String gpsCode;
    private String address;
    /**
     * lon and lat default to 0.0, and compare checks them with an exact !=.
     */
    private double lon;
    private double lat;
    /**
     * Both image lists may be null. copyOf keeps null as null, and compare treats a null list as
     * different from an empty one.
     */
    private List<String> nameplateImages;
    private String name;
    private List<String> mechanicalPics;
    private String introduction;
    /**
     * copyOf copies this field, but compare does not check it, so two beans that differ only here
     * count as equal.
     */
    private int nowCertificationCount;
    private String editId;

    /**
     * Both arguments must be non-null. Strings and numbers are assigned directly. Each image list
     * is rebuilt as a new ArrayList, so adding to or removing from the target's list leaves the
     * source's list unchanged. A null list stays null rather than becoming empty.
     */
    public static void copyOf(MechanicalSharedBean targetBean, MechanicalSharedBean sourceBean) {
        targetBean.setMechanicalTypeName(sourceBean.mechanicalTypeName);
        targetBean.setMechanicalTypeId(sourceBean.mechanicalTypeId);
        targetBean.setMechanicalBranchId(sourceBean.mechanicalBranchId);
        targetBean.setMechanicalBranchName(sourceBean.mechanicalBranchName);
        targetBean.setMechanicalSpecificationsId(sourceBean.mechanicalSpecificationsId);
        targetBean.setMechanicalSpecificationsName(sourceBean.mechanicalSpecificationsName);
        targetBean.setMechanicalModelId(sourceBean.mechanicalModelId);
        targetBean.setMechanicalModelName(sourceBean.mechanicalModelName);
        targetBean.setPrice(sourceBean.price);
        targetBean.setTime(sourceBean.time);
        targetBean.setGpsCode(sourceBean.gpsCode);
        targetBean.setAddress(sourceBean.address);
        targetBean.setLon(sourceBean.lon);
        targetBean.setLat(sourceBean.lat);
        if (sourceBean.nameplateImages != null) {
            List<String> files = new ArrayList<>();
            for (String file : sourceBean.nameplateImages) {
                files.add(file);
            }
            targetBean.setNameplateImages(files);
        } else {
            targetBean.setNameplateImages(null);
        }
        targetBean.setName(sourceBean.name);
        if (sourceBean.mechanicalPics != null) {
            List<String> pics = new ArrayList<>();
            for (String pic : sourceBean.mechanicalPics) {
                pics.add(pic);
            }
            targetBean.setMechanicalPics(pics);
        } else {
            targetBean.setMechanicalPics(null);
        }
        targetBean.setIntroduction(sourceBean.introduction);
        targetBean.setNowCertificationCount(sourceBean.nowCertificationCount);
        targetBean.setEditId(sourceBean.editId);
    }

    /**
     * Returns a boxed Boolean that is never null. Fields are checked in declaration order, and the
     * first difference returns false. TextUtils.equals counts two nulls as equal, so null matches
     * null, but null does not match an empty string.
     */
    public Boolean compare(MechanicalSharedBean bean) {
        if (bean == null) {
            return false;
        }
        if (!TextUtils.equals(mechanicalTypeName, bean.mechanicalTypeName)) {
            return false;
        }
        if (!TextUtils.equals(mechanicalTypeId, bean.mechanicalTypeId)) {
            return false;
        }
        if (!TextUtils.equals(mechanicalBranchId, bean.mechanicalBranchId)) {
            return false;
        }
        if (!TextUtils.equals(mechanicalBranchName, bean.mechanicalBranchName)) {
            return false;
        }
        if (!TextUtils.equals(mechanicalSpecificationsId, bean.mechanicalSpecificationsId)) {
            return false;
        }
        if (!TextUtils.equals(mechanicalSpecificationsName, bean.mechanicalSpecificationsName)) {
            return false;
        }
        if (!TextUtils.equals(mechanicalModelId, bean.mechanicalModelId)) {
            return false;
        }
        if (!TextUtils.equals(mechanicalModelName, bean.mechanicalModelName)) {
            return false;
        }
        if (!TextUtils.equals(price, bean.price)) {
            return false;
        }
        if (!TextUtils.equals(time, bean.time)) {
            return false;
        }
        if (!TextUtils.equals(gpsCode, bean.gpsCode)) {
            return false;
        }
        if (!TextUtils.equals(address, bean.address)) {
            return false;
        }
        // Exact double comparison: 0.0 and -0.0 match, but NaN never equals itself. A NaN
        // coordinate therefore makes compare return false, even against a copy of the same bean.
        if (lon != bean.lon) {
            return false;
        }
        if (lat != bean.lat) {
            return false;
        }
        // First both lists must be null, or both non-null. This guarantees bean.nameplateImages is
        // not null when its size() is read below.
        if (this.nameplateImages != null) {
            if (bean.nameplateImages == null) {
                return false;
            }
        } else {
            if (bean.nameplateImages != null) {
                return false;
            }
        }
        if (this.nameplateImages != null) {
            if (this.nameplateImages.size() != bean.nameplateImages.size()) {
                return false;
            }
            // Order is ignored and sizes must be equal; each entry of this list only has to appear
            // somewhere in the other. Repeats are not counted. For example, [a, a] against [a, b]
            // returns true, while [a, b] against [a, a] returns false because b is not found.
            for (String image : this.nameplateImages) {
                boolean isFind = false;
                for (String m_image : bean.nameplateImages) {
                    if (TextUtils.equals(image, m_image)) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    return false;
                }
            }
        }
        if (!TextUtils.equals(name, bean.name)) {
            return false;
        }

        // Same null-or-non-null rule as for nameplateImages, so the size() call below never reads
        // a null list.
        if (this.mechanicalPics != null) {
            if (bean.mechanicalPics == null) {
                return false;
            }
        } else {
            if (bean.mechanicalPics != null) {
                return false;
            }
        }

        if (this.mechanicalPics != null) {
            if (this.mechanicalPics.size() != bean.mechanicalPics.size()) {
                return false;
            }
            // Same order-insensitive membership test as for nameplateImages, with equal sizes
            // required. Each entry's scan stops at its first match.
            for (String pics : this.mechanicalPics) {
                boolean isFind = false;
                for (String m_pics : bean.mechanicalPics) {
                    if (TextUtils.equals(pics, m_pics)) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    return false;
                }
            }
        }

        if (!TextUtils.equals(introduction, bean.introduction)) {
            return false;
        }
        if (!TextUtils.equals(editId, bean.editId)) {
            return false;
        }
        // Reaching this point means every field except nowCertificationCount matched.
        return true;
    }

    /**
     * Overrides Object.clone without calling super.clone, so no Cloneable check applies. The
     * result is a new bean filled by copyOf, with its own image lists.
     */
    @NonNull
    @Override
    public MechanicalSharedBean clone() {
        MechanicalSharedBean bean = new MechanicalSharedBean();
        MechanicalSharedBean.copyOf(bean, this);
        return bean;
    }

    public int getNowCertificationCount() {
        return nowCertificationCount;
    }

    public void setNowCertificationCount(int nowCertificationCount) {
        this.nowCertificationCount = nowCertificationCount;
    }

    public String getEditId() {
        return editId;
    }

    public void setEditId(String editId) {
        this.editId = editId;
    }

    @Override
    public String toString() {
        // Serialises through the getters with fastjson. The resulting JSON is the form
        // getBundleBean parses back when it is stored under MECHANICAL_DETAILS_KEY.
        return JSON.toJSONString(this);
    }

    public String getMechanicalTypeName() {
        return mechanicalTypeName;
    }

    public void setMechanicalTypeName(String mechanicalTypeName) {
        this.mechanicalTypeName = mechanicalTypeName;
    }

    public String getMechanicalTypeId() {
        return mechanicalTypeId;
    }

    public void setMechanicalTypeId(String mechanicalTypeId) {
        this.mechanicalTypeId = mechanicalTypeId;
    }

    public String getMechanicalBranchId() {
        return mechanicalBranchId;
    }

    public void setMechanicalBranchId(String mechanicalBranchId) {
        this.mechanicalBranchId = mechanicalBranchId;
    }

    public String getMechanicalBranchName() {
        return mechanicalBranchName;
    }

    public void setMechanicalBranchName(String mechanicalBranchName) {
        this.mechanicalBranchName = mechanicalBranchName;
    }

    public String getMechanicalSpecificationsId() {
        return mechanicalSpecificationsId;
    }

    public void setMechanicalSpecificationsId(String mechanicalSpecificationsId) {
        this.mechanicalSpecificationsId = mechanicalSpecificationsId;
    }

    public String getMechanicalSpecificationsName() {
        return mechanicalSpecificationsName;
    }

    public void setMechanicalSpecificationsName(String mechanicalSpecificationsName) {
        this.mechanicalSpecificationsName = mechanicalSpecificationsName;
    }

    public String getMechanicalModelId() {
        return mechanicalModelId;
    }

    public void setMechanicalModelId(String mechanicalModelId) {
        this.mechanicalModelId = mechanicalModelId;
    }

    public String getMechanicalModelName() {
        return mechanicalModelName;
    }

    public void setMechanicalModelName(String mechanicalModelName) {
        this.mechanicalModelName = mechanicalModelName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGpsCode() {
        return gpsCode;
    }

    public void setGpsCode(String gpsCode) {
        this.gpsCode = gpsCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public List<String> getNameplateImages() {
        return nameplateImages;
    }

    public void setNameplateImages(List<String> nameplateImages) {
        this.nameplateImages = nameplateImages;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getMechanicalPics() {
        return mechanicalPics;
    }

    public void setMechanicalPics(List<String> mechanicalPics) {
        this.mechanicalPics = mechanicalPics;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
