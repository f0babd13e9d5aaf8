/*
 * Defines the item kinds for one multi-type list. The base class stores a view type code and a
 * position index, and each nested subclass writes its own code into that field in its constructor.
 * The subclasses take the codes 1 to 9, one each, while a plain CertificationPeopleBean reports 0.
 * Most subclasses only add text and display flags. PicBean can also compare itself with another
 * picture and copy itself.
 */
package com.jalrelor.people.authentication.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elleren.jacenmultiadapter.IViewItem;

import java.util.List;


public class CertificationPeopleBean implements IViewItem {
    /**
     * getIViewItemType reads this field, not the subclass constants, so changing the field after
     * construction changes how the item is reported.
     */
    protected int _IViewItemType = 0;

    @Override
    public int getIViewItemType() {
        return _IViewItemType;
    }

    /**
     * The caller sets this position. PicBean.compare counts pictures with different indexes as
     * different, and PicBean.clone copies it.
     */
    protected int itemIndex;

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    //分类title
    public static class ClassificationTitleBean extends CertificationPeopleBean {
        /**
         * The ITEM_VIEW_TYPE values are all different within this class, so comparing
         * getIViewItemType with them tells the kinds apart.
         */
        public static final int ITEM_VIEW_TYPE = 1;

        /**
         * This assignment is what makes the item report 1. A further subclass would keep 1 unless
         * its own constructor overwrites it.
         */
        public ClassificationTitleBean() {
            _IViewItemType = ITEM_VIEW_TYPE;
        }
    }

    public static class ClassificationBean extends CertificationPeopleBean {
        public static final int ITEM_VIEW_TYPE = 2;
        /**
         * 分类名
         */
        private String typeName;
        /**
         * 金额
         */
        private String priceStr;
        /**
         * 当前展示的分类id
         */
        private int[] ids;
        /**
         * 是否展示
         */
        private boolean isShow;

        public ClassificationBean() {
            _IViewItemType = ITEM_VIEW_TYPE;
        }

        /**
         * Returns the stored array itself, so writing into it changes this bean.
         */
        public int[] getIds() {
            return ids;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setIds(int[] ids) {
            this.ids = ids;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    //添加的分类
    public static class ClassificationAddBean extends CertificationPeopleBean {
        public static final int ITEM_VIEW_TYPE = 3;
        /**
         * 是否展示
         */
        private boolean isShow;
        /**
         * 当前是否应该显示分割线
         */
        private boolean isShowBottomLine;

        public ClassificationAddBean() {
            _IViewItemType = ITEM_VIEW_TYPE;
        }

        public boolean isShow() {
            return isShow;
        }

        public boolean isShowBottomLine() {
            return isShowBottomLine;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public void setShowBottomLine(boolean showBottomLine) {
            isShowBottomLine = showBottomLine;
        }
    }

    //收起 / 展开 当前标题
    public static class ClassificationToggleBean extends CertificationPeopleBean {
        public static final int ITEM_VIEW_TYPE = 4;
        /**
         * 需要展开 或收起的数据量
         */
        private int count;
        private boolean isToggle;
        /**
         * 是否展示
         */
        private boolean isShow;

        public ClassificationToggleBean() {
            _IViewItemType = ITEM_VIEW_TYPE;
        }

        public int getCount() {
            return count;
        }

        public boolean isShow() {
            return isShow;
        }

        public boolean isToggle() {
            return isToggle;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public void setToggle(boolean toggle) {
            isToggle = toggle;
        }
    }

    public static class ContactBean extends CertificationPeopleBean {
        public static final int ITEM_VIEW_TYPE = 5;
        /**
         * 姓名
         */
        private String name;
        /**
         * 是否允许编辑
         */
        private boolean isAllowEdit;

        public ContactBean() {
            _IViewItemType = ITEM_VIEW_TYPE;
        }

        public String getName() {
            return name;
        }

        public boolean isAllowEdit() {
            return isAllowEdit;
        }

        public void setAllowEdit(boolean allowEdit) {
            isAllowEdit = allowEdit;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 图片列表标题
     */
    public static class PicTitleBean extends CertificationPeopleBean {
        public static final int ITEM_VIEW_TYPE = 6;
        /**
         * 是否显示顶部分割线
         */
        private boolean isShowTopLine = true;
        /**
         * 标题
         */
        private String title;
        /**
         * 施工类型名
         */
        private String name;
        /**
         * 是否显示施工类型
         */
        private boolean isShowType = false;
        /**
         * 图片类型
         */
        private int picType;
        /**
         * A new title item shows its top line and title but hides the type name until
         * setShowType(true) is called, because isShowType starts false.
         */
        private boolean isShowTitle = true;

        public PicTitleBean() {
            _IViewItemType = ITEM_VIEW_TYPE;
        }

        public String getName() {
            return name;
        }

        public int getPicType() {
            return picType;
        }

        public String getTitle() {
            return title;
        }

        public boolean isShowTitle() {
            return isShowTitle;
        }

        public boolean isShowTopLine() {
            return isShowTopLine;
        }

        public boolean isShowType() {
            return isShowType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicType(int picType) {
            this.picType = picType;
        }

        public void setShowTitle(boolean showTitle) {
            isShowTitle = showTitle;
        }

        public void setShowTopLine(boolean showTopLine) {
            isShowTopLine = showTopLine;
        }

        public void setShowType(boolean showType) {
            isShowType = showType;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class PicBean extends CertificationPeopleBean {
        public static final int ITEM_VIEW_TYPE = 7;
        /**
         * 是否是添加项
         */
        private boolean isAdd;
        /**
         * 是否展示删除按钮
         */
        private boolean isShowDelete;
        private String imageUrl;

        /**
         * A new picture item shows its delete button until setShowDelete(false) is called.
         */
        public PicBean() {
            _IViewItemType = ITEM_VIEW_TYPE;
            isShowDelete = true;
        }

        /**
         * 比较部分属性
         *
         * @param bean picBean
         * @return true:相等
         */
        public Boolean compare(PicBean bean) {
            // Two pictures are equal when they share the add flag, the image URL and itemIndex.
            // isShowDelete is not compared. TextUtils.equals treats two null URLs as equal, so two
            // add items at index 3 with no URL return true. The boxed result is never null here.
            if (bean == null) {
                return false;
            }
            if (bean.isAdd != isAdd) {
                return false;
            }
            if (!TextUtils.equals(imageUrl, bean.imageUrl)) {
                return false;
            }
            if (bean.itemIndex != itemIndex) {
                return false;
            }
            return true;
        }

        @NonNull
        @Override
        public PicBean clone() {
            PicBean picBean = new PicBean();
            picBean.setAdd(isAdd);
            picBean.setItemIndex(itemIndex);
            picBean.setShowDelete(isShowDelete);
            picBean.setImageUrl(imageUrl);
            return picBean;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public boolean isShowDelete() {
            return isShowDelete;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShowDelete(boolean showDelete) {
            isShowDelete = showDelete;
        }
    }

    //经验标签
    public static class ExperienceLabelBean extends CertificationPeopleBean {
        /**
         * The label item reports 9 and ExperienceBean reports 8, so the codes do not follow the
         * order of declaration.
         */
        public static final int ITEM_VIEW_TYPE = 9;

        private List<String> strings;

        public ExperienceLabelBean() {
            _IViewItemType = ITEM_VIEW_TYPE;
        }

        public List<String> getStrings() {
            return strings;
        }

        public void setStrings(List<String> strings) {
            this.strings = strings;
        }
    }

    //经验
    public static class ExperienceBean extends CertificationPeopleBean {
        public static final int ITEM_VIEW_TYPE = 8;
        /**
         * 是否显示顶部分割线
         */
        private boolean isShowTopLine = true;
        /**
         * 是否显示底部补齐线
         */
        private boolean isShowBottomHeight;
        /**
         * 属性值
         */
        private String value;

        public ExperienceBean() {
            _IViewItemType = ITEM_VIEW_TYPE;
        }

        public String getValue() {
            return value;
        }

        public boolean isShowBottomHeight() {
            return isShowBottomHeight;
        }

        public boolean isShowTopLine() {
            return isShowTopLine;
        }

        public void setShowBottomHeight(boolean showBottomHeight) {
            isShowBottomHeight = showBottomHeight;
        }

        public void setShowTopLine(boolean showTopLine) {
            isShowTopLine = showTopLine;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
