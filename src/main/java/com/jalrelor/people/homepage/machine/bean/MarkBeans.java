/*
 * Groups map marker points under one image, and each point holds its coordinates, ids and two icon
 * paths. The same nested point type serves craftsman, machine, housekeeping and business lists.
 * Each kind fills only the id fields it uses, and the others stay 0.
 */
package com.jalrelor.people.homepage.machine.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MarkBeans {
    /**
     * iocPathBusy : /home/ico/2019-02-22/155508-5.png
     * iocPath : /home/ico/2019-02-22/155412-5.png
     * markData : [{"craftTypeId":5,"lon":116.363958838,"lat":39.8752157658,"id":1}]
     * img : /home/house/2018-10-09/171118-5d832dcc521244df825a1b853c55f3ed.jpg
     */

    private String img;
    /**
     * The iocPath and iocPathBusy values in the sample are held on each MarkDataBean, not on this
     * class. Per-point icons are read from the points.
     */
    private List<MarkDataBean> markData;

    public String getImg() {
        return img;
    }

    public List<MarkDataBean> getMarkData() {
        return markData;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMarkData(List<MarkDataBean> markData) {
        this.markData = markData;
    }

    @Override
    public String toString() {
        // The output is JSON through fastjson, so printing a group also prints all of its points.
        return JSON.toJSONString(this);
    }

    /**
     * Each point holds every id field any marker kind might need. Fields a response leaves out
     * keep Java defaults: 0 for numbers and null for the icon strings.
     */
    public static class MarkDataBean {
        /**
         * craftTypeId : 5
         * lon : 116.363958838
         * lat : 39.8752157658
         * id : 1
         */

        private long craftTypeId;
        private double lon;
        private double lat;
        private long id;
        /**
         * The class has two icon paths, iocPathBusy and iocPath. The int status field is kept next
         * to them on each point.
         */
        private String iocPathBusy;
        private String iocPath;
        private int status;
        private long machineId;
        private int typeId;
        /**
         * This is a long, unlike typeId, which is an int.
         */
        private long classificationId;

        public long getClassificationId() {
            return classificationId;
        }

        public long getCraftTypeId() {
            return craftTypeId;
        }

        public long getId() {
            return id;
        }

        public String getIocPath() {
            return iocPath;
        }

        public String getIocPathBusy() {
            return iocPathBusy;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public long getMachineId() {
            return machineId;
        }

        public int getStatus() {
            return status;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setClassificationId(long classificationId) {
            this.classificationId = classificationId;
        }

        public void setCraftTypeId(long craftTypeId) {
            this.craftTypeId = craftTypeId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIocPath(String iocPath) {
            this.iocPath = iocPath;
        }

        public void setIocPathBusy(String iocPathBusy) {
            this.iocPathBusy = iocPathBusy;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setMachineId(long machineId) {
            this.machineId = machineId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        @Override
        public String toString() {
            // The JSON comes from the getters, so every field appears, including ids left at 0.
            return JSON.toJSONString(this);
        }
    }
}
