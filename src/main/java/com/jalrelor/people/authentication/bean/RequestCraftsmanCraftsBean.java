/*
 * Request payload describing a person's crafts: a type code, a name, an intro, work picture
 * strings and two separate lists of craft entries. WorkmanCraftBean entries carry a type id and
 * name, a capacity, a man-hour cost and optional ChildBean sub-entries with the same kinds of
 * fields. CraftsmanCraftBean entries carry a craft type together with first- and second-level type
 * ids and names and their own image URLs. Nothing here links the two lists or checks any value,
 * and every accessor stores or returns the given reference.
 */
package com.jalrelor.people.authentication.bean;

import java.util.List;

public class RequestCraftsmanCraftsBean {

    /**
     * Stored as a plain int with no check; PeopleSharedBean declares codes 1 to 3 for person
     * types, but nothing here refers to them.
     */
    private int craftsmanType;
    private String name;
    private String intro;
    /**
     * Either list may be null; the class fills neither and keeps both exactly as set.
     */
    private List<WorkmanCraftBean> workmanCraftList;
    private List<CraftsmanCraftBean> craftsmanCraftList;
    private List<String> workPictures;

    public List<CraftsmanCraftBean> getCraftsmanCraftList() {
        return craftsmanCraftList;
    }

    public int getCraftsmanType() {
        return craftsmanType;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public List<String> getWorkPictures() {
        return workPictures;
    }

    public List<WorkmanCraftBean> getWorkmanCraftList() {
        return workmanCraftList;
    }

    public void setCraftsmanCraftList(List<CraftsmanCraftBean> craftsmanCraftList) {
        this.craftsmanCraftList = craftsmanCraftList;
    }

    public void setCraftsmanType(int craftsmanType) {
        this.craftsmanType = craftsmanType;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorkPictures(List<String> workPictures) {
        this.workPictures = workPictures;
    }

    public void setWorkmanCraftList(List<WorkmanCraftBean> workmanCraftList) {
        this.workmanCraftList = workmanCraftList;
    }

    public static class WorkmanCraftBean {

        private int craftTypeId;
        private String craftTypeName;
        /**
         * A bare int: PeopleSharedBean.getCapacityStr turns 1, 2 and 3 into level names, but this
         * field accepts any value.
         */
        private int capacity;
        /**
         * The cost is kept as a string, so formatting and parsing are left to whoever reads it.
         */
        private String manHourCost;
        /**
         * Sub-entries hold their own capacity and cost; nothing here derives them from the
         * parent's values or checks them against those values.
         */
        private List<ChildBean> child;

        public int getCapacity() {
            return capacity;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public int getCraftTypeId() {
            return craftTypeId;
        }

        public String getCraftTypeName() {
            return craftTypeName;
        }

        public String getManHourCost() {
            return manHourCost;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public void setCraftTypeId(int craftTypeId) {
            this.craftTypeId = craftTypeId;
        }

        public void setCraftTypeName(String craftTypeName) {
            this.craftTypeName = craftTypeName;
        }

        public void setManHourCost(String manHourCost) {
            this.manHourCost = manHourCost;
        }

        public static class ChildBean {

            /**
             * A sub-entry is identified by id and typeName rather than by craftTypeId and
             * craftTypeName as the parent is.
             */
            private int id;
            private String typeName;
            private int capacity;
            private String manHourCost;

            public int getCapacity() {
                return capacity;
            }

            public int getId() {
                return id;
            }

            public String getManHourCost() {
                return manHourCost;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setCapacity(int capacity) {
                this.capacity = capacity;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setManHourCost(String manHourCost) {
                this.manHourCost = manHourCost;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }

    public static class CraftsmanCraftBean {

        /**
         * Two levels of type ids and names sit beside craftTypeId, and the class keeps all of them
         * independent, so their consistency depends on whoever fills them.
         */
        private int firstCraftTypeId;
        private int secondCraftTypeId;
        private int craftTypeId;
        private int capacity;
        private String craftTypeName;
        private String firstCraftTypeName;
        private String secondCraftTypeName;
        private String manHourCost;
        /**
         * Per-entry image URLs, separate from the request-level workPictures list.
         */
        private List<String> imgUrls;

        public int getCapacity() {
            return capacity;
        }

        public int getCraftTypeId() {
            return craftTypeId;
        }

        public String getCraftTypeName() {
            return craftTypeName;
        }

        public int getFirstCraftTypeId() {
            return firstCraftTypeId;
        }

        public String getFirstCraftTypeName() {
            return firstCraftTypeName;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        public String getManHourCost() {
            return manHourCost;
        }

        public int getSecondCraftTypeId() {
            return secondCraftTypeId;
        }

        public String getSecondCraftTypeName() {
            return secondCraftTypeName;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public void setCraftTypeId(int craftTypeId) {
            this.craftTypeId = craftTypeId;
        }

        public void setCraftTypeName(String craftTypeName) {
            this.craftTypeName = craftTypeName;
        }

        public void setFirstCraftTypeId(int firstCraftTypeId) {
            this.firstCraftTypeId = firstCraftTypeId;
        }

        public void setFirstCraftTypeName(String firstCraftTypeName) {
            this.firstCraftTypeName = firstCraftTypeName;
        }

        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public void setManHourCost(String manHourCost) {
            this.manHourCost = manHourCost;
        }

        public void setSecondCraftTypeId(int secondCraftTypeId) {
            this.secondCraftTypeId = secondCraftTypeId;
        }

        public void setSecondCraftTypeName(String secondCraftTypeName) {
            this.secondCraftTypeName = secondCraftTypeName;
        }
    }
}
