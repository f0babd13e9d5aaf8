/*
 * Holds one machine marker: the ids that link it to a machine, GPS record, craftsman and craft
 * type, plus a coordinate pair and an icon path. The getters and setters copy values in and out
 * with no checks.
 */
package com.jalrelor.people.homepage.machine.bean;

public class MachineMarkBeen {


    /**
     * machineId : 3
     * gpsId : 2
     * lon : 116.36293
     * icoPath : /home/machine/2019-03-08/170133-01PowerShovel_004.png
     * lat : 39.876583
     * craftsmanId : 1
     * craftTypeId : 2
     * id : 1
     */

    private long machineId;
    private long gpsId;
    /**
     * Longitude and latitude are doubles. The sample values have six decimal places, which a
     * double holds without loss at this scale.
     */
    private double lon;
    /**
     * The path is relative, as in the sample, and is not resolved to a full URL here.
     */
    private String icoPath;
    private double lat;
    private long craftsmanId;
    private long craftTypeId;
    /**
     * Each id is a primitive long, so an id that is never set reads as 0 rather than null.
     */
    private long id;

    public long getCraftTypeId() {
        return craftTypeId;
    }

    public long getCraftsmanId() {
        return craftsmanId;
    }

    public long getGpsId() {
        return gpsId;
    }

    public String getIcoPath() {
        return icoPath;
    }

    public long getId() {
        return id;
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

    public void setCraftTypeId(long craftTypeId) {
        this.craftTypeId = craftTypeId;
    }

    public void setCraftsmanId(long craftsmanId) {
        this.craftsmanId = craftsmanId;
    }

    public void setGpsId(long gpsId) {
        this.gpsId = gpsId;
    }

    public void setIcoPath(String icoPath) {
        this.icoPath = icoPath;
    }

    public void setId(long id) {
        this.id = id;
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

    @Override
    public String toString() {
        // The string lists all eight fields in declaration order and quotes icoPath. A null path
        // prints as 'null' inside the quotes.
        return "MachineMarkBeen{" +
            "machineId=" + machineId +
            ", gpsId=" + gpsId +
            ", lon=" + lon +
            ", icoPath='" + icoPath + '\'' +
            ", lat=" + lat +
            ", craftsmanId=" + craftsmanId +
            ", craftTypeId=" + craftTypeId +
            ", id=" + id +
            '}';
    }
}
