/*
 * Holds no data or behaviour, so its type is its only content.
 */
package com.jalrelor.people.eventbusmsg;

public class VehicleCertificationListEventBean {
}
