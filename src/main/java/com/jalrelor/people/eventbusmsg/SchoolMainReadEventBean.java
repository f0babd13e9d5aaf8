/*
 * Carries only the id of one item.
 */
package com.jalrelor.people.eventbusmsg;

public class SchoolMainReadEventBean {
    public long id;

    public SchoolMainReadEventBean(long id) {
        this.id = id;
    }
}
