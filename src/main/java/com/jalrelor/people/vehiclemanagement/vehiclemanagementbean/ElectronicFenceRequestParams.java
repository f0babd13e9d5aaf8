package com.jalrelor.people.vehiclemanagement.vehiclemanagementbean;

/**
 * The electronic fence the fence screen saves for one GPS device: centre, radius in metres and address.
 */
public class ElectronicFenceRequestParams {
    public long createdUser;
    public String enclosureAddress;
    public int fenceRadius;
    public double lat;
    public double lon;
    public String gpsId;
}
