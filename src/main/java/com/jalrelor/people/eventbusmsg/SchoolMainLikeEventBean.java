/*
 * Pairs an item id with a like state; both fields are public and mutable.
 */
package com.jalrelor.people.eventbusmsg;

public class SchoolMainLikeEventBean {
    public long id;
    public boolean isLike;

    public SchoolMainLikeEventBean(long id, boolean isLike) {
        this.id = id;
        this.isLike = isLike;
    }
}
