/*
 * Carries one page of a paged result whose rows are SiteAddBean entries, together with the paging
 * counters and flags that came with that page. SelectorBean itself only stores values: every
 * getter returns what its setter last stored. Its toString renders the whole object as JSON
 * through fastjson, nested rows included. SiteAddBean, the row type, can also move between Android
 * components as a Parcel. For that, writeToParcel and the Parcel constructor must walk the same
 * thirty fields in the same order, and CREATOR is the hook Android uses to rebuild rows from that
 * stream.
 */
package com.jalrelor.people.site.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.util.List;

//周边选人bean
public class SelectorBean implements Bean {

    /**
     * endRow and startRow are stored as given; nothing here checks them against pageNum, pageSize
     * or the length of list, so any such consistency depends on whoever fills the bean.
     */
    private int endRow;
    /**
     * The four boolean flags are independent of the numeric fields: hasNextPage stays false even
     * when pageNum is 1 and pages is 3, unless setHasNextPage(true) is called.
     */
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private boolean isFirstPage;
    private boolean isLastPage;
    /**
     * Rows of the current page. It is null until setList is called, so callers iterating it need a
     * null check, and the setter stores the caller's list reference itself, so later changes to
     * that list show through getList.
     */
    private List<SiteAddBean> list;
    private int navigateFirstPage;
    private int navigateLastPage;
    private int navigatePages;
    /**
     * Page numbers as boxed Integers; like list, the setter stores the passed reference directly
     * and this field stays null until it is set.
     */
    private List<Integer> navigatepageNums;
    private int nextPage;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int prePage;
    /**
     * size is its own field and is not computed from list; a bean can report size 10 while list is
     * null or holds a different number of rows.
     */
    private int size;
    private int startRow;
    private int total;

    public int getEndRow() {
        return endRow;
    }

    public List<SiteAddBean> getList() {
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

    /**
     * Accessor names keep the doubled Is of the field names (isIsFirstPage, setIsFirstPage,
     * isIsLastPage, setIsLastPage), so code that matches accessors by name must use these exact
     * spellings.
     */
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

    public void setList(List<SiteAddBean> list) {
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

    /**
     * One selectable row. Besides the fields that are parceled, it carries isSelect and
     * strTypeName, which live only in memory: neither is written to or read from a Parcel, so
     * after a round trip isSelect is false and strTypeName is null.
     */
    public static class SiteAddBean implements Parcelable, Bean {

        /**
         * Fields that are never set stay at Java defaults, 0 for the int fields and null for the
         * String fields, both after default construction and when a Parcel carried those defaults.
         */
        private String authenticationCode;
        private int craftTypeId;
        private String craftTypeName;
        private int craftsmanId;
        private String craftsmanName;
        private String dayManHour;
        private String driverName;
        private int firstCraftTypeId;
        private String firstCraftTypeName;
        private int firstTypeId;
        private String firstTypeName;
        private int hiddenChild;
        private int id;
        private int isBusy;
        private int isGPS;
        private int isInvitation;
        private int isSite;
        private int lastTypeId;
        private String lastTypeName;
        private String mobile;
        private String model;
        private int secondCraftTypeId;
        private String secondCraftTypeName;
        /**
         * UI selection state toggled through setSelect; because it has a boolean isSelect getter,
         * fastjson includes it when the enclosing SelectorBean is printed with toString.
         */
        private boolean isSelect;

        public String getStrTypeName() {
            return strTypeName;
        }

        public void setStrTypeName(String strTypeName) {
            this.strTypeName = strTypeName;
        }

        /**
         * Declared after its accessors; source order of fields has no effect on parceling, which
         * follows only the explicit write and read sequences below.
         */
        private String strTypeName;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        /**
         * Unlike strTypeName, thumb is parceled: it is the fourth value, after id,
         * authenticationCode and mobile.
         */
        private String thumb;

        private String totalManHour;
        private int typeId;
        private String typeName;
        private String userId;
        private String workSkillChildIds;
        private String workSkillChildNames;

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
         * explicit constructor is what keeps new SiteAddBean() available.
         */
        public SiteAddBean() {
        }

        /**
         * Writes thirty values in a fixed order, mixing writeInt and writeString. Parcel stores no
         * field names, so the reader tells values apart only by position. A new field must be
         * added here and in SiteAddBean(Parcel) at the same position; otherwise every later value
         * lands in the wrong field or is read as the wrong type.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // id leads the stream, matching the first readInt in the Parcel constructor.
            dest.writeInt(this.id);
            dest.writeString(this.authenticationCode);
            dest.writeString(this.mobile);
            dest.writeString(this.thumb);
            dest.writeInt(this.isSite);
            dest.writeInt(this.isInvitation);
            dest.writeInt(this.typeId);
            dest.writeString(this.typeName);
            dest.writeString(this.model);
            dest.writeString(this.driverName);
            dest.writeInt(this.isGPS);
            dest.writeInt(this.isBusy);
            dest.writeString(this.userId);
            dest.writeInt(this.craftsmanId);
            dest.writeString(this.craftsmanName);
            dest.writeInt(this.firstCraftTypeId);
            dest.writeString(this.firstCraftTypeName);
            dest.writeInt(this.secondCraftTypeId);
            dest.writeString(this.secondCraftTypeName);
            dest.writeInt(this.craftTypeId);
            dest.writeString(this.craftTypeName);
            dest.writeString(this.workSkillChildIds);
            dest.writeString(this.workSkillChildNames);
            dest.writeInt(this.hiddenChild);
            dest.writeString(this.dayManHour);
            dest.writeString(this.totalManHour);
            dest.writeInt(this.firstTypeId);
            dest.writeString(this.firstTypeName);
            dest.writeInt(this.lastTypeId);
            dest.writeString(this.lastTypeName);

        }

        /**
         * Returns 0 because the written values are only ints and strings, with no file descriptors
         * or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirror of writeToParcel: reads the same thirty values in the same order. For example,
         * the eleventh and twelfth reads are the isGPS and isBusy ints written right after
         * driverName. Fields outside the stream keep their defaults.
         */
        public SiteAddBean(Parcel in) {
            this.id = in.readInt();
            this.authenticationCode = in.readString();
            this.mobile = in.readString();
            this.thumb = in.readString();
            this.isSite = in.readInt();
            this.isInvitation = in.readInt();
            this.typeId = in.readInt();
            this.typeName = in.readString();
            this.model = in.readString();
            this.driverName = in.readString();
            this.isGPS = in.readInt();
            this.isBusy = in.readInt();
            this.userId = in.readString();
            this.craftsmanId = in.readInt();
            this.craftsmanName = in.readString();
            this.firstCraftTypeId = in.readInt();
            this.firstCraftTypeName = in.readString();
            this.secondCraftTypeId = in.readInt();
            this.secondCraftTypeName = in.readString();
            this.craftTypeId = in.readInt();
            this.craftTypeName = in.readString();
            this.workSkillChildIds = in.readString();
            this.workSkillChildNames = in.readString();
            this.hiddenChild = in.readInt();
            this.dayManHour = in.readString();
            this.totalManHour = in.readString();
            this.firstTypeId = in.readInt();
            this.firstTypeName = in.readString();
            this.lastTypeId = in.readInt();
            this.lastTypeName = in.readString();
        }

        /**
         * Android looks up a static field named CREATOR to rebuild SiteAddBean instances,
         * including those inside lists and arrays, from a Parcel.
         */
        public static Creator<SiteAddBean> CREATOR = new Creator<SiteAddBean>() {
            @Override
            public SiteAddBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes exactly the values
                // writeToParcel produced, in order.
                return new SiteAddBean(source);
            }

            @Override
            public SiteAddBean[] newArray(int size) {
                // Allocates an array of the requested length whose elements all start as null.
                return new SiteAddBean[size];
            }
        };

        public String getAuthenticationCode() {
            return authenticationCode;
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

        public int getHiddenChild() {
            return hiddenChild;
        }

        public int getId() {
            return id;
        }

        public int getIsBusy() {
            return isBusy;
        }

        public int getIsGPS() {
            return isGPS;
        }

        public int getIsInvitation() {
            return isInvitation;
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

        public String getMobile() {
            return mobile;
        }

        public String getModel() {
            return model;
        }

        public int getSecondCraftTypeId() {
            return secondCraftTypeId;
        }

        public String getSecondCraftTypeName() {
            return secondCraftTypeName;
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

        public String getUserId() {
            return userId;
        }

        public String getWorkSkillChildIds() {
            return workSkillChildIds;
        }

        public String getWorkSkillChildNames() {
            return workSkillChildNames;
        }

        public void setAuthenticationCode(String authenticationCode) {
            this.authenticationCode = authenticationCode;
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

        public void setHiddenChild(int hiddenChild) {
            this.hiddenChild = hiddenChild;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsBusy(int isBusy) {
            this.isBusy = isBusy;
        }

        public void setIsGPS(int isGPS) {
            this.isGPS = isGPS;
        }

        public void setIsInvitation(int isInvitation) {
            this.isInvitation = isInvitation;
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

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setSecondCraftTypeId(int secondCraftTypeId) {
            this.secondCraftTypeId = secondCraftTypeId;
        }

        public void setSecondCraftTypeName(String secondCraftTypeName) {
            this.secondCraftTypeName = secondCraftTypeName;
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

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWorkSkillChildIds(String workSkillChildIds) {
            this.workSkillChildIds = workSkillChildIds;
        }

        public void setWorkSkillChildNames(String workSkillChildNames) {
            this.workSkillChildNames = workSkillChildNames;
        }
    }

    /**
     * fastjson builds the string by reading the getters, so the output includes every nested
     * SiteAddBean row, and its cost grows with the number of rows in list.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
