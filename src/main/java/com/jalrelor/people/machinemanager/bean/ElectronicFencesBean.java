/*
 * Describes one fence area: a centre point given by lat and lon, an integer fenceRadius, an
 * address, an optional alias and two reminder flags, each with its own name. It implements
 * Serializable so instances can go through Java serialization or any API that needs a Serializable
 * value. showFenceAddress chooses which label to display.
 */
package com.jalrelor.people.machinemanager.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ElectronicFencesBean implements Serializable {

    private String enclosureAddress;

    private String leaveReminderName;
    private int fenceRadius;
    private double lat;
    private String driveReminderName;
    /**
     * leaveReminder and driveReminder are independent booleans, each paired with its own name
     * field, and both read false until set.
     */
    private boolean leaveReminder;
    private double lon;
    private boolean driveReminder;
    private String fenceAlias;
    private long id;

    /**
     * Returns the fence alias if set, otherwise the enclosure address.
     */
    public String showFenceAddress() {
        // TextUtils.isEmpty treats both null and "" as empty. So fenceAlias "Yard" returns "Yard",
        // while a null or "" alias returns enclosureAddress, which may itself be null. A
        // whitespace-only alias such as " " is not empty and is returned as is.
        if (!TextUtils.isEmpty(fenceAlias)){
            return fenceAlias;
        }
        return enclosureAddress;
    }

    public String getDriveReminderName() {
        return driveReminderName;
    }

    public String getEnclosureAddress() {
        return enclosureAddress;
    }

    public String getFenceAlias() {
        return fenceAlias;
    }


    public int getFenceRadius() {
        return fenceRadius;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public String getLeaveReminderName() {
        return leaveReminderName;
    }

    public double getLon() {
        return lon;
    }

    public boolean isDriveReminder() {
        return driveReminder;
    }

    public boolean isLeaveReminder() {
        return leaveReminder;
    }

    public void setDriveReminder(boolean driveReminder) {
        this.driveReminder = driveReminder;
    }

    public void setDriveReminderName(String driveReminderName) {
        this.driveReminderName = driveReminderName;
    }

    public void setEnclosureAddress(String enclosureAddress) {
        this.enclosureAddress = enclosureAddress;
    }

    public void setFenceAlias(String fenceAlias) {
        this.fenceAlias = fenceAlias;
    }

    public void setFenceRadius(int fenceRadius) {
        this.fenceRadius = fenceRadius;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLeaveReminder(boolean leaveReminder) {
        this.leaveReminder = leaveReminder;
    }

    public void setLeaveReminderName(String leaveReminderName) {
        this.leaveReminderName = leaveReminderName;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
