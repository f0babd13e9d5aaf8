/*
 * Carries a single shared flag.
 */
package com.jalrelor.people.eventbusmsg;

public class SchoolSharedEventBean {
    public boolean shared;

    public SchoolSharedEventBean(boolean shared) {
        this.shared = shared;
    }
}
