/*
 * Holds one worker map marker's data: craft type id, icon, type name, type id, craftsman id,
 * longitude, latitude and status. It has plain getters and setters and a debug string.
 */
package com.jalrelor.people.homepage.worker.bean;

public class WorkerMarkBeen {

    private long craftTypeId;
    private String icon;
    private String typeName;
    private long typeId;
    private long craftsmanId;
    private double lon;
    private double lat;
    private String status;


    public long getCraftTypeId() {
        return craftTypeId;
    }

    public long getCraftsmanId() {
        return craftsmanId;
    }

    public String getIcon() {
        return icon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getStatus() {
        return status;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * The int argument widens into the long field, so this setter only accepts values in the int
     * range even though the getter returns a long; the same holds for setCraftsmanId and
     * setTypeId.
     */
    public void setCraftTypeId(int craftTypeId) {
        this.craftTypeId = craftTypeId;
    }

    public void setCraftsmanId(int craftsmanId) {
        this.craftsmanId = craftsmanId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    @Override
    public String toString() {
        // Labels and values run together with no separator. For example, craftTypeId 3 and icon
        // "a.png" give "craftTypeId:3icon:a.png…", and null strings print as "null".
        return "craftTypeId:" + craftTypeId + "icon:" + icon + "typeName:" + typeName
                + "typeId:" + typeId + "craftsmanId:" + craftsmanId + "lon:" + lon
                + "lat:" + lat + "status:" + status;
    }
}
