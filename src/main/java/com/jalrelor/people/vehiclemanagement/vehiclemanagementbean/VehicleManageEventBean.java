package com.jalrelor.people.vehiclemanagement.vehiclemanagementbean;

/**
 * Posted on the EventBus when a vehicle's electronic fence was saved: the vehicle list reloads its first page.
 */
public class VehicleManageEventBean {
}
