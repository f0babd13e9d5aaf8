/*
 * Carries one page of vehicle rows for a multi-type list adapter: the outer bean gives the paging
 * state (next page number, last-page flag) and the rows, and each ListBean reports its row type
 * through getItemType, which reads the type field that setType fills. Fields other than type have
 * getters only, so they come from deserialization.
 */
package com.jalrelor.people.vehiclemanagement.vehiclemanagementbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's vehicles with their GPS state (position, fence, speed limit, working hours).
 */
public class VehicleDetailBean {

    private int nextPage;
    private boolean isLastPage;
    private List<ListBean> list;

    public int getNextPage() {
        return nextPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        // A missing list comes back as a new empty ArrayList on each call, so adding to that
        // result while the field is null changes nothing stored here.
        return list == null ? new ArrayList<>() : list;
    }

    /** A row: type 1 a vehicle live now (isNow 1), type 2 a history row. */
    public static class ListBean implements MultiItemEntity {

        /**
         * Set through setType and returned by getItemType; left unset it is 0, which matches
         * neither type 1 nor type 2 named above.
         */
        private int type;
        private String realName;
        private String model;
        private String typeName;
        private String modelName;
        private String time;
        private boolean acc;
        private int workingHours;
        private long enclosureId;
        private long speedlimitId;
        private String provinceName;
        private String cityName;
        private String areaName;
        /**
         * Two separate coordinate pairs are kept: basisLat/basisLon, and the fence centre
         * enclosureLat/enclosureLon, which together with fenceRadius describes the fence.
         */
        private double basisLat;
        private double basisLon;
        private double enclosureLat;
        private double enclosureLon;
        private int fenceRadius;
        private String gpsId;
        private String enclosureAddress;
        private String iocPath;
        private int isNow;

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The adapter picks the row layout from this value, so setType has to be called before the
         * row is handed to the list.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public String getRealName() {
            return realName;
        }

        public String getModel() {
            return model;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getModelName() {
            return modelName;
        }

        public String getTime() {
            return time;
        }

        public boolean isAcc() {
            return acc;
        }

        public int getWorkingHours() {
            return workingHours;
        }

        public long getEnclosureId() {
            return enclosureId;
        }

        public long getSpeedlimitId() {
            return speedlimitId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public double getBasisLat() {
            return basisLat;
        }

        public double getBasisLon() {
            return basisLon;
        }

        public double getEnclosureLat() {
            return enclosureLat;
        }

        public double getEnclosureLon() {
            return enclosureLon;
        }

        public int getFenceRadius() {
            return fenceRadius;
        }

        public String getGpsId() {
            return gpsId;
        }

        public String getEnclosureAddress() {
            return enclosureAddress;
        }

        public String getIocPath() {
            return iocPath;
        }

        public int getIsNow() {
            return isNow;
        }
    }
}
