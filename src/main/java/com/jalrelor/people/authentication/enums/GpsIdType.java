/*
 * Declares an enum with the single constant gpsId and no fields or behavior.
 */
package com.jalrelor.people.authentication.enums;

public enum GpsIdType {
    gpsId
}
